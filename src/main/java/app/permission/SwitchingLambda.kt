/*
 * Implements one single-argument function whose body is chosen by an index fixed at construction,
 * with one captured object supplying each branch's context. Each invoke casts the argument and the
 * captured object to the types its branch expects, so a mismatched index, captured object or
 * argument throws ClassCastException. Branches build serial descriptors, rewrite item lists and
 * edit states, retry a state update until it is accepted, clip a drawing path, format descriptor
 * elements and copy messages; some return Unit and the rest return a computed value.
 */
package app.permission

import androidx.compose.ui.geometry.Rect
import androidx.activity.compose.ManagedActivityResultLauncher
import E3.b
import E3.h_2
import H3.h0_2
import H3.i
import H3.q0_2
import L8.w_2
import Of.D_2
import Y3.M_2
import Y3.k0_2
import Y3.x
import Z.z_2
import app.imagefeed2.j0_2
import app.image.model.C1_2
import app.image.model.N_2
import app.image.model.X_2
import i4.B_2
import i4.y_2
import id.H_2
import id.k_2
import ig.i_2
import io.intercom.android.sdk.blocks.messengercard.CardWebView
import io.intercom.android.sdk.m5.data.IntercomEvent
import io.intercom.android.sdk.m5.push.IntercomNotificationHandler
import io.intercom.android.sdk.m5.push.ui.IntercomPushConversation
import java.io.IOException
import app.fling.F1_2
import androidx.compose.material3.Shapes
import app.fling.M3_2
import app.fling.Q5_2
import app.fling.U5_2
import app.fling.X3_2
import app.fling.Z1_2
import app.fling.d0_2
import app.fling.e2_2
import app.fling.f0_2
import app.items.C0_2
import app.items.F0_2
import app.items.I0_2
import app.items.n0_2
import kotlinx.serialization.builtins.serializer
import kotlin.jvm.internal.C_2
import kotlinx.serialization.descriptors.SerialDescriptor
import n3.A_2
import o3.K
import app.chat.c0_2
import app.chat.o_2
import G3.a

// Several single-argument lambdas merged into one class; [index] selects the body.
class SwitchingLambda(
    val index: Int,
    val captured: Any?,
) : Function1<Any?, Any?> {

    /**
     * Pairs index 0 with the permission as the captured object.
     */
    constructor(permission: RecordAudioPermission, source: ManagedActivityResultLauncher<Any?, Any?>?) : this(0, permission)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Any index other than 0 to 28 reaches the else branch, which expects a c0_2 message.
        return when (index) {
            0 -> {
                // The cast only checks the argument type; the result is a new
                // PermissionEffectResult that does not read the captured permission.
                value as K
                PermissionEffectResult()
            }
            1 -> {
                val builder = value as ig.a_2
                // Registers the String-typed type element before value, so the elements appear in
                // that order.
                ig.a_2.b(builder, "type", String.serializer().descriptor, false, 12)
                val serializer = captured as kotlinx.serialization.PolymorphicSerializer<*>
                // The value element's serial name embeds the base class's simple name, so a base
                // class Animal gives kotlinx.serialization.Polymorphic<Animal>; a null simple name
                // appears as the text null.
                ig.a_2.b(
                    builder,
                    "value",
                    K5.a_2.p(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        i_2.d,
                        emptyArray<SerialDescriptor>(),
                    ),
                    false,
                    12,
                )
                builder.b = serializer.b
                Unit
            }
            2 -> {
                value as V8.a_2
                val screen = captured as k_2
                val state = screen.x.u()
                w_2(state, screen::onBack, H_2.x)
            }
            3 -> CardWebView.a(captured as CardWebView, value as IntercomEvent)
            4 -> IntercomNotificationHandler.b(
                captured as IntercomPushConversation,
                value as IntercomPushConversation,
            )
            5 -> {
                // Any IOException sets G0 on the captured object; the exception's details are not
                // read.
                value as IOException
                (captured as j8.f_2).G0 = true
                Unit
            }
            6 -> {
                val rect = value as G3.e_2
                val node = captured as f0_2
                D_2.B(node.T0(), null, null, d0_2(node, rect, null), 3)
                Unit
            }
            7 -> {
                val destination = value as B_2
                // Only the Pair's first component is used, and it must be a String.
                y_2.e((captured as Pair<*, *>).first as String, destination)
                Unit
            }
            8 -> {
                val cacheScope = value as h_2
                val node = captured as e2_2
                // The offset is scaled by cacheScope.a(); for example 4 times 2.5 gives 10.
                val offsetDp = (node.V0.d() as y4.h_2).x
                val offsetPx = cacheScope.a() * offsetDp
                val outlinePath = H3.m_2.a()
                val shape = node.U0
                // A null U0 falls back to a shape obtained through M3_2.a from the Shapes the node
                // resolves.
                q0_2.k(
                    outlinePath,
                    (shape ?: M3_2.a(a4.f_2.i(node, M3_2.a) as Shapes, A_2.d))
                        .createOutline_Pq9zytI(cacheScope.x.g(), cacheScope.x.getLayoutDirection(), cacheScope),
                )
                val rectPath = H3.m_2.a()
                // The packed size keeps width bits in the upper 32 bits and height bits in the
                // lower 32; the rect covers the bottom strip, so height 100 and offset 10 give top
                // 90.
                val top = Float.fromBits((cacheScope.x.g() and 0xffffffffL).toInt()) - offsetPx
                val width = Float.fromBits((cacheScope.x.g() shr 32).toInt())
                val height = Float.fromBits((cacheScope.x.g() and 0xffffffffL).toInt())
                h0_2.c(rectPath, Rect(0.0f, top, width, height))
                val clippedPath = H3.m_2.a()
                clippedPath.i(rectPath, outlinePath, 1)
                cacheScope.b(Z1_2(0, clippedPath, node))
            }
            // Returns a Boolean: whether the argument's a equals the captured value.
            9 -> (value as F1_2).a == captured as X3_2
            10 -> {
                value as k0_2
                (captured as Q5_2).a.invoke() as M_2
            }
            11 -> {
                val state = value as I0_2
                // Every item whose a matches the replacement's a is swapped for it, duplicates
                // included; with no match the items keep their order and content.
                val items = state.b.map { item ->
                    val replacement = captured as F0_2
                    if (item.a == replacement.a) replacement else item
                }
                I0_2.a(state, null, items, 1)
            }
            12 -> {
                val state = value as I0_2
                // Only items whose a equals the state's own a go through the captured function,
                // whose result must be an F0_2.
                val items = state.b.map { item ->
                    val selected = if (item.a == state.a) item else null
                    if (selected != null) (captured as Cf.w_2).invoke(selected) as F0_2 else item
                }
                I0_2.a(state, null, items, 1)
            }
            13 -> {
                val mode = value as n0_2
                val flow = (captured as kd.d0_2).i()
                // The current value is re-read on each pass, and a C0_2 with the same flag and the
                // new mode is offered to flow.c until that call returns true.
                do {
                    val current = flow.value
                    val flag = (current as C0_2).a
                } while (!flow.c(current, C0_2(flag, mode)))
                Unit
            }
            14 -> {
                val drawScope = value as J3.f_2
                Q9.a_2.y(drawScope, (captured as ke.K).g)
                Unit
            }
            15 -> {
                val elementIndex = value as Int
                val descriptor = captured as SerialDescriptor
                // An element named id whose descriptor's serial name is kotlin.Int formats as id:
                // kotlin.Int.
                descriptor.getElementName(elementIndex) + ": " +
                    descriptor.getElementDescriptor(elementIndex).serialName
            }
            16 -> {
                val builder = value as ig.a_2
                val serializer = captured as kg.n0_2
                // Elements first, second and third take the descriptors of serializer fields a, b
                // and c, in that order.
                ig.a_2.b(builder, "first", serializer.a.descriptor, false, 12)
                ig.a_2.b(builder, "second", serializer.b.descriptor, false, 12)
                ig.a_2.b(builder, "third", serializer.c.descriptor, false, 12)
                Unit
            }
            17 -> {
                value as Af.l_2
                // Both casts are checks only; the result is always the string *.
                captured as C_2
                "*"
            }
            18 -> {
                val editState = value as d0.K?
                var updated: d0.K? = null
                // A null edit state sends one error to every registered logger whose e() is at
                // most Error and yields null.
                if (editState == null) {
                    val message = yd.c_2.a(
                        "ImageEditStateUpdater",
                        "ImageEditState.withNewAttachmentInfo: editResult should not be null",
                    )
                    val error = yd.b_2(message, null)
                    val loggers = yd.c_2.a.values.filter { (it as yd.d_2).e() <= yd.a_2.Error }
                    for (logger in loggers) {
                        (logger as yd.d_2).b(
                            "ImageEditStateUpdater",
                            error,
                            "ImageEditState.withNewAttachmentInfo: editResult should not be null",
                        )
                    }
                }
                if (editState != null) {
                    // The captured count sets how many fresh attachments replace the old ones, so
                    // 3 gives three new N_2 entries and 0 gives an empty list.
                    val count = (captured as l0.g_2).a
                    val attachments = ArrayList<N_2>(count)
                    for (i in 0 until count) {
                        attachments.add(N_2(Zd.g_2(null, null), Ad.c_2.b))
                    }
                    updated = d0.K.a(editState, attachments)
                }
                updated
            }
            19 -> {
                val editState = value as d0.K?
                var updated: d0.K? = null
                if (editState != null) {
                    // Each attachment is copied through N_2.a with the captured object's a; a null
                    // edit state yields null.
                    val attachments = editState.b.map { attachment ->
                        N_2.a(attachment, null, (captured as l0.h_2).a, 1)
                    }
                    updated = d0.K.a(editState, attachments)
                }
                updated
            }
            20 -> {
                value as K
                A1.g_2(7, captured as U5_2)
            }
            21 -> {
                val existingItem = value as X_2
                X_2.a(
                    existingItem,
                    captured as L0.i_2,
                    existingItem.a,
                    0.0f,
                    null,
                    null,
                    false,
                    null,
                    null,
                    false,
                    1020,
                )
            }
            22 -> {
                val key = value as String
                (captured as LinkedHashSet<String>).contains(key)
            }
            23 -> {
                value as Zd.d_2
                // A null b falls back to the message Video generation failed.
                val message = (captured as H0.d_2).b ?: "Video generation failed"
                Zd.a_2(Exception(message))
            }
            24 -> {
                value as Zd.d_2
                Zd.c_2(captured as C1_2)
            }
            25 -> {
                // A null state is replaced by one built from the captured object's y0 with both
                // flags false before it is passed on.
                var state = value as pd.H_2?
                if (state == null) {
                    state = pd.H_2((captured as pd.k_2).y0, false, false)
                }
                Rf.A_2.c(state)
            }
            26 -> {
                val event = value as j0_2
                (captured as z_2).i(event)
                Unit
            }
            27 -> {
                value as Void?
                (captured as W1.u).l
            }
            28 -> {
                value as D5.l_2
                (captured as s1.h_2).a(true)
                r0.d_2()
            }
            else -> {
                val message = value as c0_2
                val content = message.c
                // Copies the message, replacing its content with a copy that carries the captured
                // value; a null content stays null.
                c0_2.a(
                    message,
                    null,
                    if (content != null) {
                        o_2.a(
                            content, null, null, null, null, null, false, null, null, null, null, 0,
                            captured as pf.a_2, null, null, null, null, 1015807,
                        )
                    } else {
                        null
                    },
                    null,
                    null,
                    null,
                    59,
                )
            }
        }
    }
}
