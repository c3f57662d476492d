// Hands on to androidx.compose.ui.text.TextLayoutResult; b is its multi-paragraph, whose f is its line count.
package l4

import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.TextLayoutResult

typealias g0_2 = TextLayoutResult

val TextLayoutResult.b: MultiParagraph get() = multiParagraph

val MultiParagraph.f: Int get() = lineCount
