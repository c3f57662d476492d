/*
 * Holds the model selector's state in one flow that only the controller writes, exposed read-only
 * to readers. Each update copies the current state and changes just the one field it concerns.
 */
package app.conversation

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The model selector: open or closed, and the model picked by its id (null: the default). */
data class ModelSelectorState(val isOpen: Boolean = false, val selectedId: String? = null)

sealed interface ModelSelectorEvent {
    data object Open : ModelSelectorEvent

    data object Close : ModelSelectorEvent

    data class Select(val id: String) : ModelSelectorEvent

    data class Navigate(val id: String) : ModelSelectorEvent

    data object Reset : ModelSelectorEvent
}

class ModelSelectorController {
    private val mutableState = MutableStateFlow(ModelSelectorState())
    val state: StateFlow<ModelSelectorState> = mutableState.asStateFlow()

    /**
     * open(false) closes the selector and leaves the selected id as it is.
     */
    fun open(open: Boolean) = mutableState.update { it.copy(isOpen = open) }

    fun select(event: ModelSelectorEvent.Select) = mutableState.update { it.copy(selectedId = event.id) }

    /**
     * Resetting clears only the selected id, back to the default, and leaves the open flag alone.
     */
    fun reset() = mutableState.update { it.copy(selectedId = null) }
}
