// Hands on to androidx.compose.animation.core.FiniteAnimationSpec, of the Float values it is used for.
package z2

typealias t0_2 = androidx.compose.animation.core.FiniteAnimationSpec<Float>
