/*
 * Builds a cell renderer that fades a table cell in and then draws it as a body or header cell.
 * Alpha starts at 0 when animation is on and is set to 1 once on first composition.
 * animateFloatAsState then tweens toward 1 after a delay equal to the time left until the timeline
 * start.
 */
package app.chart

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.animation.AnimationOptions
import app.animation.AnimationTimeline

/**
 * The delay is the timeline start minus now, floored at 0, so a start 300 ms ahead waits 300 ms
 * and a past start waits none.
 */
internal fun animatedCellContent(
    options: AnimationOptions,
    timeline: AnimationTimeline,
    cellKind: CellKind,
    cells: TableCells,
    scope: RichTextScope,
    column: Int,
    rowOffset: Int,
): @Composable (Int) -> Unit = { index ->
    // Animated content starts transparent and fades in.
    val alpha = remember { mutableFloatStateOf(if (options.animate) 0f else 1f) }
    LaunchedEffect(Unit) {
        // Setting the target after composition gives animateFloatAsState a 0 to 1 change to run;
        // with animation off it is already 1, so nothing fades.
        alpha.floatValue = 1f
    }
    val animatedAlpha by animateFloatAsState(
        alpha.floatValue,
        tween(
            options.durationMillis,
            (timeline.startTime.longValue - System.currentTimeMillis()).coerceAtLeast(0L).toInt(),
        ),
    )
    Box(modifier = Modifier.alpha(animatedAlpha)) {
        when (cellKind) {
            CellKind.Body -> {
                val cell = cells.bodyCell!!.invoke(scope)
                // Body rows are offset, so with rowOffset 5 the item at index 2 draws row 7.
                cell.Content(column, rowOffset + index)
            }
            CellKind.Header -> {
                // A Header cell needs headerCell set; the !! throws NullPointerException if it is
                // null.
                val cell = cells.headerCell!!.invoke(scope)
                cell.Content(column)
            }
        }
    }
}
