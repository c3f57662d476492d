package app.items

import result.CallResult

/** Where the presets, the custom item and the selection are kept. */
interface ItemRepository {
    suspend fun load(): CallResult<SavedItems>

    /** Resolves a typed value into a custom item with its own id. */
    suspend fun resolve(value: String): CallResult<CustomItem>

    suspend fun saveCustom(item: CustomItem): CallResult<Unit>

    suspend fun select(id: ItemId?): CallResult<Unit>
}

/** The stored presets, the custom item if one was saved, and the selected id. */
data class SavedItems(val presets: List<PresetItem>, val custom: CustomItem?, val selectedId: ItemId?)

data class PresetItem(val id: ItemId, val title: String, val subtitle: String, val value: String)

data class CustomItem(val id: ItemId, val value: String)
