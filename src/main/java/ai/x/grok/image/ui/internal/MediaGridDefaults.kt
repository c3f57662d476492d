package ai.x.grok.image.ui.internal

import androidx.compose.ui.unit.dp

/** The media grids' sizes. */
object MediaGridDefaults {
    /** The narrowest a cell gets; the grid fits as many columns as this allows. */
    val minCellSize = 110.dp
}
