package app.worker

import android.content.Context
import app.feedback.FeatureConfigRepositoryImpl
import app.image.model.MediaPostData
import app.video.VideoGenerationInput
import credentials.CredentialsRepository
import grok_api.GenerateVideoRequest
import grok_api.MediaClient
import grok_api.MediaPost
import java.io.IOException
import kotlinx.coroutines.coroutineScope

/** Makes the server call of the video generation work: the video of an image, step by step. */
class VideoRequestHandler(
    val context: Context,
    val credentialsRepository: CredentialsRepository,
    val featureConfigRepository: FeatureConfigRepositoryImpl,
) {
    /**
     * Asks [client]'s server for the video of [input]'s image. [onProgress] hears each step's
     * progress (0 to 1); the video post of the last step comes back, its parent the image.
     * A call the server ends with an error throws its GrpcException; a stream without a post, an IOException.
     */
    suspend fun generate(
        client: MediaClient,
        input: VideoGenerationInput,
        onProgress: suspend (Float) -> Unit,
    ): MediaPostData = coroutineScope {
        val (requests, responses) = client.GenerateVideo().executeIn(this)
        requests.send(
            GenerateVideoRequest(
                image_url = input.imageUrl,
                user_asset_id = input.userAssetId,
                prompt = input.customPrompt,
                mode = input.mode,
            )
        )
        requests.close()
        var video: MediaPost? = null
        for (response in responses) {
            onProgress(response.progress / 100f)
            if (response.post != null) video = response.post
        }
        val post = video ?: throw IOException("The video of ${input.imageUrl} ended without a post")
        MediaPostData(
            id = post.id,
            mediaUrl = post.media_url,
            audioUrls = post.audio_urls,
            parentMediaUrl = input.imageUrl,
            modelName = post.model_name,
        )
    }
}
