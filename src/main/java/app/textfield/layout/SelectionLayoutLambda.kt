/*
 * Runs one of two actions chosen by kind. Kind 0 maps the whole EditBuffer content range forward
 * through the ImagineSocketManager source, clamps start and end into that mapped range, maps the
 * result back and sets it as the selection. Any other kind places the source Placeable using start
 * and end halved.
 */
package app.textfield.layout

import app.layout.Placeable
import app.layout.PlaceableScope
import app.text.SelectionRange
import app.textfield.EditBuffer
import app.textrange.RangePacking

class SelectionLayoutLambda(
    val source: Any?,
    val start: Int,
    val end: Int,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val visitor = p1 as EditBuffer
            val fullRange = RangePacking.pack(0, visitor.content.length)
            val s = source as ImagineSocketManager
            val mappedRange = s.mapForward(fullRange)
            val rangeStart = SelectionRange.start(mappedRange)
            val rangeEnd = SelectionRange.end(mappedRange)
            // Clamp both ends into the mapped range.
            val clampedStart = (if (start >= rangeStart) start else rangeStart).let { if (it <= rangeEnd) it else rangeEnd }
            val clampedEnd = (if (end >= rangeStart) end else rangeStart).let { if (it <= rangeEnd) it else rangeEnd }
            visitor.setSelection(
                s.mapBack(
                    RangePacking.pack(clampedStart, clampedEnd),
                ),
            )
            Unit
        }

        else -> {
            val w = p1 as PlaceableScope
            // Integer division truncates, so start 7 and end 4 pass 3 and 2.
            PlaceableScope.place(w, source as Placeable, start / 2, end / 2)
            Unit
        }
    }
}
