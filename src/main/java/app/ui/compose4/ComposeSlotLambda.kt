/*
 * Emits one of six Compose content blocks from a single two-argument function object, chosen by
 * type. Type 0 lays out an icon beside a column that holds a title row (with an optional badge)
 * and an optional subtitle. Types 1 and 4 pass their fields on to other composables. Type 2 wraps
 * leading, main and trailing slots in colors that depend on enabled, and type 3 derives enabled
 * and alternate flags from a State. Every other value builds cached submit and dismiss actions.
 * The four untyped fields and flag mean different things in each branch, so each branch casts them
 * itself, and a wrong type for that branch fails with ClassCastException.
 */
package app.ui.compose4

import androidx.compose.ui.focus.FocusManager
import J2.L0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.I2_2
import com.google.android.gms.internal.measurement.k2_2
import app.fling.b5
import app.fling.p2_2
import app.fling.y3_2
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import o3.K
import o3.N
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.f
import o3.h
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import p4.B0
import p4.C0
import runtime.getValue

/**
 * Composable content lambda; [type] selects which content is emitted.
 */
class ComposeSlotLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val flag: Boolean,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val type: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Maps the named arguments onto the slots that branch 1 reads: action to first, text to
     * second, enabled to flag, modifier to third and status to fourth, and fixes type at 1.
     */
    constructor(action: (() -> Unit)?, modifier: Modifier?, enabled: Boolean, status: N3.g_2?, text: String?) :
        this(action, text, enabled, modifier, status, 1)

    /**
     * Fills the same slots as the primary constructor, with the Boolean moved to the front; the
     * different parameter order keeps the two JVM signatures distinct, and the caller still
     * chooses type.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, type: Int) :
        this(first, second, flag, third, fourth, type)

    /**
     * p1 must be a Composer that is also an o3.s_2, and p2 must be a Number; the suppression
     * covers the unchecked casts of the untyped fields to function types.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Only type is switched on; the values 0 to 4 have their own branches, and any other
        // value, including negatives, falls to else.
        when (type) {
            0 -> {
                val composer = p1 as Composer
                // The low two bits of p2 decide the skip path: with p2 = 6, 6 and 3 = 2, so z() is
                // consulted and Q() replaces the body if it returns true; with p2 = 7 the result
                // is 3, && stops before z(), and the body runs.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    // One value feeds both the outer row's arrangement and the column's modifier,
                    // so changing it alters both.
                    val spacing = 8f
                    val rowArrangement = J2.o_2.g(spacing)
                    val rowAlignment = A3.d_2.l
                    val baseModifier = Modifier.Companion
                    // Outer row setup: the measure policy, the T-based hash, the l() locals and
                    // the modifier are all taken before a0(), and the setters write them into the
                    // node once it is opened.
                    val rowMeasurePolicy = L0_2.a(rowArrangement, rowAlignment, composer, 54)
                    val composerImpl = composer as o3.s_2
                    val rowHash = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocals = composerImpl.l()
                    val rowModifier = G8.q_2.z(composer, baseModifier)
                    val nodeFactory = a4.j_2.b
                    // Create the layout node while inserting, otherwise reuse the existing one
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    val setMeasurePolicy = a4.j_2.f
                    o3.z_2.z(composer, rowMeasurePolicy, setMeasurePolicy)
                    val setLocalMap = a4.j_2.e
                    o3.z_2.z(composer, rowLocals, setLocalMap)
                    val setKeyHash = a4.j_2.g
                    // The key-hash setter runs only when S is true or the stored K() value differs
                    // from rowHash; with an unchanged hash it is skipped, while the other setters
                    // are called on every pass.
                    if (composerImpl.S || composerImpl.K() != rowHash) {
                        B2.z_2.x(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    val setModifier = a4.j_2.d
                    o3.z_2.z(composer, rowModifier, setModifier)
                    // W(-1261891965) pairs with the p(false) below it, bracketing the optional
                    // icon so that the block exists whether or not first is null.
                    composerImpl.W(-1261891965)
                    val icon = this.first as vd.b_2?
                    if (icon != null) {
                        Fa.b_2.d(icon, null, null, 0L, false, composer, 48, 28)
                    }
                    composerImpl.p(false)
                    // Column nested inside the outer row; it repeats the same open-and-set
                    // sequence with its own hash and locals, but reuses nodeFactory and the four
                    // setter functions taken above.
                    val columnModifier = androidx.compose.foundation.layout.c_2.l(2, spacing, baseModifier)
                    val columnMeasurePolicy = J2.C_2.a(J2.o_2.c, A3.d_2.n, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composerImpl.T)
                    val columnLocals = composerImpl.l()
                    val materializedColumnModifier = G8.q_2.z(composer, columnModifier)
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composer, columnMeasurePolicy, setMeasurePolicy)
                    o3.z_2.z(composer, columnLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.K() != columnHash) {
                        B2.z_2.x(columnHash, composerImpl, columnHash, setKeyHash)
                    }
                    o3.z_2.z(composer, materializedColumnModifier, setModifier)
                    // Title row inside the column, arranged with J2.o_2.a instead of the spaced
                    // arrangement; it holds the title and the optional badge, and is paired with
                    // the p(true) after the badge block.
                    val titleRowMeasurePolicy = L0_2.a(J2.o_2.a, rowAlignment, composer, 48)
                    val titleRowHash = java.lang.Long.hashCode(composerImpl.T)
                    val titleRowLocals = composerImpl.l()
                    val titleRowModifier = G8.q_2.z(composer, baseModifier)
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composer, titleRowMeasurePolicy, setMeasurePolicy)
                    o3.z_2.z(composer, titleRowLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.K() != titleRowHash) {
                        B2.z_2.x(titleRowHash, composerImpl, titleRowHash, setKeyHash)
                    }
                    o3.z_2.z(composer, titleRowModifier, setModifier)
                    val titleColor = y7.v_2.q(composer).c
                    val titleStyle = y7.v_2.v(composer).g
                    val titleWeight = p4.H_2.C0
                    // third supplies the title; a null value is passed straight through to b5.d.
                    b5.d(
                        this.third as String?, null, titleColor, null, 0L, null, titleWeight, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, titleStyle, composer, 1572864, 0, 131002
                    )
                    // The badge block is bracketed by W(316850027) and the p(false) after it; when
                    // fourth is null, the pair still opens and closes.
                    composerImpl.W(316850027)
                    val badge = this.fourth as String?
                    if (badge != null) {
                        G8.q_2.h(composer, 0)
                        val badgeComposer = composer as o3.s_2
                        badgeComposer.W(-1290850292)
                        val badgeContentColor = y7.v_2.q(badgeComposer).c
                        // The container color comes from vf.a_2.k, given a fixed color and the
                        // theme's e color in two positions; the content color is the theme's c
                        // color, and Td.f_2 combines both before the inner W/p pair closes.
                        val badgeContainerColor = vf.a_2.k(
                            H3.q0_2.d(4292270819L), y7.v_2.q(badgeComposer).e, y7.v_2.q(badgeComposer).e,
                            badgeComposer
                        )
                        val badgeColors = Td.f_2(badgeContentColor, badgeContainerColor)
                        badgeComposer.p(false)
                        val badgeShape = S2.f_2.a
                        // The badge string reaches Va.v0_2.e only through a keyed content lambda
                        // built from B.j_2(badge, 2).
                        Va.v0_2.e(
                            k2_2.q0(0.9F, 0.9F, baseModifier), badgeColors, badgeShape,
                            w3.e_2.e(522481866, B.j_2(badge, 2), composer), composer, 3078
                        )
                    }
                    composerImpl.p(false)
                    // p(false) closes the badge block and p(true) closes the title row; swapping
                    // them would mismatch the pairs.
                    composerImpl.p(true)
                    composerImpl.W(1522245911)
                    // The subtitle is emitted after the title row closes, as another child of the
                    // column.
                    val subtitle = this.second as String?
                    if (subtitle != null) {
                        G8.q_2.h(composer, 0)
                        val subtitleStyle = y7.v_2.v(composer).k
                        val subtitleWeight = p4.H_2.B0
                        val subtitleColor: Long
                        // flag only selects the subtitle color: true takes the theme's c color
                        // (the one the title uses) and false takes d; each path has its own W key.
                        if (flag) {
                            composerImpl.W(-54720932)
                            subtitleColor = y7.v_2.q(composer).c
                            composerImpl.p(false)
                        } else {
                            composerImpl.W(-54620678)
                            subtitleColor = y7.v_2.q(composer).d
                            composerImpl.p(false)
                        }
                        b5.d(
                            subtitle, null, subtitleColor, null, 0L, null, subtitleWeight, null, 0L, null, null, 0L,
                            0, false, 0, 0, null, subtitleStyle, composer, 1572864, 0, 131002
                        )
                    }
                    // Called after the subtitle with false, true, true; within this branch,
                    // W(1522245911), the column and the outer row have no p call of their own.
                    s.n_2.l(composerImpl, false, true, true)
                }
            }

            1 -> {
                val composer = p1 as Composer
                // Unlike branch 0, the skip test goes through N: shouldEmit is true unless the low
                // two bits equal 2, and forceFlag is bit 0, so changed = 7 gives true and 1, while
                // changed = 2 gives false and 0.
                val changed = (p2 as Number).toInt()
                val shouldEmit = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as o3.s_2
                if (composerImpl.N(forceFlag, shouldEmit)) {
                    val status = this.fourth as N3.g_2?
                    val text = this.second as String?
                    val content = w3.e_2.e(-1301085432, J2.z_2(14, status, text), composerImpl)
                    y3_2.c(
                        this.first as (() -> Unit)?, this.third as Modifier?, flag, null, null, null, content,
                        composerImpl, 1572864, 56
                    )
                } else {
                    composerImpl.Q()
                }
            }

            2 -> {
                val composer = p1 as Composer
                val changed = (p2 as Number).toInt()
                val shouldEmit = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as o3.s_2
                if (composerImpl.N(forceFlag, shouldEmit)) {
                    // flag chooses between the enabled colors a, b, c and the disabled colors d,
                    // e, f of the p2_2 set.
                    val enabled = flag
                    val colors = this.second as p2_2
                    val leading = this.first as Function2<Any?, Any?, Any?>?
                    if (leading != null) {
                        composerImpl.W(-864613220)
                        val contentColorLocal = k3.t0_2.a
                        o3.z_2.a(
                            I2_2.x(if (enabled) colors.b else colors.e, contentColorLocal),
                            w3.e_2.e(1241781204, Td.c_2(16, leading), composerImpl), composerImpl, 56
                        )
                        composerImpl.p(false)
                    } else {
                        // A null leading slot still opens and closes a W/p pair, under a different
                        // key than the non-null path.
                        composerImpl.W(-864293207)
                        composerImpl.p(false)
                    }
                    val contentColorLocal = k3.t0_2.a
                    // The main content always runs, with color a or d; G.h_2 receives leading and
                    // trailing alongside mainContent from fourth.
                    val mainProvided: ProvidedValue<*> = I2_2.x(if (enabled) colors.a else colors.d, contentColorLocal)
                    val mainContent = this.fourth as w3.d_2?
                    val trailing = this.third as Function2<Any?, Any?, Any?>?
                    o3.z_2.a(
                        mainProvided, w3.e_2.e(-893579015, G.h_2(leading, trailing, mainContent, 7), composerImpl),
                        composerImpl, 56
                    )
                    // The trailing slot from third mirrors the leading one, using colors c or f
                    // and its own key pair when null.
                    if (trailing != null) {
                        composerImpl.W(-863394951)
                        o3.z_2.a(
                            I2_2.x(if (enabled) colors.c else colors.f, contentColorLocal),
                            w3.e_2.e(-782441013, Td.c_2(17, trailing), composerImpl), composerImpl, 56
                        )
                        composerImpl.p(false)
                    } else {
                        composerImpl.W(-863072055)
                        composerImpl.p(false)
                    }
                } else {
                    composerImpl.Q()
                }
            }

            3 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    val forceEnabled = flag
                    val loadingState = this.fourth as State<*>
                    // enabled is true if flag forces it or the State holds false. Both this line
                    // and the next read getValue() and cast it to Boolean. With flag false and
                    // State true, both flags are false; with flag true and State true, enabled is
                    // true and showAlternate is false.
                    val enabled = forceEnabled || !(loadingState.getValue() as Boolean)
                    // && stops before the right side while the State holds true, so first is cast
                    // and a() is called only when it is false.
                    val showAlternate = !(loadingState.getValue() as Boolean) && (this.first as app.imagefeed2.Y_2).a()
                    val composerImpl = composer as o3.s_2
                    composerImpl.W(-1633490746)
                    val onSelect = this.second as Function1<Any?, Any?>?
                    val selectChanged = composerImpl.f(onSelect)
                    val target = this.third as c3.k_2?
                    val inputsChanged = selectChanged or composerImpl.f(target)
                    var clickAction = composerImpl.K()
                    // The stored K() value is reused unless an input changed or the value is the
                    // o3.n_2.b object; in those cases a new action over onSelect and target
                    // replaces it through h0.
                    if (inputsChanged || clickAction === o3.n_2.b) {
                        clickAction = io.intercom.android.sdk.m5.helpcenter.ui.components.b_2(23, onSelect, target)
                        composerImpl.h0(clickAction)
                    }
                    val onClick = clickAction as (() -> Unit)?
                    composerImpl.p(false)
                    // Receives enabled, showAlternate and the cached onClick, plus a modifier from
                    // c_2.o whose only nonzero value is 2f.
                    app.media.ui.B_2.b(
                        enabled, showAlternate, onClick,
                        androidx.compose.foundation.layout.c_2.o(Modifier.Companion, 0f, 0f, 2f, 0f, 11),
                        null, composerImpl, 3072, 16
                    )
                }
            }

            4 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    // The only nonzero value here is the first 2f; all three actions from second,
                    // third and fourth, plus flag, go to q0.v_2.m unchanged.
                    val modifier = androidx.compose.foundation.layout.c_2.o(Modifier.Companion, 2f, 0f, 0f, 0f, 14)
                    val source = this.first as ke.r_2?
                    val onSecondAction = this.third as (() -> Unit)?
                    val onThirdAction = this.fourth as (() -> Unit)?
                    q0.v_2.m(
                        196608, composer, modifier, source, this.second as (() -> Unit)?, onSecondAction, onThirdAction,
                        flag
                    )
                }
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    // Handles type 5 and every other value outside 0 to 4.
                    val composerImpl = composer as o3.s_2
                    composerImpl.W(-1746271574)
                    val onChange = this.first as Function1<Any?, Any?>?
                    val changeChanged = composerImpl.f(onChange)
                    val text = this.second as String?
                    val textChanged = changeChanged or composerImpl.f(text)
                    val focus = this.third as FocusManager?
                    val inputsChanged = textChanged or composerImpl.h(focus)
                    var submitAction = composerImpl.K()
                    val empty = o3.n_2.b
                    // The submit action is rebuilt from onChange, text and focus when any of them
                    // changed or the stored value is the o3.n_2.b object; otherwise the previous
                    // one is reused.
                    if (inputsChanged || submitAction === empty) {
                        submitAction = F2.h_2(onChange, text, focus, 20)
                        composerImpl.h0(submitAction)
                    }
                    val onSubmit = submitAction as (() -> Unit)?
                    composerImpl.p(false)
                    // A second, independent W/p block caches the dismiss action keyed only on
                    // onDismiss, so a change in text alone leaves it as is.
                    composerImpl.W(5004770)
                    val onDismiss = this.fourth as (() -> Unit)?
                    val dismissChanged = composerImpl.f(onDismiss)
                    var dismissAction = composerImpl.K()
                    if (dismissChanged || dismissAction === empty) {
                        dismissAction = A.d_2(29, onDismiss)
                        composerImpl.h0(dismissAction)
                    }
                    val dismiss = dismissAction as (() -> Unit)?
                    composerImpl.p(false)
                    app.media.ui.D_2.b(flag, onSubmit, dismiss, composerImpl, 0)
                }
            }
        }
        // Every branch ends here and returns the same df.J_2.a object.
        return df.J_2.a
    }
}
