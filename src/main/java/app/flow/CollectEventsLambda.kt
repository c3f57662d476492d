/*
 * Builds a suspend lambda that casts tag to SharedFlowHolder, which throws otherwise, and collects
 * its flow into a new NonComposeDestination built with body and 0.
 */
package app.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun collectEventsLambda(tag: FunctionHolder, body: MutableState<Any?>): suspend CoroutineScope.() -> Unit = {
    val shared = (tag as SharedFlowHolder).flow
    val dest = NonComposeDestination(ArrayList<Any?>(), body, 0)
    shared.collect(dest)
}
