/*
 * Collects the owner's flow through H2.m_2's a, using a PipelineCollector given three fresh
 * kotlin.jvm.internal.v_2 objects, the owner and tag 0.
 */
package app.chat.ui

import kotlinx.coroutines.CoroutineScope

internal class PageFlowCollector(
    private val owner: ChatOwner,
) {
    suspend fun CoroutineScope.collect() {
        val a = kotlin.jvm.internal.v_2()
        val b = kotlin.jvm.internal.v_2()
        val c = kotlin.jvm.internal.v_2()
        (owner.flow as H2.m_2).a.collect(PipelineCollector(a, b, c, owner, 0))
    }
}
