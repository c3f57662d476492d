// Hands on to androidx.compose.runtime.Recomposer.State.
package o3

typealias I0_2 = androidx.compose.runtime.Recomposer.State
