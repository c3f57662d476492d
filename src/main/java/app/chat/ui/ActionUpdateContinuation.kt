/*
 * Wraps one interaction for a coroutine; running the extension on any scope hands it to the
 * source, cast to H2.m_2, through its a method.
 */
package app.chat.ui

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.Interaction
import kotlinx.coroutines.CoroutineScope
import H2.a

/** Emits [action] into [source]. */
private class ActionUpdateContinuation(
    private val source: InteractionSource,
    private val action: Interaction,
) {
    suspend fun CoroutineScope.run() {
        (source as H2.m_2).a(action)
    }
}
