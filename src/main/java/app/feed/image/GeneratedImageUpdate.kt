package app.feed.image

import app.image.model.ImageFeedItem
import app.image.model.JobId
import app.response.JsonResponse

/** Makes the feed item of a job the feed hears of for the first time, from its progress message. */
class GeneratedImageUpdate(
    private val progress: Float,
    private val response: JsonResponse,
    private val jobId: JobId,
) : () -> ImageFeedItem {
    override fun invoke(): ImageFeedItem =
        ImageFeedItem(
            progress = progress,
            prompt = response.prompt,
            fullPrompt = response.fullPrompt,
            jobId = jobId,
            isModerated = response.isModerated,
        )
}

/** An image message as the log shows it: everything but the image's bytes. */
fun summarizeForLog(response: app.response.ImageResponse): String =
    response.copy(blob = "<${response.blob.length} chars>").toString()
