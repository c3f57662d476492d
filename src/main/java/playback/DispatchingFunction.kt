/*
 * Packs many unrelated two-argument callbacks into one class: the kind fixed at construction picks
 * a branch of invoke, which casts captured and both arguments to that branch's types. Branches
 * include player event listeners that write state, construction of a MediaItemController, a
 * y-then-x position comparison, a snackbar builder and restoring saved state.
 */
package playback

import androidx.compose.ui.Alignment
import A3.a
import H3.q0_2

import androidx.media3.common.Player

import O5.z_2

import Of.D_2

import T2.M0_2

import T5.G_2

import U3.v_2

import Y3.M_2

import Y3.P
import ag.S_2

import android.content.Context
import android.content.res.Resources
import android.graphics.RectF

import callbacks.ContextMenuCallback

import G3.e_2
import G3.a

import text.selection.p
import text.selection.p0_2
import text.selection.v0_2
import text.selection.y0_2

import app.fling.a0_2
import app.fling.f0_2

import kotlin.jvm.internal.Ref

import l4.e0
import l4.g0_2
import l4.l0_2

import media.Media

import mediacontroller.MediaItemController

import mediaviewer.MediaViewerHost

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import o3.u0_2

import screen.ScreenEffect
import screen.ScreenViewModel

import sessions.SessionContext

import sessionui.SessionsController

import snackbar.SnackbarMessage

import x3.n_2

import y3.r_2

import y4.s_2
import androidx.compose.ui.unit.LayoutDirection
import y4.a
import y4.b

import z2.t0_2
import U3.a
import l4.b
import l4.f
import o3.g

/**
 * Two-argument function whose behaviour is selected by [kind], working on [captured].
 */
class DispatchingFunction(private val kind: Int, private val captured: Any) : (Any?, Any?) -> Any? {
    /**
     * Casts are unchecked per branch, so the creator must pair each kind with matching arguments;
     * any kind outside 0 to 16 runs the last branch.
     */
    override fun invoke(p1: Any?, p2: Any?) = when (kind) {
        0 -> {
            val event = p1 as Player
            val events = p2 as Player.Events
            // Acts only when events.a(22, 30) is true; otherwise the muted flag is left untouched.
            if (events.a(22, 30)) {
                val exoPlayer = event as G_2
                exoPlayer.a0()
                val isMuted = exoPlayer.c0 == 0f
                (captured as MutedStateHolder).muted.value = isMuted
            }
            Unit
        }

        1 -> (captured as A3.j_2).a(0, p1 as Int)
        2 -> (captured as Alignment.Horizontal).a(0, p1 as Int, p2 as LayoutDirection)
        // Creates a new controller on each call, with p1 as the media and p2 as the session
        // context; every dependency is read from the factory's providers at call time.
        3 -> (captured as MediaViewerHost).components.mediaItemControllerFactory.let { factory ->
            MediaItemController(
                p2 as SessionContext,
                p1 as Media,
                factory.mediaControllerListenerProvider.get(),
                factory.mediaControllerServiceListenerProvider.get(),
                factory.playerRegistryProvider.get(),
                factory.connectivityMonitorProvider.get(),
                factory.configProvider.get()
            )
        }
        4 -> {
            val id = p2 as Long
            if (y0_2.a(captured as v0_2, id)) id else null
        }
        5 -> (captured as M0_2).f((p2 as e_2).a)
        6 -> {
            val event = p1 as Player
            val events = p2 as Player.Events
            // Both bindings are refreshed together from the same player, and only when events.a(4,
            // 5, 13) is true.
            if (events.a(4, 5, 13)) {
                (captured as U6.b_2).also { bindings ->
                    bindings.c.value = z_2.N(event, true)
                    bindings.b.value = z_2.M(event)
                }
            }
            Unit
        }

        7 -> {
            // Only the first session of the snapshot is affected; a missing surface or renderer
            // leaves it unchanged.
            val session = (captured as SessionsController).sessionList.snapshot().sessions.get(0)
            val surface = session.surface()
            surface?.renderer()?.setTarget(null)
            Unit
        }

        8 -> {
            val enabled = p2 as Boolean
            for (input in (captured as cg.t_2).b as Set<S_2>) {
                // The new value is enabled XOR whether the current value is true, so true toggles
                // each input and false writes back the current value with null as false; e.g.
                // enabled true with current true writes false.
                val value = enabled != (input.a.a.get(p1) == true)
                input.a.b(p1, value)
            }
            Unit
        }

        9 -> {
            p1 as v_2
            val currentPosition = p2 as e_2
            p1.a()
            (captured as Ref.LongRef).element = currentPosition.a
            Unit
        }

        10 -> {
            val context = p2 as Context
            (captured as p0_2).let { local ->
                val pair = local.g()
                h3.z_2.a(
                    p1 as V2.a_2,
                    context,
                    false,
                    pair?.x as l4.i_2?,
                    pair?.Y as l0_2?,
                    local.w,
                    ContextMenuCallback(27, local, context)
                )
            }
            Unit
        }

        11 -> {
            // Orders by the y coordinate first, then by x.
            val a = p1 as p
            val b = p2 as p
            val startA = a.e()
            val startB = b.e()
            val coordinates = captured as M_2
            // An item whose e() is null is treated as packed value 0L, which decodes to (0f, 0f).
            val aStart = if (startA != null) coordinates.P(startA, 0L) else 0L
            val bStart = if (startB != null) coordinates.P(startB, 0L) else 0L
            // The low 32 bits hold y and the high 32 bits hold x; e.g. 0x3F800000_40000000 gives x
            // 1.0f and y 2.0f.
            val aY = Float.fromBits((aStart and 0xffffffffL).toInt())
            val bY = Float.fromBits((bStart and 0xffffffffL).toInt())
            // x is compared only when the two y values are exactly equal.
            if (aY == bY) Fa.b_2.k(
                Float.fromBits((aStart shr 32).toInt()),
                Float.fromBits((bStart shr 32).toInt())
            ) else Fa.b_2.k(aY, bY)
        }

        12 -> {
            p1 as v_2
            p2 as e_2
            (captured as f0_2).also { state ->
                D_2.B(
                    state.T0(),
                    null,
                    null,
                    a0_2(
                        state,
                        p2,
                        null
                    ), 3
                )
            }
            Unit
        }

        13 -> {
            p1 as s_2
            p2 as s_2
            captured as t0_2
        }

        14 -> {
            val a = q0_2.E(p1 as RectF)
            val b = q0_2.E(p2 as RectF)
            (captured as e0).b(a, b)
        }

        15 -> {
            val rs = p1 as Resources
            val viewState = p2 as ScreenEffect
            // Title and button label are fixed string resources; the action object combines the
            // view model with this effect.
            val title = rs.getString(2131820995)
            val buttonLabel = rs.getString(2131820994)
            SnackbarMessage(
                title,
                buttonLabel,
                io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(20, captured as ScreenViewModel, viewState)
            )
        }

        16 -> {
            val dispatcher = p1 as y4.d_2
            val cb = p2 as () -> Any?
            (captured as o3.f0_2).g((cb.invoke() as g0_2?)?.b?.f ?: 1)
        }
        else -> {
            val saver = p1 as n_2
            val state = p2 as MutableState
            // Only r_2 states are restored: the saver converts the current value through d, a null
            // result yields null, and otherwise a new state is built with the original's mutation
            // policy.
            if (state is r_2) {
                (captured as x3.l_2).d(saver, state.getValue())?.let { value ->
                    u0_2(value, state.b() as SnapshotMutationPolicy<Any?>)
                }
            } else throw IllegalArgumentException("If you use a custom MutableState implementation you have to write a custom Saver and pass it as a saver param to rememberSaveable()")
        }
    }
}
