// Hands on to androidx.compose.foundation.layout.PaddingValues(start, top, end, bottom), sizes in dp.
package J2

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

fun G0(start: Float, top: Float, end: Float, bottom: Float): PaddingValues = PaddingValues(start.dp, top.dp, end.dp, bottom.dp)
