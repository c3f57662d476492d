// Hands on to androidx.lifecycle.LifecycleOwner.
package a9

typealias f_2 = androidx.lifecycle.LifecycleOwner
