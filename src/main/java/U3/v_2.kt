// Hands on to androidx.compose.ui.input.pointer.PointerInputChange.
package U3

import androidx.compose.ui.input.pointer.PointerInputChange

typealias v_2 = PointerInputChange

fun PointerInputChange.a() = consume()
