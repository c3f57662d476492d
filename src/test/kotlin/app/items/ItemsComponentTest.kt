/*
 * Drives an ItemsComponent over an in-memory ItemRepository through four steps: loading, choosing
 * a preset, entering a custom value and reselecting that value. The component works on
 * Dispatchers.Default, so each check first polls either its state flow or the repository's saved
 * value under a 10-second timeout. The lifecycle is destroyed at the end.
 */
package app.items

import app.startup.ItemsState
import com.arkivanov.decompose.DefaultComponentContext
import com.arkivanov.essenty.lifecycle.LifecycleRegistry
import com.arkivanov.essenty.lifecycle.destroy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import result.CallResult
import result.CallSuccess

class ItemsComponentTest {
    /** Keeps what the selector stores, as a store would; a resolved custom value gets the next id. */
    private class Store(var saved: SavedItems) : ItemRepository {
        /**
         * Pre-incremented, so the first resolve returns custom-1 and the next one returns
         * custom-2.
         */
        private var next = 0
        override suspend fun load(): CallResult<SavedItems> = CallSuccess(saved)
        override suspend fun resolve(value: String): CallResult<CustomItem> = CallSuccess(CustomItem(ItemId("custom-${++next}"), value))
        /**
         * Saving and selecting write straight into saved, which the test polls to learn that an
         * apply has reached the repository.
         */
        override suspend fun saveCustom(item: CustomItem): CallResult<Unit> = CallSuccess(Unit).also { saved = saved.copy(custom = item) }
        override suspend fun select(id: ItemId?): CallResult<Unit> = CallSuccess(Unit).also { saved = saved.copy(selectedId = id) }
    }

    private val calm = PresetItem(ItemId("calm"), "Calm", "Slow and steady", "calm")
    private val brisk = PresetItem(ItemId("brisk"), "Brisk", "Short and quick", "brisk")

    @Test
    fun presetsAndTheCustomEntryLoadThenASelectionIsApplied() = runBlocking<Unit> {
        val store = Store(SavedItems(listOf(calm, brisk), null, calm.id))
        val lifecycle = LifecycleRegistry()
        val items = ItemsComponent(DefaultComponentContext(lifecycle), object : ItemsHost {
            override fun inputToggle() {}
        }, store, Dispatchers.Default)
        // Suspends until a Loaded state whose list passes check, then unwraps it; the timeout
        // turns a missing update into a failure instead of a hang.
        suspend fun list(check: (ItemList) -> Boolean) =
            withTimeout(10_000) { items.getState().first { it is ItemsState.Loaded && check(it.value) } }.valueOrNull()!!

        val loaded = list { true }
        assertEquals(calm.id, loaded.selectedId)
        assertEquals(
            listOf(ItemKind.Preset("Calm", "Slow and steady"), ItemKind.Preset("Brisk", "Short and quick"), ItemKind.Custom),
            loaded.items.map { it.toKind() },
        )

        items.onItemSelected(brisk.id)
        assertEquals(brisk.id, list { it.selectedId == brisk.id }.selectedId)
        items.onApply()
        withTimeout(10_000) { while (store.saved.selectedId != brisk.id) delay(10) }
        assertEquals(null, store.saved.custom)

        items.onCustomChecked(true)
        items.onTextChanged("Sunny mornings")
        items.onApply()
        // Seeing custom-1 selected means the typed text was resolved once, then saved and
        // selected.
        withTimeout(10_000) { while (store.saved.selectedId != ItemId("custom-1")) delay(10) }
        assertEquals(CustomItem(ItemId("custom-1"), "Sunny mornings"), store.saved.custom)
        assertEquals(ItemEntry(ItemId("custom-1"), "", "", "Sunny mornings", true), list { it.selectedId == ItemId("custom-1") }.items.last())

        // Checking the custom entry again, once it holds its own id, selects that entry.
        items.onItemSelected(calm.id)
        items.onApply()
        withTimeout(10_000) { while (store.saved.selectedId != calm.id) delay(10) }
        items.onCustomChecked(true)
        items.onApply()
        // Waits for any change away from calm; the next line checks that it went to the saved
        // custom-1 and not to a newly resolved custom-2.
        withTimeout(10_000) { while (store.saved.selectedId == calm.id) delay(10) }
        assertEquals(ItemId("custom-1"), store.saved.selectedId)
        lifecycle.destroy()
    }
}
