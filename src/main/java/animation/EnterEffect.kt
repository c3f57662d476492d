// Hands on to androidx.compose.animation.EnterTransition.
package animation

typealias EnterEffect = androidx.compose.animation.EnterTransition
