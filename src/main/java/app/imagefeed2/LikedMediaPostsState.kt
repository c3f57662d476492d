/*
 * Groups a liked media posts result with the tab config and an optional feedback sheet state;
 * unlike ImageFeedState it is not serializable, and it prints as State.
 */
package app.imagefeed2

import app.image.model.FeedbackSheetState
import app.image.model.ImageTabConfig
import app.likedmedia.LikedMediaPostsResult

data class LikedMediaPostsState(
    val likedMediaPostsResult: LikedMediaPostsResult,
    val config: ImageTabConfig,
    val feedbackSheetState: FeedbackSheetState?,
) {
    override fun toString(): String =
        "State(likedMediaPostsResult=$likedMediaPostsResult, config=$config, " +
            "feedbackSheetState=$feedbackSheetState)"
}
