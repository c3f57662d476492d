/*
 * Either places a child at a position derived from offset or, when built from a JsonResponse,
 * turns offset into progress on a copied feed item. The JsonResponse constructor fixes caseIndex
 * to 3, which takes the copy branch.
 */
package app.ui2

import androidx.compose.ui.layout.Placeable
import app.response.JsonResponse
import app.image.model.ImageFeedItem
import kotlin.math.floor
import layout.PlaceableScope

class OffsetPlacementFunction : (Any?) -> Any? {
  val caseIndex: Int
  val offset: Float
  val target: Any?

  constructor(offset: Float, response: JsonResponse) {
    caseIndex = 3
    this.offset = offset
    target = response
  }

  constructor(placeable: Placeable, offset: Float, caseIndex: Int) {
    this.caseIndex = caseIndex
    target = placeable
    this.offset = offset
  }

  override fun invoke(input: Any?): Any? {
    when (caseIndex) {
      0 -> {
        val scope = input as PlaceableScope
        // The negated floor moves the child by the whole part of offset: 3.4 gives x -3, and -2.5
        // gives x 3.
        val shift = -floor(offset).toInt()
        scope.placeWithLayer(target as Placeable, shift, 0, 0.0F)
        return Unit
      }
      1 -> {
        val scope = input as PlaceableScope
        val placeable = target as Placeable
        // offset is a fraction of the child's height, truncated by toInt; a height of 200 with an
        // offset of 0.25 gives y 50.
        scope.placeRelative(placeable, 0, (placeable.height * offset).toInt())
        return Unit
      }
      2 -> {
        val scope = input as PlaceableScope
        val placeable = target as Placeable
        scope.placeRelative(placeable, (placeable.width * offset).toInt(), 0)
        return Unit
      }
      else -> {
        val existingItem = (input as ImageFeedItem)
        val response = target as JsonResponse
        val prompt = response.prompt
        // isLiked is always reset to false, while progress, prompt, fullPrompt and isModerated
        // come from offset and the response.
        return existingItem.copy(progress = offset, prompt = prompt, fullPrompt = response.fullPrompt, isLiked = false, isModerated = response.isModerated)
      }
    }
  }
}
