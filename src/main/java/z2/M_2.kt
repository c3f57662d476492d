// Hands on to androidx.compose.animation.core.InfiniteRepeatableSpec, of the Float values it is used for.
package z2

typealias M_2 = androidx.compose.animation.core.InfiniteRepeatableSpec<Float>
