// Hands on to androidx.compose.animation.SharedTransitionScope.PlaceholderSize.
package y2

typealias v0_2 = androidx.compose.animation.SharedTransitionScope.PlaceholderSize
