package app.chat.ui

import kotlinx.coroutines.CoroutineScope
import H2.a

/** Emits [action] into [source]. */
private class ActionUpdateContinuation(
    private val source: H2.l_2,
    private val action: H2.i_2,
) {
    /**
     * A source that is not an H2.m_2 throws ClassCastException here.
     */
    suspend fun CoroutineScope.run() {
        (source as H2.m_2).a(action)
    }
}
