package app.feed.image

import app.di.BindingFactory
import app.di.InstanceProvider
import app.di.ProvidedInstance
import app.media.MediaLikeRepository
import caldaza.VideoGenerationRepository
import kotlinx.coroutines.CoroutineScope

/**
 * Builds a new ImagineSocketListener on each get(), resolving the scope and both repositories at
 * that call rather than at construction.
 */
class ImageGenerationRepositoryProvider(
    val videoGenerationRepository: InstanceProvider<VideoGenerationRepository>,
    val mediaLikeRepository: InstanceProvider<MediaLikeRepository>,
    val scope: ProvidedInstance<CoroutineScope>
) : BindingFactory<ImagineSocketListener> {

    override fun get(): ImagineSocketListener {
        val coroutineScope = scope.get()
        val videoRepository = videoGenerationRepository.get()
        val likeRepository = mediaLikeRepository.get()
        return ImagineSocketListener(coroutineScope, videoRepository, likeRepository)
    }

    companion object
}
