/*
 * Holds one H2.h_2 update; running the extension on a coroutine scope hands it to the source cast
 * to H2.m_2.
 */
package app.chat.ui

import androidx.compose.foundation.interaction.InteractionSource
import kotlinx.coroutines.CoroutineScope

/** Emits [update] into [source]. */
private class StateUpdateContinuation(
    private val source: InteractionSource,
    private val update: H2.h_2,
) {
    suspend fun CoroutineScope.run() {
        (source as H2.m_2).a(update)
    }
}
