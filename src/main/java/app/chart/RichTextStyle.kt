package app.chart

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.compositionLocalOf

/** The styles of rich text blocks; a null field takes its default. */
data class RichTextStyle(
  val codeBlockStyle: CodeBlockStyle? = null,
) {
  /** This style with every unset field filled in from the defaults. */
  fun resolveDefaults(): RichTextStyle = RichTextStyle(
    codeBlockStyle = (codeBlockStyle ?: CodeBlockStyle.Default).let {
      CodeBlockStyle(
        textStyle = it.textStyle ?: DefaultCodeBlockTextStyle,
        modifier = it.modifier ?: DefaultCodeBlockModifier,
        padding = it.padding ?: DefaultPadding,
        wordWrap = it.wordWrap ?: true,
      )
    },
  )
}

/** The rich text style that content is drawn with. */
internal val LocalRichTextStyle = compositionLocalOf { RichTextStyle() }

/** The rich text style in force here. */
val RichTextScope.currentRichTextStyle: RichTextStyle
  @Composable
  @ReadOnlyComposable
  get() = LocalRichTextStyle.current
