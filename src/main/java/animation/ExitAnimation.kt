// Hands on to androidx.compose.animation.ExitTransition; NONE is ExitTransition.None.
package animation

import androidx.compose.animation.ExitTransition

typealias ExitAnimation = ExitTransition

val ExitTransition.Companion.NONE: ExitTransition get() = ExitTransition.None
