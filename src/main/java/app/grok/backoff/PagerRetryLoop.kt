/*
 * Cycles the colors of four Animatables until the given scope stops being active. Before each
 * pager it waits for a delay scaled by the scale state, then launches a DelayedPagerCall that
 * animates the pager toward a neighbour's current color or a fallback color. The launches are not
 * awaited, so each animation runs alongside the next delays.
 */
package app.grok.backoff

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import androidx.compose.runtime.State

class PagerRetryLoop(private val pager1: Animatable<Color, AnimationVector4D>, private val pager2: Animatable<Color, AnimationVector4D>, private val pager3: Animatable<Color, AnimationVector4D>, private val pager4: Animatable<Color, AnimationVector4D>, private val fallbackDelays: List<Color>, private val baseDelay: Int, private val scale: State<Float>) {
    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val pagers = listOf(pager1, pager2, pager3, pager4)
            // Each pager moves toward the next pager's value; the last one toward a random fallback entry.
            pagers.forEachIndexed { index, currentPager ->
                val fallbackDelay = (if (index < pagers.lastIndex) {
                    pagers[index + 1].value
                } else {
                    // This throws if fallbackDelays is empty, and it is reached once per pass, for
                    // the fourth pager.
                    fallbackDelays.random()
                }).value.toLong()
                // With scale 1.5 and baseDelay 200 this waits 300 ms, while the launched tween
                // lasts 200 × 10 = 2000 ms.
                delay((scale.value * baseDelay).toLong())
                // The color's bits travel as a Long and are rebuilt into the same Color.
                scope.launch { DelayedPagerCall(currentPager, fallbackDelay, baseDelay).run() }
            }
        }
    }
}
