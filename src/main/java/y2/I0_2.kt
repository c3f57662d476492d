// Hands on to androidx.compose.animation.BoundsTransform.
package y2

typealias I0_2 = androidx.compose.animation.BoundsTransform
