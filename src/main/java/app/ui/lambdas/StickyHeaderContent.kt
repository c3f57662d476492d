package app.ui.lambdas

import androidx.compose.runtime.Composable
import app.chat.DeepSearchItem
import app.ui.compose3.SectionHeader

/** Step header; marked current only for the last step when [highlight] is not set. */
@Composable
fun StickyHeaderContent(title: String, index: Int, list: DeepSearchItem, highlight: Boolean) {
    val lastIndex = list.steps.lastIndex
    // With 3 steps only index 2 is current, and none is once highlight is true.
    val isCurrent = index == lastIndex && !highlight
    SectionHeader(title, isCurrent)
}
