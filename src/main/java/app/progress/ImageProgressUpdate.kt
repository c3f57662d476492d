package app.progress

import app.image.model.ImageFeedItem
import app.response.JsonResponse

/** Brings a job's feed item up to the progress and prompt of a progress message. */
class ImageProgressUpdate(
    private val progress: Float,
    private val response: JsonResponse,
) : (ImageFeedItem) -> ImageFeedItem {
    override fun invoke(item: ImageFeedItem): ImageFeedItem =
        item.copy(
            progress = maxOf(item.progress, progress),
            prompt = response.prompt,
            fullPrompt = response.fullPrompt,
            isModerated = item.isModerated || response.isModerated,
        )
}
