// Hands on to androidx.compose.animation's Animatable of a Color.
package animation

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color

object ColorAnimations {
    @JvmStatic
    fun animatableOf(color: Long): Animatable<Color, AnimationVector4D> = Animatable(Color(color.toULong()))
}
