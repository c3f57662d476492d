/*
 * Runs one of 29 composable bodies, numbered 0 to 28, or a fallback body. The body is picked by
 * index, and each one reads the two captured values primary and secondary. invoke casts the
 * untyped receiver, composer and numeric flags to the types the chosen branch needs. Most branches
 * return J_2.a, but cases 5 and 13 return a Modifier built from their inputs. The larger bodies
 * sit in private render methods that invoke delegates to, and they repeat three steps: a skip
 * check on the flags, a node sequence (a0, k or k0, then the z_2.z setters), and references held
 * through K and h0 that are rebuilt only when a dependency check returns true. primary and
 * secondary are typed Any?, so an index paired with the wrong captured values fails only as a
 * ClassCastException at the cast inside that branch.
 */
package app.ui

import kotlin.reflect.KFunction
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.lazy.LazyItemScope
import kotlinx.collections.immutable.ImmutableList
import androidx.compose.foundation.interaction.InteractionSource
import F.S_2
import G8.q_2
import H3.q0_2
import H3.a
import H3.b
import H8.c_2
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import J2.C_2
import J2.E0_2
import androidx.compose.foundation.layout.ColumnScope
import J2.L0_2
import androidx.compose.foundation.layout.RowScope
import J2.e1_2
import J2.o_2
import J2.t_2
import Zd.g_2
import app.ui.screens.e_2
import app.ui.screens.n_2
import a4.j_2
import android.content.Context
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.platform.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import b4.T0_2
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import app.image.model.k0_2
import df.J_2
import app.grok.voice.u0_2
import fd.Y0_2
import fd.c1_2
import androidx.compose.material3.Shapes
import app.fling.M3_2
import app.fling.b5
import app.fling.w3_2
import app.items.r_2
import l4.Y_2
import md.H_2
import md.K
import md.L_2
import md.a0_2
import md.e0
import app.chart.T_2
import app.chart.V_2
import app.chart.W_2
import p4.C0
import subscription.B_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import o3.s_2
import o3.z_2
import o3.K
import o3.N
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.d
import o3.f
import o3.h
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import od.N_2
import od.O_2
import app.ui.compose5.I_2
import app.ui.compose5.M_2
import w4.y_2
import y4.X
import y7.v_2
import G3.a
import y4.i
import J2.b

/**
 * Composable lambda bodies; [index] selects which body runs, [primary] and [secondary]
 * are the values the selected body captures.
 */
class ComposeLambdaDispatcher(
    val index: Int,
    val primary: Any?,
    val secondary: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the action first and stores it in secondary, with primary unchanged. Branches that
     * cast secondary to () -> Unit, such as case 0 and case 28, can therefore be built from a
     * plain callback. Argument order differs from the primary constructor, so swapping index and
     * action here would not compile, but swapping primary and action would only fail later at a
     * cast.
     */
    constructor(action: () -> Unit, primary: Any?, index: Int) : this(index, primary, action)

    /**
     * Body for index 9. secondary is a MutableState whose value is cast to n_2, and every callback
     * is bound to the e_2 listener in primary. It emits an outer column, a nested column built
     * with if_.f_2.B and c_2.o, and a padded form column inside that. Each field is read through
     * content.value at the point of use, not from one snapshot taken at the start.
     */
    private fun renderUpsertSheet(
        columnScope: ColumnScope,
        composer: Composer,
        flags: Int
    ): Any {
        // The masked value equals 16 only when bit 4 of flags is set and bit 0 is clear. For
        // example, flags 16 gives 16 and defers to z(), while flags 17 gives 17 and always runs
        // the body. When z() returns true, only Q() runs, and the method still returns J_2.a.
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val modifierCompanion = Modifier
            val sheetModifier = d_2.d(modifierCompanion, 1.0f)
            val verticalArrangement = o_2.c
            val startAlignment = A3.d_2.n
            val columnMeasurePolicy = C_2.a(verticalArrangement, startAlignment, composer, 0)
            val currentComposer = composer as s_2
            // The key hash is taken from currentComposer.T before a0() is called. It is compared
            // against K() after the measure policy and local map setters, and it is written only
            // when the two differ or S is true.
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(composer, sheetModifier)
            val nodeFactory = j_2.b
            // Node sequence used by every container in this class. First a0(), then k(nodeFactory)
            // when S is true or k0() when it is false, then the measure policy, local map, key
            // hash and modifier go through z_2.z with the j_2 setters in that order. Each a0()
            // here is matched by a later p(true) in the same path, so moving or dropping one
            // leaves the sequence unbalanced.
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            val setMeasurePolicy = j_2.f
            z_2.z(composer, columnMeasurePolicy, setMeasurePolicy)
            val setLocalMap = j_2.e
            z_2.z(composer, localMap, setLocalMap)
            val setCompositeKeyHash = j_2.g
            // The hash setter runs when S is true or K() differs from compositeKeyHash. With S
            // false and K() returning the same hash (say 42 against 42), B2.z_2.x is not called.
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            val setModifier = j_2.d
            z_2.z(composer, materializedModifier, setModifier)
            // The fields a through e of n_2 are read one at a time below. Each read goes back
            // through content.value, so a value replaced mid-composition is seen field by field.
            val content = secondary as MutableState<*>
            val isSaving = (content.value as n_2).a
            // Callback pattern used for every listener method. K() is read, and if h(listener)
            // returns true or K() returned o3.n_2.b by identity, a new reference is built and
            // handed to h0. The value is then cast and used either way, so the reference is
            // rebuilt only when the listener object changes.
            currentComposer.W(5004770)
            val listener = primary as e_2
            val listenerChanged = currentComposer.h(listener)
            var onDismissValue = currentComposer.K()
            val emptyValue = o3.n_2.b
            if (listenerChanged || onDismissValue === emptyValue) {
                // The first argument, 0, matches the empty parameter list in the signature string.
                // The setter references below pass 1 because their signatures take one argument,
                // and this arity is what allows the later cast to () -> Unit or Function1.
                onDismissValue = c_2(0, listener, a1.o_2::class.java, "onDismissRequest", "onDismissRequest()V", 0, 25)
                currentComposer.h0(onDismissValue)
            }
            val onDismissFunction = onDismissValue as KFunction<*>
            currentComposer.p(false)
            val onDismiss = onDismissFunction as () -> Unit
            currentComposer.W(5004770)
            val listenerChanged2 = currentComposer.h(listener)
            var onSaveValue = currentComposer.K()
            if (listenerChanged2 || onSaveValue === emptyValue) {
                onSaveValue = c_2(0, listener, a1.o_2::class.java, "onSaveClick", "onSaveClick()V", 0, 26)
                currentComposer.h0(onSaveValue)
            }
            val onSaveFunction = onSaveValue as KFunction<*>
            currentComposer.p(false)
            // isSaving comes from field a. The dismiss and save callbacks are the two references
            // built above, both cast to () -> Unit, and 3072 is passed as a fixed int.
            O8.j_2.A(isSaving, onDismiss, onSaveFunction as () -> Unit, d_2.d(modifierCompanion, 1.0f), composer, 3072)
            q_2.k(composer, 0)
            // The nested column's modifier is built inside out. Full width comes first, then
            // if_.f_2.B with the value from if_.f_2.s(0, composer, 0, 1), then c_2.o with 0f, 0f,
            // 0f, 8f and mask 7.
            val scrollModifier = androidx.compose.foundation.layout.c_2.o(
                if_.f_2.B(d_2.d(modifierCompanion, 1.0f), if_.f_2.s(0, composer, 0, 1), false, 14),
                0.0f, 0.0f, 0.0f, 8f, 7
            )
            val scrollMeasurePolicy = C_2.a(verticalArrangement, startAlignment, composer, 0)
            val scrollKeyHash = currentComposer.T.hashCode()
            val scrollLocalMap = currentComposer.l()
            val scrollMaterialized = q_2.z(composer, scrollModifier)
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, scrollMeasurePolicy, setMeasurePolicy)
            z_2.z(composer, scrollLocalMap, setLocalMap)
            if (currentComposer.S || currentComposer.K() != scrollKeyHash) {
                B2.z_2.x(scrollKeyHash, currentComposer, scrollKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, scrollMaterialized, setModifier)
            q_2.k(composer, 0)
            // The form column adds 16f through c_2.m with mask 2 on top of full width. It reuses
            // the same column arrangement and start alignment as the two outer columns.
            val formModifier = androidx.compose.foundation.layout.c_2.m(d_2.d(modifierCompanion, 1.0f), 16f, 0.0f, 2)
            val formMeasurePolicy = C_2.a(verticalArrangement, startAlignment, composer, 0)
            val formKeyHash = currentComposer.T.hashCode()
            val formLocalMap = currentComposer.l()
            val formMaterialized = q_2.z(composer, formModifier)
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, formMeasurePolicy, setMeasurePolicy)
            z_2.z(composer, formLocalMap, setLocalMap)
            if (currentComposer.S || currentComposer.K() != formKeyHash) {
                B2.z_2.x(formKeyHash, currentComposer, formKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, formMaterialized, setModifier)
            val title = (content.value as n_2).b
            currentComposer.W(5004770)
            val listenerChanged3 = currentComposer.h(listener)
            var onTitleValue = currentComposer.K()
            if (listenerChanged3 || onTitleValue === emptyValue) {
                // Built with arity 1 and a String-taking signature. At the call below it is cast
                // to Function1<Any?, Unit>, so the text field hands its new String straight to the
                // listener method.
                onTitleValue = S_2(1, listener, a1.o_2::class.java, "onTitleChange", "onTitleChange(Ljava/lang/String;)V", 0, 11)
                currentComposer.h0(onTitleValue)
            }
            val onTitleFunction = onTitleValue as KFunction<*>
            currentComposer.p(false)
            val titleModifier = d_2.d(modifierCompanion, 1.0f)
            // Title field. It receives the current title from field b, the text callback, a1.c_2.a
            // and a1.c_2.b, and 1 and 0 among its ints. The prompt field below uses the same
            // function with a1.c_2.c, a1.c_2.d, 5 and 1 instead.
            W1.d_2.k(
                title, onTitleFunction as Function1<Any?, Unit>, titleModifier, false, false, null, a1.c_2.a, a1.c_2.b,
                null, null, 1, 0, null, null, null, null, composer, 14156160, 6, 64312
            )
            q_2.d(composer, 0)
            val recurrenceType = (content.value as n_2).d
            currentComposer.W(5004770)
            val listenerChanged4 = currentComposer.h(listener)
            var onRecurrenceTypeValue = currentComposer.K()
            if (listenerChanged4 || onRecurrenceTypeValue === emptyValue) {
                onRecurrenceTypeValue = S_2(
                    1, listener, a1.o_2::class.java, "onRecurrenceTypeChange",
                    "onRecurrenceTypeChange(Lai/x/grok/tasks/upsert/GrokTaskUpsertComponent\$RecurrenceType;)V", 0,
                    12
                )
                currentComposer.h0(onRecurrenceTypeValue)
            }
            val onRecurrenceTypeFunction = onRecurrenceTypeValue as KFunction<*>
            currentComposer.p(false)
            O8.j_2.r(recurrenceType, onRecurrenceTypeFunction as Function1<Any?, Unit>, d_2.d(modifierCompanion, 1.0f), composer, 384)
            q_2.d(composer, 0)
            val recurrence = (content.value as n_2).d
            currentComposer.W(5004770)
            val listenerChanged5 = currentComposer.h(listener)
            var onRecurrenceValue = currentComposer.K()
            if (listenerChanged5 || onRecurrenceValue === emptyValue) {
                onRecurrenceValue = S_2(
                    1, listener, a1.o_2::class.java, "onRecurrenceChange",
                    "onRecurrenceChange(Lai/x/grok/tasks/GrokTaskRecurrence;)V", 0, 13
                )
                currentComposer.h0(onRecurrenceValue)
            }
            val onRecurrenceFunction = onRecurrenceValue as KFunction<*>
            currentComposer.p(false)
            O8.j_2.q(recurrence, onRecurrenceFunction as Function1<Any?, Unit>, d_2.d(modifierCompanion, 1.0f), composer, 384)
            q_2.d(composer, 0)
            val prompt = (content.value as n_2).c
            currentComposer.W(5004770)
            val listenerChanged6 = currentComposer.h(listener)
            var onPromptValue = currentComposer.K()
            if (listenerChanged6 || onPromptValue === emptyValue) {
                // Prompt setter reference, built the same way as the title one but bound to
                // onPromptChange. Its value comes from field c.
                onPromptValue = S_2(1, listener, a1.o_2::class.java, "onPromptChange", "onPromptChange(Ljava/lang/String;)V", 0, 14)
                currentComposer.h0(onPromptValue)
            }
            val onPromptFunction = onPromptValue as KFunction<*>
            currentComposer.p(false)
            // The prompt field stacks d_2.o with 148f in its second slot and mask 13 on top of
            // full width. This is the only field in the form given that extra value.
            val promptModifier = d_2.o(d_2.d(modifierCompanion, 1.0f), 0.0f, 148f, 0.0f, 0.0f, 13)
            W1.d_2.k(
                prompt, onPromptFunction as Function1<Any?, Unit>, promptModifier, false, false, null, a1.c_2.c, a1.c_2.d,
                null, null, 5, 1, null, null, null, null, composer, 14156160, 54, 62264
            )
            q_2.d(composer, 0)
            // Closes the form column. The two toggles that follow are emitted into the scroll
            // column, which the next p(true) closes, and the last p(true) closes the outer column.
            currentComposer.p(true)
            // Toggle values come from e.b and e.c, and their titles come from v_2.I with fixed
            // resource ids. Each toggle gets a Boolean-taking reference (signature ending in
            // (Z)V), cast to Function1 so the new Boolean is handed straight to the listener.
            val pushEnabled = (content.value as n_2).e.b
            val pushTitle = v_2.I(composer, 2131821037)
            currentComposer.W(5004770)
            val listenerChanged7 = currentComposer.h(listener)
            var onPushValue = currentComposer.K()
            if (listenerChanged7 || onPushValue === emptyValue) {
                onPushValue = S_2(
                    1, listener, a1.o_2::class.java, "onPushNotificationsSettingChange",
                    "onPushNotificationsSettingChange(Z)V", 0, 15
                )
                currentComposer.h0(onPushValue)
            }
            val onPushFunction = onPushValue as KFunction<*>
            currentComposer.p(false)
            // a.a_2.n gets the title, a full-width modifier, two nulls, the current Boolean, false
            // and the callback. The email toggle below makes the same call with its own values.
            a.a_2.n(pushTitle, d_2.d(modifierCompanion, 1.0f), null, null, pushEnabled, false, onPushFunction as Function1<Any?, Unit>, composer, 48, 44)
            val emailEnabled = (content.value as n_2).e.c
            val emailTitle = v_2.I(composer, 2131821034)
            currentComposer.W(5004770)
            val listenerChanged8 = currentComposer.h(listener)
            var onEmailValue = currentComposer.K()
            if (listenerChanged8 || onEmailValue === emptyValue) {
                onEmailValue = S_2(
                    1, listener, a1.o_2::class.java, "onEmailNotificationsSettingChange",
                    "onEmailNotificationsSettingChange(Z)V", 0, 16
                )
                currentComposer.h0(onEmailValue)
            }
            val onEmailFunction = onEmailValue as KFunction<*>
            currentComposer.p(false)
            a.a_2.n(emailTitle, d_2.d(modifierCompanion, 1.0f), null, null, emailEnabled, false, onEmailFunction as Function1<Any?, Unit>, composer, 48, 44)
            currentComposer.p(true)
            currentComposer.p(true)
        }
        // Both the skip path and the composed path return J_2.a, so callers can treat every
        // index-9 invocation the same way.
        return J_2.a
    }

    /**
     * Body for index 14. It builds a column with a save action bound to the kd.k_2 component in
     * primary. One of three contents follows, chosen by the runtime type of the Zd.i_2 value held
     * in the secondary MutableState.
     */
    private fun renderSaveSheet(
        columnScope: ColumnScope,
        composer: Composer,
        flags: Int
    ): Any {
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val modifierCompanion = Modifier
            val verticalArrangement = o_2.c
            val columnMeasurePolicy = C_2.a(verticalArrangement, A3.d_2.n, composer, 0)
            val currentComposer = composer as s_2
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(composer, modifierCompanion)
            val nodeFactory = j_2.b
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, columnMeasurePolicy, j_2.f)
            z_2.z(composer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, materializedModifier, j_2.d)
            currentComposer.W(5004770)
            val component = primary as kd.k_2
            val componentChanged = currentComposer.h(component)
            var onSaveValue = currentComposer.K()
            if (componentChanged || onSaveValue === o3.n_2.b) {
                // The reference is built with arity 0 and passed to h0 before being assigned back
                // to onSaveValue. Both paths then reach the KFunction cast with the same kind of
                // object.
                val onSaveReference = u0_2(0, component, kd.k_2::class.java, "onSaveClicked", "onSaveClicked()V", 0, 13)
                currentComposer.h0(onSaveReference)
                onSaveValue = onSaveReference
            }
            val onSaveFunction = onSaveValue as KFunction<*>
            currentComposer.p(false)
            // r_2.f receives the save callback as its last argument. It is emitted before the
            // content, so it stays in place whichever branch below runs.
            r_2.f(0, composer, null, onSaveFunction as () -> Unit)
            // content is read from the state only once here. All three branches therefore see the
            // same value.
            val content = (secondary as MutableState<*>).value as Zd.i_2
            // Zd.h_2 passes its a field, cast to kd.j_2, together with the component. g_2 shows
            // a_2.b with fixed arguments. Zd.f_2 shows the empty-recaps string with padding 16f
            // and 24f. Each branch opens its own W key and closes it with p(false).
            if (content is Zd.h_2) {
                currentComposer.W(-190434904)
                r_2.c(content.a as kd.j_2, component, d_2.d(modifierCompanion, 1.0f), composer, 384)
                currentComposer.p(false)
            } else if (content is g_2) {
                currentComposer.W(-1608293014)
                a.a_2.b(0.0f, 6, 6, 0L, composer, d_2.d(modifierCompanion, 1.0f))
                currentComposer.p(false)
            } else {
                // Any Zd.i_2 subtype other than the three handled here reaches the throw. The
                // thrown value is whatever s.n_2.d returns for this key and composer, so a new
                // subtype without its own branch fails here.
                if (content !is Zd.f_2) {
                    throw s.n_2.d(-190437310, currentComposer, false)
                }
                currentComposer.W(-1608139998)
                b5.d(
                    v_2.I(composer, R.string.my_recaps_empty),
                    androidx.compose.foundation.layout.c_2.l(16f, 24f, d_2.d(modifierCompanion, 1.0f)),
                    0L, null, 0L, null, null, null, 0L, null, I2_2.y(y_2.Companion, 3), 0L, 0, false, 0, 0, null,
                    null, composer, 48, 0, 261116
                )
                currentComposer.p(false)
            }
            currentComposer.p(true)
        }
        return J_2.a
    }

    /**
     * Body for index 16, with padding values as the receiver. It builds a scrolling column of
     * toggles and two clickable rows, all bound to the ld.D_2 listener in primary and fed from the
     * ld.C_2 value in the secondary state. The native toggle appears only when field a is true;
     * the in-app and email toggles and both rows are always emitted.
     */
    private fun renderNotificationSettings(
        paddingValues: E0_2,
        composer: Composer,
        flags: Int
    ): Any {
        // When bits 1 and 2 of flags are both clear, f(paddingValues) decides whether 4 (when it
        // returns true) or 2 is ORed in. For example, flags 16 with f false gives 18, which masks
        // to 18 and defers to z(), while f true gives 20, which masks to 16 and always composes.
        // Flags that already carry bit 1 or 2 are used as they are.
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val modifierCompanion = Modifier
            // The receiver padding is applied through c_2.j before if_.f_2.B wraps the result. The
            // padding therefore sits outside what if_.f_2.B adds.
            val scrollModifier = if_.f_2.B(
                androidx.compose.foundation.layout.c_2.j(modifierCompanion, paddingValues),
                if_.f_2.s(0, composer, 0, 1), false, 14
            )
            val verticalArrangement = o_2.c
            val columnMeasurePolicy = C_2.a(verticalArrangement, A3.d_2.n, composer, 0)
            val currentComposer = composer as s_2
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(composer, scrollModifier)
            val nodeFactory = j_2.b
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, columnMeasurePolicy, j_2.f)
            z_2.z(composer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, materializedModifier, j_2.d)
            // This W key wraps only the optional native toggle. The p(false) after the if runs
            // whether or not the toggle was emitted, so the key is closed on both paths.
            currentComposer.W(519793964)
            val content = secondary as MutableState<*>
            val showNativePush = (content.value as ld.C_2).a
            val emptyValue = o3.n_2.b
            val listener = primary as ld.D_2
            if (showNativePush) {
                val nativeModifier = d_2.d(modifierCompanion, 1.0f)
                val nativeTitle = v_2.I(composer, R.string.settings_native_push_title)
                val nativeDescription = v_2.I(composer, R.string.settings_native_push_description)
                val nativeEnabled = (content.value as ld.C_2).b.a
                currentComposer.W(5004770)
                val listenerChanged = currentComposer.h(listener)
                var onNativeValue = currentComposer.K()
                if (listenerChanged || onNativeValue === emptyValue) {
                    // G_2 takes the listener and 0, 1 or 2 for the native, in-app and email
                    // toggles. Each result is stored separately and rebuilt only when h(listener)
                    // returns true.
                    onNativeValue = G_2(listener, 0)
                    currentComposer.h0(onNativeValue)
                }
                val onNativeSelected = onNativeValue as Function1<Any?, Unit>
                currentComposer.p(false)
                a.a_2.n(nativeTitle, nativeModifier, nativeDescription, null, nativeEnabled, false, onNativeSelected, composer, 48, 40)
            }
            currentComposer.p(false)
            val inAppModifier = d_2.d(modifierCompanion, 1.0f)
            val inAppTitle = v_2.I(composer, R.string.settings_inapp_push_title)
            val inAppDescription = v_2.I(composer, R.string.settings_inapp_push_description)
            // Toggle values come from fields a, b and c of the b field on the state value. Only
            // the native toggle depends on the outer field a.
            val inAppEnabled = (content.value as ld.C_2).b.b
            currentComposer.W(5004770)
            val listenerChanged = currentComposer.h(listener)
            var onInAppValue = currentComposer.K()
            if (listenerChanged || onInAppValue === emptyValue) {
                onInAppValue = G_2(listener, 1)
                currentComposer.h0(onInAppValue)
            }
            val onInAppSelected = onInAppValue as Function1<Any?, Unit>
            currentComposer.p(false)
            a.a_2.n(inAppTitle, inAppModifier, inAppDescription, null, inAppEnabled, false, onInAppSelected, composer, 48, 40)
            val emailModifier = d_2.d(modifierCompanion, 1.0f)
            val emailTitle = v_2.I(composer, R.string.settings_email_title)
            val emailDescription = v_2.I(composer, R.string.settings_email_description)
            val emailEnabled = (content.value as ld.C_2).b.c
            currentComposer.W(5004770)
            val listenerChanged2 = currentComposer.h(listener)
            var onEmailValue = currentComposer.K()
            if (listenerChanged2 || onEmailValue === emptyValue) {
                onEmailValue = G_2(listener, 2)
                currentComposer.h0(onEmailValue)
            }
            val onEmailSelected = onEmailValue as Function1<Any?, Unit>
            currentComposer.p(false)
            a.a_2.n(emailTitle, emailModifier, emailDescription, null, emailEnabled, false, onEmailSelected, composer, 48, 40)
            // The two rows use ld.b_2.b and ld.b_2.c as content, and their clicks come from
            // ld.E_2(listener, 4) and ld.E_2(listener, 5). Each click is applied through a_2.f
            // before the shared 16f from c_2.k, so the padding wraps the clickable area.
            val footerRow = ld.b_2.b
            currentComposer.W(5004770)
            val listenerChanged3 = currentComposer.h(listener)
            var onFooterValue = currentComposer.K()
            if (listenerChanged3 || onFooterValue === emptyValue) {
                onFooterValue = ld.E_2(listener, 4)
                currentComposer.h0(onFooterValue)
            }
            val onFooterClick = onFooterValue as () -> Unit
            currentComposer.p(false)
            val footerModifier = androidx.compose.foundation.a_2.f(modifierCompanion, false, null, null, onFooterClick, 15)
            val footerPadding = 16f
            W1.d_2.p(
                footerRow, androidx.compose.foundation.layout.c_2.k(footerModifier, footerPadding), null, false, null, null,
                composer, 6, 60
            )
            val secondFooterRow = ld.b_2.c
            currentComposer.W(5004770)
            val listenerChanged4 = currentComposer.h(listener)
            var onSecondFooterValue = currentComposer.K()
            if (listenerChanged4 || onSecondFooterValue === emptyValue) {
                onSecondFooterValue = ld.E_2(listener, 5)
                currentComposer.h0(onSecondFooterValue)
            }
            val onSecondFooterClick = onSecondFooterValue as () -> Unit
            currentComposer.p(false)
            W1.d_2.p(
                secondFooterRow,
                androidx.compose.foundation.layout.c_2.k(
                    androidx.compose.foundation.a_2.f(modifierCompanion, false, null, null, onSecondFooterClick, 15),
                    footerPadding
                ), null, false, null, null, composer, 6, 60
            )
            currentComposer.p(true)
        }
        return J_2.a
    }

    /**
     * Body for index 17. The a field of the H_2 state in primary picks what fills a top-centred
     * box. a0_2.INSTANCE and e0.INSTANCE are matched by equality and md.Z_2 by type. Fields b and
     * c are then passed, with the secondary Function1, to vh.h_2.j and vh.h_2.c after the box, so
     * those two calls run for every content kind.
     */
    private fun renderStateContent(
        innerPadding: E0_2,
        composer: Composer,
        flags: Int
    ): Any {
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(innerPadding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val topCenter = A3.d_2.f
            val modifierCompanion = Modifier
            val paddedModifier = androidx.compose.foundation.layout.c_2.j(d_2.d(modifierCompanion, 1.0f), innerPadding)
            val verticalPadding = 12f
            // 12f is applied through c_2.m with mask 1 on top of full width and the receiver
            // padding. The same 12f is reused by c_2.k around the e0 branch's w3_2.a.
            val boxModifier = androidx.compose.foundation.layout.c_2.m(paddedModifier, 0.0f, verticalPadding, 1)
            val boxMeasurePolicy = t_2.d(topCenter, false)
            val currentComposer = composer as s_2
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(composer, boxModifier)
            val nodeFactory = j_2.b
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, boxMeasurePolicy, j_2.f)
            z_2.z(composer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, materializedModifier, j_2.d)
            val screenState = primary as H_2
            val content = screenState.a
            if (content == a0_2.INSTANCE) {
                currentComposer.W(-1554217340)
                M5.b_2.f(null, composer, 0)
                currentComposer.p(false)
            } else if (content == e0.INSTANCE) {
                currentComposer.W(-1554107321)
                w3_2.a(
                    androidx.compose.foundation.layout.c_2.k(modifierCompanion, verticalPadding), 0L, 0.0f, 0L, 0, 0.0f,
                    composer, 6, 62
                )
                currentComposer.p(false)
            } else {
                // Any content that is neither of the two instances nor an md.Z_2 reaches the throw
                // with the value s.n_2.d returns.
                if (content !is md.Z_2) {
                    throw s.n_2.d(1335334445, currentComposer, false)
                }
                currentComposer.W(-1553961559)
                val isLoadingMore = content.c
                currentComposer.W(5004770)
                val onEvent = secondary as Function1<Any?, Unit>
                val onEventChanged = currentComposer.f(onEvent)
                var onLoadMoreValue = currentComposer.K()
                if (onEventChanged || onLoadMoreValue === o3.n_2.b) {
                    // M.g_2(onEvent, 15) is rebuilt only when f(onEvent) returns true. When the
                    // secondary function is unchanged, the earlier object is reused.
                    onLoadMoreValue = M.g_2(onEvent, 15)
                    currentComposer.h0(onLoadMoreValue)
                }
                val onLoadMore = onLoadMoreValue as () -> Unit
                currentComposer.p(false)
                // vh.h_2.p receives the content, the same onEvent, isLoadingMore from field c, and
                // the load-more callback.
                vh.h_2.p(content, onEvent, isLoadingMore, onLoadMore, null, composer, 0)
                currentComposer.p(false)
            }
            // The calls below follow this p(true), so they sit outside the box. They still run
            // only on the composed path, never after Q().
            currentComposer.p(true)
            val sheet = screenState.b
            val onEvent = secondary as Function1<Any?, Unit>
            vh.h_2.j(sheet, onEvent, composer, 0)
            vh.h_2.c(screenState.c, onEvent, composer, 0)
        }
        return J_2.a
    }

    /**
     * Body for index 18. It builds two full-width actions, and each click comes from K(onEvent,
     * sheet, n) with n 0 or 1. Both are rebuilt when the primary Function1 or the md.E_2 sheet in
     * secondary changes.
     */
    private fun renderActionButtons(
        columnScope: ColumnScope,
        composer: Composer,
        flags: Int
    ): Any {
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val currentComposer = composer as s_2
            currentComposer.W(-1633490746)
            val onEvent = primary as Function1<Any?, Unit>
            val onEventChanged = currentComposer.f(onEvent)
            val sheet = secondary as md.E_2
            // Using or instead of || evaluates both calls on every run. h(sheet) is therefore
            // reached even when f(onEvent) already returned true.
            val invalid = onEventChanged or currentComposer.h(sheet)
            var firstActionValue = currentComposer.K()
            val emptyValue = o3.n_2.b
            if (invalid || firstActionValue === emptyValue) {
                firstActionValue = K(onEvent, sheet, 0)
                currentComposer.h0(firstActionValue)
            }
            val firstAction = firstActionValue as () -> Unit
            currentComposer.p(false)
            val modifierCompanion = Modifier
            vh.h_2.r(48, currentComposer, d_2.d(modifierCompanion, 1.0f), firstAction)
            currentComposer.W(-1633490746)
            // The check is repeated rather than reusing invalid, so f and h are called again for
            // the second action.
            val invalid2 = currentComposer.f(onEvent) or currentComposer.h(sheet)
            var secondActionValue = currentComposer.K()
            if (invalid2 || secondActionValue === emptyValue) {
                secondActionValue = K(onEvent, sheet, 1)
                currentComposer.h0(secondActionValue)
            }
            val secondAction = secondActionValue as () -> Unit
            currentComposer.p(false)
            vh.h_2.b(48, currentComposer, d_2.d(modifierCompanion, 1.0f), secondAction)
            // The final q_2.c(currentComposer, 0) comes after both actions. This body emits no
            // node of its own, so no p(true) follows.
            q_2.c(currentComposer, 0)
        }
        return J_2.a
    }

    /**
     * Body for index 19. After vh.h_2.h, z_2.y is given the secondary () -> Unit, and L_2 is built
     * from that result. The size of the a list in the md.Z_2 content is then passed with it to
     * z_2.f.
     */
    private fun renderLazyItems(itemScope: LazyItemScope, composer: Composer, flags: Int): Any {
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            vh.h_2.h(d_2.d(Modifier, 1.0f), composer, 6)
            val currentOnLoadMore = z_2.y(secondary as () -> Unit, composer)
            // Only the list length reaches z_2.f. A change in the items that keeps the size the
            // same therefore leaves this first argument unchanged.
            val itemCount = (primary as md.Z_2).a.size
            val currentComposer = composer as s_2
            currentComposer.W(5004770)
            val stateChanged = currentComposer.f(currentOnLoadMore)
            var effectValue = currentComposer.K()
            // L_2 is rebuilt only when f(currentOnLoadMore) returns true. A new secondary lambda
            // on each call reaches L_2 through z_2.y's result, not through a rebuilt effect.
            if (stateChanged || effectValue === o3.n_2.b) {
                effectValue = L_2(currentOnLoadMore, null)
                currentComposer.h0(effectValue)
            }
            val effect = effectValue as Function2<Any?, Any?, Any?>
            currentComposer.p(false)
            z_2.f(currentComposer, itemCount, effect)
        }
        return J_2.a
    }

    /**
     * Body for index 20. It builds a column whose gap comes from the styles for styleScope, with
     * the primary Modifier applied, and then runs the secondary Function3 inside it with the same
     * scope.
     */
    private fun renderStyledContent(
        styleScope: T_2,
        composer: Composer,
        flags: Int
    ): Any {
        var inputFlags = flags
        if ((inputFlags and 6) == 0) {
            inputFlags = inputFlags or if ((composer as s_2).f(styleScope)) 4 else 2
        }
        if ((inputFlags and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            // Only bits 1 to 3 of the flags are passed on, as the flags for the scope argument.
            // For example, inputFlags 22 gives 22 and 14, which is 6.
            val scopeFlags = inputFlags and 0xe
            val styles = W_2.c(W_2.b(styleScope, composer))
            val localDensity = b4.E0_2.h
            val currentComposer = composer as s_2
            val density = currentComposer.j(localDensity) as y4.d_2
            // styles.a!! throws NullPointerException when W_2.c's result has no a. The spacing's a
            // field goes through density.B before o_2.g builds the arrangement.
            val spacing = styles.a!!
            val arrangement = o_2.g(density.B(spacing.a))
            val columnMeasurePolicy = C_2.a(arrangement, A3.d_2.n, currentComposer, 0)
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(currentComposer, primary as Modifier)
            val nodeFactory = j_2.b
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(currentComposer, columnMeasurePolicy, j_2.f)
            z_2.z(currentComposer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.z(currentComposer, materializedModifier, j_2.d)
            (secondary as Function3<Any?, Any?, Any?, Any?>).invoke(styleScope, currentComposer, scopeFlags)
            currentComposer.p(true)
        }
        return J_2.a
    }

    /**
     * Body for index 21. The receiver is a Number used as the position, and secondary is the
     * Array<String> to pick from.
     */
    private fun renderRotatingText(position: Int, composer: Composer, flags: Int): Any {
        // The position is checked with d(position), not f, to set bit 2 or 1. The skip test that
        // follows is the same 0x13 against 18 check used elsewhere.
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).d(position)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val texts = secondary as Array<String>
            // The position wraps around the array. Position 7 with 3 texts picks index 1. An empty
            // array makes % throw ArithmeticException, and a negative position gives a negative
            // remainder and an out-of-bounds index.
            val text = texts[position % texts.size]
            nc.S_2.b(primary as T_2, text, null, null, 0, false, 0, composer, 0)
        }
        return J_2.a
    }

    /**
     * Body for index 22. B_2(component, 3) is bound to the nd.r_2 component in primary and rebuilt
     * only when h(component) returns true. It is handed to I8.c_2.n with the row scope and the
     * Nc.C_2 value in secondary.
     */
    private fun renderSettingsRow(rowScope: RowScope, composer: Composer, flags: Int): Any {
        var inputFlags = flags
        if ((inputFlags and 6) == 0) {
            inputFlags = inputFlags or if ((composer as s_2).f(rowScope)) 4 else 2
        }
        if ((inputFlags and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val currentComposer = composer as s_2
            currentComposer.W(5004770)
            val component = primary as nd.r_2
            val componentChanged = currentComposer.h(component)
            var onChangeValue = currentComposer.K()
            if (componentChanged || onChangeValue === o3.n_2.b) {
                onChangeValue = B_2(component, 3)
                currentComposer.h0(onChangeValue)
            }
            val onChange = onChangeValue as Function1<Any?, Unit>
            currentComposer.p(false)
            // inputFlags and 0xe passes on bits 1 to 3, which hold the row scope's state from the
            // f(rowScope) step above.
            I8.c_2.n(rowScope, onChange, secondary as Nc.C_2, currentComposer, inputFlags and 0xe)
        }
        return J_2.a
    }

    /**
     * Body for index 23. It builds a box filled from the od.l_2 state in secondary. od.K.INSTANCE
     * and O_2.INSTANCE are matched by equality, and od.J_2 by type. All three callbacks in the
     * od.J_2 branch are bound to the od.e_2 component in primary.
     */
    private fun renderLoadMoreList(paddingValues: E0_2, composer: Composer, flags: Int): Any {
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(paddingValues)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            // The receiver padding is applied before d_2.c(…, 1.0f), and the box uses A3.d_2.b
            // alignment with false.
            val boxModifier = d_2.c(androidx.compose.foundation.layout.c_2.j(Modifier, paddingValues), 1.0f)
            val boxMeasurePolicy = t_2.d(A3.d_2.b, false)
            val currentComposer = composer as s_2
            val compositeKeyHash = currentComposer.T.hashCode()
            val localMap = currentComposer.l()
            val materializedModifier = q_2.z(composer, boxModifier)
            val nodeFactory = j_2.b
            currentComposer.a0()
            if (currentComposer.S) {
                currentComposer.k(nodeFactory)
            } else {
                currentComposer.k0()
            }
            z_2.z(composer, boxMeasurePolicy, j_2.f)
            z_2.z(composer, localMap, j_2.e)
            val setCompositeKeyHash = j_2.g
            if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
            }
            z_2.z(composer, materializedModifier, j_2.d)
            val content = ((secondary as MutableState<*>).value as od.l_2).a
            if (content == od.K.INSTANCE) {
                currentComposer.W(1326487111)
                M5.b_2.f(null, composer, 0)
                currentComposer.p(false)
            } else if (content == O_2.INSTANCE) {
                currentComposer.W(1326592263)
                d2.d_2.e(composer, 0)
                currentComposer.p(false)
            } else {
                // Any other content reaches the throw with the value returned by
                // s.n_2.d(319882138, …).
                if (content !is od.J_2) {
                    throw s.n_2.d(319882138, currentComposer, false)
                }
                currentComposer.W(1326708203)
                val isLoadingMore = content.c
                currentComposer.W(5004770)
                val component = primary as od.e_2
                val componentChanged = currentComposer.h(component)
                var loadMoreValue = currentComposer.K()
                val emptyValue = o3.n_2.b
                if (componentChanged || loadMoreValue === emptyValue) {
                    // loadMore is built with arity 0 and cast to () -> Unit. The two item
                    // callbacks below use arity 1 with String-taking signatures and are cast to
                    // Function1. Each of the three is rebuilt only when h(component) returns true.
                    loadMoreValue = u0_2(0, component, od.e_2::class.java, "loadMore", "loadMore()V", 0, 19)
                    currentComposer.h0(loadMoreValue)
                }
                val loadMoreFunction = loadMoreValue as KFunction<*>
                currentComposer.p(false)
                val onLoadMore = loadMoreFunction as () -> Unit
                currentComposer.W(5004770)
                val componentChanged2 = currentComposer.h(component)
                var itemClickValue = currentComposer.K()
                if (componentChanged2 || itemClickValue === emptyValue) {
                    // The signature strings carry name suffixes after the method name. They are
                    // passed exactly as written, so renaming the target methods also means
                    // updating these strings.
                    itemClickValue = Y0_2(
                        1, component, od.e_2::class.java, "onItemClicked", "onItemClicked-aLXsYLg(Ljava/lang/String;)V", 0,
                        6
                    )
                    currentComposer.h0(itemClickValue)
                }
                val itemClickFunction = itemClickValue as KFunction<*>
                currentComposer.p(false)
                val onItemClick = itemClickFunction as Function1<Any?, Unit>
                currentComposer.W(5004770)
                val componentChanged3 = currentComposer.h(component)
                var deleteValue = currentComposer.K()
                if (componentChanged3 || deleteValue === emptyValue) {
                    deleteValue = Y0_2(
                        1, component, od.e_2::class.java, "deleteShareLinkClicked",
                        "deleteShareLinkClicked-BeRDDAI(Ljava/lang/String;)V", 0, 7
                    )
                    currentComposer.h0(deleteValue)
                }
                val deleteFunction = deleteValue as KFunction<*>
                currentComposer.p(false)
                // d2.d_2.o receives the content, isLoadingMore from field c, and the load-more,
                // item-click and delete callbacks in that order, followed by null.
                d2.d_2.o(content, isLoadingMore, onLoadMore, onItemClick, deleteFunction as Function1<Any?, Unit>, null, composer, 0)
                currentComposer.p(false)
            }
            currentComposer.p(true)
        }
        return J_2.a
    }

    /**
     * Body for index 24. The b flag of the N_2 item in primary chooses between w3_2.a, coloured
     * from the palette, and a labelled button. The button's click is od.n_2(onEvent, item, 1),
     * built from the secondary Function1.
     */
    private fun renderConversationRow(rowScope: RowScope, composer: Composer, flags: Int): Any {
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val currentComposer = composer as s_2
            currentComposer.W(1260144859)
            val item = primary as N_2
            if (item.b) {
                // Palette lookup. A non-null value from Rc.b_2.a is used directly. Otherwise the
                // provider from Rc.b_2.b builds one from a theme, and the theme is read from
                // Nc.D_2.a or worked out when that read is null.
                var palette = currentComposer.j(Rc.b_2.a) as Rc.a_2?
                if (palette == null) {
                    val paletteProvider = currentComposer.j(Rc.b_2.b) as Rc.c_2
                    var theme = currentComposer.j(Nc.D_2.a) as Nc.C_2?
                    if (theme == null) {
                        currentComposer.W(1295570122)
                        val inspectionMode = currentComposer.j(T0_2.a) as Boolean
                        currentComposer.p(false)
                        // When the Boolean from T0_2.a is true, STANDARD is chosen without calling
                        // I2_2.D. Otherwise I2_2.D's result picks LIGHTS_OUT when true and
                        // STANDARD when false.
                        if (inspectionMode) {
                            theme = Nc.C_2.STANDARD
                        } else if (I2_2.D(currentComposer, 1295571704, currentComposer, false)) {
                            theme = Nc.C_2.LIGHTS_OUT
                        } else {
                            theme = Nc.C_2.STANDARD
                        }
                    }
                    palette = paletteProvider.a(theme, currentComposer)
                }
                // w3_2.a takes palette field e as its colour and 2f. Its modifier is built from
                // c_2.l(24f, 16f) and d_2.l(…, 24f).
                val indicatorColor = palette.e
                val modifierCompanion = Modifier
                val indicatorSize = 24f
                w3_2.a(
                    d_2.l(androidx.compose.foundation.layout.c_2.l(indicatorSize, 16f, modifierCompanion), indicatorSize),
                    indicatorColor, 2f, 0L, 0, 0.0f, currentComposer, 390, 56
                )
                currentComposer.p(false)
            } else {
                // In this branch p(false) closes the W key before the button is emitted, so the
                // button sits outside that key. In the other branch p(false) comes after w3_2.a.
                currentComposer.p(false)
                val label = v_2.I(currentComposer, 2131820996)
                val buttonStyle = Vd.k_2.d
                currentComposer.W(-1633490746)
                val onEvent = secondary as Function1<Any?, Unit>
                // f is used for both the function and the item, and or evaluates both on every
                // run. A new item object or a new onEvent rebuilds the click.
                val invalid = currentComposer.f(onEvent) or currentComposer.f(item)
                var onClickValue = currentComposer.K()
                if (invalid || onClickValue === o3.n_2.b) {
                    onClickValue = od.n_2(onEvent, item, 1)
                    currentComposer.h0(onClickValue)
                }
                val onClick = onClickValue as () -> Unit
                currentComposer.p(false)
                T8.h_2.g(null, label, buttonStyle, null, null, null, null, null, false, null, onClick, currentComposer, 384, 0, 1017)
            }
        }
        return J_2.a
    }

    /**
     * Body for index 25. It follows the same steps as index 19: it passes the od.J_2 list size and
     * an od.o_2 object built from z_2.y's result to z_2.f, after d2.d_2.j has run.
     */
    private fun renderListItems(itemScope: LazyItemScope, composer: Composer, flags: Int): Any {
        if ((flags and 0x11) == 16 && (composer as s_2).z()) {
            composer.Q()
        } else {
            d2.d_2.j(d_2.d(Modifier, 1.0f), composer, 6)
            val currentOnLoadMore = z_2.y(secondary as () -> Unit, composer)
            // Only the list's size reaches z_2.f. Replacing items without changing the count
            // leaves this first argument the same.
            val itemCount = (primary as od.J_2).a.size
            val currentComposer = composer as s_2
            currentComposer.W(5004770)
            val stateChanged = currentComposer.f(currentOnLoadMore)
            var effectValue = currentComposer.K()
            if (stateChanged || effectValue === o3.n_2.b) {
                effectValue = od.o_2(currentOnLoadMore, null)
                currentComposer.h0(effectValue)
            }
            val effect = effectValue as Function2<Any?, Any?, Any?>
            currentComposer.p(false)
            z_2.f(currentComposer, itemCount, effect)
        }
        return J_2.a
    }

    /**
     * Body for index 26. It calls M_2.c with the D0 field of the pd.k_2 component, then hands the
     * profile from the secondary state's a field to pd.K.o with a sendEvent reference bound to the
     * component.
     */
    private fun renderUserProfile(paddingValues: E0_2, composer: Composer, flags: Int): Any {
        var inputFlags = flags
        if ((inputFlags and 6) == 0) {
            inputFlags = inputFlags or if ((composer as s_2).f(paddingValues)) 4 else 2
        }
        if ((inputFlags and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val component = primary as pd.k_2
            M_2.c(component.D0, composer, 0)
            val profile = ((secondary as MutableState<*>).value as pd.H_2).a
            val currentComposer = composer as s_2
            currentComposer.W(5004770)
            val componentChanged = currentComposer.h(component)
            var sendEventValue = currentComposer.K()
            if (componentChanged || sendEventValue === o3.n_2.b) {
                // The reference is built with arity 1 on the component object, but it names I_2 as
                // its owner class, not pd.k_2.
                val sendEventReference = Y0_2(
                    1, component, I_2::class.java, "sendEvent",
                    "sendEvent(Lcom/x/grok/history/settings/userprofile/GrokUserProfileComponent\$Event;)V", 0, 8
                )
                currentComposer.h0(sendEventReference)
                sendEventValue = sendEventReference
            }
            val sendEventFunction = sendEventValue as KFunction<*>
            currentComposer.p(false)
            // Shifting by 3 and masking with 0x70 moves the padding's bits 1 to 3 up to bits 4 to
            // 6, since paddingValues is pd.K.o's second argument. For example, inputFlags 20
            // becomes 160, which masks to 32.
            pd.K.o(profile, paddingValues, sendEventFunction as Function1<Any?, Unit>, null, currentComposer, (inputFlags shl 3) and 0x70)
        }
        return J_2.a
    }

    /**
     * Body for index 27. It places the profile image, the two text values and the e field of the
     * p1.e_2 value in primary, with e1_2.a calls of 32f, 48f and 32f between them. The same
     * secondary Function1 is the callback for both the text section and the field-e section.
     */
    private fun renderSettingsContainer(containerScope: jd.a_2, composer: Composer, flags: Int): Any {
        var inputFlags = flags
        if ((inputFlags and 6) == 0) {
            inputFlags = inputFlags or if ((composer as s_2).f(containerScope)) 4 else 2
        }
        if ((inputFlags and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val modifierCompanion = Modifier
            val sectionSpacing = 32f
            e1_2.a(composer, d_2.e(modifierCompanion, sectionSpacing))
            val profile = primary as p1.e_2
            pd.K.l(profile.d, null, composer, 0)
            e1_2.a(composer, d_2.e(modifierCompanion, 48f))
            val primaryText = profile.a
            // A null a or b field is passed as "" to pd.K.k, so that call always gets non-null
            // Strings. Field d goes to pd.K.l unchanged.
            val primaryTextValue = primaryText ?: ""
            val secondaryText = profile.b
            val scopeFlags = inputFlags and 0xe
            // Both scope-taking calls get inputFlags and 0xe, which carries the scope bits set by
            // f(containerScope) above.
            pd.K.k(containerScope, primaryTextValue, secondaryText ?: "", secondary as Function1<Any?, Unit>, composer, scopeFlags)
            e1_2.a(composer, d_2.e(modifierCompanion, sectionSpacing))
            val onValueChange = secondary as Function1<Any?, Unit>
            pd.K.c(containerScope, profile.e, onValueChange, composer, scopeFlags)
        }
        return J_2.a
    }

    /**
     * Body for index 28. The receiver padding and the primary padding are both passed to
     * if_.f_2.r, and its result is applied through c_2.j. The secondary () -> Unit is then handed
     * to T8.h_2.h with k0_2.Upsell.
     */
    private fun renderUpsellContent(innerPadding: E0_2, composer: Composer, flags: Int): Any {
        val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(innerPadding)) 4 else 2) else flags
        if ((dirty and 0x13) == 18 && (composer as s_2).z()) {
            composer.Q()
        } else {
            val upsellType = k0_2.Upsell
            val contentModifier = androidx.compose.foundation.layout.c_2.j(
                Modifier,
                if_.f_2.r(innerPadding, primary as E0_2, composer)
            )
            T8.h_2.h(upsellType, secondary as () -> Unit, contentModifier, null, composer, 6, 8)
        }
        return J_2.a
    }

    /**
     * Picks the body by index. flagsArg must be a Number, and each branch casts receiver and
     * composerArg to what it needs. startAlignment, emptyValue and unit are read once here and
     * shared by the bodies written inline below.
     */
    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        flagsArg: Any?
    ): Any? {
        val startAlignment = A3.d_2.n
        val emptyValue = o3.n_2.b
        val unit = J_2.a
        when (index) {
            0 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // Same 0x11 against 16 skip test as the render methods. Here the early return
                // exits invoke itself, so no later case is reached.
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val modifierCompanion = Modifier
                // q_2.C wraps the full-width modifier. The column inside uses the shared vertical
                // arrangement and start alignment.
                val cardModifier = q_2.C(d_2.d(modifierCompanion, 1.0f))
                val verticalArrangement = o_2.c
                val columnMeasurePolicy = C_2.a(verticalArrangement, startAlignment, composer, 0)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, cardModifier)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                val setMeasurePolicy = j_2.f
                z_2.z(composer, columnMeasurePolicy, setMeasurePolicy)
                val setLocalMap = j_2.e
                z_2.z(composer, localMap, setLocalMap)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = j_2.d
                z_2.z(composer, materializedModifier, setModifier)
                // The U0.g_2 task supplies c as the title, e as the recurrence and d as the prompt
                // text. The title is passed 2 and 1 among the b5.d ints, and the prompt gets
                // colour d from v_2.q.
                val task = primary as U0.g_2
                val titleText = task.c
                val titleModifier = d_2.d(modifierCompanion, 1.0f)
                val titleStyle = v_2.v(composer).g
                b5.d(
                    titleText, titleModifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    titleStyle, composer, 48, 24960, 110588
                )
                q_2.k(composer, 0)
                val rowModifier = d_2.d(modifierCompanion, 1.0f)
                val centerVertically = A3.d_2.l
                // The row spacing comes from Nc.w_2.b through o_2.g, and its children are
                // vertically centred with A3.d_2.l. It reuses the node factory and j_2 setters
                // from the outer column.
                val rowMeasurePolicy = L0_2.a(o_2.g(Nc.w_2.b), centerVertically, composer, 48)
                val rowKeyHash = currentComposer.T.hashCode()
                val rowLocalMap = currentComposer.l()
                val rowMaterialized = q_2.z(composer, rowModifier)
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, rowMeasurePolicy, setMeasurePolicy)
                z_2.z(composer, rowLocalMap, setLocalMap)
                if (currentComposer.S || currentComposer.K() != rowKeyHash) {
                    B2.z_2.x(rowKeyHash, currentComposer, rowKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, rowMaterialized, setModifier)
                val recurrenceIcon = c1.d_2.a
                val recurrence = task.e
                // U0.e0.e(recurrence, composer) is called twice. It runs once as the icon's second
                // argument and again for the text, so both show the same string.
                Fa.b_2.d(
                    recurrenceIcon, U0.e0.e(recurrence, composer), d_2.l(modifierCompanion, 18f), v_2.q(composer).c,
                    false, composer, 384, 16
                )
                val recurrenceText = U0.e0.e(recurrence, composer)
                if (!(1.0f > 0.0)) {
                    K2.a_2.a("invalid weight; must be greater than zero")
                }
                // LayoutWeightElement gets fill true and the weight from Bf.n_2.l(1.0f,
                // Float.MAX_VALUE). This weights the recurrence text within the row next to the
                // 18f icon.
                val weight = Bf.n_2.l(1.0f, Float.MAX_VALUE)
                b5.d(
                    recurrenceText, LayoutWeightElement(true, weight), 0L, null, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, null, composer, 0, 0, 262140
                )
                currentComposer.p(true)
                q_2.k(composer, 0)
                val promptModifier = d_2.d(modifierCompanion, 1.0f)
                val promptStyle = v_2.v(composer).i
                val promptColor = v_2.q(composer).d
                b5.d(
                    task.d, promptModifier, promptColor, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, promptStyle, composer, 48, 0, 131064
                )
                q_2.d(composer, 0)
                val centerHorizontally = A3.d_2.p
                // The button is placed with HorizontalAlignElement(centerHorizontally), and its
                // click is the secondary () -> Unit. The next p(true) closes the outer column
                // after it.
                T8.h_2.g(
                    HorizontalAlignElement(centerHorizontally), v_2.I(composer, 2131821023), Vd.e_2.d, null, null, null,
                    null, null, false, null, secondary as () -> Unit, composer, 384, 0, 1016
                )
                currentComposer.p(true)
                return unit
            }

            1 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // N is given bit 0 of the flags and whether the masked bits differ from 16. For
                // example, flags 16 gives N(0, false) and flags 17 gives N(1, true). When N
                // returns false, only Q() runs.
                val shouldCompose = (flags and 0x11) != 16
                val currentComposer = composer as s_2
                if (currentComposer.N(flags and 1, shouldCompose)) {
                    // The E2.e_2 builder is created only when K() returns o3.n_2.b, so later runs
                    // reuse the same instance.
                    var builderValue = currentComposer.K()
                    if (builderValue === emptyValue) {
                        builderValue = E2.e_2()
                        currentComposer.h0(builderValue)
                    }
                    val builder = builderValue as E2.e_2
                    // Because the instance is reused, a is cleared before the primary function is
                    // given the builder again. Without this, entries from earlier runs would stay
                    // alongside the new ones.
                    builder.a.clear()
                    (primary as Function1<Any?, Any?>).invoke(builder)
                    // builder.a receives the secondary E2.c_2 only after primary has filled it.
                    // Swapping these two calls would pass an emptied builder.
                    builder.a(secondary as E2.c_2, currentComposer, 0)
                } else {
                    currentComposer.Q()
                }
                return unit
            }

            2 -> {
                val composer = composerArg as Composer
                // Case 2 ignores flagsArg and has no skip check, so the column is built on every
                // invocation. Its children are spaced 8f apart, and the policy gets 6 in place of
                // the 0 used by other columns.
                val columnModifier = d_2.d(Modifier, 1.0f)
                val spacing = o_2.g(8f)
                val columnMeasurePolicy = C_2.a(spacing, startAlignment, composer, 6)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, columnModifier)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, columnMeasurePolicy, j_2.f)
                z_2.z(composer, localMap, j_2.e)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, materializedModifier, j_2.d)
                currentComposer.W(-1747772308)
                // One option view is emitted for each entry of the primary Set, in the Set's
                // iteration order. An empty set leaves the column with no children, but it is
                // still closed.
                for (option in primary as Set<s.n0_2>) {
                    currentComposer.W(-1633490746)
                    val onSelect = secondary as Function1<Any?, Unit>
                    // Each option's click, G.i_2(onSelect, option, 1), is rebuilt when f(onSelect)
                    // or h(option) returns true. or keeps both checks running for every option.
                    val invalid = currentComposer.f(onSelect) or currentComposer.h(option)
                    var onClickValue = currentComposer.K()
                    if (invalid || onClickValue === emptyValue) {
                        onClickValue = G.i_2(onSelect, option, 1)
                        currentComposer.h0(onClickValue)
                    }
                    val onClick = onClickValue as () -> Unit
                    currentComposer.p(false)
                    D8.a_2.m(option, onClick, null, composer, 0)
                }
                currentComposer.p(false)
                currentComposer.p(true)
                return unit
            }

            3 -> {
                val itemScope = receiver as LazyItemScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // Same receiver step as the render methods. bit 2 or 1 is ORed in from
                // f(itemScope) when bits 1 and 2 are clear, and then the 0x13 against 18 skip test
                // runs.
                val dirty = if ((6 and flags) == 0) flags or (if ((composer as s_2).f(itemScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val modifierCompanion = Modifier
                // The shape comes from the Lazy held in L.H_2.a, cast to RoundedCornerShape, and
                // 120f is applied through d_2.l. animateItem() is LazyItemScope's modifier for
                // animating the item within its lazy list.
                val itemModifier = with(itemScope) {
                    d_2.l(N1_2.s(modifierCompanion, (L.H_2.a as Lazy<*>).value as RoundedCornerShape), 120f).animateItem()
                }
                val boxMeasurePolicy = t_2.d(A3.d_2.b, false)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, itemModifier)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, boxMeasurePolicy, j_2.f)
                z_2.z(composer, localMap, j_2.e)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, materializedModifier, j_2.d)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                currentComposer.W(1849434622)
                // The state is created with null and stored only once, when K() returns o3.n_2.b.
                // Every later run reads the same object.
                var cacheKeyValue = currentComposer.K()
                if (cacheKeyValue === emptyValue) {
                    cacheKeyValue = z_2.s(null)
                    currentComposer.h0(cacheKeyValue)
                }
                val cacheKeyState = cacheKeyValue as MutableState<*>
                currentComposer.p(false)
                val context = currentComposer.j(AndroidCompositionLocals_androidKt.b) as Context
                val requestBuilder = v8.d_2(context)
                val attachment = primary as L0.i_2
                // requestBuilder.c takes field b of the L0.i_2 attachment in primary. The builder
                // itself is created anew on every run from the Context read through the
                // composition local.
                requestBuilder.c = attachment.b
                val cacheKey = cacheKeyState.value as String?
                val memoryCacheKey = if (cacheKey != null) {
                    val extras = emptyMap<String, String>()
                    q8.b_2(cacheKey, extras)
                } else {
                    null
                }
                requestBuilder.k = memoryCacheKey
                val request = requestBuilder.a()
                // The background colour is v_2.q(composer).d passed through H3.B_2.b with 0.05f.
                // The same value is used both for the image background and for M3.c_2's
                // placeholder.
                val backgroundColor = H3.B_2.b(0.05f, v_2.q(composer).d)
                val imageModifier = androidx.compose.foundation.a_2.b(boxScope.b(modifierCompanion), backgroundColor, q0_2.a)
                val placeholder = M3.c_2(backgroundColor)
                val contentScale = Y3.w_2.b
                currentComposer.W(5004770)
                // onState has no dependency check. It is built once from the same state object
                // read above and never rebuilt.
                var onStateValue = currentComposer.K()
                if (onStateValue === emptyValue) {
                    onStateValue = D.b_2(cacheKeyState, 3)
                    currentComposer.h0(onStateValue)
                }
                val onState = onStateValue as Function1<Any?, Unit>
                currentComposer.p(false)
                g8.n_2.c(request, null, imageModifier, placeholder, null, onState, contentScale, null, composer, 12582960, 31600)
                val closeIcon = vd.a_2.p
                // The close control's modifier is built inside out. c_2.k adds 4f, then d_2.l adds
                // 32f, then a_2.b uses colour k at 0.8f with shape e, then V8.e_2.g uses 1f with
                // colour o and shape e, and finally c_2.k adds 8f outside all of them.
                val closeModifier = androidx.compose.foundation.layout.c_2.k(
                    V8.e_2.g(
                        androidx.compose.foundation.a_2.b(
                            d_2.l(androidx.compose.foundation.layout.c_2.k(modifierCompanion, 4f), 32f),
                            H3.B_2.b(0.8f, v_2.q(composer).k), v_2.u(composer).e
                        ), 1f, v_2.q(composer).o, v_2.u(composer).e
                    ), 8f
                )
                currentComposer.W(-1633490746)
                val onRemove = secondary as Function1<Any?, Unit>
                // G.d_2(2, onRemove, attachment) is rebuilt when either the secondary Function1 or
                // the attachment changes. or evaluates both checks on every run.
                val invalid = currentComposer.f(onRemove) or currentComposer.h(attachment)
                var onClickValue = currentComposer.K()
                if (invalid || onClickValue === emptyValue) {
                    onClickValue = G.d_2(2, onRemove, attachment)
                    currentComposer.h0(onClickValue)
                }
                val onClick = onClickValue as () -> Unit
                currentComposer.p(false)
                // The icon is labelled with the literal "dismiss". a_2.f makes the close modifier
                // clickable, and the result is aligned in the box with A3.d_2.d through
                // boxScope.a.
                Fa.b_2.d(
                    closeIcon, "dismiss",
                    boxScope.a(androidx.compose.foundation.a_2.f(closeModifier, false, null, null, onClick, 15), A3.d_2.d),
                    0L, false, composer, 48, 24
                )
                currentComposer.p(true)
                return unit
            }

            4 -> {
                val constraintsScope = receiver as BoxWithConstraintsScope
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // The constraints scope is checked with f to set bit 2 or 1. Case 4 then skips
                // only when the masked value is 18 and z() returns true.
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(constraintsScope)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val currentComposer = composer as s_2
                currentComposer.W(275756031)
                // The scope is cast to J2.B_2. Its b field goes through y4.b_2.i, and the result
                // goes through the density's X, to give the size passed to d_2.l.
                val backgroundSize = (currentComposer.j(b4.E0_2.h) as y4.d_2).X(y4.b_2.i((constraintsScope as J2.B_2).b))
                val painter = vf.a_2.q(2131230816, currentComposer, 0)
                val modifierCompanion = Modifier
                val sizedModifier = d_2.l(modifierCompanion, backgroundSize)
                val center = A3.d_2.c
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val backgroundModifier = boxScope.a(sizedModifier, center)
                // Same palette lookup as the conversation row: the local value if present,
                // otherwise the provider's palette for a theme read or worked out from T0_2.a and
                // I2_2.D.
                var palette = currentComposer.j(Rc.b_2.a) as Rc.a_2?
                if (palette == null) {
                    val paletteProvider = currentComposer.j(Rc.b_2.b) as Rc.c_2
                    var theme = currentComposer.j(Nc.D_2.a) as Nc.C_2?
                    if (theme == null) {
                        currentComposer.W(1295570122)
                        val inspectionMode = currentComposer.j(T0_2.a) as Boolean
                        currentComposer.p(false)
                        if (inspectionMode) {
                            theme = Nc.C_2.STANDARD
                        } else if (I2_2.D(currentComposer, 1295571704, currentComposer, false)) {
                            theme = Nc.C_2.LIGHTS_OUT
                        } else {
                            theme = Nc.C_2.STANDARD
                        }
                    }
                    palette = paletteProvider.a(theme, currentComposer)
                }
                // Palette field n goes through H3.q_2 with 17, and the result is the painter's
                // last styling argument.
                val tintColor = palette.n
                k2_2.P(painter, null, backgroundModifier, null, null, 0.0f, H3.q_2(tintColor, 17), currentComposer, 48, 56)
                // Closes the W(275756031) key opened before the background. The content below is
                // emitted outside that key.
                currentComposer.p(false)
                val contentModifier = boxScope.a(modifierCompanion, A3.d_2.i)
                val spacing = o_2.g(24f)
                currentComposer.W(5004770)
                val state = secondary as MutableState<*>
                val stateChanged = currentComposer.f(state)
                var onLayoutValue = currentComposer.K()
                // D.b_2(state, 6) is rebuilt when f(state) returns true for the secondary
                // MutableState. It is passed to ra.a_2.p as its tenth argument.
                if (stateChanged || onLayoutValue === emptyValue) {
                    onLayoutValue = D.b_2(state, 6)
                    currentComposer.h0(onLayoutValue)
                }
                val onLayout = onLayoutValue as Function1<Any?, Unit>
                currentComposer.p(false)
                // ra.a_2.p gets the primary padding values, a 24f arrangement and the A3.d_2.i
                // alignment, with 24576 as a fixed int.
                ra.a_2.p(
                    contentModifier, null, primary as E0_2, false, spacing, null, null, false, null, onLayout,
                    currentComposer, 24576, 490
                )
                return unit
            }

            5 -> {
                val composer = composerArg as Composer
                val currentComposer = composer as s_2
                currentComposer.W(-102778667)
                // The coroutine scope from z_2.l and the null-initialised state are each created
                // once, only when K() returns o3.n_2.b. Both are then reused for the life of this
                // slot.
                var scopeValue = currentComposer.K()
                if (scopeValue === emptyValue) {
                    scopeValue = z_2.l(currentComposer)
                    currentComposer.h0(scopeValue)
                }
                val coroutineScope = scopeValue as kotlinx.coroutines.CoroutineScope
                var interactionValue = currentComposer.K()
                if (interactionValue === emptyValue) {
                    interactionValue = z_2.s(null)
                    currentComposer.h0(interactionValue)
                }
                val interactionState = interactionValue as MutableState<*>
                // z_2.y wraps the primary Function1 here. The pointer handler below depends on
                // this result, not on the raw lambda.
                val currentOnEvent = z_2.y(primary as Function1<Any?, Unit>, currentComposer)
                val interactionSource = secondary as InteractionSource
                val sourceChanged = currentComposer.f(interactionSource)
                var disposeValue = currentComposer.K()
                // B.e_2(14, interactionState, interactionSource) is rebuilt only when
                // f(interactionSource) returns true. It is then passed to z_2.d together with that
                // source.
                if (sourceChanged || disposeValue === emptyValue) {
                    disposeValue = B.e_2(14, interactionState, interactionSource)
                    currentComposer.h0(disposeValue)
                }
                z_2.d(interactionSource, disposeValue as Function1<Any?, Any?>, currentComposer)
                val modifierCompanion = Modifier
                // The pointer handler is rebuilt when the scope, the source or the wrapped
                // callback changes. or evaluates all three checks on every run.
                val invalid = currentComposer.h(coroutineScope) or currentComposer.f(interactionSource) or
                    currentComposer.f(currentOnEvent)
                var pointerHandlerValue = currentComposer.K()
                if (invalid || pointerHandlerValue === emptyValue) {
                    pointerHandlerValue = T2.Y0_2(coroutineScope, interactionState, interactionSource, currentOnEvent)
                    currentComposer.h0(pointerHandlerValue)
                }
                // U3.H_2.b combines the empty Modifier, the interaction source and the handler
                // into the value this case returns.
                val pointerModifier = U3.H_2.b(
                    modifierCompanion, interactionSource,
                    pointerHandlerValue as PointerInputEventHandler
                )
                currentComposer.p(false)
                // Case 5 returns this Modifier instead of J_2.a, so callers must use the result as
                // a Modifier. The W key opened at the start is closed just before the return.
                return pointerModifier
            }

            6 -> {
                val columnScope = receiver as ColumnScope
                val composer = composerArg as Composer
                var flags = (flagsArg as Number).toInt()
                if ((6 and flags) == 0) {
                    flags = flags or if ((composer as s_2).f(columnScope)) 4 else 2
                }
                if ((0x13 and flags) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val menu = Ud.f_2.a_3
                val currentComposer = composer as s_2
                currentComposer.W(5004770)
                var onDismissValue = currentComposer.K()
                // The dismiss callback is built only on first use, from the secondary MutableState
                // as it is then. It has no dependency check, so a different state passed later is
                // not picked up.
                if (onDismissValue === emptyValue) {
                    val expandedState = secondary as MutableState<*>
                    onDismissValue = M2.r_2(expandedState, 5)
                    currentComposer.h0(onDismissValue)
                }
                val onDismiss = onDismissValue as () -> Unit
                currentComposer.p(false)
                // The last argument keeps the scope's bits 1 to 3 and ORs in 0xd80. For example,
                // flags 20 gives 4, and 4 or 0xd80 is 0xd84.
                menu.b(columnScope, primary as ImmutableList, onDismiss, currentComposer, (0xe and flags) or 0xd80)
                return unit
            }

            7 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                // The box is sized with d_2.l using Yd.f_2.b and aligned with A3.d_2.f. Its only
                // content is the primary function invoked with secondary.
                val tabModifier = d_2.l(Modifier, Yd.f_2.b)
                val boxMeasurePolicy = t_2.d(A3.d_2.f, false)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, tabModifier)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, boxMeasurePolicy, j_2.f)
                z_2.z(composer, localMap, j_2.e)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, materializedModifier, j_2.d)
                (primary as w3.d_2).invoke(secondary, composer, 0)
                // Closes the box after primary has run. primary is passed 0 as its flags whatever
                // flags this case received.
                currentComposer.p(true)
                return unit
            }

            8 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val modifierCompanion = Modifier
                val verticalPadding = 8f
                // The outer box adds 8f through c_2.m with mask 1. It holds a row that uses o_2.a
                // and A3.d_2.k. The same 8f is reused for the icon, the title text and the close
                // control.
                val cardModifier = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 0.0f, verticalPadding, 1)
                val boxMeasurePolicy = t_2.d(A3.d_2.b, false)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, cardModifier)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                val setMeasurePolicy = j_2.f
                z_2.z(composer, boxMeasurePolicy, setMeasurePolicy)
                val setLocalMap = j_2.e
                z_2.z(composer, localMap, setLocalMap)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                val setModifier = j_2.d
                z_2.z(composer, materializedModifier, setModifier)
                val rowMeasurePolicy = L0_2.a(o_2.a, A3.d_2.k, composer, 0)
                val rowKeyHash = currentComposer.T.hashCode()
                val rowLocalMap = currentComposer.l()
                val rowMaterialized = q_2.z(composer, modifierCompanion)
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, rowMeasurePolicy, setMeasurePolicy)
                z_2.z(composer, rowLocalMap, setLocalMap)
                if (currentComposer.S || currentComposer.K() != rowKeyHash) {
                    B2.z_2.x(rowKeyHash, currentComposer, rowKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, rowMaterialized, setModifier)
                // The leading icon vd.a_2.I has no description. Its modifier applies c_2.l(12f,
                // 8f) and then 24f through d_2.l.
                Fa.b_2.d(
                    vd.a_2.I, null,
                    d_2.l(androidx.compose.foundation.layout.c_2.l(12f, verticalPadding, modifierCompanion), 24f),
                    0L, false, composer, 432, 24
                )
                // The title starts from a fixed resource string. A non-null custom title from
                // field c of the secondary Zc.q_2 value replaces it unless Cf.v_2.k0 returns true
                // for it.
                var title = v_2.I(composer, 2131821049)
                var customTitle = ((secondary as MutableState<*>).value as Zc.q_2).c
                // A blank custom title falls back to the default title.
                if (customTitle != null) {
                    if (Cf.v_2.k0(customTitle)) {
                        customTitle = title
                    }
                    if (customTitle != null) {
                        title = customTitle
                    }
                }
                val paletteLocal = Rc.b_2.a
                // Same palette lookup as in cases 4 and 24. Here palette field c is the colour for
                // the span style.
                var palette = currentComposer.j(paletteLocal) as Rc.a_2?
                if (palette == null) {
                    val paletteProvider = currentComposer.j(Rc.b_2.b) as Rc.c_2
                    var theme = currentComposer.j(Nc.D_2.a) as Nc.C_2?
                    if (theme == null) {
                        currentComposer.W(1295570122)
                        val inspectionMode = currentComposer.j(T0_2.a) as Boolean
                        currentComposer.p(false)
                        if (inspectionMode) {
                            theme = Nc.C_2.STANDARD
                        } else if (I2_2.D(currentComposer, 1295571704, currentComposer, false)) {
                            theme = Nc.C_2.LIGHTS_OUT
                        } else {
                            theme = Nc.C_2.STANDARD
                        }
                    }
                    palette = paletteProvider.a(theme, currentComposer)
                }
                val textColor = palette.c
                val textDecoration = w4.A_2.c
                val fontWeight = p4.H_2.C0
                // The span style gets the palette colour, p4.H_2.C0 and w4.A_2.c. It is wrapped by
                // l4.h0_2, then pc.t_2, then V_2 to build the styles handed to oc.d_2.a.
                val spanStyle = Y_2(
                    textColor, 0L, fontWeight, null, null, null, null, 0L, null, null, null, 0L, textDecoration, null,
                    61434
                )
                val linkStyles = l4.h0_2(spanStyle, null, null, 14)
                val markdownStyle = pc.t_2(null, linkStyles, 127)
                val textStyles = V_2(null, null, null, null, null, markdownStyle, 255)
                if (!(1.0f > 0.0)) {
                    K2.a_2.a("invalid weight; must be greater than zero")
                }
                val weight = Bf.n_2.l(1.0f, Float.MAX_VALUE)
                // The title text gets a weighted element with fill true and 8f from c_2.m. Its
                // content comes from w3.e_2.e wrapping B.j_2(title, 4), so the resolved title is
                // what is shown.
                oc.d_2.a(
                    androidx.compose.foundation.layout.c_2.m(LayoutWeightElement(true, weight), 0.0f, verticalPadding, 1),
                    textStyles, w3.e_2.e(2087008557, B.j_2(title, 4), composer), composer, 384, 0
                )
                val closeIcon = vd.a_2.p
                val closeDescription = v_2.I(composer, 2131820764)
                // The close control's modifier adds 6f through c_2.m with mask 2, then N1_2.s with
                // shape d from the Shapes composition local read through M3_2.a.
                val closeModifier = N1_2.s(
                    androidx.compose.foundation.layout.c_2.m(modifierCompanion, 6f, 0.0f, 2),
                    (currentComposer.j(M3_2.a) as Shapes).d
                )
                currentComposer.W(5004770)
                val banner = primary as G8.g_2
                val bannerChanged = currentComposer.h(banner)
                var onCloseValue = currentComposer.K()
                // B2.E0_2(19, banner) is rebuilt only when h(banner) returns true for the G8.g_2
                // value in primary. The close icon's click, 8f and then 20f are applied around it.
                if (bannerChanged || onCloseValue === emptyValue) {
                    onCloseValue = B2.E0_2(19, banner)
                    currentComposer.h0(onCloseValue)
                }
                val onClose = onCloseValue as () -> Unit
                currentComposer.p(false)
                Fa.b_2.d(
                    closeIcon, closeDescription,
                    d_2.l(
                        androidx.compose.foundation.layout.c_2.k(
                            androidx.compose.foundation.a_2.f(closeModifier, false, null, null, onClose, 15),
                            verticalPadding
                        ), 20f
                    ), 0L, false, composer, 0, 24
                )
                // Closes the row and then the outer box, in reverse of their opening order.
                currentComposer.p(true)
                currentComposer.p(true)
                return unit
            }

            // Index 9 and the other delegating cases hand their casted arguments to a render
            // method and return its result. Each of those returns J_2.a.
            9 -> return renderUpsertSheet(receiver as ColumnScope, composerArg as Composer, (flagsArg as Number).toInt())

            10 -> {
                val paddingValues = receiver as E0_2
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                val dirty = if ((flags and 6) == 0) flags or (if ((composer as s_2).f(paddingValues)) 4 else 2) else flags
                if ((dirty and 0x13) == 18) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val modifierCompanion = Modifier
                // The modifier combines e1_2.o with e1_2.e(composer), then d_2.c with 1.0f. The
                // receiver padding is not applied here but is passed to Z0.j_2 with the colours.
                val contentModifier = d_2.c(e1_2.o(modifierCompanion, e1_2.e(composer)), 1.0f)
                val component = primary as ed.o_2
                // The transition value is built from Fa.b_2.q() through q_2.H with 6. T8.h_2.a
                // gets it together with component.F0 and the Z0.j_2 content.
                val transition = q_2.H(Fa.b_2.q(), null, 6)
                val colors = secondary as Nc.t_2
                val content = Z0.j_2(colors, paddingValues)
                // Case 10 emits no node of its own. After the skip test it only calls T8.h_2.a and
                // returns.
                T8.h_2.a(component.F0, contentModifier, transition, content, composer, 0)
                return unit
            }

            11 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                val modifierCompanion = Modifier
                val verticalArrangement = o_2.c
                val columnMeasurePolicy = C_2.a(verticalArrangement, startAlignment, composer, 0)
                val currentComposer = composer as s_2
                val compositeKeyHash = currentComposer.T.hashCode()
                val localMap = currentComposer.l()
                val materializedModifier = q_2.z(composer, modifierCompanion)
                val nodeFactory = j_2.b
                currentComposer.a0()
                if (currentComposer.S) {
                    currentComposer.k(nodeFactory)
                } else {
                    currentComposer.k0()
                }
                z_2.z(composer, columnMeasurePolicy, j_2.f)
                z_2.z(composer, localMap, j_2.e)
                val setCompositeKeyHash = j_2.g
                if (currentComposer.S || currentComposer.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, currentComposer, compositeKeyHash, setCompositeKeyHash)
                }
                z_2.z(composer, materializedModifier, j_2.d)
                currentComposer.W(5004770)
                val onEvent = primary as Function1<Any?, Unit>
                val onEventChanged = currentComposer.f(onEvent)
                var onSelectValue = currentComposer.K()
                // M.m_2(onEvent, 9) is rebuilt when f returns true for the primary Function1. It
                // becomes the selection callback for e2.f_2.g.
                if (onEventChanged || onSelectValue === emptyValue) {
                    onSelectValue = M.m_2(onEvent, 9)
                    currentComposer.h0(onSelectValue)
                }
                val onSelect = onSelectValue as Function1<Any?, Unit>
                currentComposer.p(false)
                // e2.f_2.g gets 48, the full-width modifier, the callback and the a field of the
                // secondary fd.V_2. e2.f_2.m then follows in the same column.
                e2.f_2.g(48, composer, d_2.d(modifierCompanion, 1.0f), onSelect, (secondary as fd.V_2).a)
                e2.f_2.m(d_2.d(modifierCompanion, 1.0f), composer, 6, 0)
                currentComposer.p(true)
                return unit
            }

            12 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                e2.f_2.p(d_2.d(Modifier, 1.0f), composer, 6)
                // The effect, c1_2(onEvent, null), is rebuilt when the secondary Function1
                // changes. It is handed to z_2.f with the size of the primary Hf.b_2 collection.
                val itemCount = (primary as Hf.b_2<*>).size
                val currentComposer = composer as s_2
                currentComposer.W(5004770)
                val onEvent = secondary as Function1<Any?, Unit>
                val onEventChanged = currentComposer.f(onEvent)
                var effectValue = currentComposer.K()
                if (onEventChanged || effectValue === emptyValue) {
                    effectValue = c1_2(onEvent, null)
                    currentComposer.h0(effectValue)
                }
                val effect = effectValue as Function2<Any?, Any?, Any?>
                currentComposer.p(false)
                // As in cases 19 and 25, only the count is passed next to the effect, so a
                // same-sized replacement leaves that argument unchanged.
                z_2.f(currentComposer, itemCount, effect)
                return unit
            }

            13 -> {
                val composer = composerArg as Composer
                val currentComposer = composer as s_2
                currentComposer.W(759876635)
                // z_2.o is given the secondary function and the result is stored once. This case
                // has no skip check and reads no flags.
                var targetValue = currentComposer.K()
                if (targetValue === emptyValue) {
                    targetValue = z_2.o(secondary as () -> Unit)
                    currentComposer.h0(targetValue)
                }
                val targetState = targetValue as State<*>
                var animatableValue = currentComposer.K()
                // The animatable is created only on first use from the target's value at that
                // moment. Later target changes reach it only through the effect below.
                if (animatableValue === emptyValue) {
                    // The starting value is field a of the current target value, wrapped in
                    // G3.e_2. The converter and threshold come from h3.i0_2, with 8 passed to
                    // z2.d_2.
                    val initialPacked = (targetState.value as G3.e_2).a
                    val initialValue = G3.e_2(initialPacked)
                    val converter = h3.i0_2.b
                    val thresholdPacked = h3.i0_2.c
                    val visibilityThreshold = G3.e_2(thresholdPacked)
                    animatableValue = z2.d_2(initialValue, converter, visibilityThreshold, 8)
                    currentComposer.h0(animatableValue)
                }
                val animatable = animatableValue as z2.d_2
                // h3.h0_2(null, targetState, animatable) is rebuilt when the animatable changes.
                // It is passed to z_2.f with J_2.a as the key, so the key itself never varies
                // between runs.
                val animatableChanged = currentComposer.h(animatable)
                var effectValue = currentComposer.K()
                if (animatableChanged || effectValue === emptyValue) {
                    effectValue = h3.h0_2(null, targetState, animatable)
                    currentComposer.h0(effectValue)
                }
                z_2.f(currentComposer, unit, effectValue as Function2<Any?, Any?, Any?>)
                val animationState = animatable.c
                val animationStateChanged = currentComposer.f(animationState)
                var providerValue = currentComposer.K()
                // B2.E0_2(28, animationState) is rebuilt when f(animatable.c) returns true.
                if (animationStateChanged || providerValue === emptyValue) {
                    providerValue = B2.E0_2(28, animationState)
                    currentComposer.h0(providerValue)
                }
                val valueProvider = providerValue as () -> Unit
                // The primary function is given this provider and must return a Modifier. Case 13
                // returns that Modifier, not J_2.a, after closing the W key opened at its start.
                val animatedModifier = (primary as Function1<Any?, Any?>).invoke(valueProvider) as Modifier
                currentComposer.p(false)
                return animatedModifier
            }

            14 -> return renderSaveSheet(receiver as ColumnScope, composerArg as Composer, (flagsArg as Number).toInt())

            15 -> {
                val composer = composerArg as Composer
                val flags = (flagsArg as Number).toInt()
                // Case 15 uses the same skip test, then invokes the primary function with the
                // secondary mc.F_2, the composer and 0, and emits nothing around it.
                if ((flags and 0x11) == 16) {
                    val skipComposer = composer as s_2
                    if (skipComposer.z()) {
                        skipComposer.Q()
                        return unit
                    }
                }
                (primary as w3.d_2).invoke(secondary as mc.F_2, composer, 0)
                return unit
            }

            // Each delegating case casts the receiver to the scope its render method expects. A
            // receiver of the wrong type fails at this cast before any composer call.
            16 -> return renderNotificationSettings(receiver as E0_2, composerArg as Composer, (flagsArg as Number).toInt())

            17 -> return renderStateContent(receiver as E0_2, composerArg as Composer, (flagsArg as Number).toInt())

            18 -> return renderActionButtons(receiver as ColumnScope, composerArg as Composer, (flagsArg as Number).toInt())

            19 -> return renderLazyItems(
                receiver as LazyItemScope,
                composerArg as Composer,
                (flagsArg as Number).toInt()
            )

            20 -> return renderStyledContent(receiver as T_2, composerArg as Composer, (flagsArg as Number).toInt())

            // The receiver for index 21 is a Number converted with toInt(), which truncates any
            // fractional value before it is used as the position.
            21 -> return renderRotatingText((receiver as Number).toInt(), composerArg as Composer, (flagsArg as Number).toInt())

            22 -> return renderSettingsRow(receiver as RowScope, composerArg as Composer, (flagsArg as Number).toInt())

            23 -> return renderLoadMoreList(receiver as E0_2, composerArg as Composer, (flagsArg as Number).toInt())

            24 -> return renderConversationRow(receiver as RowScope, composerArg as Composer, (flagsArg as Number).toInt())

            25 -> return renderListItems(
                receiver as LazyItemScope,
                composerArg as Composer,
                (flagsArg as Number).toInt()
            )

            26 -> return renderUserProfile(receiver as E0_2, composerArg as Composer, (flagsArg as Number).toInt())

            27 -> return renderSettingsContainer(receiver as jd.a_2, composerArg as Composer, (flagsArg as Number).toInt())

            28 -> return renderUpsellContent(receiver as E0_2, composerArg as Composer, (flagsArg as Number).toInt())

            else -> {
                // The fallback handles every index outside 0 to 28, including negative ones. It
                // has no skip check and ignores flagsArg.
                val composer = composerArg as Composer
                val messageState = primary as s.o_2
                // Fields h and i of the s.o_2 state in primary each go through Bf.n_2.J. The
                // results are passed as the first two arguments to pc.A_2.a, followed by the state
                // and the secondary Function2.
                val leadingItems = Bf.n_2.J(messageState.h)
                val trailingItems = Bf.n_2.J(messageState.i)
                val content = secondary as Function2<Any?, Any?, Any?>
                pc.A_2.a(leadingItems, trailingItems, messageState, content, null, composer, 0)
                return unit
            }
        }
    }
}
