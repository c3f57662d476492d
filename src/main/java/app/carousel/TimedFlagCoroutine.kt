/*
 * Producer for a boolean state. When active, it sets true, waits two seconds and then sets false.
 * When inactive, it sets false at once.
 */
package app.carousel

import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds
import androidx.compose.runtime.ProduceStateScope
import o3.C0_2
import o3.setValue

class TimedFlagCoroutine(val active: Boolean) : suspend (ProduceStateScope<Any?>) -> Unit {

    override suspend fun invoke(flowScope: ProduceStateScope<Any?>) {

        if (!this.active) {
            (flowScope as C0_2).setValue(false)
            return
        }

        val state = flowScope as C0_2
        state.setValue(true)
        // delay can be cancelled, so if the producer is cancelled during these two seconds, the
        // final false is never written.
        delay(2.seconds)
        state.setValue(false)

        return
    }
}
