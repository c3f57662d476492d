package feed

import app.feed.image.ImageGenerationRepository
import app.image.model.ImageFeedStateData
import app.image.model.ImageGenerationError
import app.image.model.PreferredMainMediaDisplayMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import seed.SeedConfig

/** The feed as one screen shows it: its [items], the errors of its requests ([events]) and its video preferences. */
class ImageFeedController(
    repository: ImageGenerationRepository,
    scope: CoroutineScope,
    val seedConfig: SeedConfig,
) {
    val videoPreferences = VideoPreferences()

    val items: StateFlow<ImageFeedStateData> =
        combine(repository.feedGroups, repository.requestTracker.isGenerating, ::ImageFeedStateData)
            .stateIn(scope, SharingStarted.Eagerly, ImageFeedStateData())

    /** The errors the feed shows as they come; a rate limit goes to the generation's errors instead. */
    val events: Flow<ImageGenerationError> =
        repository.errors.map { it.error }.filter { it != ImageGenerationError.IMAGE_RATE_LIMITED }
}

/** Whether the feed's videos play by themselves, and the display mode they follow. */
class VideoPreferences {
    val autoplayEnabled = MutableStateFlow(true)
    val displayMode = MutableStateFlow(PreferredMainMediaDisplayMode.VIDEO)
}

class ImageFeedControllerFactory(private val repository: ImageGenerationRepository) {
    fun create(scope: CoroutineScope, seedConfig: SeedConfig) = ImageFeedController(repository, scope, seedConfig)
}
