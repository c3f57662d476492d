// Hands on to androidx.compose.animation.AnimatedVisibilityScope.
package y2

typealias F_2 = androidx.compose.animation.AnimatedVisibilityScope
