/*
 * A two-state suspend lambda. invoke makes a fresh copy bound to the given continuation and starts
 * it. invokeSuspend then either returns the suspended marker from the delay, or falls through to
 * the state write once the delay is done.
 */
package app.ui6

import kotlin.coroutines.Continuation as Resumable
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import runtime.MutableValue
import coroutines.SuspendLambda as SuspendBlock
import kotlinx.coroutines.CoroutineScope
import tasks.Tasks
import widgets.Widgets

// Waits 100 ms, then marks the given state as visible.
class DelayedVisibilityCoroutine(
    val visibleState: MutableValue,
    completion: Resumable<Any>?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Resume label: 0 on the first run and 1 after the delay; any other value throws
     * IllegalStateException.
     */
    var state: Int = 0

    override fun create(value: Any?, completion: Resumable<*>): Resumable<*> {
        return DelayedVisibilityCoroutine(visibleState, completion as Resumable<Any>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Resumable<*>) as DelayedVisibilityCoroutine)
            .invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (state) {
            0 -> {
                Widgets.checkResult(result)
                // The label is advanced before delay is called, so a later resume lands in branch
                // 1.
                state = 1
                if (Tasks.delay(100L, this) === suspended) {
                    return suspended
                }
            }

            1 -> {
                Widgets.checkResult(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // This line is reached either when delay returns without suspending or after the resume in
        // state 1.
        visibleState.value = true
        return Unit
    }
}
