package gesture.transform

import androidx.compose.foundation.MutatePriority
import app.compose.state.GestureState

/**
 * Runs [block] on the state's transform scope under the state's mutex with [mutatePriority].
 * The transforming flag is set while the block runs.
 */
internal suspend inline fun TransformMutationJob(
    state: GestureState,
    mutatePriority: MutatePriority,
    noinline block: suspend TransformScope.() -> Unit,
) {
    // The flag is set inside the mutated block. It covers only the time this block runs under the
    // mutex.
    state.holder.mutateWith(state.transformScope, mutatePriority) {
        TransformingFlagJob(this, state, block)
    }
}
