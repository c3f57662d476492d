package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

/** The receiver of rich text content: the blocks (code blocks, lists, tables) are drawn in it. */
object RichTextScope

/** The text style rich text is drawn with here. */
val RichTextScope.currentTextStyle: TextStyle
  @Composable
  @ReadOnlyComposable
  get() = LocalInternalTextStyle.current

/** Draws [content] with [textStyle] as the rich text style. */
@Composable
internal fun RichTextScope.textStyleProvider(
  textStyle: TextStyle,
  content: @Composable () -> Unit,
) {
  defaultTextStyleProvider(textStyle, content)
}
