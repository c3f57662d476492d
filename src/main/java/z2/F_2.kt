// Hands on to androidx.compose.animation.core's easings: F_2.a is FastOutSlowInEasing.
package z2

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.FastOutSlowInEasing

object F_2 {
    @JvmField
    val a: Easing = FastOutSlowInEasing

    @JvmField
    val c: Easing = FastOutLinearInEasing
}
