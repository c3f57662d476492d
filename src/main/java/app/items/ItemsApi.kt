package app.items

import app.startup.ItemsState
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.StateFlow

/** The items selector: the list's state and what its screen can do. */
interface ItemsApi {
    fun getState(): StateFlow<ItemsState<ItemList>>
    fun channel(): SendChannel<ItemsEvent>
    fun onInputToggle()
    fun onCustomChecked(checked: Boolean)
    fun onTextChanged(text: String)
    fun onItemSelected(id: ItemId)
    fun onApply()
}

/** An event the selector's screen sends to it. */
interface ItemsEvent

/** Where the selector sits: it shows or hides the text input. */
interface ItemsHost {
    fun inputToggle()
}
