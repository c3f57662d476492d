/*
 * Plays a one-shot waveform vibration, with the pattern chosen by strong. invokeSuspend never
 * suspends and returns Unit right after handing the waveform to the vibrator.
 */
package app.ui6

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import kotlin.coroutines.Continuation as Resumable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import coroutines.SuspendLambda as SuspendBlock
import kotlinx.coroutines.CoroutineScope
import widgets.Widgets

class VibrateCoroutine(
    val appContext: Context,
    val strong: Boolean,
    completion: Resumable<Any>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, completion: Resumable<*>): Resumable<*> {
        return VibrateCoroutine(appContext, strong, completion as Resumable<Any>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Resumable<*>) as VibrateCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        COROUTINE_SUSPENDED
        Widgets.checkResult(result)
        val vibrator = appContext.getSystemService("vibrator") as Vibrator
        // Each timing is paired with the amplitude at the same index, where 0 means off. The
        // strong pattern is 300 ms off, 10 ms at 10, 50 ms off, 20 ms at 50; the light pattern is
        // 20 ms at 20, 50 ms off, 10 ms at 30.
        val timings = if (strong) {
            longArrayOf(300, 10, 50, 20)
        } else {
            longArrayOf(0, 20, 50, 10)
        }
        val amplitudes = if (strong) {
            intArrayOf(0, 10, 0, 50)
        } else {
            intArrayOf(0, 20, 0, 30)
        }
        // A repeat index of -1 plays the waveform once.
        vibrator.vibrate(VibrationEffect.createWaveform(timings, amplitudes, -1))
        return Unit
    }
}
