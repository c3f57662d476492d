// Hands on to androidx.compose.ui.focus.FocusManager.moveFocus with FocusDirection's int values.
package F3

import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager

typealias o_2 = FocusManager

/** Moves focus in the FocusDirection whose value is [direction] (1 Next ... 8 Exit). */
fun FocusManager.g(direction: Int): Boolean = moveFocus(
    when (direction) {
        1 -> FocusDirection.Next
        2 -> FocusDirection.Previous
        3 -> FocusDirection.Left
        4 -> FocusDirection.Right
        5 -> FocusDirection.Up
        6 -> FocusDirection.Down
        7 -> FocusDirection.Enter
        8 -> FocusDirection.Exit
        else -> throw IllegalArgumentException("Invalid FocusDirection")
    }
)
