/*
 * Continuation that stores the locals of a suspended trackPointer call. On resume it saves the
 * result, sets the sign bit of label and calls trackPointer again with itself.
 */
package app.compose.state

import kotlin.jvm.internal.Ref

/**
 * Continuation that re-enters [trackPointer] when it is resumed.
 */
class ResumeContinuation(completion: kotlin.coroutines.Continuation<Any?>) : coroutines.ContinuationImpl(completion) {
    var pointerRef: Ref.ObjectRef<*>? = null
    var flag: Ref.BooleanRef? = null
    var change: U3.v_2? = null
    var result: Any? = null
    var label = 0

    public override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return trackPointer(null, 0L, this)
    }
}
