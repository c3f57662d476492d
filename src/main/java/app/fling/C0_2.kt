// Hands on to material3's DatePickerDefaults.dateFormatter.
@file:OptIn(ExperimentalMaterial3Api::class)

package app.fling

import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerFormatter
import androidx.compose.material3.ExperimentalMaterial3Api

/**
 * Each call asks material3 anew with all of dateFormatter's default arguments, and this object
 * keeps nothing between calls.
 */
object C0_2 {
    /**
     * JvmStatic lets Java callers write C0_2.d() rather than C0_2.INSTANCE.d().
     */
    @JvmStatic
    fun d(): DatePickerFormatter = DatePickerDefaults.dateFormatter()
}
