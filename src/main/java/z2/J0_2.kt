// Hands on to androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState; E0 is the state holding
// its current value.
package z2

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.runtime.State

typealias J0_2 = InfiniteTransition.TransitionAnimationState<*, *>

val <T, V : AnimationVector> InfiniteTransition.TransitionAnimationState<T, V>.E0: State<T> get() = this
