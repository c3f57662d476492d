package imagestatus

import app.feed.image.ImageGenerationRepository
import app.image.model.FeedGroupId
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.update
import status.ImageStatus

/** The state of the variations asked of each image (by URL); [completions] names an image whose variation is done. */
class ImageStatusTracker(private val repository: ImageGenerationRepository) {
    val statuses = MutableStateFlow<Map<String, ImageStatus>>(emptyMap())

    val updates: StateFlow<Map<String, ImageStatus>> get() = statuses

    private val completed = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val completions: SharedFlow<String> get() = completed

    /** Follows the variation of [url] that [start] asks for, until all its images are there. */
    suspend fun track(url: String, queued: Boolean, start: suspend () -> Result<FeedGroupId>) {
        statuses.update { it + (url to if (queued) ImageStatus.Queued else ImageStatus.InProgress(0f)) }
        val group = start().getOrElse {
            statuses.update { it + (url to ImageStatus.Failed) }
            return
        }
        repository.feedGroups
            .map { groups -> groups.firstOrNull { it.id == group } }
            .takeWhile { it != null && (it.items.isEmpty() || it.items.any { item -> item.image == null && !item.isModerated }) }
            .collect { current ->
                val progress = current?.items?.minOfOrNull { it.progress } ?: 0f
                statuses.update { it + (url to ImageStatus.InProgress(progress)) }
            }
        statuses.update { it + (url to ImageStatus.Completed) }
        completed.emit(url)
    }
}
