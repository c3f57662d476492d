/*
 * Links a collapsing header to nested scrolling. Upward drags and flings shrink the header through
 * CollapsingHeaderState before the child content gets them. Downward drags and flings that the
 * content leaves unused grow the header. Each callback passes only the vertical part to the state
 * and reports how much of it the header used, so the content receives the rest.
 */
package collapsingheader

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

class CollapsingFlingBehavior(
    val headerState:  CollapsingHeaderState,
    val scrollScope:  FlingBehavior,
) : NestedScrollConnection {

    // Downward scroll left over by the content expands the header.
    override fun onPostScroll(
        consumed: Offset, available: Offset, source: NestedScrollSource
    ): Offset {
        val y: Float = available.y
        // The returned offset is the part the header used, so the nested scroll parent passes the
        // other part on.
        val delta = if(y > 0) headerState.dispatchRawDelta(y) else 0f
        return Offset(0f, delta)
    }

    // Upward flings collapse the header before the content gets them.
    override suspend fun onPreFling(available: Velocity): Velocity {
        var delta = available.y
        val unconsumed = delta
        if(delta < 0) delta = headerState.setHeightSuspend(scrollScope, delta)
        // Returns the velocity the header used. For example, a fling of -3000 that leaves -1200
        // unused reports -1800, and a fling of zero or more reports zero.
        return Velocity(0f, unconsumed - delta)
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val y = available.y
        var delta = y
        if(delta > 0) delta = headerState.setHeightSuspend(scrollScope, delta)
        return Velocity(0f, (y - delta))
    }

    // Upward scroll collapses the header before the content scrolls.
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        val y: Float = available.y
        val delta = if(y < 0) headerState.dispatchRawDelta(y) else 0f
        return Offset(0f, delta)
    }
}
