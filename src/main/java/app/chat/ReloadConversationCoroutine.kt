/*
 * Reloads a conversation from the repository into the controller's UI state and, when the server
 * still has an active response for the latest message, resumes streaming it. The state is first
 * marked loading with the conversation id and gate values. The fetched messages then either leave
 * local items untouched when unchanged or replace them outright. A matching active in-flight
 * response is streamed through the controller's stream handler until its flow ends. Not-found
 * errors reset the controller; other failures send an error action and are logged.
 */
package app.chat

import result.CallFailure
import result.CallSuccess
import com.squareup.wire.GrpcException
import com.squareup.wire.GrpcStatus
import app.feedback.FeatureFlag
import grok_api.ResponseStatus
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import logging.LogException
import logging.LogLevel
import logging.LogRegistry
import model.ConversationId

internal suspend fun CoroutineScope.reloadConversationCoroutine(controller: ChatController, conversationId: String) {
    val currentState = controller.uiState.value
    // Gate values are re-read on each reload, so a changed flag takes effect without
    // a restart.
    controller.uiState.value = currentState.copy(
        conversationId = ConversationId(conversationId),
        chartJsChartsEnabled = controller.featureFlags.checkGate(FeatureFlag.ANDROID_CHARTJS_ENABLED),
        inlineFollowupQuestionEnabled = controller.featureFlags.checkGate(
            FeatureFlag.ANDROID_SCROLL_TO_BOTTOM_BY_DEFAULT,
        ),
        isLoading = true,
    )

    // Suspends until the whole conversation is fetched; nothing below runs until it returns
    // success or failure.
    when (val result = controller.repository.getConversationAwaitable(conversationId)) {
        is CallSuccess -> {
            val reloadedMessage =
                "Reloaded conversation $conversationId Success: ${result.value.messages.size} messages"
            // A writer receives the message only if its minimum level is Info or lower, so a
            // writer set to Error skips it; every log below uses the same filtering.
            LogRegistry.writers.values
                .filter { it.minLevel <= LogLevel.Info }
                .forEach { it.info(null, reloadedMessage, null) }
            val remote = result.value
            val lastMessage = controller.uiState.value.messages.lastOrNull()
            val remoteLast = remote.messages.lastOrNull()
            // The conversation counts as unchanged when the counts match, the last items are equal
            // and nothing is in flight. For example, 5 local and 5 remote items with the same last
            // item and no in-flight responses only clear the loading flag and keep the local
            // items.
            if (remote.messages.size == controller.uiState.value.messages.size &&
                lastMessage == remoteLast &&
                remote.inFlightMessages.isEmpty()
            ) {
                controller.uiState.value = controller.uiState.value.copy(isLoading = false)
            } else {
                // Remote messages fully replace local items. responseId is empty when the
                // last item has no agent message.
                val uiItems = remote.messages.toImmutableList()

                controller.uiState.value = controller.uiState.value.copy(
                    messages = uiItems,
                    conversationId = ConversationId(conversationId),
                    responseId = uiItems.lastOrNull()?.agentMessage?.id.orEmpty(),
                )
                if (remote.inFlightMessages.isNotEmpty()) {
                    // The in-flight response is matched by parent id against the last remote
                    // message's user message; with no messages or no user message this is null.
                    val parentResponseId = remote.messages.lastOrNull()?.userMessage?.parentResponseId
                    // Find the in-flight response whose parent is the last message
                    val lastInFlight = remote.inFlightMessages.find {
                        it.parent_response_id == parentResponseId
                    }
                    // Only an active response is resumed; a match in any other status, or no match
                    // at all, is logged as dropped and the reload finishes normally.
                    if (lastInFlight != null && lastInFlight.status == ResponseStatus.RESPONSE_STATUS_ACTIVE) {
                        val reconnectMessage = "Attempt re-connect inFlightMessage: $lastInFlight"
                        LogRegistry.writers.values
                            .filter { it.minLevel <= LogLevel.Debug }
                            .forEach { it.debug(null, reconnectMessage, null) }
                        val inFlightMessageId = lastInFlight.response_id
                        val responseIdMessage = "Attempt re-connect responseId: $inFlightMessageId"
                        LogRegistry.writers.values
                            .filter { it.minLevel <= LogLevel.Debug }
                            .forEach { it.debug(null, responseIdMessage, null) }
                        // update applies the change against the current value atomically, so
                        // another writer's concurrent change to uiState is not overwritten by a
                        // stale copy.
                        controller.uiState.update { state ->
                            state.copy(isSearching = true, isLoading = true)
                        }
                        // Each successful result is fed to the stream handler as a chunk. Both
                        // flags are cleared after each result.
                        controller.repository.loadResponse(
                            responseId = inFlightMessageId,
                        )
                            .catch { throwable ->
                                controller.handleStreamEvent(CallFailure(throwable.toString(), throwable))
                            }.collect { result ->
                                when (result) {
                                    is CallSuccess -> {
                                        // Success chunks go to the same handler used for live
                                        // streams. The catch above also routes upstream exceptions
                                        // there as a CallFailure, but it catches only exceptions
                                        // from the upstream flow, not from this collector.
                                        controller.handleStreamEvent(result)
                                        controller.uiState.update { state ->
                                            state.copy(isLoading = false, isSearching = false)
                                        }
                                    }

                                    is CallFailure -> {
                                        // On failure the loaded conversation stays as is, so
                                        // the UI still shows the messages already set above.
                                        controller.uiState.update { state ->
                                            state.copy(isLoading = false, isSearching = false)
                                        }
                                    }

                                    else -> {}
                                }
                            }
                        // Returning here skips the final loading reset and the completion log
                        // below, since each collected result already cleared both flags.
                        return
                    } else {
                        val dropMessage = "Drop re-connect inFlightMessage: $lastInFlight"
                        LogRegistry.writers.values
                            .filter { it.minLevel <= LogLevel.Debug }
                            .forEach { it.debug(null, dropMessage, null) }
                    }
                }
                // Reached when nothing was in flight or the in-flight response was not resumed.
                controller.uiState.value = controller.uiState.value.copy(isLoading = false)
                val completedMessage =
                    "ReLoaded conversation $conversationId: ${uiItems.size} messages completed"
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Debug }
                    .forEach { it.debug(null, completedMessage, null) }
            }
        }

        is CallFailure -> {
            // Loading is cleared before branching, so both failure paths end with isLoading false.
            controller.uiState.value = controller.uiState.value.copy(isLoading = false)
            val throwable = result.error
            // A missing conversation is not shown as an error: it is logged at debug level and the
            // controller is reset instead.
            if (throwable is GrpcException && throwable.grpcStatus == GrpcStatus.NOT_FOUND) {
                val notFoundMessage = "Conversation not found: $conversationId"
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Debug }
                    .forEach { it.debug(null, notFoundMessage, null) }
                controller.reset()
            } else {
                // send suspends until the channel accepts the action, so the error log below is
                // written only after that.
                controller.responseChannel.send(ChatUiAction.ShowError)
                val failedMessage = "Failed to reload conversation: ${throwable.message}"
                val exception = LogException(LogRegistry.format(failedMessage, null), null)
                LogRegistry.writers.values
                    .filter { it.minLevel <= LogLevel.Error }
                    .forEach { it.error(failedMessage, exception, null) }
            }
        }
    }
}
