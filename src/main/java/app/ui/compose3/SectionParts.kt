package app.ui.compose3

import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** Separator between a list item and its neighbours. */
@Composable
fun SectionFooter() {
    HorizontalDivider()
}

/** A step's title; the current step is set in bold. */
@Composable
fun SectionHeader(title: String, isCurrent: Boolean) {
    Text(title, fontWeight = if (isCurrent) FontWeight.Bold else FontWeight.Normal)
}
