package app.ui.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.compose3.SectionFooter

/** Trailing list item that only shows a section footer. */
val PlaceholderItemContent: @Composable LazyItemScope.() -> Unit = {
    SectionFooter()
}
