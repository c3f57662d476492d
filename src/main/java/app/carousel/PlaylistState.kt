/*
 * Keeps a sorted, duplicate-free list of VideoItemId values and the selected id, both in Compose
 * state, so readers update when either changes. toggleItem adds or removes an id and keeps the
 * selection pointing at a listed id, or null. selectNextItem advances the selection cyclically.
 */
package app.carousel

import androidx.compose.runtime.mutableStateOf

class PlaylistState {

    val itemsState = mutableStateOf(emptyList<VideoItemId>())
    val selectedItemState = mutableStateOf<VideoItemId?>(null)

    val items: List<VideoItemId>
        get() = itemsState.value

    fun toggleItem(item: VideoItemId, shouldAdd: Boolean) {
        if (shouldAdd) {
            // This is checked before the add, so the first id added to an empty list always
            // becomes selected.
            val selectItem = this.items.isEmpty()

            // distinct drops a repeat add, and sorting by group and then indexInGroup fixes the
            // order whatever the insertion order; VideoGroup must be Comparable for this to
            // compile.
            this.itemsState.value =
                (this.items + item)
                    .distinct()
                    .sortedWith(
                        compareBy(
                            { it.group },
                            { it.indexInGroup }
                        )
                    )

            // Select not already selected item at end of list
            if (selectItem || this.items.last() != this.selectedItemState.value) {
                this.selectedItemState.value = this.items.last()
            }
        } else {
            // remove item and potentially change selection
            val removeSelected = this.selectedItemState.value == item

            // Removing an id that is not listed leaves the contents unchanged.
            this.itemsState.value =
                this.items.filter { it != item }

            if (removeSelected) {
                // The selected id has already been removed, so indexOf returns -1 and the
                // selection falls to the first item, or to null if the list is now empty.
                selectNextItem()
            }
        }
    }

    fun selectNextItem() {
        if (this.items.isEmpty()) {
            this.selectedItemState.value = null
            return
        }
        val currentIndex = this.items.indexOf(this.selectedItemState.value)
        // The index wraps around: with 3 items and the selection at index 2, the next index is (2
        // + 1) % 3 = 0.
        val nextIndex = if (currentIndex >= 0) (currentIndex + 1) % this.items.size else 0
        this.selectedItemState.value = this.items[nextIndex]
    }
}
