/*
 * Wraps the Material3 DatePicker as a column content function that takes a ColumnScope, a Composer
 * and a changed-flags Int. Both variant branches do the same work: they skip when nothing changed,
 * and otherwise draw the picker for the held state.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/** DatePicker with its defaults, as a function the lambda below calls with its own composer. */
private val datePickerBody: @Composable (DatePickerState) -> Unit = { DatePicker(it) }

/**
 * The cast gives access to the invoke form that takes an explicit composer and changed value,
 * which is used below.
 */
private val datePicker = datePickerBody as ComposableLambda

class DatePickerDialogLambda(
    private val content: DatePickerState,
    private val variant: Int,
) : Function3<ColumnScope, Composer, Int, Unit> {
    override fun invoke(p1: ColumnScope, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // The body is skipped only when the flags show low bit clear and bit 4 set, and
                // the composer is in a skipping pass; any other combination redraws.
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    // Passing 0 as the changed flags reports no argument as known-unchanged to the
                    // picker.
                    datePicker(content, p2, 0)
                }
            }

            else -> {
                if ((p3 and 0x11) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    datePicker(content, p2, 0)
                }
            }
        }
    }
}
