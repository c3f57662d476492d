/*
 * A Function0 that holds several unrelated deferred callbacks in one class; invoke picks the
 * behavior by id and casts the untyped target, owner and argument slots to whatever that branch
 * needs. Both public constructors forward to the private one and store each value in the slot of
 * the same name, whatever their parameter order. A caller must pair an id with slot values of
 * matching types, or invoke throws ClassCastException at the first cast. Branches return Unit, a
 * computed value or null, depending on the id.
 */
package app.ui4

import androidx.compose.runtime.State
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import N2.X_2
import N2.q0_2
import a4.s0_2
import android.app.Application
import androidx.compose.runtime.MutableState
import b4.k0_2
import home.CloseAction
import home.HomeController
import home.HomeState
import io.intercom.android.sdk.AppIdentityInjector
import app.fling.G2_2
import app.fling.M2_2
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlin.jvm.functions.Function1
import y4.a
import y4.b
import b4.a as b4_a

class DeferredAction private constructor(
    val id: Int,
    val target: Any?,
    val owner: Any?,
    val argument: Any?
) : Function0<Any?> {

    constructor(
        id: Int,
        target: Any?,
        owner: Any?,
        argument: Any?,
        marker: Boolean
    ) : this(
        id = id,
        target = target,
        owner = owner,
        argument = argument
    )

    /**
     * Takes id last and target before argument, but values are stored by name, so target, owner
     * and argument hold the same values either constructor would give them.
     */
    constructor(
        target: Any?,
        argument: Any?,
        owner: Any?,
        id: Int,
    ) : this(
        id = id,
        target = target,
        owner = owner,
        argument = argument
    )

    override fun invoke(): Any? {
        return when (id) {
            // Branch 0 runs the argument callback while the HomeState panel is open; otherwise it
            // dispatches CloseAction to the owning HomeController. Either way the result is Unit.
            0 -> {
                if ((target as HomeState).panel.isOpen) {
                    (argument as Function0<*>).invoke()
                } else {
                    (owner as HomeController).dispatch(CloseAction)
                }
                Unit
            }

            1 -> {
                // Branch 1 reads the current value of the target State and passes it, the
                // argument, the owner and the map from q0_2 to L2.m_2, returning whatever that
                // call returns.
                val initialLink = (target as State<*>).value as L2.j_2
                val state = argument as L2.E_2
                val keyIndexMap = q0_2(
                    (state.e.e as X_2).value as zf.l_2,
                    initialLink
                )
                L2.m_2(
                    state,
                    initialLink,
                    owner as L2.d_2,
                    keyIndexMap
                )
            }

            2 -> {
                val item = target as L8.a_2
                val exiting = Bf.n_2.w(item.b)
                val items = argument as MutableState<Map<Any?, Any?>>
                val key = owner
                // If Bf.n_2.w reports true for the item's b field, the owner key is removed;
                // otherwise the key maps to a copy of the item with its fourth field set to null.
                // A new map is assigned, not mutated, so observers of the MutableState see the
                // change.
                if (exiting) {
                    items.value = items.value - key
                } else {
                    items.value = items.value + Pair(
                        key,
                        L8.a_2(item.a, item.b, item.c, null)
                    )
                }
                Unit
            }

            // Branch 3 reads the functions currently held by both MutableStates and the Int from
            // calling argument, which must return a Number, and hands all three to P2.s_2.
            3 -> P2.s_2(
                (target as MutableState<*>).value as Function4<Any?, Any?, Any?, Any?, Any?>,
                (owner as MutableState<*>).value as Function1<*, *>,
                ((argument as Function0<*>).invoke() as Number).toInt()
            )

            4 -> {
                val childCoordinates = argument as s0_2
                val focusedChild = owner as E3.e_2
                val node = target as Q2.i_2
                // A null result from f1 makes the whole branch yield null without touching the
                // container.
                val element = Q2.i_2.f1(node, childCoordinates, focusedChild)

                if (element != null) {
                    val focusedRect = element
                    val container = node.J0
                    val containerBounds = container.R0
                    if (y4.s_2.b(containerBounds, 0L)) {
                        I2.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    val position = container.j1(container.R0, focusedRect)
                    // flips the sign bit of both packed coordinates
                    val mask = -9223372034707292160L
                    // One xor flips both packed halves, so m receives the position returned by j1
                    // with the sign bit of each coordinate reversed.
                    focusedRect.m(position xor mask)
                } else {
                    null
                }
            }

            5 -> {
                val uriHandler = owner as k0_2
                // Url links go to their own listener when one is set and otherwise to the uri
                // handler; Clickable links run only their listener, and any other link kind does
                // nothing.
                val link = (argument as AnnotatedString.Range<*>).a as LinkAnnotation
                if (link is LinkAnnotation.Url) {
                    val listener = link.c
                    if (listener != null) {
                        listener.a(link)
                    } else {
                        try {
                            uriHandler.a(link.a)
                        } catch (e: IllegalArgumentException) {
                            // a link that cannot be opened is ignored
                        }
                    }
                } else if (link is LinkAnnotation.Clickable) {
                    val listener = link.c
                    if (listener != null) {
                        listener.a(link)
                    }
                }
                Unit
            }

            // Branches 6 and 7 pass the slots to AppIdentityInjector in the order target,
            // argument, owner, so callers must fill the slots to match that order, not the slot
            // names.
            6 -> AppIdentityInjector.c(
                target as String,
                argument as String,
                owner as Application
            )

            7 -> AppIdentityInjector.b(
                target as String,
                argument as AppIdentityInjector,
                owner as Application
            )

            else -> {
                // Any id above 7 treats target as a SheetState. The hide coroutine is launched in
                // the owner scope only when the sheet's e.d check accepts SheetValue.Hidden; on
                // completion G2_2 gets the sheet state and the argument callback. A refused check
                // does nothing.
                val sheetState = target as SheetState
                if (sheetState.e.d.invoke(SheetValue.Hidden) as Boolean) {
                    val hide = M2_2(sheetState, null)
                    Of.D_2.B(
                        owner as kotlinx.coroutines.CoroutineScope,
                        null,
                        null,
                        hide,
                        3
                    ).invokeOnCompletion(G2_2(sheetState, argument as Function0<*>, 0))
                }
                Unit
            }
        }
    }
}
