// Hands on to androidx.compose.runtime.State.
package o3

typealias s1_2<T> = androidx.compose.runtime.State<T>
