/*
 * Runs one press gesture on a pointer scope. It awaits a first press, then a long press, a release
 * or a cancel, and, when onSuccess is set, a second press with its own release. Each stage
 * launches a coroutine on scope that updates repository, passing the previous stage's job to
 * launchAfter. Positions go to onPosition for long presses, to onSuccess for a finished second tap
 * and to onFallback otherwise.
 */
package app.compose.state

import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import U3.a
import U3.c

/**
 * Handles one press gesture: a press, an optional long press, a release and an optional
 * second press, reporting the positions to the matching callbacks.
 */
class PageLoadCoroutine(
    val scope: CoroutineScope,
    val loadCallback: Function3<*, *, *, *>,
    val onPosition: Function1<G3.e_2, Unit>?,
    val onSuccess: Function1<G3.e_2, Unit>?,
    val onFallback: Function1<G3.e_2, Unit>?,
    val repository: PressTracker,
) {

    suspend fun run(pointerScope: AwaitPointerEventScope) {
        val down = awaitFirstPress(pointerScope)
        down.a()
        // UNDISPATCHED makes the reset coroutine start running inside this call, before any
        // handler is launched after it.
        val resetJob = scope.launch(start = CoroutineStart.UNDISPATCHED, block = ResetPressState(repository))
        // The identity check against noPressHandler skips the press handler when loadCallback is
        // that exact object.
        if (loadCallback !== noPressHandler) {
            launchAfter(scope, resetJob, InvokePressHandler(loadCallback, repository, down))
        }

        // Long presses are detected only when onPosition is set; otherwise the code just waits for
        // a release. A canceled press leaves up null.
        val up: U3.v_2? = if (onPosition != null) {
            when (val result = awaitLongPressOrRelease(pointerScope, PointerEventPass.Main)) {
                LongPressDetected -> {
                    onPosition.invoke(G3.e_2(down.c))
                    consumeUntilRelease(pointerScope)
                    launchAfter(scope, resetJob, ReleaseAfterLongPress(repository))
                    // A long press ends the gesture, so no tap or second press is reported after
                    // it.
                    return
                }
                is PressReleased -> result.change
                is PressCanceled -> null
            }
        } else {
            awaitPressRelease(pointerScope, PointerEventPass.Main)
        }

        // pressJob is handed later to ResetSecondPress, so second-press state is ordered after the
        // first release or cancel.
        val pressJob = if (up == null) {
            launchAfter(scope, resetJob, CancelPress(repository))
        } else {
            up.a()
            launchAfter(scope, resetJob, ReleasePress(repository))
        }
        if (up == null) {
            return
        }
        // Without onSuccess there is no second tap to wait for, so the finished tap goes straight
        // to onFallback.
        if (onSuccess == null) {
            onFallback?.invoke(G3.e_2(up.c))
            return
        }

        // waits for a second press within the configured timeout
        val secondDown = pointerScope.f(pointerScope.d().a(), AwaitSecondDown(up))
        // If no second press arrives in time, only the first tap is reported.
        if (secondDown == null) {
            onFallback?.invoke(G3.e_2(up.c))
            return
        }

        val secondJob = scope.launch(
            start = CoroutineStart.UNDISPATCHED,
            block = ResetSecondPress(pressJob, repository),
        )
        if (loadCallback !== noPressHandler) {
            launchAfter(scope, secondJob, InvokeSecondPressHandler(loadCallback, repository, secondDown))
        }

        val secondUp: U3.v_2? = if (onPosition != null) {
            when (val result = awaitLongPressOrRelease(pointerScope, PointerEventPass.Main)) {
                LongPressDetected -> {
                    // The first tap was complete, so it is reported before the long press.
                    onFallback?.invoke(G3.e_2(up.c))
                    onPosition.invoke(G3.e_2(secondDown.c))
                    consumeUntilRelease(pointerScope)
                    launchAfter(scope, secondJob, ReleaseSecondAfterLongPress(repository))
                    return
                }
                is PressReleased -> result.change
                is PressCanceled -> null
            }
        } else {
            awaitPressRelease(pointerScope, PointerEventPass.Main)
        }

        // A canceled second press reports the first tap's position, not the second's.
        if (secondUp != null) {
            secondUp.a()
            launchAfter(scope, secondJob, ReleaseSecondPress(repository))
            onSuccess.invoke(G3.e_2(secondUp.c))
        } else {
            launchAfter(scope, secondJob, CancelSecondPress(repository))
            onFallback?.invoke(G3.e_2(up.c))
        }
    }
}
