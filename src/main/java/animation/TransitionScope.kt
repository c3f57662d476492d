// Hands on to androidx.compose.animation.AnimatedContentTransitionScope.
package animation

typealias TransitionScope = androidx.compose.animation.AnimatedContentTransitionScope<*>
