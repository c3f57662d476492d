/*
 * Places a measured child at the origin of the given scope, with caseIndex choosing only which
 * placement call is used.
 */
package app.ui2

import androidx.compose.ui.layout.Placeable
import layout.PlaceableScope

class PlacementFunction(val placeable: Placeable, val caseIndex: Int) : (Any?) -> Any? {
  override fun invoke(input: Any?): Any? {
    val scope = input as PlaceableScope
    // Indices 0, 1, 4 and 7 use placeRelative, while 2, 3, 6 and 8 to 12 use place. Index 5 and
    // every other index, including negative ones, use placeWithLayer, so many indices behave the
    // same.
    when (caseIndex) {
      0 -> {
        scope.placeRelative(placeable, 0, 0)
        return Unit
      }
      1 -> {
        scope.placeRelative(placeable, 0, 0)
        return Unit
      }
      2 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      3 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      4 -> {
        scope.placeRelative(placeable, 0, 0)
        return Unit
      }
      5 -> {
        scope.placeWithLayer(placeable, 0, 0, 0.0F)
        return Unit
      }
      6 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      7 -> {
        scope.placeRelative(placeable, 0, 0)
        return Unit
      }
      8 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      9 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      10 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      11 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      12 -> {
        scope.place(placeable, 0, 0)
        return Unit
      }
      else -> {
        scope.placeWithLayer(placeable, 0, 0, 0.0F)
        return Unit
      }
    }
  }
}
