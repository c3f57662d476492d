package app.items

import kotlinx.serialization.Serializable

/** An item's id; the fixed ones name the built-in choices and the custom entry not yet resolved. */
@Serializable
@JvmInline
value class ItemId(val value: String) {
    companion object {
        val DISABLED = ItemId("disabled")
        val AUTOMATIC = ItemId("automatic")
        val DEFAULT = ItemId("default")
        val CUSTOM = ItemId("custom")
    }
}

/** One entry of the list: a preset, or the custom one whose [value] the user types. */
@Serializable
data class ItemEntry(val id: ItemId, val title: String, val subtitle: String, val value: String, val isCustom: Boolean)

/** The entries and the selected one's id. */
@Serializable
data class ItemList(val selectedId: ItemId?, val items: List<ItemEntry>)

/** What an entry shows as. */
sealed interface ItemKind {
    data object Disabled : ItemKind
    data object Automatic : ItemKind
    data object Default : ItemKind
    data object Custom : ItemKind
    data class Preset(val title: String, val subtitle: String) : ItemKind
}

/** The text input's content and whether it is shown. */
data class InputState(val text: String, val visible: Boolean)
