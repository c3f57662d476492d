package localgeneration

import android.content.Context
import android.net.Uri
import app.feed.image.ImageGenerationRepository
import app.feed.image.RequestTracker
import app.image.model.JobId
import app.image.model.SocketConnectionState
import app.moderation.ModeratedImage
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import java.util.Base64
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import seed.SeedConfig

/**
 * Sends what the prompt bar asks for to the feed: a prompt (with the seed's image when the screen
 * edits one), more images when the user scrolls near the end, a refresh, a retry or a cancel.
 * [results] reports each image the server moderated.
 */
class ImagePromptProcessor(
    private val repository: ImageGenerationRepository,
    private val context: Context,
    val seedConfig: SeedConfig,
    dispatcher: CoroutineContext,
) : InstanceKeeper.Instance {
    private val scope = CoroutineScope(SupervisorJob() + dispatcher)

    val queue = PromptQueue(repository.requestTracker)

    val results: Flow<ModeratedImage> = flow {
        val seen = HashSet<JobId>()
        repository.feedGroups.collect { groups ->
            for (item in groups.flatMap { it.items }) {
                if (item.isModerated && seen.add(item.jobId)) emit(ModeratedImage(item.prompt))
            }
        }
    }

    /** The last feed item the user saw; scrolling to the last two, once the prompt is done, asks for more. */
    var highestVisibleIndex: Int = 0
        set(value) {
            field = value
            val items = repository.feedGroups.value.flatMap { it.items }
            val isMaking = items.any { it.image == null && !it.isModerated }
            if (items.isNotEmpty() && value >= items.size - 2 && !isMaking) loadMore()
        }

    fun submitPrompt(prompt: String, isEdit: Boolean) {
        scope.launch {
            if (isEdit) repository.refresh(prompt) else repository.sendPrompt(prompt, seedImage())
        }
    }

    fun loadMore() {
        scope.launch { repository.loadMore() }
    }

    fun refresh() {
        scope.launch { repository.refresh() }
    }

    suspend fun retry() = repository.refresh()

    suspend fun cancel() = repository.cancel()

    /** On each start: a prompt whose answer the lost connection cut off is asked again. */
    fun resumeImageProcessing() {
        if (repository.requestTracker.isGenerating.value && repository.publicFeedState.value != SocketConnectionState.Connected) refresh()
    }

    override fun onDestroy() {
        scope.cancel()
    }

    /** The image the seed edits: a generated image's URL, or a picked photo as a data URI. */
    private suspend fun seedImage(): String? {
        seedConfig.image?.let { return it.image.url }
        val photo = seedConfig.pickedPhoto ?: return null
        val bytes = withContext(Dispatchers.IO) {
            context.contentResolver.openInputStream(Uri.parse(photo.uri))?.use { it.readBytes() }
        } ?: return null
        return "data:image/*;base64," + Base64.getEncoder().encodeToString(bytes)
    }
}

/** The prompts under way: [observe] tells whether one is generating or loading. */
class PromptQueue(private val tracker: RequestTracker) {
    fun observe(): Flow<Boolean> = tracker.isBusy
}

class ImagePromptProcessorFactory(
    private val repository: ImageGenerationRepository,
    private val context: Context,
    private val dispatcher: CoroutineContext,
) {
    fun create(seedConfig: SeedConfig) = ImagePromptProcessor(repository, context, seedConfig, dispatcher)
}
