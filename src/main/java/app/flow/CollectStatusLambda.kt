/*
 * Same as the events lambda, except the NonComposeDestination gets 1 instead of 0; tag must be a
 * SharedFlowHolder or the cast throws.
 */
package app.flow

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun collectStatusLambda(tag: FunctionHolder, body: MutableState<Any?>): suspend CoroutineScope.() -> Unit = {
    val shared = (tag as SharedFlowHolder).flow
    val dest = NonComposeDestination(ArrayList<Any?>(), body, 1)
    shared.collect(dest)
}
