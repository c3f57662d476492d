// Hands on to androidx.compose.animation.AnimatedContentScope.
package animation

typealias AnimatedScope = androidx.compose.animation.AnimatedContentScope
