/*
 * Holds placement and text-edit callbacks typed as Function1<Any?, Unit>. Each casts its argument
 * to the one type it expects and acts on values fixed when it was constructed. LayoutAction
 * completes the collapsing header's measure pass, reading the expanded value through the
 * Ref.IntRef that measuring filled. LayoutAction2 and OffsetLayoutAction place one or two
 * placeables. LayoutAction3 edits a c3.d_2 buffer at its composition or selection range and then
 * sets the cursor.
 */
package collapsingheader

import androidx.compose.foundation.gestures.Orientation

import T2.n1_2

import Va.v0_2

import Y3.D
import Y3.h
import androidx.compose.ui.layout.Placeable
import Y3.z0_2
import Y3.Y
import Y3.x

import Q.q_2

import com.google.android.gms.internal.measurement.N1_2

import logging.LogRegistry
import logging.LogException
import logging.LogLevel

import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

 class LayoutAction(
     private val placeables: List<z0_2>,
     private val offset: Int,
     private val expandedHeight: Ref.IntRef
 ): Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        val scope = p1 as Placeable.PlacementScope
        for (placeable in placeables ) {
            // With offset 150 and an expanded value of 200, the dynamic child gets -50.
            // Unrecognised parent data is logged and that child is not placed.
            when (placeable.D()) {
                is StaticParentData -> scope.h(placeable, 0, 0, 0f)
                // Dynamic items are pushed up by their own height from the current offset
                is DynamicParentData -> scope.h(placeable, 0, offset - expandedHeight.element, 0f)
                else -> {
                    val message = "Unknown parent data type: ${placeable.D()}. Only Static and Dynamic are supported."
                    val exception = LogException(LogRegistry.format(message, null), null)
                    LogRegistry.writers.values
                        .filter { it.minLevel <= LogLevel.Error }
                        .forEach { it.error(message, exception, null) }
                }
            }
        }
    }

}


class LayoutAction2(
    fieldState: n1_2,
    placeable: z0_2,
    containerHeight: Int
): Function1<Any?, Unit> {

    private val placeable = placeable
    private val fieldState = fieldState
    private val containerHeight = containerHeight

    override fun invoke(
        p1: Any?
    ) {
        val scope = p1 as Placeable.PlacementScope

        val cursorOffset = fieldState.Y
        val offset = fieldState.y0()?.a
        val clamped = q_2.n(scope, cursorOffset, fieldState.Z, offset, false, placeable.x)

        val value = Orientation.Vertical

        fieldState.x.a(value, clamped, containerHeight, placeable.Y )

        // roundToInt rounds ties upward, so a value of 2.5 becomes -2.5 and then -2.
        Placeable.PlacementScope.k(scope, placeable, 0, (-fieldState.x.a.f()).roundToInt() )

    }

}


class LayoutAction3(
    private val cursorPosition: Int,
    private val text: String,
    private val annotations: ArrayList<Int?>,
    ): Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        val buffer = p1 as c3.d_2

        // Ranges are packed as start in the high 32 bits and end in the low 32 bits
        val composition = buffer.z0
        // The composition range takes priority, and buffer.y0 is used only when there is none. A
        // range packed as 3 and 7 yields start 3 and end 7, and text "ab" then gets annotations
        // over 3 to 5.
        if (composition != null) {
            val range = composition.a
            val start = (range shr 32).toInt()
            N1_2.B(buffer, start, (range and 0xffffffffL).toInt(), text)
            if(text.isNotEmpty()) {
                buffer.d(annotations, start, start + text.length)
            }
        } else {
            val range = buffer.y0.a
            val start = (range shr 32).toInt()
            N1_2.B(buffer, start, (range and 0xffffffffL).toInt(), text)
            if(text.isNotEmpty()) {
                buffer.d(annotations, start, start + text.length)
            }
        }

        // Read again after the edit. With selectionStart 5, cursorPosition 1 gives 5, while
        // cursorPosition 0 with text "ab" gives 3. The result is kept within 0 and
        // buffer.Y.length.
        val selectionStart = (buffer.y0.a shr 32).toInt()
        val cursor = (
            if (cursorPosition > 0) selectionStart + cursorPosition - 1
            else selectionStart + cursorPosition - text.length
        ).coerceIn(0, buffer.Y.length)
        buffer.f(v0_2.i(cursor, cursor))
    }
}


class OffsetLayoutAction(
    private val first: z0_2,
    private val second: z0_2,
    private val offsetX: Int,
): Function1<Any?, Unit> {

    override fun invoke(
        p1: Any?
    ) {
        val scope = p1 as Placeable.PlacementScope
        // First placeable goes to the origin, the second one is shifted horizontally
        Placeable.PlacementScope.j(scope, first, 0L)
        scope.h(second, offsetX, 0, 0f)
    }
}
