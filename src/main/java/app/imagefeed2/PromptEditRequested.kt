/*
 * Feed action naming a FeedGroupId; toString prints it as OnPromptEditRequested.
 */
package app.imagefeed2

import app.image.model.FeedGroupId

data class PromptEditRequested(
  val feedGroupId: FeedGroupId,
) : ImageFeedAction {
  override fun toString(): String = "OnPromptEditRequested(feedGroupId=$feedGroupId)"
}
