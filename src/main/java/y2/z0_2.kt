// Hands on to androidx.compose.animation.SharedTransitionScope.
package y2

typealias z0_2 = androidx.compose.animation.SharedTransitionScope
