// Hands on to androidx.compose.runtime.State.
package o3

typealias H_2 = androidx.compose.runtime.State<*>
