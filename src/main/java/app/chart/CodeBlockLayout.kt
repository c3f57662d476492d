package app.chart

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Lays a code block out: wrapped lines as they are, else unwrapped lines that scroll sideways, the
 * block at least as wide as the space it has.
 */
@Composable
internal fun CodeBlockLayout(
  wordWrap: Boolean,
  children: @Composable (Modifier) -> Unit,
) {
  if (wordWrap) {
    children(Modifier)
  } else {
    BoxWithConstraints {
      val scrolling = Modifier.horizontalScroll(rememberScrollState())
      children(if (constraints.hasBoundedWidth) scrolling.widthIn(min = maxWidth) else scrolling)
    }
  }
}
