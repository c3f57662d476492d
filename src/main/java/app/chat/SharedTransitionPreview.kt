/*
 * Renders the chat screen as a preview inside a shared-element transition, using preview chat
 * data, a remembered preview state and a background painted in the app colors. The colors come
 * from the composition locals, falling back to the palette's colors for a resolved appearance.
 */
package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import appearance.Appearance
import appearance.AppearanceLocals
import app.ui.theme.SharedElementScope
import chat.ChatScreen
import com.google.android.gms.internal.measurement.I2_2
import graphics.Shapes
import lambdas.Lambda4
import platform.PlatformLocals
import preview.PreviewStates
import theme.ThemeLocals
import transition.AnimatedScope

object SharedTransitionPreview : Lambda4<SharedElementScope, AnimatedScope, Composer, Int, Unit> {
    @OptIn(InternalComposeApi::class)
    override fun invoke(
        scope: SharedElementScope,
        it: AnimatedScope,
        composer: Composer,
        changed: Int
    ) {
        val preview = PreviewChatScreen()
        val paddingValues = androidx.compose.foundation.layout.c_2.a(0.0f, 0.0f, 3)
        val previewState = PreviewStates.rememberPreviewState(composer)
        val modifier = Modifier
        // Without explicit colors, resolve them from the palette for the current appearance.
        var colors = composer.consume(ThemeLocals.LocalAppColors)
        if (colors == null) {
            val palette = composer.consume(ThemeLocals.LocalColorPalette)
            var appearance = composer.consume(AppearanceLocals.LocalAppearance)
            if (appearance == null) {
                // The keyed replace group brackets the inspection read so composition tracks this
                // conditional branch separately.
                composer.startReplaceGroup(1295570122)
                val isInspecting: Boolean = composer.consume(PlatformLocals.LocalInspection)
                composer.endReplaceGroup()
                // Inspection mode always gets STANDARD; otherwise LIGHTS_OUT is chosen only when
                // the keyed check returns true.
                appearance = if (isInspecting) {
                    Appearance.STANDARD
                } else if (I2_2.D(composer, 1295571704, composer, false)) {
                    Appearance.LIGHTS_OUT
                } else {
                    Appearance.STANDARD
                }
            }
            colors = palette.colorsFor(appearance, composer)
        }
        // The flags are (changed and 0xe) or 0xc00, since and/or are left-associative infix calls;
        // for example, changed 0x1f gives 0xc0e.
        ChatScreen.render(scope, preview, previewState, paddingValues, androidx.compose.foundation.a_2.b(modifier, colors.background, Shapes.rectangle), composer, changed and 0xe or 0xc00)
    }
}
