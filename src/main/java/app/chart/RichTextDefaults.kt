/*
 * Sets code block defaults: monospace text, a half-transparent light gray background and 16 sp
 * padding. The block form resolves the current rich text style and merges its code text style into
 * the current one. It converts padding from sp to dp and lays out the children in a padded Box
 * inside CodeBlockLayout. The string form wraps plain text in that block.
 */
package app.chart

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * The default text style for code blocks.
 */
internal val DefaultCodeBlockTextStyle: TextStyle = TextStyle(fontFamily = FontFamily.Monospace)

/**
 * The default background color for code blocks.
 */
internal val DefaultCodeBlockBackgroundColor: Color = Color.LightGray.copy(alpha = 0.5f)

/**
 * The default modifier for code blocks.
 */
internal val DefaultCodeBlockModifier: Modifier = Modifier.background(color = DefaultCodeBlockBackgroundColor)

/**
 * The default padding for code blocks.
 */
internal val DefaultPadding: TextUnit = 16.sp

@Composable
fun RichTextScope.CodeBlock(
  wordWrap: Boolean?,
  children: @Composable RichTextScope.() -> Unit,
) {
  // Each !! below needs the resolved style to set that value, and a null throws
  // NullPointerException.
  val codeBlockStyle = currentRichTextStyle.resolveDefaults().codeBlockStyle!!
  val textStyle = currentTextStyle.merge(codeBlockStyle.textStyle)
  val modifier = codeBlockStyle.modifier!!
  val blockPadding = with(LocalDensity.current) {
    // Converting through the current density lets the padding follow the font scale, not just
    // screen density.
    codeBlockStyle.padding!!.toDp()
  }
  // An explicit wordWrap argument wins, and null falls back to the style's setting.
  val resolvedWordWrap = wordWrap ?: codeBlockStyle.wordWrap!!

  // The layout modifier comes first, then the style modifier, then padding, so the background also
  // covers the padded area.
  CodeBlockLayout(resolvedWordWrap) { layoutModifier ->
    Box(
      modifier = layoutModifier
        .then(modifier)
        .padding(blockPadding)
    ) {
      textStyleProvider(textStyle) {
        children()
      }
    }
  }
}

@Composable
fun RichTextScope.CodeBlock(
  text: String,
  wordWrap: Boolean? = null,
) {
  CodeBlock(wordWrap = wordWrap) {
    BasicText(text)
  }
}
