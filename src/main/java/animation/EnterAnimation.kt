// Hands on to androidx.compose.animation.EnterTransition; NONE is EnterTransition.None.
package animation

import androidx.compose.animation.EnterTransition

typealias EnterAnimation = EnterTransition

val EnterTransition.Companion.NONE: EnterTransition get() = EnterTransition.None
