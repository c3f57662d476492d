/*
 * Drives the shared-conversation screen: on creation it loads the shared conversation on the I/O
 * context and moves state from Loading to Loaded or Error, then handles the dismiss, continue and
 * share actions. State is exposed as a StateFlow, while one-off failures go out through a buffered
 * effect channel. Continuing clones the conversation and navigates to the copy, and the
 * continueButtonClicked flag in Loaded blocks overlapping clone requests until the current one
 * ends. Each action writes a debug log and tracks an analytics event tagged with the share link
 * id.
 */
package app.dorvotra

import app.feedback.AnalyticsEvent
import app.feedback.GrokAnalyticsTracker
import logging.LogException
import logging.LogLevel
import logging.LogRegistry
import result.CallFailure
import result.CallSuccess
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DorvoTraComponent(
    componentContext: ComponentContext,
    private val args: DorvoTraArgs,
    private val navigation: ScreenComponentContext.Dismiss,
    computationContext: CoroutineContext,
    private val dataSource: DorvoTraDataSource,
    private val shareLauncher: ActivityLauncher<ShareRequest>,
    private val analyticsLogger: GrokAnalyticsTracker
) : DorvoTraApi,
    ComponentContext by componentContext {
    companion object {
        private const val TAG = "GrokDorvoTraComponent"
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the load or later clone
     * requests that share this scope.
     */
    private val scope = coroutineScope(computationContext + SupervisorJob())

    private val logParams = mapOf("share_link_id" to args.dorvoTraId)

    private val stateFlow =
        MutableStateFlow<DorvoTraApi.State>(DorvoTraApi.State.Loading)

    override val state: StateFlow<DorvoTraApi.State>
        get() = stateFlow

    /**
     * Buffered, so sending from the continue coroutine does not wait for a consumer until the
     * buffer fills.
     */
    override val effectQueue = Channel<DorvoTraApi.Effect>(Channel.BUFFERED)

    init {
        // Writers are filtered by level before each call, so the message is only built for writers
        // that accept debug output.
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug(TAG, "Loading shared conversation: ${args.dorvoTraId}", null) }
        analyticsLogger.track(AnalyticsEvent.SHARED_CONVERSATION_STARTED, logParams)
        scope.launch {
            // The assignment happens only after the I/O call returns, so state stays Loading
            // during the fetch and is then written once.
            stateFlow.value =
                when (val loadResult =
                    withContext(dataSource.ioContext) {
                        dataSource.getDorvoTra(args.dorvoTraId)
                    }) {
                    is CallSuccess -> {
                        LogRegistry.writers.values
                            .filter { it.minLevel <= LogLevel.Debug }
                            .forEach { it.debug(TAG, "Loaded shared conversation: ${loadResult.value.id}", null) }
                        analyticsLogger.track(AnalyticsEvent.SHARED_CONVERSATION_SHOWN, logParams)
                        DorvoTraApi.State.Loaded(
                            conversationId = loadResult.value.id,
                            entries = loadResult.value.entries,
                            continueButtonClicked = false
                        )
                    }

                    is CallFailure -> {
                        val error = loadResult.error
                        val message = loadResult.message
                        // The tag-formatted message and the original error are wrapped together,
                        // so the error log keeps both.
                        val exception = LogException(LogRegistry.format(TAG, message), error)
                        LogRegistry.writers.values
                            .filter { it.minLevel <= LogLevel.Error }
                            .forEach { it.error(TAG, exception, message) }
                        DorvoTraApi.State.Error
                    }
                }
        }
    }

    override fun dismiss() {
        analyticsLogger.track(AnalyticsEvent.SHARED_CONVERSATION_DISMISSED, logParams)
        navigation.onDismiss()
    }

    override fun continueConversation() {
        // update is inline, so this return leaves continueConversation itself. Example: Loaded
        // with the flag false becomes true and the clone proceeds, while a second tap sees true
        // and starts nothing. In Loading or Error the state is unchanged and execution goes on.
        stateFlow.update {
            when (it) {
                is DorvoTraApi.State.Loaded ->
                    if (it.continueButtonClicked) {
                        return
                    } else {
                        it.copy(continueButtonClicked = true)
                    }

                else -> it
            }
        }

        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug(TAG, "Continue conversation", null) }
        analyticsLogger.track(AnalyticsEvent.SHARED_CONVERSATION_CONTINUE_PRESSED, logParams)
        scope.launch {
            when (val result =
                withContext(dataSource.ioContext) {
                    // The dorvoTraId from args is passed as the id to clone, and the call runs on
                    // the I/O context.
                    CloneConversationFetch(dataSource, args.dorvoTraId)()
                }) {
                is CallSuccess -> {
                    val conversationId = result.value
                    LogRegistry.writers.values
                        .filter { it.minLevel <= LogLevel.Debug }
                        .forEach { it.debug(TAG, "Continue conversation: $conversationId", null) }
                    navigation.onContinueConversation(conversationId)
                }

                is CallFailure -> {
                    val error = result.error
                    val message = result.message
                    val exception = LogException(LogRegistry.format(TAG, message), error)
                    LogRegistry.writers.values
                        .filter { it.minLevel <= LogLevel.Error }
                        .forEach { it.error(TAG, exception, message) }
                    // The failure reaches the UI as an effect rather than a state change, so the
                    // loaded conversation stays on screen.
                    effectQueue.send(DorvoTraApi.Effect.ContinueFailed)
                }
            }
            // Allow the continue button to be pressed again.
            stateFlow.update {
                (it as? DorvoTraApi.State.Loaded)?.copy(continueButtonClicked = false) ?: it
            }
        }
    }

    override fun shareConversation() {
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug(TAG, "Share conversation", null) }
        analyticsLogger.track(AnalyticsEvent.SHARED_CONVERSATION_SHARE_PRESSED, logParams)
        // Shares the link from args, not the loaded conversation id.
        shareLauncher.launch(ShareRequest(args.shareLink))
    }
}
