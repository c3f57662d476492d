/*
 * Collects the holder's interactions through a CollectorLambda that shares a fresh Tracker on each
 * call, suspending while collection runs.
 */
package ui.textfield

import collectors.CollectorLambda
import common.Tracker
import interaction.MutableSource
import kotlinx.coroutines.CoroutineScope

class StateCollector(
    val myAdapterX: InteractionStateHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val tracker = Tracker()

        (myAdapterX.interactionSource as MutableSource).interactions.collect(CollectorLambda(5, tracker, myAdapterX))
    }
}
