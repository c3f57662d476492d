/*
 * Implements a one-argument function that either fills a LazyListScope with a deep search's steps
 * or maps connection flags onto a VoiceUiState. Each constructor fixes variant and reuses the
 * shared fields for its own data, so target, argument and the two flags mean different things in
 * each variant. invoke branches on variant and casts its argument and fields to the types that
 * constructor stored, so passing another argument type fails at the cast.
 */
package app.ui.lambdas

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import app.chat.DeepSearchItem
import app.chat.SearchDecision
import app.chat.Summary
import app.feedback.ConnectionState
import app.grok.voice.VoiceConnectionState
import app.voice.VoiceController
import app.voice.VoiceUiState

/**
 * Function object with two behaviours: building the deep search list content,
 * or mapping a connection state onto the voice UI state.
 */
class ListContentBuilder : (Any?) -> Any? {
    private val variant: Int
    private val target: Any?
    private val argument: Any?
    private val primaryFlag: Boolean
    private val secondaryFlag: Boolean

    constructor(
        voice: VoiceController,
        connectionState: ConnectionState,
        isReady: Boolean,
        isStarting: Boolean,
    ) {
        variant = 1
        target = voice
        argument = connectionState
        primaryFlag = isReady
        secondaryFlag = isStarting
    }

    /**
     * Here primaryFlag is the highlight passed to each step header, and secondaryFlag is the
     * connecting flag passed to summary items.
     */
    constructor(
        deepSearch: DeepSearchItem,
        isComplete: Boolean,
        onSourceClick: Function2<*, *, *>?,
        isConnecting: Boolean,
    ) {
        variant = 0
        target = deepSearch
        primaryFlag = isComplete
        argument = onSourceClick
        secondaryFlag = isConnecting
    }

    @OptIn(ExperimentalFoundationApi::class)
    override fun invoke(arg: Any?): Any? {
        when (variant) {
            0 -> {
                val scope = arg as LazyListScope
                val deepSearch = target as DeepSearchItem
                deepSearch.steps.forEachIndexed { index, step ->
                    val title = step.title
                    if (title != null) {
                        val isComplete = primaryFlag
                        // Each titled step gets a sticky header, while untitled steps add only
                        // their items.
                        scope.stickyHeader { StickyHeaderContent(title, index, deepSearch, isComplete) }
                    }
                    // Null item lists are skipped, as are items that are neither a SearchDecision
                    // nor a Summary.
                    step.items?.forEach { decision ->
                        when (decision) {
                            is SearchDecision -> {
                                val onSourceClick = argument as Function2<*, *, *>?
                                scope.item { ItemContent(onSourceClick, decision) }
                            }
                            is Summary -> {
                                val isConnecting = secondaryFlag
                                scope.item { SummaryItemContent(decision, isConnecting) }
                            }
                        }
                    }
                }
                // Appended once after all steps, even when there are none, so the list always ends
                // with a footer.
                scope.item(content = PlaceholderItemContent)
                return Unit
            }
            else -> {
                val state = arg as VoiceUiState
                // Example: with isStarting true the result is Connecting whatever the
                // ConnectionState is. With it false and ordinal 1, isReady false still gives
                // Connecting, and only isReady true gives Connected.
                val connection = if (secondaryFlag) {
                    VoiceConnectionState.Connecting
                } else {
                    when ((argument as ConnectionState).ordinal) {
                        0 -> VoiceConnectionState.Connecting
                        1 -> if (primaryFlag) VoiceConnectionState.Connected else VoiceConnectionState.Connecting
                        2 -> VoiceConnectionState.Disconnected
                        3 -> VoiceConnectionState.Reconnecting
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // Only connectionState changes, and copy carries the rest of the state over.
                return state.copy(connectionState = connection)
            }
        }
    }
}
