// Hands on to androidx.compose.runtime.MutableState.
package o3

typealias h0_2<T> = androidx.compose.runtime.MutableState<T>
