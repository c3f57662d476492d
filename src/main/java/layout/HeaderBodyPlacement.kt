package layout

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable

/**
 * Places the header at the top and the body right below it.
 */
class HeaderBodyPlacement(
    private val body: Placeable?,
    private val header: Placeable?,
    private val width: Int,
    private val scope: MeasureScope,
    private val headerHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        with(placementScope) {
            header?.placeRelative(0, 0)
            body?.placeRelative(0, headerHeight)
        }
    }
}
