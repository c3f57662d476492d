package gesture.transform

import app.compose.state.GestureState

/**
 * Runs [block] on [gestureScope] with the state's transforming flag set. The flag is cleared
 * afterwards, also when the block fails.
 */
internal suspend inline fun TransformingFlagJob(
    gestureScope: TransformScope,
    state: GestureState,
    noinline block: suspend TransformScope.() -> Unit,
) {
    // The flag is set before the block starts, so observers see it for the whole block.
    state.transforming.value = true
    try {
        gestureScope.block()
    } finally {
        // Runs in finally, so the flag is cleared after cancellation or an exception.
        state.transforming.value = false
    }
}
