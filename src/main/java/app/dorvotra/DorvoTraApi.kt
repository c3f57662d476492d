package app.dorvotra

import grok_api.Response
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.flow.StateFlow

/** The shared-conversation viewer: what it shows, its one-off effects and what the user can do. */
interface DorvoTraApi {
    val state: StateFlow<State>
    val effectQueue: ReceiveChannel<Effect>

    fun dismiss()

    fun continueConversation()

    fun shareConversation()

    sealed interface State {
        data object Loading : State

        data class Loaded(
            val conversationId: String,
            val entries: List<Response>,
            val continueButtonClicked: Boolean,
        ) : State

        data object Error : State
    }

    sealed interface Effect {
        data object ContinueFailed : Effect
    }
}
