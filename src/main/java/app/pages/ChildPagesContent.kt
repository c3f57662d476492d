package app.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.content.PageComponent
import app.ui.pager.PagesScope
import common.PageContent

/**
 * Renders a single page component of the pager at full size.
 */
val ChildPagesContent: @Composable PagesScope.(Int, PageComponent) -> Unit = { _, component ->
    PageContent(component, androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f))
}
