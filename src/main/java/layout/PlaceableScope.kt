// Hands on to androidx.compose.ui.layout.Placeable.PlacementScope: each member places through it.
package layout

/**
 * Lets code outside PlacementScope's receiver place children; each call is only valid while that
 * placement pass runs.
 */
class PlaceableScope(val scope: androidx.compose.ui.layout.Placeable.PlacementScope) {
    fun place(placeable: androidx.compose.ui.layout.Placeable, x: Int, y: Int) = with(scope) { placeable.place(x, y) }

    /**
     * placeRelative mirrors x in right-to-left layouts, which place does not.
     */
    fun placeRelative(placeable: androidx.compose.ui.layout.Placeable, x: Int, y: Int) = with(scope) { placeable.placeRelative(x, y) }

    /**
     * zIndex orders drawing among siblings, and the higher value draws on top.
     */
    fun placeWithLayer(placeable: androidx.compose.ui.layout.Placeable, x: Int, y: Int, zIndex: Float) = with(scope) { placeable.placeWithLayer(x, y, zIndex) }
}
