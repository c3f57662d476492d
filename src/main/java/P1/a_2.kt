// Hands on to CameraX camera2's CameraAccessExceptionCompat.
package P1

typealias a_2 = androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat
