// Hands on to androidx.compose.animation.EnterTransition.
package y2

typealias c0_2 = androidx.compose.animation.EnterTransition
