/*
 * Stops response generation still running for the current chat. With a conversation id it asks the
 * repository to stop that conversation on the server, and if that fails it cancels the local job
 * as well. The outcome is logged to the registered writers, filtered by level. Any pending
 * image-generation cards are then marked final and written into the last message. The image list
 * and the active flag are reset afterwards.
 */
package app.chat

import kotlinx.coroutines.flow.update
import logging.LogException
import logging.LogLevel
import logging.LogRegistry
import result.CallFailure
import transforms.ChatItemTransform

private const val TAG = "GrokChatController"

class StopInFlightResponsesCoroutine(
    private val controller: ChatController,
) {
    suspend operator fun invoke() {
        val conversationId = controller.uiState.value.conversationId
        if (conversationId == null) {
            // Without a conversationId only the local generation job is cancelled.
            controller.activeJob?.cancel()
        } else {
            // On failure the local job is cancelled as well.
            val stopResult = controller.repository.stopConversation(conversationId)
            if (stopResult is CallFailure) {
                controller.activeJob?.cancel()
                val failure = LogException(
                    LogRegistry.format(TAG, "Failed to stop in-flight responses"),
                    stopResult.error,
                )
                // Only writers whose minimum level admits errors receive the wrapped failure.
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Error }
                    .forEach { it.error(TAG, failure, "Failed to stop in-flight responses") }
            } else {
                val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
                val message = "Stopped in-flight responses for conversation: ${conversationId.id}"
                sinks.forEach { it.debug(null, message, null) }
            }
        }

        // Mark any in-progress image generation cards as stopped
        if (controller.imageGenerations.isNotEmpty()) {
            // The final copies are stored on the controller before the update, so the lambda reads
            // them even if it reruns.
            val stoppedCards = controller.imageGenerations.map { it.copy(isFinal = true) }
            controller.imageGenerations = stoppedCards.toMutableList()
            controller.uiState.update { state ->
                val generations = controller.imageGenerations
                state.copy(messages = controller.updateLastItem(state.messages, ChatItemTransform(19, controller, generations)))
            }
            // The list is cleared only after the update returns, because the lambda reads it.
            controller.imageGenerations.clear()
        }
        // The flag is reset even when there were no cards.
        controller.imageGenerationActive = false
    }
}
