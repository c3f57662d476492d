// Hands on to androidx.compose.ui.layout.Placeable.PlacementScope: h places a placeable at a position and z index;
// D reads a placeable's parent data.
package Y3

import androidx.compose.ui.layout.Placeable

fun Placeable.PlacementScope.h(placeable: Placeable, x: Int, y: Int, zIndex: Float) = placeable.place(x, y, zIndex)

fun Placeable.D(): Any? = parentData
