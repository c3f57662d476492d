/*
 * Builds an ImagineSocketListener for injection by fetching a coroutine scope, a video generation
 * repository and a media like repository from their Providers each time get is called.
 */
package app.feed.image

import dagger.internal.Factory
import javax.inject.Provider
import app.media.MediaLikeRepository
import caldaza.VideoGenerationRepository
import kotlinx.coroutines.CoroutineScope

class ImageGenerationRepositoryProvider(
    val videoGenerationRepository: Provider<VideoGenerationRepository>,
    val mediaLikeRepository: Provider<MediaLikeRepository>,
    val scope: Provider<CoroutineScope>
) : Factory<ImagineSocketListener> {

    override fun get(): ImagineSocketListener {
        val coroutineScope = scope.get()
        val videoRepository = videoGenerationRepository.get()
        val likeRepository = mediaLikeRepository.get()
        return ImagineSocketListener(coroutineScope, videoRepository, likeRepository)
    }

    companion object
}
