// Hands on to androidx.compose.ui.graphics.SolidColor; z0_2(color) builds one from a packed color.
package H3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias z0_2 = SolidColor

fun z0_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))
