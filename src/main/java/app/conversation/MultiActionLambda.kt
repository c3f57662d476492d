/*
 * One-argument function whose caseIndex picks one of four actions over a single captured value.
 * Case 0 starts a conversation. Case 1 combines the list with the captured value through ef.t_2
 * helpers. Case 2 fetches or creates a state holder under the key "state". Every other index
 * launches an OpenConversationTask on the chat component's scope.
 */
package app.conversation

import app.chat.ChatComponent
import app.chat.OpenConversationTask
import app.conversationstate.ConversationStateComponent
import app.conversationstate.ConversationViewState
import app.history.ConversationRef
import kotlin.jvm.functions.Function1

class MultiActionLambda(val caseIndex: Int, val captured0: Any?) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                // A null ref gives a null conversation id, which is still passed to
                // startConversation along with false.
                val ref = p1 as ConversationRef?
                val starter = ref?.conversationId
                (captured0 as DefaultConversationComponent).startConversation(starter, false)
                return Unit
            }
            1 -> {
                val link = p1 as List<*>
                return ef.t_2.G0(ef.t_2.p0(1, link), captured0)
            }
            2 -> {
                val registry = (captured0 as ConversationStateComponent).componentContext.h()
                // Reuses the retained state, creating it on first access.
                var holder: Z8.c_2? = registry.b("state")
                if (holder == null) {
                    // When p1 is null, the initial state is ConversationViewState(false, null). On
                    // later calls the registered holder is found, and p1 is ignored.
                    val stateFlow = Rf.A_2.c(if (p1 == null) ConversationViewState(false, null) else p1)
                    holder = Z8.d_2(stateFlow)
                    registry.c("state", holder)
                }
                return (holder as Z8.d_2).a as kotlinx.coroutines.flow.StateFlow<*>
            }
            else -> {
                // Here p1 must be a non-null ConversationRef, unlike case 0, where the cast allows
                // null.
                val conversationId = (p1 as ConversationRef).conversationId
                val record = captured0 as ChatComponent
                Of.D_2.B(record.scope, null, null, OpenConversationTask(record, conversationId, null), 3)
                return Unit
            }
        }
    }
}
