/*
 * Runs one chat screen: it keeps the conversation's UI state in a MutableStateFlow, sends each
 * user message as a streamed request in a coroutine job, and folds every streamed event back into
 * the message list. sendMessage, retryMessage and regenerateFrom reset the per-query stream
 * metadata, cancel the previous job and launch a new one. Its results arrive through
 * handleStreamEvent, which records the conversation and response ids, turns failures into an error
 * on the last item via mapError, and passes chunks to handleResponseChunk. That method merges
 * suggestions and hands the chunk to handleImageResponse, which chooses between image handling
 * (applyImageResponse) and text, search and user-echo handling (processResponse). These share the
 * mutable streamState, imageGenerations, imageGenerationActive and activeJob fields, and one-off
 * UI actions leave through responseChannel.
 */
package app.chat

import attachments.AttachmentStore
import conversations.ChatRequestContext
import errors.AttachmentMessageUtil
import errors.ExceptionMessageUtil
import grok_api.AddResponseResponse
import grok_api.CreateConversationAndRespondResponseChunk
import grok_api.Response
import grok_api.ResponseStep
import java.net.URLDecoder
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.io.Closeable as Disposable
import logging.LogRegistry
import logging.LogWriter
import logging.LogLevel
import model.Attachment
import model.ConversationId
import model.LocalUri
import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import app.feedback.FeatureFlag
import core.FeatureConfigRepository as FeatureFlags
import responses.ResponseChecks
import result.CallFailure as StreamFailure
import result.CallResult
import result.CallSuccess as StreamSuccess
import survey.SurveyMapper
import tokens.TokenAppender
import transforms.ChatItemTransform
import app.chat.FollowUpSuggestion as Suggestion
import app.chat.FollowUpKind as SuggestionType

/**
 * Every coroutine it starts belongs to one scope built from the given context, so close() ends
 * them all. The two message utilities are Providers and are resolved with get() at each use.
 */
class ChatController(
    val repository: ChatRequestContext,
    val attachmentStore: AttachmentStore,
    val analyticsTracker: GrokAnalyticsTracker,
    private val exceptionMessageUtil: javax.inject.Provider<ExceptionMessageUtil>,
    private val attachmentMessageUtil: javax.inject.Provider<AttachmentMessageUtil>,
    val chatSettings: ClientHolder,
    val featureFlags: FeatureFlags,
    coroutineContext: CoroutineContext,
) : Disposable {
    /**
     * Assigned in init before the first launch, so it is set before any job needs it.
     */
    val coroutineScope: CoroutineScope

    // UI State
    val uiState = MutableStateFlow(ChatState(persistentListOf()))
    /**
     * A buffered channel: send suspends only when the buffer is full, and receiveAsFlow hands each
     * action to exactly one collector.
     */
    val responseChannel = Channel<ChatAction>(Channel.BUFFERED)
    val responseFlow = responseChannel.receiveAsFlow()
    /**
     * Only the latest send or reload job is tracked here; the send paths cancel it before
     * launching a new one.
     */
    var activeJob: Job? = null
    /**
     * Per-query metadata that processResponse adds to on every chunk; sendMessage and reset
     * replace it with a fresh QueryMetaData.
     */
    var streamState: QueryMetaData

    // Image Generation State
    var imageGenerationActive: Boolean = false
    /**
     * Taken from image_attachment_info when a chunk has it; a chunk without it leaves the previous
     * count in place.
     */
    var attachmentCount: Int = 1
        private set
    /**
     * Width over height from the chunk's image_dimensions, e.g. 1024 by 768 gives about 1.333.
     */
    var imageAspectRatio: Float = 4f / 3f
        private set
    /**
     * Set to SWEEP_FROM_TOP by handleImageResponse; reset() does not restore it.
     */
    private var transitionType: RenderStyle = RenderStyle.FADE_IN
    /**
     * One entry per image_id being streamed; applyImageResponse replaces it with an updated copy,
     * and it is cleared when the final model response arrives or on reset.
     */
    var imageGenerations: MutableList<ImageGenerationData> = ArrayList()

    val state: StateFlow<ChatState> = uiState.asStateFlow()
    /** The feature config's short model ids to model ids, as the home loads them. */
    var modelIdMap: Map<String, String> = emptyMap()

    init {
        coroutineScope = CoroutineScope(coroutineContext)

        logDebug("GrokChatController init ${uiState.value.conversationId}")

        // The flags are computed in the background; init does not wait for them.
        coroutineScope.launch { ComputeFlagsCoroutine(this@ChatController)() }

        streamState = QueryMetaData()
    }

    /**
     * Only failures and successes are handled; a success whose value is neither chunk type changes
     * nothing.
     */
    suspend fun handleStreamEvent(event: CallResult<*>) {
        if (event is StreamFailure) {
            // The error's message comes first, then the event message.
            val msg = event.error.message ?: event.message
            // A message with a stray '%' is not valid URL encoding; report it as it is.
            val decodedMessage = try {
                URLDecoder.decode(msg, "UTF-8")
            } catch (e: IllegalArgumentException) {
                msg
            }
            val conversationId = uiState.value.conversationId?.id ?: ""

            analyticsTracker.track(
                AnalyticsEvent.CHAT_MESSAGE_ERROR,
                mapOf("error" to decodedMessage, "conversationID" to conversationId)
            )

            // Runs before the messages change, so mapError can still read the last item's agent
            // message id.
            val mappedError = mapError(event.error)
            val messages = uiState.value.messages
            val last = messages.lastOrNull()
            // The error goes onto the last item; with no messages the error is not shown, but the
            // searching and loading flags are still cleared.
            val updated = if (last != null) {
                (messages.dropLast(1) + last.copy(errorContent = mappedError)).toImmutableList()
            } else {
                messages
            }
            uiState.value = uiState.value.copy(messages = updated, isSearching = false, isLoading = false)
            return
        }

        if (event is StreamSuccess) {
            val response = event.value
            // The first chunk of a new conversation carries the conversation itself; both it and
            // the inner response may be null.
            if (response is CreateConversationAndRespondResponseChunk) {
                val conversation = response.conversation
                if (conversation != null) {
                    uiState.update { it.copy(conversationId = ConversationId(conversation.conversation_id), title = conversation.title) }
                    logDebug("Conversation ID: ${conversation.conversation_id}")
                }
                val responseId = response.response?.model_response?.response_id
                if (responseId != null) {
                    uiState.update { it.copy(responseId = responseId) }
                    logDebug("Response ID: $responseId")
                }
                val chunkResponse = response.response
                if (chunkResponse != null) {
                    handleResponseChunk(chunkResponse)
                }
                return
            }
            // Chunks of an existing conversation carry the response id and fields at the top
            // level.
            if (response is AddResponseResponse) {
                val responseId = response.model_response?.response_id
                if (responseId != null) {
                    uiState.update { it.copy(responseId = responseId) }
                    logDebug("Response ID: $responseId")
                }
                handleResponseChunk(response)
            }
        }
    }

    /**
     * Drops the last item, which is expected to be the failed exchange for userMessage, then sends
     * the message again with the current responseId; on an empty list nothing is dropped.
     */
    fun retryMessage(userMessage: UserMessage) {
        val current = uiState.value
        val trimmed = uiState.value.messages.dropLast(1).toImmutableList()
        uiState.value = current.copy(messages = trimmed)
        sendMessage(
            userMessage.message,
            userMessage.attachments.toSet(),
            uiState.value.responseId
        )
    }

    /**
     * Cancelling the scope also cancels activeJob and any other job, and later launches on it do
     * not run.
     */
    override fun close() {
        coroutineScope.cancel()
    }

    /**
     * The id falls back from the current response id to the last item's agent message id, then to
     * an empty string.
     */
    suspend fun mapError(error: Throwable?): ErrorItem {
        val errorResponseId = uiState.value.responseId
            ?: uiState.value.messages.lastOrNull()?.agentMessage?.id
            ?: ""

        val message = exceptionMessageUtil.get().getMessage(error)
        val details = exceptionMessageUtil.get().getDetails(error)
        val isConnectionError = exceptionMessageUtil.get().isConnectionError(error)

        // The order decides ties: an error that needs an upgrade and a login is shown as UPGRADE,
        // and RETRY only applies when neither holds.
        val action = when {
            exceptionMessageUtil.get().isUpgradeRequired(error) -> ErrorAction.UPGRADE
            exceptionMessageUtil.get().isLoginRequired(error) -> ErrorAction.LOGIN
            exceptionMessageUtil.get().isRetryable(error) -> ErrorAction.RETRY
            else -> null
        }

        return ErrorItem(message, details, isConnectionError, errorResponseId, action)
    }

    /**
     * Keeps the writers whose minimum level is at or below Debug, then writes the message to each
     * of them.
     */
    private fun logDebug(message: String) {
        val items = mutableListOf<LogWriter>()

        for (writer in LogRegistry.writers.values) {
            if (writer.minLevel.compareTo(LogLevel.Debug) <= 0) {
                items.add(writer)
            }
        }

        for (entry in items) {
            entry.debug(null, message, null)
        }
    }

    /**
     * Same two passes as logDebug, at Info level.
     */
    private fun logInfo(message: String) {
        val items = mutableListOf<LogWriter>()

        for (writer in LogRegistry.writers.values) {
            if (writer.minLevel.compareTo(LogLevel.Info) <= 0) {
                items.add(writer)
            }
        }

        for (entry in items) {
            entry.info(null, message, null)
        }
    }

    fun loadConversation(conversationId: ConversationId) {
        logInfo("Load conversation: $conversationId")
        // Clears the old messages and suggestions and marks loading before the reload fills them
        // in.
        uiState.update {
            it.copy(
                messages = persistentListOf(),
                conversationId = conversationId,
                suggestions = persistentSetOf(),
                isLoading = true
            )
        }
        reloadConversation(conversationId.id)
    }

    fun reloadConversation(conversationId: String) {
        val job = activeJob
        // Skips the reload only while a streamed answer is in progress; otherwise activeJob is
        // replaced without cancelling the previous job.
        if (job != null && job.isActive && state.value.isSearching) return
        logInfo("Reload conversation: $conversationId")
        activeJob = coroutineScope.launch { reloadConversationCoroutine(this@ChatController, conversationId) }
    }

    private fun applyImageResponse(
        messages: ImmutableList<ChatUiItem>,
        response: AddResponseResponse
    ): ImmutableList<ChatUiItem> {
        val imgResp = response.streaming_image_generation_response
        if (imgResp != null) {
            // A null progress counts as 0 and values are clamped, so 42 gives coverage 0.42 and
            // 150 gives 100, which also marks the image final.
            val progress = (imgResp.progress ?: 0).coerceIn(0, 100)
            val coverage = progress / 100f
            val finalImg = progress == 100
            val moderated = imgResp.moderated == true
            var url = ""
            // A URL is built, from a fixed base plus image_url, only for an image that is not
            // moderated and has a non-blank image_url; otherwise it stays empty.
            if (!moderated && !imgResp.image_url.isBlank()) {
                val imageUrl = imgResp.image_url
                if (!imageUrl.isBlank()) {
                    url = "https://cdn.chat.example/" + imageUrl
                }
            }

            val mutList = imageGenerations.toMutableList()
            // Entries are matched by image_id; -1 means this image has not been seen before.
            val idx = mutList.indexOfFirst { it.requestId == imgResp.image_id }
            val last = messages.lastOrNull()
            val stable = last?.stableKey

            if (idx >= 0) {
                val renderStyle = transitionType
                val old = mutList[idx]
                // Final entries are frozen; later chunks for the same image are ignored.
                if (!old.isFinal) {
                    if (moderated) {
                        // A moderated image keeps its previous URL and coverage and is only
                        // flagged, so what was shown is not replaced by an empty URL.
                        val img = old.media?.copy(url = old.imageUrl)
                        mutList[idx] = old.copy(
                            media = img,
                            imageUrl = old.imageUrl,
                            coverage = old.coverage,
                            isFinal = finalImg,
                            isModerated = true,
                            renderStyle = renderStyle,
                            previousImageGenerationData = old
                        )
                    } else {
                        val img = old.media?.copy(url = url)
                        mutList[idx] = old.copy(
                            media = img,
                            imageUrl = url,
                            coverage = coverage,
                            isFinal = finalImg,
                            renderStyle = renderStyle,
                            previousImageGenerationData = old
                        )
                    }
                }
            } else if (stable != null) {
                val newData = ImageGenerationData(
                    media = Attachment(url = url, userMessageId = stable),
                    requestId = imgResp.image_id,
                    imageUrl = url,
                    coverage = coverage,
                    isFinal = finalImg,
                    isModerated = moderated,
                    renderStyle = transitionType
                )
                mutList.add(newData)
            }

            imageGenerations = mutList
            // A moderated image first gets TitleUpdater applied to the last item, then the current
            // generations are pushed into it.
            val shown = if (moderated) updateLastItem(messages, TitleUpdater(this, 0)) else messages
            val snapshot = imageGenerations
            return updateLastItem(shown, ChatItemTransform(19, this, snapshot))
        }

        // The final model response ends generation: the event is tracked and the flag cleared even
        // when no images were streamed, in which case the messages come back unchanged.
        val modelResp = response.model_response
        if (modelResp != null) {
            val convoId = state.value.conversationId?.id ?: ""
            analyticsTracker.track(AnalyticsEvent.CHAT_IMAGE_GENERATED, mapOf("conversationId" to convoId))
            imageGenerationActive = false
            if (imageGenerations.isNotEmpty()) {
                // Every entry is marked final before being pushed into the last item, and the list
                // is cleared afterwards.
                imageGenerations = imageGenerations.map { it.copy(isFinal = true) }.toMutableList()
                val snapshot = imageGenerations
                var updated = updateLastItem(messages, ChatItemTransform(19, this, snapshot))
                imageGenerations.clear()

                val lastAgent = updated.lastOrNull()?.agentMessage
                if (lastAgent != null) {
                    // The model response is applied only when the last item has an agent message.
                    updated = updateLastItem(updated, ChatItemTransform(20, lastAgent, modelResp))
                }
                return updated
            }
        }
        return messages
    }

    private suspend fun processResponse(
        current: ImmutableList<ChatUiItem>,
        msg: AddResponseResponse
    ): ImmutableList<ChatUiItem> {
        // The metadata in streamState is updated for every chunk; after that the first matching
        // case below decides the result: user echo, step, ui_layout, token, survey, then
        // model_response.
        var updated = current
        val searchResults = msg.cited_web_search_results?.results ?: emptyList()
        val xPosts = msg.web_search_results?.results ?: emptyList()
        // Web results come first, then cited results.
        val mergedPosts = xPosts + searchResults
        val xSearchPosts = msg.x_search_results?.results ?: emptyList()

        // A step chunk that is not tagged "assistant" adds a new ResponseStep whose token and tag
        // are one-element lists, or empty when absent.
        if (msg.message_step_id != null && msg.message_tag != "assistant") {
            val stepObj = ResponseStep(
                msg.token?.let { listOf(it) } ?: emptyList(),
                msg.message_tag?.let { listOf(it) } ?: emptyList(),
                mergedPosts,
                emptyList(),
                xSearchPosts
            )
            streamState = streamState.copy(deepSearch = streamState.deepSearch + stepObj)
        } else if (streamState.deepSearch.isNotEmpty() && (mergedPosts.isNotEmpty() || xSearchPosts.isNotEmpty())) {
            // Results without a step of their own go to the latest step tagged "decision"; it is
            // replaced by identity (===), so an equal step elsewhere is left alone.
            val last = streamState.deepSearch.lastOrNull { it.tags.contains("decision") }
            val updatedStep = last?.copy(
                web_search_results = mergedPosts,
                x_search_results = xSearchPosts
            )
            if (updatedStep != null) {
                val updatedList = streamState.deepSearch.map { if (it === last) updatedStep else it }
                streamState = streamState.copy(deepSearch = updatedList)
            }
        }

        val cardRender = CardAttachment.of(msg)
        val cardData =
            if (cardRender != null) streamState.cardData + cardRender else streamState.cardData

        // The newest results are put in front: chunk A with [a] then chunk B with [b] gives [b,
        // a].
        streamState = streamState.copy(
            searchResults = mergedPosts + streamState.searchResults,
            xPosts = xSearchPosts + streamState.xPosts,
            cardData = cardData,
        )

        val userMsg = msg.user_response
        if (userMsg != null) {
            val replacedAttachments = userMsg.file_attachments.map { raw ->
                var url = raw
                if (!raw.startsWith("content://")) {
                    val resolvedUrls = attachmentStore.resolvedUrls
                    if (resolvedUrls[raw] != null) {
                        url = resolvedUrls[raw]!!
                    } else {
                        val fileMetadata = attachmentStore.fileMetadata
                        if (fileMetadata[raw] != null) {
                            url = "https://cdn.chat.example/" + fileMetadata[raw]!!.file_uri
                        }
                    }
                }
                url
            }
            val last = current.lastOrNull()
            val lastUser = last?.userMessage
            val lastAttachUrls = lastUser?.attachments?.map { it.url }
            // Compares the URL lists in order; a last item without a user message never matches.
            val rawEq = lastAttachUrls == replacedAttachments

            // The echoed user message replaces the last item when it is the same message.
            val rawMatch = if (lastUser?.responseId == userMsg.response_id) {
                true
            } else if (lastUser?.message == userMsg.message && rawEq) {
                last?.agentMessage == null
            } else {
                false
            }

            // Reusing the last item's key keeps the item's identity across the replacement.
            val stableKey = if (rawMatch) {
                current.lastOrNull()?.stableKey ?: UUID.randomUUID().toString()
            } else {
                UUID.randomUUID().toString()
            }

            val messageObj = UserMessage(
                userMsg.response_id,
                userMsg.parent_response_id,
                userMsg.message,
                replacedAttachments.map { url ->
                    Attachment(url = url, userMessageId = stableKey)
                }
            )
            // An echo with a blank id and a blank message is ignored, leaving the list as it was.
            if (userMsg.response_id.isBlank() && userMsg.message.isBlank()) return current

            if (rawMatch) {
                val lastItem = current.lastOrNull() ?: return updated
                // Replacing the item also clears its error and feedback from an earlier attempt.
                return (current.dropLast(1) + lastItem.copy(userMessage = messageObj, errorContent = null, feedback = null))
                    .toImmutableList()
            }
            return (current + ChatUiItem(stableKey, messageObj)).toImmutableList()
        }

        // Step and ui_layout chunks update the last item's agent message through ResponseUpdater.
        if (msg.message_step_id != null) {
            val lastAgent = current.lastOrNull()?.agentMessage
            return updateLastItem(current, ResponseUpdater(msg, this, lastAgent))
        }

        if (msg.ui_layout != null) {
            val lastAgent = current.lastOrNull()?.agentMessage
            return updateLastItem(current, ResponseUpdater(lastAgent, this, msg))
        }

        val tokenPart = msg.token
        if (tokenPart != null) {
            // Loading ends at the first non-blank token that is not thinking; thinking tokens keep
            // the indicator on.
            if (!tokenPart.isBlank() && !msg.is_thinking) {
                uiState.value = uiState.value.copy(isLoading = false)
            }
            // The real response id is used only on a soft stop; otherwise tokens go to the local
            // placeholder id.
            val respId =
                if (msg.is_soft_stop) msg.response_id else "local_default_agent_message_id"
            return updateLastItem(current, TokenAppender(msg.is_thinking, this, tokenPart, respId))
        }

        // With the flag off, a survey chunk falls through to the model_response check; with it on,
        // a last item without an agent message keeps agentMessage null.
        if (msg.survey != null && featureFlags.isEnabled(FeatureFlag.ANDROID_CHAT_SURVEY_ENABLED)) {
            val surveyObj = msg.survey?.let { SurveyMapper.toUiModel(it) }
            val lastItem = current.lastOrNull()
            if (lastItem != null) {
                val lastAgent = lastItem.agentMessage
                updated = (current.dropLast(1) + lastItem.copy(agentMessage = lastAgent?.copy(survey = surveyObj)))
                    .toImmutableList()
            }
            return updated
        }

        val modelResp = msg.model_response
        // The final model response ends loading, tracks completion and applies the last transform
        // to the last item.
        if (modelResp != null) {
            uiState.update { it.copy(isLoading = false) }
            val convoId = state.value.conversationId?.id ?: ""
            analyticsTracker.track(
                AnalyticsEvent.CHAT_MESSAGE_COMPLETE,
                mapOf("conversationId" to convoId)
            )
            updated = updateLastItem(updated, ChatItemTransform(21, modelResp, this))
        }
        return updated
    }

    fun regenerateFrom(
        sourceResponseId: String,
        steeringModelId: String?,
        quickAnswer: Boolean,
        thinkHarder: Boolean,
    ) {
        // Cancelling first stops tokens of the old answer from landing in the truncated list.
        activeJob?.cancel()

        val messagesList = uiState.value.messages
        // When no item matches, targetIndex is -1, keepCount is 0 and every message is dropped;
        // when the last item matches, nothing is dropped.
        val targetIndex = messagesList.indexOfFirst { it.userMessage.responseId == sourceResponseId }

        // Keeps everything up to and including the message being regenerated.
        val keepCount = targetIndex + 1
        var remainingMessages = uiState.value.messages
            .dropLast(uiState.value.messages.size - keepCount)
            .toImmutableList()

        val lastMessage = remainingMessages.lastOrNull()
        // The kept target item loses its answer, error and feedback so the new stream can fill it.
        if (lastMessage != null) {
            remainingMessages = (remainingMessages.dropLast(1) +
                lastMessage.copy(agentMessage = null, errorContent = null, feedback = null)).toImmutableList()
        }

        uiState.update { it.copy(messages = remainingMessages, isSearching = true, isLoading = true) }
        // The query is empty; sourceResponseId tells the request which response to regenerate.
        sendMessage(
            "",
            emptySet(),
            sourceResponseId,
            steeringModelId,
            quickAnswer,
            thinkHarder
        )
    }

    fun regenerate() {
        // Needs at least one message: last() throws NoSuchElementException on an empty list.
        val um = uiState.value.messages.last().userMessage

        analyticsTracker.track(AnalyticsEvent.CHAT_REGENERATE_FAILED_MESSAGE_PRESSED)

        // A server id means the answer can be regenerated; the local placeholder id means the
        // message never reached the server.
        if (!um.responseId.isBlank() && um.responseId != "local_default_user_message_id") {
            regenerateFrom(um.responseId, null, false, false)
            return
        }

        if (um.attachments.isEmpty()) {
            retryMessage(um)
            return
        }

        // The upload retry runs in the background; retryMessage is called right after and does not
        // wait for it.
        coroutineScope.launch { retryUploadCoroutine(um, this@ChatController) }

        retryMessage(um)
    }

    fun sendMessage(
        query: String,
        fileAttachments: Set<Attachment> = emptySet(),
        responseId: String? = null,
        steeringModelId: String? = null,
        quickAnswer: Boolean = false,
        thinkHarder: Boolean = false,
    ) {
        val convoId = state.value.conversationId?.id ?: ""
        analyticsTracker.track(
            AnalyticsEvent.CHAT_MESSAGE_SENT,
            mapOf("text" to query, "conversationId" to convoId)
        )

        // The order matters: metadata is reset and the old job cancelled before the new request,
        // so old chunks cannot mix into the new answer.
        streamState = QueryMetaData()
        activeJob?.cancel()
        uiState.update { it.copy(isSearching = true, suggestions = persistentSetOf(), isLoading = true) }

        // Only local content uris are uploaded with the request.
        val transformed = mutableListOf<LocalUri>()
        for (attachment in fileAttachments) {
            val localUri = attachment.localUri
                ?: if (attachment.url.startsWith("content://")) LocalUri(attachment.url) else null
            if (localUri != null) {
                transformed += localUri
            }
        }
        val attachmentUris = transformed.toSet()
        val message = resolveQuery(query, attachmentUris)

        val attachmentUrls = attachmentUris.map { it.value }
        val request = Response(
            message = message,
            file_attachments = attachmentUrls
        )

        val addRequest = AddResponseResponse(request)
        // The new job replaces the old one in activeJob; it gets both the built request and the
        // raw query.
        activeJob = coroutineScope.launch {
            AddResponseCoroutine(
                this@ChatController,
                addRequest,
                attachmentUris,
                query,
                steeringModelId,
                responseId,
                quickAnswer,
                thinkHarder,
            ).run(this)
        }
    }

    private suspend fun handleImageResponse(
        current: ImmutableList<ChatUiItem>,
        msg: AddResponseResponse,
    ): ImmutableList<ChatUiItem> {
        // A chunk counts as an image when the action type is "aurora" or "flux" or it carries a
        // positive image attachment count.
        val img = msg.query_action?.type == "aurora" ||
            msg.query_action?.type == "flux" ||
            (msg.image_attachment_info?.image_attachment_count ?: 0) > 0

        val width = msg.image_dimensions?.width
        val height = msg.image_dimensions?.height
        if (width != null && height != null) {
            imageAspectRatio = width.toFloat() / height
        }
        if (msg.query_action?.type == "aurora" &&
            !featureFlags.isEnabled(FeatureFlag.ANDROID_CHAT_IMAGINE_ENABLED)
        ) {
            transitionType = RenderStyle.SWEEP_FROM_TOP
        }
        attachmentCount = msg.image_attachment_info?.image_attachment_count ?: attachmentCount

        // Image chunks with streaming or final data go to applyImageResponse; any other image
        // chunk applies TitleUpdater unless the last answer is already an image response.
        if (img) {
            imageGenerationActive = true
            uiState.update { it.copy(isLoading = false) }

            return when {
                msg.streaming_image_generation_response != null || msg.model_response != null -> {
                    applyImageResponse(current, msg)
                }
                else -> {
                    val lastAgent = current.lastOrNull()?.agentMessage
                    if (lastAgent?.agentMessageType != AgentMessageType.IMAGE_RESPONSE)
                        updateLastItem(current, TitleUpdater(this, 1))
                    else
                        current
                }
            }
        }
        // While a generation is active, other chunks also go to applyImageResponse so its
        // model_response can end it; a chunk with neither field comes back unchanged.
        if (!imageGenerationActive) {
            return processResponse(current, msg)
        }
        return applyImageResponse(current, msg)
    }

    private suspend fun handleResponseChunk(response: AddResponseResponse) {
        // Starts from the current suggestions, removes the quick-answer one when ResponseChecks
        // says so, then adds the steering and follow-up suggestions.
        var suggestions: Set<Suggestion> = uiState.value.suggestions
        val willThinkLong = response.ui_layout?.will_think_long
        val steerModelId = response.ui_layout?.steer_model_id
        if (ResponseChecks.shouldHideQuickAnswer(response)) {
            suggestions = suggestions.filter { it.kind != SuggestionType.QUICK_ANSWER }.toSet()
        }
        val followUps = response.follow_up_suggestions?.suggestions
            ?.map { Suggestion(it) }
            ?.toSet()
            ?: emptySet()
        val steerSuggestions = if (steerModelId != null && willThinkLong != null) {
            // will_think_long true offers a quick answer and false offers thinking harder, both
            // with the given steer model id; both values must be present.
            val type = if (willThinkLong) SuggestionType.QUICK_ANSWER else SuggestionType.THINK_HARDER
            setOf(Suggestion(null, type, steerModelId))
        } else {
            emptySet()
        }
        val merged = suggestions + steerSuggestions + followUps
        val handled = handleImageResponse(uiState.value.messages, response)
        uiState.update {
            it.copy(messages = handled, suggestions = merged)
        }
    }

    // Replaces the last item with the result of the transform.
    fun updateLastItem(
        messages: ImmutableList<ChatUiItem>,
        transform: (ChatUiItem) -> ChatUiItem,
    ): ImmutableList<ChatUiItem> {
        // An empty list is returned as is and the transform is not called.
        val last = messages.lastOrNull() ?: return messages
        return (messages.dropLast(1) + transform(last)).toImmutableList()
    }

    /**
     * Every item with the same stableKey gets the builder's changes; update may run the lambda
     * more than once if the state changes meanwhile.
     */
    fun updateMessage(item: ChatUiItem, transform: ChatItemUpdate.() -> Unit) {
        uiState.update { current ->
            current.copy(
                messages = current.messages.map { message ->
                    if (message.stableKey == item.stableKey) ChatItemUpdate(message).apply(transform).applyTo(message) else message
                }.toImmutableList()
            )
        }
    }

    /**
     * The UI state is cleared before the job is cancelled and the stream and image state reset;
     * attachmentCount, imageAspectRatio and transitionType are kept.
     */
    fun reset() {
        uiState.update {
            it.copy(
                messages = persistentListOf(),
                conversationId = null,
                responseId = null,
                isSearching = false,
                suggestions = persistentSetOf(),
                isLoading = false
            )
        }
        activeJob?.cancel()
        streamState = QueryMetaData()
        imageGenerations.clear()
        imageGenerationActive = false
    }

    /** Shares the conversation of the answer [responseId] ([title]); the share sheet then opens with its link. */
    suspend fun shareResponse(title: String, responseId: String) {
        // Returns without sharing when the conversation has no id yet; responseId and title are
        // only logged here.
        val conversationId = uiState.value.conversationId ?: return
        logDebug("Share $responseId of $title")
        ShareLinkCoroutine(this, conversationId.id, "public").run()
    }

    /** Opens the card the citation names, when the item's answer carries it. */
    suspend fun openCitation(item: ChatUiItem, cardAttachmentId: CardAttachmentId) {
        // Returns when the card is missing, is not a CitationCard, or has no URL; send suspends
        // while the channel buffer is full.
        val card = item.agentMessage?.cards?.get(cardAttachmentId.id) as? CitationCard ?: return
        responseChannel.send(OpenLink(card.url ?: return))
    }

    /** Stops the answers in flight: on the server, or only here before the conversation has an id. */
    suspend fun cancelInFlight() = StopInFlightResponsesCoroutine(this)()

    /**
     * An attachment-only message gets the default text, so "" with one attachment sends the
     * default, while "  " with none is sent as it is.
     */
    fun resolveQuery(query: String, attachments: Set<LocalUri>): String {
        return if (query.isBlank() && attachments.isNotEmpty()) {
            attachmentMessageUtil.get().defaultMessage()
        } else query
    }
}
