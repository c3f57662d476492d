/*
 * Adapts one of two bound methods to a FlowCollector, chosen by caseIndex. In case 0, owner is a
 * stack navigator, and each emitted ActionItem triggers a navigate call with a MultiActionLambda
 * and a ResultCallback. In the other case, each emitted event name is scored, and a
 * SurveyPointsCoroutine is launched in the FeedbackController's scope. equals and hashCode both go
 * through getFunctionDelegate, so collectors whose delegates compare equal count as equal.
 */
package app.ui.compose2

import app.conversation.MultiActionLambda
import app.feedback.AnalyticsEvent
import app.feedback.FeedbackController
import app.feedback.SurveyPointsCoroutine
import com.arkivanov.decompose.router.stack.StackNavigator
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.FunctionAdapter

class CallbackCollector(
        private val caseIndex: Int,
        private val owner: Any,
) : FlowCollector<Any?>, FunctionAdapter {
        override suspend fun emit(value: Any?) {
                when (caseIndex) {
        0 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as StackNavigator<ActionItem>).navigate(MultiActionLambda(1, value as ActionItem), ResultCallback())
        }
        else -> {
                val event = value as String
                val controller = owner as FeedbackController
                val source = AnalyticsEvent.UAMS
                // Satisfaction points per analytics event
                val points = when (event) {
                        "voice_mode_user_spoke", "chat_message_complete", "chat_image_generated", "image_feed_video_generated" -> 1
                        "chat_message_error" -> -3
                        "chat_regenerate_pressed", "voice_mode_error", "chat_regenerate_failed_message_pressed" -> -2
                        else -> 0
                }
                // Zero-point events launch nothing, so unknown events start no coroutine.
                if (points != 0) {
                        controller.scope.launch(block = SurveyPointsCoroutine(controller, points, null))
                }
        }
    }
}
        /**
         * Equality needs the other object to be both a FlowCollector and a FunctionAdapter, and
         * then compares the two delegates.
         */
        override fun equals(other: Any?): Boolean = when (caseIndex) {
        0 -> if (other is FlowCollector<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
        else -> if (other is FlowCollector<*> && other is FunctionAdapter) getFunctionDelegate() == other.getFunctionDelegate() else false
    }
        override fun hashCode(): Int = when (caseIndex) {
        0 -> getFunctionDelegate().hashCode()
        else -> getFunctionDelegate().hashCode()
    }
        /**
         * The delegate names replaceCurrent for case 0 and addUserSatisfactionPoints otherwise,
         * bound to owner.
         */
        override fun getFunctionDelegate(): Function<*> = when (caseIndex) {
        0 -> kotlin.jvm.internal.a_2(2, 5, V8.e_2::class.java, owner, "replaceCurrent", "replaceCurrent(Lcom/arkivanov/decompose/router/stack/StackNavigator;Ljava/lang/Object;Lkotlin/jvm/functions/Function0;)V")
        else -> kotlin.jvm.internal.a_2(2, 4, FeedbackController::class.java, owner, "addUserSatisfactionPoints", "addUserSatisfactionPoints(Ljava/lang/String;)V")
    }
}
