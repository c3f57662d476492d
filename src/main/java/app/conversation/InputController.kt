package app.conversation

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import logging.LogLevel
import logging.LogRegistry

/** The home's text input as the component drives it: the input gives up the keyboard on [dismissals]. */
class InputController {
    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val dismissals: SharedFlow<Unit> = events

    fun dismiss() {
        events.tryEmit(Unit)
    }

    fun onAttachmentAdded(name: String) {
        LogRegistry.writers.values
            .filter { it.minLevel <= LogLevel.Debug }
            .forEach { it.debug("InputController", "Attachment added: $name", null) }
    }
}
