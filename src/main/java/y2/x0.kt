// Hands on to androidx.compose.animation.SharedTransitionScope.ResizeMode.
package y2

typealias x0 = androidx.compose.animation.SharedTransitionScope.ResizeMode
