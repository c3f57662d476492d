package app.conversation

import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The conversation home: the query input with its attachments and model selector, and the chat. */
interface ConversationComponent {
    fun getInputFlow(): Flow<AppEvent>

    fun onRefresh()

    fun resetConversation()

    fun setDrawerOpen(open: Boolean)

    fun clearInput()

    fun handleEvent(event: ConversationEvent)

    fun getUiState(): StateFlow<*>

    fun getChildStack(): Value<ChildStack<*, ConversationChild>>

    fun getState(): StateFlow<ChatState>

    fun getExternalState(): StateFlow<*>

    fun getSecondaryState(): StateFlow<ModelSelectorState>

    fun handleModelSelectorEvent(event: ModelSelectorEvent)

    /** What the home asks of its parent. */
    interface Callbacks {
        fun onBack()

        fun openSettings()

        fun openMenu(section: ToolbarSection)

        fun navigate(route: String)

        fun onOther()
    }
}

/** The home's children. */
sealed interface ConversationChild {
    data object Home : ConversationChild
}

/** An event the home hands to its input. */
interface AppEvent

/** A menu of the home's toolbar. */
enum class ToolbarSection {
    Attachment,
    Toolbar,
}
