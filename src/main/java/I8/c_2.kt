// Hands on to Compose's Modifier.shadow, to EmojiCompat / BreakIterator as foundation's text fields use them,
// to kotlinx-datetime's Instant.toLocalDateTime and to the app theme's default style.
package I8

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.DefaultShadowColor
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp
import androidx.emoji2.text.EmojiCompat
import app.ui.theme.defaultHorizonThemeConfig
import java.text.BreakIterator
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import theme.ThemeStyle

object c_2 {
    /** Modifier.shadow; bits 3 and 4 of [defaults] take the default ambient and spot colours. */
    @JvmStatic
    fun K(modifier: Modifier, elevation: Float, shape: Shape, ambientColor: Long, spotColor: Long, defaults: Int): Modifier =
        modifier.shadow(
            elevation.dp,
            shape,
            elevation > 0f,
            if (defaults and 8 != 0) DefaultShadowColor else Color(ambientColor.toULong()),
            if (defaults and 16 != 0) DefaultShadowColor else Color(spotColor.toULong()),
        )

    /** EmojiCompat when it is configured and loaded, otherwise null. */
    @JvmStatic
    fun A(): EmojiCompat? =
        if (EmojiCompat.isConfigured()) {
            EmojiCompat.get().takeIf { it.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED }
        } else {
            null
        }

    /** The next character break after [index] in [text]: an emoji's end, or BreakIterator's. */
    @JvmStatic
    fun x(index: Int, text: String): Int {
        val emojiEnd = A()?.getEmojiEnd(text, index)?.takeUnless { it == -1 }
        if (emojiEnd != null) return emojiEnd
        val iterator = BreakIterator.getCharacterInstance()
        iterator.setText(text)
        return iterator.following(index)
    }

    @JvmStatic
    fun M(instant: Instant, timeZone: TimeZone): LocalDateTime = instant.toLocalDateTime(timeZone)

    /** The theme where none is provided (app.ui.theme.defaultHorizonThemeConfig). */
    @JvmStatic
    fun z(composer: Composer): ThemeStyle = defaultHorizonThemeConfig(composer)
}
