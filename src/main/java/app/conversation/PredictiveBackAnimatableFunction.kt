/*
 * Function-reference object for PredictiveBackAnimations.grokPredictiveBackAnimatable. It carries
 * the owner class, the name and the JVM signature. invoke builds a GrokPredictiveBackAnimatable
 * from the BackEvent.
 */
package app.conversation

import app.animation.GrokPredictiveBackAnimatable
import app.animation.PredictiveBackAnimations
import com.arkivanov.essenty.backhandler.BackEvent
import kotlin.jvm.functions.Function1

class PredictiveBackAnimatableFunction(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    kotlin.jvm.internal.a_2(arity, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val model = p1 as BackEvent
        // The two nulls fill the two Function2 parameters listed in the signature.
        return GrokPredictiveBackAnimatable(model, null, null)
    }

    companion object {
        /**
         * A single shared instance is exposed as a static field.
         */
        @JvmField
        val instance = PredictiveBackAnimatableFunction(
            1,
            PredictiveBackAnimations::class.java,
            "grokPredictiveBackAnimatable",
            "grokPredictiveBackAnimatable(Lcom/arkivanov/essenty/backhandler/BackEvent;Lkotlin/jvm/functions/Function2;Lkotlin/jvm/functions/Function2;)Lcom/arkivanov/decompose/extensions/compose/stack/animation/predictiveback/PredictiveBackAnimatable;",
            1
        )
    }
}
