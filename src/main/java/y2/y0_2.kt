// Hands on to androidx.compose.animation.SharedTransitionScope.SharedContentState.
package y2

typealias y0_2 = androidx.compose.animation.SharedTransitionScope.SharedContentState
