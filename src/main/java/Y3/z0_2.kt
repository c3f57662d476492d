// Hands on to androidx.compose.ui.layout.Placeable; x and Y are its width and height.
package Y3

import androidx.compose.ui.layout.Placeable

typealias z0_2 = Placeable

val Placeable.x: Int get() = width

val Placeable.Y: Int get() = height
