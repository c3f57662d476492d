/*
 * Asks the image API for an update that reuses the prompt text of the last feed group. The text is
 * empty when there is no group or no prompt. The request is wrapped by the tracker state machine
 * before it is sent.
 */
package app.feed.image

import app.request.RequestTrackerStateMachine
import app.response.FeedRequest
import app.response.RequestContent
import app.response.RequestType

suspend fun ImageGenerationRepository2.UpdateRequestContinuation() {
    val text: String = getLastFeedGroup()?.prompt?.text ?: ""
    val context = RequestTrackerStateMachine.wrap(
        FeedRequest(
            requestType = RequestType.UPDATE, URI = null, requestConfig = null, content = RequestContent(
                fromSuggestions = false,
                text = text,
                modelSlug = null,
                regenerationReason = null,
                flags = 122
            ),
            flags = 30
        )
    )
    imageApi.send(context)
}
