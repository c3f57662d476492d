/*
 * Suspend lambda that sends an OpenAgeGatingSheetEvent with Source.NONE into the component's input
 * through c(this, params), then completes with Unit. create makes a new instance bound to the same
 * component, so each invoke starts with label 0. The label field records where to resume.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.conversation

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope

class FlowCollectLambda(
    val viewModel: DefaultConversationComponent,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(obj: Any?, completion: Continuation<*>): Continuation<Unit> =
        FlowCollectLambda(viewModel, completion as Continuation<Any?>)

    override operator fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope?, p2 as Continuation<*>) as FlowCollectLambda).invokeSuspend(Result.success(Unit))

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        val coroutineSuspended = COROUTINE_SUSPENDED
        val result = Unit
        when (label) {
            0 -> {
                obj.getOrThrow()
                val eventFlow = viewModel.getInputFlow()
                val params = OpenAgeGatingSheetEvent(Source.NONE)
                // label is set to 1 before the call, so a resumption after suspension enters
                // branch 1, which only rethrows a failed result. Any label other than 0 or 1
                // throws IllegalStateException.
                label = 1
                // Hands the event to the component's input; resumes here once it is accepted.
                if (eventFlow.c(this, params) === coroutineSuspended) {
                    return coroutineSuspended
                }
                return result
            }
            1 -> {
                obj.getOrThrow()
                return result
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
