// Hands on to androidx.compose.animation.ExitTransition.
package y2

typealias f0_2 = androidx.compose.animation.ExitTransition
