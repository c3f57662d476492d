/*
 * Collects a flow built from mode-0 layout reads and hands each element to the callback held in
 * callbackState, suspending until collection ends.
 */
package app.layout

import M2.M_2
import app.camera.DispatchingCollector
import app.flow.FlowWrapper
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState
import o3.z_2

class LayoutLoadCoroutine(private val listState: M_2, private val callbackState: MutableState<*>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val layoutInfoFlow = z_2.A(LayoutInfoSupplier(listState, 0))
        @Suppress("UNCHECKED_CAST")
        val callback = callbackState.value as () -> Any
        Rf.A_2.m(Rf.A_2.l(FlowWrapper(layoutInfoFlow, 2), 500L))
            .collect(DispatchingCollector(3, callback))
    }
}
