// A placement block for a layout: the app's one kind (6, from app.sizing.BoundsMeasurer) places
// the measured child at the origin.
package D

import androidx.compose.ui.layout.Placeable

class f_2(private val placeable: Placeable, private val kind: Int) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) { placeable.place(0, 0) }
    }
}
