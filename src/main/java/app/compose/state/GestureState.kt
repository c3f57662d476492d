// The mutex hands on to androidx.compose.foundation.MutatorMutex.
package app.compose.state

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.mutableStateOf
import gesture.transform.TransformMutationJob
import gesture.transform.TransformScope

/** State of a transformable: one transform at a time runs on [transformScope] under [holder]. */
class GestureState(val transformScope: TransformScope) {
    val holder = MutatorMutex()

    /** True while a transform runs. */
    val transforming = mutableStateOf(false)

    suspend fun transform(
        mutatePriority: MutatePriority = MutatePriority.Default,
        block: suspend TransformScope.() -> Unit,
    ) = TransformMutationJob(this, mutatePriority, block)
}
