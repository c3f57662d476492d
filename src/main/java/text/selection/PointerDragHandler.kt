/*
 * Classifies a pointer's gesture after touch slop as a drag, a release or a cancellation. The slop
 * callback consumes the change and stores the over-slop offset in dragState, which the caller
 * reads afterwards.
 */
package text.selection

import androidx.compose.foundation.gestures.awaitTouchSlopOrCancellation
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerId
import androidx.compose.ui.input.pointer.changedToUp
import kotlin.jvm.internal.Ref

internal suspend fun AwaitPointerEventScope.pointerDragHandler(
    pointerId: PointerId,
    dragState: Ref.LongRef
): FunctionHolder {
    val dragEvent = awaitTouchSlopOrCancellation(pointerId) { change, overSlop ->
        change.consume()
        dragState.element = overSlop.packedValue
    }
    // An unspecified offset is packed as a pair of NaNs; the sign bits are ignored.
    if (dragEvent != null && (dragState.element and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L) {
        return FunctionHolder.Drag
    }
    // With no usable drag, the newest change decides the result: a lift is consumed and reported
    // as Up.
    val last = currentEvent.changes.last()
    return if (last.changedToUp()) {
        last.consume()
        FunctionHolder.Up
    } else {
        FunctionHolder.Cancel
    }
}
