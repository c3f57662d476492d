/*
 * Runs a stored callback with a stored value, chosen by mode. Most modes cast channel to one type
 * and pass it to callback, mode 5 wraps a field of it in md.x_2 first, and mode 1 reaches into a
 * view's scene instead.
 */
package app.ui.support

import kotlin.jvm.functions.Function1
import md.d0_2

class ListenerCallbackAction(
    @JvmField val mode: Int,
    @JvmField val callback: Any?,
    @JvmField val channel: Any?,
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Modes 0 to 5 are listed; any other value takes the last branch.
        return when (this.mode) {
            0 -> {
                (this.callback as Function1<Any?, Any?>).invoke(this.channel as K)
                Unit
            }
            1 -> {
                val view = this.callback as V0.e_2
                val message = this.channel as U0.I_2
                val text = message.d
                // Nothing happens when message.d is null. Otherwise z0.a runs first, and then the
                // text, wrapped by L0.c_2, is passed to the scene's callback.
                if (text != null) {
                    val targetScene = (view.Y.Z as app.conversation.n_2).Y as X0.l_2
                    targetScene.z0.a(X0.i_2.Z, X0.j_2(1))
                    (targetScene.Y.Y as Function1<Any?, Any?>).invoke(L0.c_2(text))
                }
                Unit
            }
            2 -> {
                (this.callback as Function1<Any?, Any?>).invoke(this.channel as U0.g_2)
                Unit
            }
            3 -> {
                (this.callback as Function1<Any?, Any?>).invoke(this.channel as app.grok.voice.M0_2)
                Unit
            }
            4 -> {
                (this.callback as Function1<Any?, Any?>).invoke(this.channel as app.grok.voice.A0_2)
                Unit
            }
            5 -> {
                val artwork = md.x_2((this.channel as d0_2).a.a)
                (this.callback as Function1<Any?, Any?>).invoke(artwork)
                Unit
            }
            else -> {
                (this.callback as Function1<Any?, Any?>).invoke(this.channel as app.ui.compose4.z0_2)
                Unit
            }
        }
    }
}
