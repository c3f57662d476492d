/*
 * Sets visibleState true after a 300 ms delay when enabled and items is empty, otherwise false at
 * once; cancelling during the delay skips the set.
 */
package app.chat

import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

class DelayedEmptyCheckJob(
    private val enabled: Boolean,
    private val items: ImmutableList<*>,
    private val visibleState: MutableState<Boolean>
) {
    public suspend fun run() {
        if (enabled && items.isEmpty()) {
            delay(300L)
            visibleState.value = true
        } else {
            visibleState.value = false
        }
    }
}
