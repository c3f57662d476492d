/*
 * Animates a Color Animatable toward a target color rebuilt from the raw bits of delayMillis,
 * using a tween whose length comes from retryCount.
 */
package app.grok.backoff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color
import z2.F_2

class DelayedPagerCall(private val pager: Animatable<Color, AnimationVector4D>, private val delayMillis: Long, private val retryCount: Int) {
    suspend fun run() {
        // The Long is read as a packed Color value, and a retryCount of 30 gives a 300 ms tween.
        pager.animateTo(
            Color(delayMillis.toULong()),
            tween(durationMillis = retryCount * 10, easing = F_2.a)
        )
    }
}
