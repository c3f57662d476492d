/*
 * Three paths run through the repository and the status tracker, all bound to the scope given at
 * construction. The feed-group stream becomes the list of unfinished item progresses, and the
 * error stream is narrowed to the rate-limit case. A prompt request is sent straight to the
 * repository. A variation request is handed to the tracker, which records status under the seed
 * image's URL while that image's prompt is sent again. The factory holds the shared repository and
 * tracker so each caller gets a controller tied to its own scope.
 */
package imagegeneration

import app.feed.image.ImageGenerationRepository
import app.generation.Progress
import app.image.args.CaldaZaMode
import app.image.model.GenerationError
import app.image.model.GenerationErrorType
import app.image.model.ImageGenerationError
import app.image.model.ImageWithPrompt
import app.image.model.InProgressGeneration
import feedmodel.GenerationRequest
import feedsource.ImageSource
import imagestatus.ImageStatusTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.LogRegistry

/** Starts generations (a prompt's images, an image's variations) and reports how far they are and when they hit the rate limit. */
class ImageGenerationController(
    private val repository: ImageGenerationRepository,
    private val statusTracker: ImageStatusTracker,
    private val scope: CoroutineScope,
) {
    /**
     * Items from every group are flattened; any item at 1f or moderated is dropped. A group at
     * [0.5, 1.0] therefore yields one Progress(0.5). distinctUntilChanged skips a list equal to
     * the one before, and an empty list is still emitted once nothing runs.
     */
    val generations: Flow<InProgressGeneration> = repository.feedGroups
        .map { groups -> groups.flatMap { it.items }.filter { it.progress < 1f && !it.isModerated }.map { Progress(it.progress) } }
        .distinctUntilChanged()
        .map(::InProgressGeneration)

    /**
     * Each rate-limit error becomes a fresh GenerationError with no detail from the original.
     * Every other error type is dropped.
     */
    val errors: Flow<GenerationError> = repository.errors
        .filter { it.error == ImageGenerationError.IMAGE_RATE_LIMITED }
        .map { GenerationError(GenerationErrorType.RATE_LIMIT_EXCEEDED) }

    /** Generates [request] ([image] is the one a variation starts from); [isRepeat] when the user asks again for the same. */
    fun generate(request: GenerationRequest, image: ImageWithPrompt?, videoOptions: CaldaZaMode?, source: ImageSource, isRepeat: Boolean) {
        // The message is built and written once for each registered writer whose minimum level
        // admits Debug. With no such writer, nothing is logged.
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug("ImageGenerationController", "generate $request from $source video=$videoOptions repeat=$isRepeat", null) }
        // The work runs in the caller's scope, so generate returns at once, and cancelling that
        // scope cancels a pending send or tracking.
        scope.launch {
            when (request) {
                is GenerationRequest.Prompt -> repository.sendPrompt(request.text)
                is GenerationRequest.Variation -> {
                    // A variation without a seed image stops here: no status is set and nothing is
                    // sent.
                    val seed = image ?: return@launch
                    // isInProgress makes the first status Queued instead of InProgress(0). The
                    // tracker then follows the group id that re-sending the seed's own prompt
                    // returns.
                    statusTracker.track(seed.image.url, request.isInProgress) { repository.sendPrompt(seed.prompt) }
                }
            }
        }
    }
}

class ImageGenerationControllerFactory(
    private val repository: ImageGenerationRepository,
    private val statusTracker: ImageStatusTracker,
) {
    /**
     * A new controller is made for each call; its launches run in the scope passed here.
     */
    fun create(scope: CoroutineScope) = ImageGenerationController(repository, statusTracker, scope)
}
