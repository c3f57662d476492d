// Hands on to androidx.compose.animation.ExitTransition.
package animation

typealias ExitEffect = androidx.compose.animation.ExitTransition
