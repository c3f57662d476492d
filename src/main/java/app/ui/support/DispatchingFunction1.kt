/*
 * Adapts one-argument callbacks by caseIndex. Most cases treat the argument as an index into the
 * list in secondCapture and forward the element, sometimes with its index, to the callback in
 * firstCapture. Other cases handle input events, remove a pending continuation under a lock, or
 * wrap a value before passing it on. Key-handling cases return a Boolean telling the caller
 * whether the event was consumed; the rest return the called callback's result or Unit.
 */
package app.ui.support

import androidx.compose.ui.focus.FocusManager
import b4.F0_2
import text.selection.P0_2
import kotlin.jvm.functions.Function1
import ast.q0_2
import app.util3.d0_2
import b4.b
import F3.g

/**
 * caseIndex selects the branch. Cases 0 to 17 are listed, and any other value takes the last
 * branch, which forwards index and element like cases 13 to 16.
 */
class DispatchingFunction1(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                // p1 must be a Number, and an index outside the list makes List.get throw
                // IndexOutOfBoundsException before the callback runs. Example: index 2 on a
                // three-element list passes 2 and the third element to P_2.
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as P_2).invoke(index, item)
            }
            1 -> {
                val event = (p1 as S3.c_2).a
                val handled: Boolean
                // The event is consumed only when the firstCapture state's a() equals
                // T2.f0_2.Selection and d0_2.s accepts the event. Then g(null) is called on
                // secondCapture and true is returned; otherwise false leaves the event to other
                // handlers.
                if ((this.firstCapture as T2.w0_2).a() == T2.f0_2.Selection && d0_2.s(event)) {
                    (this.secondCapture as P0_2).g(null)
                    handled = true
                } else {
                    handled = false
                }
                handled
            }
            2 -> {
                val event = (p1 as S3.c_2).a
                val device = event.device
                var handled = false
                // only physical d-pad devices, excluding keyboard-sourced events
                if (device != null && (device.supportsSource(513) && !device.isVirtual)) {
                    val eventType = S3.f_2.z(event)
                    // Only events whose type S3.e_2.a matches against 2 and whose source is not
                    // 257 go on. Codes 19 to 23 are tested in order and the first match wins;
                    // codes 19 to 22 return the result of the focus moves g(5), g(6), g(3) and
                    // g(4).
                    if (S3.e_2.a(eventType, 2) && event.source != 257) {
                        val isUp = O4.c_2.r(19, event)
                        val focusManager = this.firstCapture as FocusManager
                        if (isUp) {
                            handled = (focusManager as F3.o_2).g(5)
                        } else if (O4.c_2.r(20, event)) {
                            handled = (focusManager as F3.o_2).g(6)
                        } else if (O4.c_2.r(21, event)) {
                            handled = (focusManager as F3.o_2).g(3)
                        } else if (O4.c_2.r(22, event)) {
                            handled = (focusManager as F3.o_2).g(4)
                        } else if (O4.c_2.r(23, event)) {
                            // Code 23 calls b() on the keyboard field when it is set and reports
                            // the event as handled even when that field is null. Unmatched codes
                            // leave handled false.
                            val keyboard = (this.secondCapture as T2.w0_2).c
                            if (keyboard != null) {
                                (keyboard as F0_2).b()
                            }
                            handled = true
                        }
                    }
                }
                handled
            }
            3 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as Sd.e_2).invoke(item)
            }
            4 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as Sd.e_2).invoke(item)
            }
            5 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as P_2).invoke(index, item)
            }
            6 -> {
                val index = (p1 as Number).toInt()
                // Same forwarding as the list cases, but the element is looked up with get on an
                // Hf.b_2.
                val item = (this.secondCapture as Hf.b_2).get(index)
                (this.firstCapture as Cf.w_2).invoke(item)
            }
            7 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as ed.c_2).invoke(item)
            }
            8 -> {
                val scope = p1 as J3.f_2
                // Draws through Fa.b_2.p with the scope, firstCapture, the node taken from
                // secondCapture and that node's Y0 layer.
                val node = (this.secondCapture as ke.O_2).a
                val layer = node.Y0
                Fa.b_2.p(scope, this.firstCapture as ke.w_2, node, layer)
                Unit
            }
            9 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as q0_2).invoke(item)
            }
            10 -> {
                // The Throwable argument is only type-checked. Removal from owner.c runs inside
                // synchronized(owner.b), so it cannot overlap other code that locks the same
                // object. Removing a continuation that is not in the list leaves the list
                // unchanged.
                p1 as Throwable?
                val owner = this.firstCapture as N2.u0_2
                val lock = owner.b
                val continuation = this.secondCapture as kotlinx.coroutines.CancellableContinuation<*>
                synchronized(lock) {
                    (owner.c as ArrayList<Any?>).remove(continuation)
                }
                Unit
            }
            11 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as q0_2).invoke(item)
            }
            12 -> {
                p1 as app.image.model.X_2
                // p1 is only type-checked; the wrapper handed to firstCapture is built from
                // secondCapture.
                val wrapper = a0.h0_2(this.secondCapture as app.image.model.X_2)
                (this.firstCapture as Function1<Any?, Any?>).invoke(wrapper)
                Unit
            }
            13 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as l4.X_2).invoke(index, item)
            }
            14 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as l4.X_2).invoke(index, item)
            }
            15 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as l4.X_2).invoke(index, item)
            }
            16 -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as l4.X_2).invoke(index, item)
            }
            17 -> {
                val localImageUri = p1 as String
                // The string argument is paired with secondCapture in N_2 before being handed to
                // firstCapture, and Unit is returned rather than the callback's result.
                val wrapper = app.imagefeed2.N_2(localImageUri, this.secondCapture as d0.n0_2)
                (this.firstCapture as Function1<Any?, Any?>).invoke(wrapper)
                Unit
            }
            else -> {
                val index = (p1 as Number).toInt()
                val item = (this.secondCapture as List<*>).get(index)
                (this.firstCapture as l4.X_2).invoke(index, item)
            }
        }
    }
}
