/*
 * Keeps the item list as persisted state, fills it from the repository on start, and edits it in
 * response to UI callbacks. Edits go through update calls that change only a Loaded state and
 * leave Loading and Failed as they are. Applying runs save in the component scope. Save first
 * resolves a placeholder custom selection through the repository and writes the result into the
 * list. It then stores the custom value and after that the selected id, stopping at the first
 * failure.
 */
package app.items

import result.asUnit
import com.arkivanov.decompose.ComponentContext as HostComponent
import app.component.map
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope as createScope
import result.CallFailure
import result.CallResult
import result.CallSuccess
import app.startup.ItemsState
import app.startup.ItemsStateSerializer
import app.statekeeper.persist
import app.text.TextInput
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class ItemsComponent(
    componentContext: HostComponent,
    private val host: ItemsHost,
    private val repository: ItemRepository,
    context: CoroutineContext
) : ItemsApi, HostComponent by componentContext {
    /**
     * A fresh Job is added to the given context, so coroutines launched here share one parent that
     * the lifecycle-bound scope can cancel.
     */
    private val scope = createScope(context + Job())
    /**
     * Saved and restored under the key "internalState", so a restored value survives recreation;
     * it starts as Loading when nothing was saved.
     */
    private val internalState: MutableStateFlow<ItemsState<ItemList>> by persist(
        serializer = ItemsStateSerializer(ItemList.serializer()),
        restore = { it },
        key = "internalState"
    ) { ItemsState.Loading() }

    private val state = internalState.map(scope) { it }

    private val channel = Channel<ItemsEvent>(Channel.BUFFERED)

    init {
        scope.launch {
            // The loaded result replaces the whole state, including a Loaded value that was just
            // restored.
            internalState.value = load()
        }
    }

    override fun getState(): StateFlow<ItemsState<ItemList>> = state
    override fun channel(): SendChannel<ItemsEvent> = channel
    override fun onInputToggle() {
        host.inputToggle()
    }

    /**
     * Checking selects the first custom entry's id, or ItemId.CUSTOM when the list has no custom
     * entry; unchecking leaves the selection unchanged.
     */
    override fun onCustomChecked(checked: Boolean) = updateList { list ->
        if (checked) list.copy(selectedId = list.items.firstOrNull { it.isCustom }?.id ?: ItemId.CUSTOM) else list
    }

    override fun onTextChanged(text: String) {
        // Custom entries receive the text produced by TextInput, not the raw argument.
        val input = TextInput(text, 16)
        updateList { list ->
            list.copy(items = list.items.map { if (it.isCustom) it.copy(value = input.text) else it })
        }
    }

    override fun onItemSelected(id: ItemId) {
        // The id is stored even if no entry has it; selectedEntry then returns null, and save
        // calls select with null.
        internalState.update { state ->
            when (state) {
                is ItemsState.Loaded -> ItemsState.Loaded(state.value.copy(selectedId = id))
                is ItemsState.Loading, is ItemsState.Failed -> state
            }
        }
    }

    override fun onApply() {
        scope.launch {
            save()
        }
    }

    // Builds the list from the stored presets and appends the custom entry (an empty one when none is stored).
    private suspend fun load(): ItemsState<ItemList> {
        // A repository failure becomes Failed with both fields null.
        return when (val result = repository.load()) {
            is CallSuccess -> {
                val data = result.value
                val custom = data.custom
                val customEntry = if (custom != null) {
                    // A stored custom item keeps its own id. Otherwise the placeholder id CUSTOM
                    // marks it as still needing resolveCustom.
                    ItemEntry(custom.id, "", "", custom.value, true)
                } else {
                    ItemEntry(ItemId.CUSTOM, "", "", "", true)
                }
                val entries = data.presets.map { preset ->
                    ItemEntry(preset.id, preset.title, preset.subtitle, preset.value, false)
                }
                // The custom entry is always last, after the presets in repository order.
                ItemsState.Loaded(ItemList(data.selectedId, entries + listOf(customEntry)))
            }
            is CallFailure -> ItemsState.Failed(null, null)
        }
    }

    // Resolves the custom entry, stores it when it is the selection, then stores the selected id.
    private suspend fun save(): CallResult<ItemEntry?> {
        // Resolving runs first, so the selectedEntry read below sees the resolved id and value.
        val resolved: CallResult<ItemEntry?> = when (val result = resolveCustom()) {
            is CallFailure -> result
            is CallSuccess -> {
                val entry = selectedEntry()
                // With no selection or a preset selected, saveCustom is skipped.
                if (entry == null || !entry.isCustom) {
                    CallSuccess(entry)
                } else {
                    when (val saved = repository.saveCustom(CustomItem(entry.id, entry.value))) {
                        is CallFailure -> saved
                        is CallSuccess -> CallSuccess(entry)
                    }
                }
            }
        }
        return when (resolved) {
            is CallFailure -> resolved
            is CallSuccess -> {
                val entry = resolved.value
                // When nothing is selected, select is called with a null id.
                when (val selected = repository.select(entry?.id)) {
                    is CallFailure -> selected
                    is CallSuccess -> CallSuccess(entry)
                }
            }
        }
    }

    // Only a selected custom entry needs resolving; the resolved entry replaces the custom one in the list and as the selection.
    private suspend fun resolveCustom(): CallResult<Unit> {
        val entry = selectedEntry()
        // Only the placeholder id is resolved; a custom entry that already has a stored id passes
        // through unchanged.
        if (entry == null || entry.id != ItemId.CUSTOM) {
            return CallSuccess(Unit)
        }
        val result: CallResult<ItemEntry> = when (val resolved = repository.resolve(entry.value)) {
            is CallFailure -> resolved
            is CallSuccess -> CallSuccess(ItemEntry(resolved.value.id, "", "", resolved.value.value, true))
        }
        // On failure the list keeps its placeholder entry, so a later apply tries resolving again.
        if (result is CallSuccess) {
            val custom = result.value
            updateList { list ->
                list.copy(selectedId = custom.id, items = list.items.map { if (it.isCustom) custom else it })
            }
        }
        return result.asUnit()
    }

    private fun selectedEntry(): ItemEntry? {
        // Returns null when there is no loaded list or when the selected id matches no entry.
        val list = internalState.value.valueOrNull() ?: return null
        return list.items.firstOrNull { it.id == list.selectedId }
    }

    private fun updateList(transform: (ItemList) -> ItemList) {
        // MutableStateFlow.update retries on concurrent changes, so transform may run more than
        // once and must have no side effects.
        internalState.update { state ->
            when (state) {
                is ItemsState.Loaded -> ItemsState.Loaded(transform(state.value))
                is ItemsState.Loading, is ItemsState.Failed -> state
            }
        }
    }
}
