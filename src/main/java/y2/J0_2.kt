// Hands on to androidx.compose.animation.SharedTransitionScope.OverlayClip.
package y2

typealias J0_2 = androidx.compose.animation.SharedTransitionScope.OverlayClip
