// One back gesture of a predictive back handler (as activity-compose's PredictiveBackHandler keeps it):
// x tells a predictive gesture, Y carries its events to the handler's block, f cancels it.
package com.google.android.gms.internal.measurement

import androidx.activity.BackEventCompat
import androidx.activity.OnBackPressedCallback
import channels.InputChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class M1_2(
    scope: CoroutineScope,
    @JvmField var x: Boolean,
    onBack: suspend (Flow<BackEventCompat>) -> Unit,
    callback: OnBackPressedCallback,
) {
    @JvmField val Y = InputChannel()

    private val job: Job = scope.launch {
        if (callback.isEnabled) onBack(Y.asFlow())
    }

    fun f() {
        Y.cancel(java.util.concurrent.CancellationException("onBack cancelled"))
        job.cancel()
    }
}
