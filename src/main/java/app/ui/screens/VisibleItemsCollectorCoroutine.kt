/*
 * Collects the interaction source's interactions for as long as the coroutine runs. It passes them
 * through InteractionFilterCollector into a variant 0 VisibleItemsCollector, which calls the
 * no-argument callback stored in state for each interaction it receives.
 */
package app.ui.screens

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.MutableState
import app.flow.InteractionFilterCollector
import kotlinx.coroutines.CoroutineScope

class VisibleItemsCollectorCoroutine(
    private val flow: MutableInteractionSource,
    private val state: MutableState<Any?>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val interactions = flow.interactions
        val collector = VisibleItemsCollector(state, 0)
        interactions.collect(InteractionFilterCollector(collector, 14))
    }
}
