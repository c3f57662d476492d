// Hands on to androidx.compose.animation.SizeTransform.
package animation

typealias SizeAnimation = androidx.compose.animation.SizeTransform
