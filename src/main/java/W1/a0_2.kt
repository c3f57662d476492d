// Hands on to androidx.camera.core.InitializationException.
package W1

typealias a0_2 = androidx.camera.core.InitializationException
