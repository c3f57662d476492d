/*
 * Carries optional code block settings that CodeBlock reads after resolving defaults.
 */
package app.chart

import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * CodeBlock style
 */
 data class CodeBlockStyle(
  val textStyle: TextStyle?,
  val modifier: Modifier?,
  val padding: TextUnit?,
  val wordWrap: Boolean?
) {

 companion object {
  /**
   * Every field is null, so this value sets nothing itself.
   */
  val Default = CodeBlockStyle(
    textStyle = null,
    modifier = null,
    padding = null,
    wordWrap = null,
  )
 }
}
