// Hands on to androidx.lifecycle.Lifecycle.State.
package a9

typealias c_2 = androidx.lifecycle.Lifecycle.State
