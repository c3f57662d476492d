/*
 * Turns one WorkManager update into the repository's results. It converts the WorkInfo into an
 * error result, emits a GenerationError, stores a state built from that result under the request
 * id, and logs the work state. The repository also reads workManager and scope from here to start
 * collecting.
 */
package caldaza

import androidx.work.WorkInfo
import kotlinx.coroutines.CoroutineScope
import app.permission.SwitchingLambda
import logging.LogLevel
import logging.LogRegistry
import app.image.model.GenerationError
import app.image.model.MediaPostData
import work.WorkManagerWrapper
import workresult.toErrorResult

class VideoGenerationWorkObserver(
    val workManager: WorkManagerWrapper,
    val scope: CoroutineScope,
    val updateStateCallback: (String, MediaPostData) -> Unit,
    val emitter: suspend (GenerationError) -> Unit
) {

    suspend fun updateWorkState(
        requestId: String,
        workInfo: WorkInfo,
    ) {
        val result = workInfo.toErrorResult()
        val error = GenerationError(result.errorType)
        // This suspends for as long as the emitter does, so the state update below comes only
        // after the error is delivered.
        emitter(error)
        // The wrapped result is handed over as the MediaPostData stored for this request id.
        val update = SwitchingLambda(23, result)
        updateStateCallback(requestId, update)
        val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
        val message = "Video generation work ${workInfo.state} for $requestId: ${result.message}"
        for (sink in sinks) {
            sink.debug("VideoGenerationWorkObserver", message, null)
        }
    }

    private companion object
}
