// Hands on to androidx.compose.ui.input.pointer.PointerInputChange.
package U3

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v_2 = PointerInputChange

fun PointerInputChange.a() = consume()

/** The packed Offset of the change's position. */
val PointerInputChange.c: Long get() = position.packedValue
