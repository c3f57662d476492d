/*
 * Composable content for an animated-visibility slot that draws a three-by-three mesh gradient
 * behind a soft glow. Its opacity is the product of an alpha chosen from the dark-mode setting and
 * one chosen by Android version. Three remembered Animatables supply the colors for four of the
 * nine mesh points, and the other five use Color.j. The scope and changed arguments are not read.
 */
package app.ui4

import H3.j
import android.os.Build
import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.measurement.H1_2
import effects.softGlow
import kotlin.jvm.functions.Function3
import style.DarkMode
import style.LocalDarkMode
import unnamed.meshGradient

object PulseAnimationContent : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // When LocalDarkMode provides no value, I8.c_2.z supplies one; ordinals 0, 1 and 2 then
        // map to alphas 0.5, 0.2 and 1.
        val darkMode = composer.consume(LocalDarkMode) as DarkMode?
        val darkModeAlpha = when ((darkMode ?: I8.c_2.z(composer)).ordinal) {
            0 -> 0.5f
            1 -> 0.2f
            2 -> 1f
            else -> throw NoWhenBranchMatchedException()
        }
        // Below Android 12 (API 31, S) the layer is dimmed to 0.4, so dark-mode ordinal 1 on such
        // a device gives 0.4 × 0.2 = 0.08 in total.
        val nonSpatialAlpha = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) 1f else 0.4f

        // each color is remembered until the color list changes
        val baseColors = c1.e_2.a()
        // The three remember blocks run in the same order on every composition, which keeps each
        // Animatable in its own remembered slot even though all three groups share one key.
        composer.startReplaceGroup(5004770)
        val baseChanged = composer.changed(baseColors)
        var baseRemembered = composer.rememberedValue()
        if (baseChanged || baseRemembered === Composer.Empty) {
            // The starting color comes from a second c1.e_2.a() call rather than from baseColors,
            // so the change check and the initial value read the list separately.
            baseRemembered = Animatable(ef.t_2.H0(c1.e_2.a(), xf.d_2.x) as Color)
            composer.updateRememberedValue(baseRemembered)
        }
        val baseBrush = baseRemembered as androidx.compose.animation.core.Animatable<*, *>
        composer.endReplaceGroup()

        val darkModifierColors = c1.e_2.a()
        composer.startReplaceGroup(5004770)
        val darkModifierChanged = composer.changed(darkModifierColors)
        var darkModifierRemembered = composer.rememberedValue()
        if (darkModifierChanged || darkModifierRemembered === Composer.Empty) {
            darkModifierRemembered = Animatable(ef.t_2.H0(c1.e_2.a(), xf.d_2.x) as Color)
            composer.updateRememberedValue(darkModifierRemembered)
        }
        val darkModifierBrush = darkModifierRemembered as androidx.compose.animation.core.Animatable<*, *>
        composer.endReplaceGroup()

        val spatialColors = c1.e_2.a()
        composer.startReplaceGroup(5004770)
        val spatialChanged = composer.changed(spatialColors)
        var spatialRemembered = composer.rememberedValue()
        if (spatialChanged || spatialRemembered === Composer.Empty) {
            spatialRemembered = Animatable(ef.t_2.H0(c1.e_2.a(), xf.d_2.x) as Color)
            composer.updateRememberedValue(spatialRemembered)
        }
        val spatialBrush = spatialRemembered as androidx.compose.animation.core.Animatable<*, *>
        composer.endReplaceGroup()

        val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1f)
        // H1_2.d receives the glowing modifier and the combined alpha, e.g. 1 × 0.5 = 0.5 on API
        // 31 or later with dark-mode ordinal 0.
        val fadedModifier = H1_2.d(
            softGlow(modifier, 24, null),
            nonSpatialAlpha * darkModeAlpha
        )

        // Points use unit coordinates from (0,0) top-left to (1,1) bottom-right; the top row and
        // left column use Color.j, while the animated colors fill the lower-right four points,
        // with darkModifierBrush used twice, at (1, 0.5) and (0.5, 1).
        val topRow = T8.h_2.J(
            Pair(
                Offset(0.0f, 0.0f),
                Color.j
            ), Pair(
                Offset(0.5f, 0.0f),
                Color.j
            ), Pair(
                Offset(1.0f, 0.0f),
                Color.j
            )
        )
        val middleRow = T8.h_2.J(
            Pair(
                Offset(0.0f, 0.5f),
                Color.j
            ),
            Pair(
                Offset(0.5f, 0.5f),
                baseBrush.value
            ),
            Pair(
                Offset(1.0f, 0.5f),
                darkModifierBrush.value
            )
        )
        val bottomRow = T8.h_2.J(
            Pair(
                Offset(0.0f, 1.0f),
                Color.j
            ), Pair(
                Offset(0.5f, 1.0f),
                darkModifierBrush.value
            ), Pair(
                Offset(1.0f, 1.0f),
                spatialBrush.value
            )
        )

        // meshGradient gets the rows top to bottom, and the modifier it returns goes to J2.t_2.a
        // with changed flags 0.
        J2.t_2.a(
            meshGradient(
                fadedModifier,
                T8.h_2.J(topRow, middleRow, bottomRow),
                composer
            ),
            composer,
            0
        )
    }
}
