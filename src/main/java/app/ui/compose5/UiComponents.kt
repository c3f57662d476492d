package app.ui.compose5

import androidx.compose.ui.focus.FocusManager
import kotlin.reflect.KFunction
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.ui.layout.ContentScale
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.Alignment
import F.O_2
import I.M0_2
import J2.E0_2
import J2.L0_2
import J2.e1_2
import Va.v0_2
import android.os.Build
import android.text.style.TtsSpan
import android.util.Base64
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import b4.T0_2
import com.google.android.gms.internal.measurement.E1_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import app.image.model.B0_2
import app.image.model.C0_2
import fd.Y0_2
import java.io.FileNotFoundException
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import app.fling.F0_2
import app.fling.b5
import app.fling.l1_2
import androidx.compose.material3.DatePickerState
import app.fling.w0_2
import app.fling.z3_2
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2
import l4.a
import l4.e
import l4.f
import l4.g
import l4.l0_2
import l4.n0_2
import androidx.compose.ui.text.TtsAnnotation
import l4.q0_2
import o3.G0
import o3.Z_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.CompositionLocalMap
import o3.K
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.Y
import o3.a0
import o3.d
import o3.f
import o3.g
import o3.h
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.q
import o3.r
import o3.x
import o3.z
import app.chat.j0_2
import p4.C0
import l4.b

/**
 * Shows one resource text line, styled and coloured from y7.v_2 reads, inside a single layout node
 * padded by contentPadding; with only one argument its dirty mask needs just the low bits.
 */
fun LoadingPlaceholder(contentPadding: E0_2, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(-69299042)
    // Bits 1-2 of changed hold contentPadding's state. When both are clear, impl.f decides: 4 if
    // it reports a difference, 2 otherwise. For example, changed = 0 with no difference gives
    // dirty = 2.
    val dirty = if ((changed and 6) == 0) (if (impl.f(contentPadding)) 4 else 2) or changed else changed
    // Only dirty & 3 == 2 (slot value 2, bit 0 clear) lets impl.z() decide whether to bypass the
    // body; dirty = 4 or any set bit 0 always runs it.
    if ((dirty and 3) == 2 && impl.z()) {
        impl.Q()
    } else {
        // The chain is nested inside out: d_2.c with 1.0f first, then contentPadding, then the 16f
        // step outermost. Reordering the nesting changes the order in which they apply.
        val modifier = androidx.compose.foundation.layout.c_2.k(
            androidx.compose.foundation.layout.c_2.j(
                androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f),
                contentPadding,
            ),
            16f,
        )
        val alignment: Alignment.Horizontal = A3.d_2.o
        val measurePolicy: MeasurePolicy = J2.C_2.a(J2.o_2.e, alignment, impl, 54)
        // The same emission sequence repeats for every node in this file: read the hash, local map
        // and materialized modifier, call impl.a0(), build from nodeFactory when impl.S is set or
        // else call impl.k0(), then apply policy, locals, hash and modifier in that order.
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, modifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        // The hash setter runs only when impl.S is set or the stored impl.K() value differs from
        // compositeKeyHash, so an equal hash is not written again.
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        val text = y7.v_2.I(impl, 2131820646)
        val style: n0_2 = y7.v_2.v(impl).h
        b5.d(text, null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, impl,
            0, 0, 131066)
        // Each impl.a0() in this file is matched by exactly one later impl.p(true), innermost
        // first.
        impl.p(true)
    }
    // Reached on both paths, so scope.d is set whether or not the body ran, and it captures the
    // incoming changed rather than dirty.
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = B.h_2(contentPadding, changed, 20)
    }
}

/**
 * Builds a DatePickerState from dateOfBirth and a year limit, then passes onDismiss plus three
 * content lambdas built from the state and the callbacks to F0_2.a.
 */
fun DateOfBirthPicker(
    dateOfBirth: kotlinx.datetime.Instant?,
    onDismiss: () -> Unit,
    onConfirm: Function1<Long, Unit>,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(903451372)
    // Three 3-bit slots: dateOfBirth at bits 1-2 (4 or 2), onDismiss at bits 4-5 (32 or 16),
    // onConfirm at bits 7-8 (256 or 128). A slot already non-zero in changed is kept as the caller
    // gave it.
    var dirty = if ((changed and 6) == 0) (if (impl.h(dateOfBirth)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onDismiss)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onConfirm)) 256 else 128)
    }
    // 0x93 keeps bit 0 plus the low bit pair of each slot, and 146 = 2 + 16 + 128 means no slot
    // reports a difference. If onConfirm differs, dirty holds 2 + 16 + 256 = 274, which masks to
    // 18, so the body runs.
    if ((dirty and 0x93) == 146 && impl.z()) {
        impl.Q()
    } else {
        // The year is computed and stored with impl.h0 only when the cached value is identical to
        // o3.n_2.b. A composition that stays alive into a new year therefore keeps the old year.
        var remembered: Any? = s.n_2.e(impl, -1772250177, 1849434622)
        if (remembered === o3.n_2.b) {
            // The latest selectable year is the current one, remembered once.
            val now: kotlinx.datetime.Instant = kotlinx.datetime.Clock.System.now()
            remembered = I8.c_2.M(now, Zf.z_2.a()).year
            impl.h0(remembered)
        }
        val currentYear = (remembered as Number).toInt()
        impl.p(false)
        impl.p(false)
        // 1900 and the remembered year go to zf.l_2, whose result is the second argument of
        // l1_2.p. dateOfBirth?.d() becomes null when no date is set.
        val pickerState: DatePickerState = l1_2.p(dateOfBirth?.d(), zf.l_2(1900, currentYear, 1), impl, 26)
        // The flags move onDismiss's slot into slot 0. For dirty = 2 + 32 + 128 = 162, (dirty shr
        // 3) and 0xe gives 4, which is then or-ed with the fixed 0x6000c30.
        F0_2.a(
            onDismiss,
            w3.e_2.e(670078078, G.h_2(pickerState, onConfirm, onDismiss, 12), impl),
            null,
            w3.e_2.e(1014906240, K0.i_2(10, onDismiss), impl),
            null,
            0.0f,
            null,
            null,
            w3.e_2.e(-42480747, a1.s_2(pickerState, 1), impl),
            impl,
            ((dirty shr 3) and 0xe) or 0x6000c30,
        )
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = hd.m_2(dateOfBirth, onDismiss, onConfirm, changed, 19)
    }
}

/**
 * Adds a title and one item to listScope. While the remembered flag is true, it also composes
 * DateOfBirthPicker with cached callbacks built around that flag and onDateSelected.
 */
fun ExpandableNotice(
    listScope: jd.a_2,
    dateOfBirth: kotlinx.datetime.Instant?,
    onDateSelected: Function1<Long, Unit>,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-2033979187)
    var dirty = if ((changed and 6) == 0) (if (impl.f(listScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(dateOfBirth)) 32 else 16)
    }
    // The third slot follows the same 256/128 rule but is folded straight into dirtyAll.
    val dirtyAll = if ((changed and 0x180) == 0) dirty or (if (impl.h(onDateSelected)) 256 else 128) else dirty
    if ((dirtyAll and 0x93) == 146 && impl.z()) {
        impl.Q()
    } else {
        impl.W(1849434622)
        var remembered: Any? = impl.K()
        val empty: Z_2 = o3.n_2.b
        if (remembered === empty) {
            // Created once with false, so the picker is absent until something sets the flag. The
            // same MutableState object is captured by the item content and by the dismiss lambda.
            remembered = o3.z_2.s(false)
            impl.h0(remembered)
        }
        val expanded = remembered as MutableState
        impl.p(false)
        // focusManager is read through impl.j with b4.E0_2.i and handed to the item content
        // together with dateOfBirth and expanded.
        val focusManager = impl.j(b4.E0_2.i) as FocusManager
        val title = y7.v_2.I(impl, 2131820641)
        // listScope's slot is forwarded unchanged to both list calls; only the item call adds
        // 0x30000.
        val scopeChanged = dirtyAll and 0xe
        D8.a_2.t(listScope, title, null, impl, scopeChanged)
        D8.a_2.s(listScope, null, null, null, null,
            w3.e_2.e(-938748883, D.m_2(focusManager, dateOfBirth, expanded, 11), impl), impl,
            scopeChanged or 0x30000, 15)
        // Reading expanded.value here decides on each pass whether the picker block runs at all.
        if (expanded.value as Boolean) {
            impl.W(5004770)
            // dismiss depends only on expanded, whose identity never changes, so it is built on
            // the first pass and never rebuilt.
            var dismiss: Any? = impl.K()
            if (dismiss === empty) {
                dismiss = nd.x_2(expanded, 1)
                impl.h0(dismiss)
            }
            val onDismiss = dismiss as () -> Unit
            impl.p(false)
            impl.W(5004770)
            // True only when onDateSelected's slot is exactly 256, that is, impl.h reported a
            // difference in this call. A caller-supplied 0x180 (384) masks to 384 and keeps the
            // cached lambda.
            val callbackChanged = (dirtyAll and 0x380) == 256
            var confirm: Any? = impl.K()
            if (callbackChanged || confirm === empty) {
                confirm = M.m_2(onDateSelected, 20)
                impl.h0(confirm)
            }
            @Suppress("UNCHECKED_CAST")
            val onConfirm = confirm as Function1<Long, Unit>
            impl.p(false)
            // dateOfBirth's slot moves from bits 4-6 to bits 1-3. 0x30 fills the onDismiss slot
            // because that lambda is cached here, and onConfirm's slot stays 0, so the picker
            // compares it itself.
            DateOfBirthPicker(dateOfBirth, onDismiss, onConfirm, impl, ((dirtyAll shr 3) and 0xe) or 0x30)
        }
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = hd.m_2(listScope, dateOfBirth, onDateSelected, changed, 18)
    }
}

/**
 * Lays out an optional 36f icon, a title/subtitle block and up to three trailing contents in one
 * node. Which trailing content appears depends on showAction and on accountAction being UPGRADE or
 * LOGIN.
 */
fun SettingsRowWithSubtitle(
    subtitle: String,
    modifier: Modifier,
    title: String?,
    icon: vd.b_2?,
    showAction: Boolean,
    accountAction: j0_2?,
    onAction: (() -> Unit)?,
    onUpgrade: (() -> Unit)?,
    onLogin: (() -> Unit)?,
    actionContent: Function2<Composer, Int, Any?>?,
    upgradeContent: Function2<Composer, Int, Any?>?,
    loginContent: Function2<Composer, Int, Any?>?,
    composer: Composer,
    changed: Int,
    changed1: Int,
    defaults: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-830363206)
    var dirty = if ((changed and 6) == 0) (if (impl.f(subtitle)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 32 else 16)
    }
    // defaults has one bit per parameter index: 4 for title (2), 0x10 for showAction (4), 0x20 for
    // accountAction (5), 0x40, 0x80 and 0x100 for the three callbacks (6-8). A defaulted parameter
    // gets 0b11 in its slot instead of being compared.
    val titleDefault = defaults and 4
    if (titleDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(title)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        // Bit 0x1000 of changed, the top bit of icon's slot, picks impl.h over impl.f for the
        // comparison.
        dirty = dirty or (if (if ((changed and 0x1000) == 0) impl.f(icon) else impl.h(icon)) 2048 else 1024)
    }
    val showActionDefault = defaults and 0x10
    if (showActionDefault != 0) {
        dirty = dirty or 0x6000
    } else if ((changed and 0x6000) == 0) {
        dirty = dirty or (if (impl.g(showAction)) 16384 else 8192)
    }
    val accountActionDefault = defaults and 0x20
    if (accountActionDefault == 0) {
        if ((changed and 0x30000) == 0) {
            // accountAction is compared through its ordinal, with null mapped to -1, so null and
            // the constant with ordinal 0 still count as different.
            dirty = dirty or (if (impl.d(accountAction?.ordinal ?: -1)) 131072 else 65536)
        }
    } else {
        dirty = dirty or 196608
    }
    val onActionDefault = defaults and 0x40
    var onActionValue: (() -> Unit)? = onAction
    if (onActionDefault != 0) {
        dirty = dirty or 0x180000
    } else if ((changed and 0x180000) == 0) {
        dirty = dirty or (if (impl.h(onAction)) 1048576 else 524288)
    }
    val onUpgradeDefault = defaults and 0x80
    if (onUpgradeDefault != 0) {
        dirty = dirty or 0xc00000
    } else if ((changed and 0xc00000) == 0) {
        dirty = dirty or (if (impl.h(onUpgrade)) 8388608 else 4194304)
    }
    val onLoginDefault = defaults and 0x100
    if (onLoginDefault != 0) {
        dirty = dirty or 0x6000000
    } else if ((changed and 0x6000000) == 0) {
        dirty = dirty or (if (impl.h(onLogin)) 67108864 else 33554432)
    }
    // Slots 9, 10 and 11 (the three content parameters) are forced to 0b11. 0x30000000 covers bits
    // 28-29 of dirty, and 0x36 covers bits 1-2 and 4-5 of dirty1.
    val dirtyAll = dirty or 0x30000000
    val dirty1 = changed1 or 0x36
    var showActionValue = showAction
    val titleValue: String?
    val accountActionValue: j0_2?
    val onUpgradeValue: (() -> Unit)?
    val onLoginValue: (() -> Unit)?
    val actionContentValue: Function2<Composer, Int, Any?>?
    val upgradeContentValue: Function2<Composer, Int, Any?>?
    val loginContentValue: Function2<Composer, Int, Any?>?
    if ((dirtyAll and 0x12492493) == 306783378 && (dirty1 and 0x13) == 18 && impl.z()) {
        // Reached only when dirtyAll masked by 0x12492493 equals 0x12492492 (every one of the ten
        // slots at "no difference") and dirty1 masked by 0x13 equals 18. The forced 0b11 slots
        // have that low bit set, so they never block skipping.
        impl.Q()
        titleValue = title
        accountActionValue = accountAction
        onUpgradeValue = onUpgrade
        onLoginValue = onLogin
        actionContentValue = actionContent
        upgradeContentValue = upgradeContent
        loginContentValue = loginContent
    } else {
        impl.S()
        // When bit 0 of changed is set and impl.x() is false, the passed values are kept without
        // applying defaults.
        if ((changed and 1) != 0 && !impl.x()) {
            impl.Q()
            titleValue = title
            accountActionValue = accountAction
            onLoginValue = onLogin
            actionContentValue = actionContent
            upgradeContentValue = upgradeContent
            loginContentValue = loginContent
            onUpgradeValue = onUpgrade
        } else {
            // Defaults are a null title, a false showAction, a null accountAction and a cached
            // z3_2(25) for each defaulted callback.
            titleValue = if (titleDefault != 0) null else title
            if (showActionDefault != 0) {
                showActionValue = false
            }
            accountActionValue = if (accountActionDefault != 0) null else accountAction
            val empty: Z_2 = o3.n_2.b
            // Each defaulted callback has its own W/K/h0/p block, so the three cached z3_2(25)
            // values sit in separate slots. When not defaulted, onActionValue already holds
            // onAction from its initialiser.
            if (onActionDefault != 0) {
                impl.W(1849434622)
                var remembered: Any? = impl.K()
                if (remembered === empty) {
                    remembered = z3_2(25)
                    impl.h0(remembered)
                }
                onActionValue = remembered as () -> Unit
                impl.p(false)
            }
            if (onUpgradeDefault != 0) {
                impl.W(1849434622)
                var remembered: Any? = impl.K()
                if (remembered === empty) {
                    remembered = z3_2(25)
                    impl.h0(remembered)
                }
                onUpgradeValue = remembered as () -> Unit
                impl.p(false)
            } else {
                onUpgradeValue = onUpgrade
            }
            if (onLoginDefault != 0) {
                impl.W(1849434622)
                var remembered: Any? = impl.K()
                if (remembered === empty) {
                    remembered = z3_2(25)
                    impl.h0(remembered)
                }
                onLoginValue = remembered as () -> Unit
                impl.p(false)
            } else {
                onLoginValue = onLogin
            }
            // On this path the three content lambdas are always rebuilt from the current callbacks
            // with tags 13, 14 and 15. The passed actionContent, upgradeContent and loginContent
            // survive only on the two bypass paths.
            actionContentValue = w3.e_2.e(-811008216, K0.i_2(13, onActionValue), impl)
            upgradeContentValue = w3.e_2.e(-1284541732, K0.i_2(14, onUpgradeValue), impl)
            loginContentValue = w3.e_2.e(-289021623, K0.i_2(15, onLoginValue), impl)
        }
        impl.q()
        // c_2.l with 12f and 16f wraps d_2.d(modifier, 1.0f), so the caller's modifier is the
        // innermost link.
        val rowModifier = androidx.compose.foundation.layout.c_2.l(12f, 16f,
            androidx.compose.foundation.layout.d_2.d(modifier, 1.0f))
        val alignment: Alignment.Horizontal = A3.d_2.o
        val measurePolicy: MeasurePolicy = J2.C_2.a(J2.o_2.c, alignment, impl, 48)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, rowModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        // Each conditional child sits in its own W(...)/p(false) pair that runs even when the
        // child is not emitted, so the group sequence stays the same whatever the conditions.
        impl.W(1157768543)
        if (icon != null) {
            // (dirtyAll shr 9) and 0xe moves icon's slot from bits 10-12 into slot 0 of Fa.b_2.d.
            Fa.b_2.d(icon, null, androidx.compose.foundation.layout.d_2.l(Modifier, 36f), 0L, false, impl,
                ((dirtyAll shr 9) and 0xe) or 0x1b0, 24)
        }
        impl.p(false)
        G8.q_2.c(impl, 0)
        E1_2.c(null, w3.e_2.e(-1640762605, w0_2(titleValue, subtitle, 1), impl), impl, 48, 1)
        impl.W(1157844629)
        // Needs showActionValue, which is false under defaults, so a defaulted call never shows
        // the action content.
        if (actionContentValue != null && showActionValue) {
            G8.q_2.d(impl, 0)
            // (dirtyAll shr 27) and 0xe hands slot 9's forced bits to the content as its slot 0.
            actionContentValue.invoke(impl, (dirtyAll shr 27) and 0xe)
        }
        impl.p(false)
        impl.W(1157848158)
        // accountActionValue equals at most one of UPGRADE and LOGIN, so at most one of these two
        // blocks runs, and a null value shows neither.
        if (upgradeContentValue != null && accountActionValue == j0_2.UPGRADE) {
            G8.q_2.d(impl, 0)
            upgradeContentValue.invoke(impl, dirty1 and 0xe)
        }
        impl.p(false)
        impl.W(1157851990)
        if (loginContentValue != null && accountActionValue == j0_2.LOGIN) {
            G8.q_2.d(impl, 0)
            loginContentValue.invoke(impl, (dirty1 shr 3) and 0xe)
        }
        impl.p(false)
        impl.p(true)
    }
    // Unlike the other composables, this stores the resolved values (defaults applied, lambdas
    // rebuilt) rather than the raw arguments.
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = io.intercom.android.sdk.m5.conversation.ui.components.row.b_2(subtitle, modifier, titleValue, icon,
            showActionValue, accountActionValue, onActionValue, onUpgradeValue, onLoginValue, actionContentValue,
            upgradeContentValue, loginContentValue, changed, changed1, defaults)
    }
}

/**
 * Turns chips into rows of ChoiceButtons. Each chip is cast to zd.i_2 and labelled with its c
 * field, and every button reports to onChoose.
 */
fun ChipGrid(chips: List<*>, onChoose: Function1<Any?, Unit>, modifier: Modifier?, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(-1673571414)
    val dirty = if ((changed and 6) == 0) changed or (if (impl.f(chips)) 4 else 2) else changed
    // 0x180 forces modifier's slot, so it is never compared.
    val dirtyAll = (if ((changed and 0x30) == 0) dirty or (if (impl.h(onChoose)) 32 else 16) else dirty) or 0x180
    val modifierUsed: Modifier?
    if ((dirtyAll and 0x93) == 146 && impl.z()) {
        impl.Q()
        modifierUsed = modifier
    } else {
        val defaultModifier: Modifier = Modifier
        // visibleChips comes from ef.t_2.O0(chips, 6). When it is empty, scope.d is set with tag 4
        // and the function returns before emitting any node, so the final tag-3 assignment is not
        // reached.
        val visibleChips: List<*> = ef.t_2.O0(chips, 6)
        if (visibleChips.isEmpty()) {
            val scope: G0? = impl.r()
            if (scope != null) {
                scope.d = O_2(chips, onChoose, defaultModifier, changed, 4)
            }
            return
        }
        // Each element of rows must be a List of zd.i_2, or the casts in the loops throw
        // ClassCastException.
        val rows: Iterable<*> = ef.t_2.l0(3, visibleChips)
        val gridModifier = N1_2.s(androidx.compose.foundation.layout.d_2.d(defaultModifier, 1.0f), S2.f_2.b(24f))
        val spacing = 2f
        // The same 2f value spaces the rows and, through rowArrangement, the chips inside each
        // row.
        val arrangement: Arrangement.HorizontalOrVertical = J2.o_2.g(spacing)
        val measurePolicy: MeasurePolicy = J2.C_2.a(arrangement, A3.d_2.n, impl, 6)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, gridModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        impl.W(502982565)
        for (row in rows) {
            val chipsInRow = row as List<*>
            val rowModifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
            val rowArrangement: Arrangement.HorizontalOrVertical = J2.o_2.g(spacing)
            val rowPolicy: MeasurePolicy = L0_2.a(rowArrangement, A3.d_2.k, impl, 6)
            val rowKeyHash = impl.T.hashCode()
            val rowLocalMap: CompositionLocalMap = impl.l()
            val rowMaterialized = G8.q_2.z(impl, rowModifier)
            val rowFactory: a4.i_2 = a4.j_2.b
            impl.a0()
            if (impl.S) {
                impl.k(rowFactory)
            } else {
                impl.k0()
            }
            o3.z_2.z(impl, rowPolicy, a4.j_2.f)
            o3.z_2.z(impl, rowLocalMap, a4.j_2.e)
            val setRowKeyHash: a4.h_2 = a4.j_2.g
            if (impl.S || impl.K() != rowKeyHash) {
                B2.z_2.x(rowKeyHash, impl, rowKeyHash, setRowKeyHash)
            }
            o3.z_2.z(impl, rowMaterialized, a4.j_2.d)
            impl.W(1284763594)
            // Each button gets dirtyAll and 0x70, which keeps onChoose's slot in position 1 and
            // leaves label's slot 0 at zero, so the button compares the label itself.
            for (chip in chipsInRow) {
                val label = (chip as zd.i_2).c
                if (!(1.0f > 0.0)) {
                    K2.a_2.a("invalid weight; must be greater than zero")
                }
                // Every chip gets an identical LayoutWeightElement built from 1.0f, so all chips
                // in a row carry the same weight.
                val element = LayoutWeightElement(true, Bf.n_2.l(1.0f, Float.MAX_VALUE))
                ChoiceButton(label, onChoose, element, impl, dirtyAll and 0x70)
            }
            impl.p(false)
            impl.p(true)
        }
        impl.p(false)
        impl.p(true)
        modifierUsed = defaultModifier
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = O_2(chips, onChoose, modifierUsed, changed, 3)
    }
}

/**
 * Stacks ChipGrid and PermissionRequestCard in one node. The grid gets a cached wrapper around
 * onChoose, while the card gets onChoose itself.
 */
fun ChoicesWithActions(
    choices: List<*>,
    isLimited: Boolean,
    onChoose: Function1<Any?, Unit>,
    onFlagClick: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-202570554)
    var dirty = if ((changed and 6) == 0) (if (impl.f(choices)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.g(isLimited)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onChoose)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.h(onFlagClick)) 2048 else 1024)
    }
    // Same skip test widened to four slots: 1170 = 2 + 16 + 128 + 1024.
    if ((dirty and 0x493) == 1170 && impl.z()) {
        impl.Q()
    } else {
        val defaultModifier: Modifier = Modifier
        val arrangement: Arrangement.Vertical = J2.o_2.c
        val measurePolicy: MeasurePolicy = J2.C_2.a(arrangement, A3.d_2.n, impl, 0)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, defaultModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        impl.W(5004770)
        // The wrapper app.carousel.F_2(onChoose, 12) is rebuilt only when onChoose's slot reads
        // exactly 256.
        val callbackChanged = (dirty and 0x380) == 256
        var remembered: Any? = impl.K()
        if (callbackChanged || remembered === o3.n_2.b) {
            remembered = app.carousel.F_2(onChoose, 12)
            impl.h0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onChipChosen = remembered as Function1<Any?, Unit>
        impl.p(false)
        // dirty and 0xe passes choices' slot as is, since it is parameter 0 in both functions.
        ChipGrid(choices, onChipChosen, null, impl, dirty and 0xe)
        // (dirty shr 3) and 0x3fe shifts slots 1-3 into slots 0-2. For example, dirty = 2 + 32 +
        // 128 + 1024 = 1186 gives 148 = 4 + 16 + 128.
        PermissionRequestCard(isLimited, onChoose, onFlagClick, impl, (dirty shr 3) and 0x3fe)
        impl.p(true)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = Yd.k_2(choices, isLimited, onChoose, onFlagClick, changed, 11)
    }
}

/**
 * Shows label through c1.d_2.d with Y3.w_2.b as ContentScale. The modifier is passed through
 * a_2.a(..., 1.0f) and then androidx.compose.foundation.a_2.f carrying a cached tap lambda.
 */
fun ChoiceButton(label: String, onClick: Function1<Any?, Unit>, modifier: Modifier, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(715242801)
    var dirty = if ((changed and 6) == 0) (if (impl.f(label)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onClick)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(modifier)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.z()) {
        impl.Q()
    } else {
        val contentScale: ContentScale = Y3.w_2.b
        val squareModifier = androidx.compose.foundation.layout.a_2.a(modifier, 1.0f)
        impl.W(-1633490746)
        val labelChanged = dirty and 0xe
        // The tap lambda captures both label and onClick, so it is rebuilt when onClick's slot
        // reads 32 or label's slot reads 4.
        val invalid = ((dirty and 0x70) == 32) or (labelChanged == 4)
        var remembered: Any? = impl.K()
        if (invalid || remembered === o3.n_2.b) {
            remembered = io.intercom.android.sdk.survey.ui.questiontype.choice.a_2(2, label, onClick)
            impl.h0(remembered)
        }
        val onTap = remembered as () -> Unit
        impl.p(false)
        c1.d_2.d(label, null, androidx.compose.foundation.a_2.f(squareModifier, false, null, null, onTap, 15), null,
            contentScale, null, impl, labelChanged or 0x6030, 40)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = v.u(changed, 5, modifier, onClick, label)
    }
}

/**
 * Reads viewModel.B0 into uiState and builds a sendEvent reference bound to viewModel. It hands
 * both, with focusManager, to the two content lambdas of k2_2.T under the caller's modifier.
 */
fun UserProfileScreen(viewModel: DefaultUserProfileComponent, modifier: Modifier, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(-2049499766)
    // Bit 8 of changed picks impl.h over impl.f to compare viewModel; the same bit is checked
    // again when deciding whether to rebuild the reference.
    val dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(viewModel) else impl.h(viewModel)) 4 else 2) or changed
    } else {
        changed
    }
    val dirtyAll = if ((changed and 0x30) == 0) dirty or (if (impl.f(modifier)) 32 else 16) else dirty
    if ((dirtyAll and 0x13) == 18 && impl.z()) {
        impl.Q()
    } else {
        val uiState: MutableState = o3.z_2.k(viewModel.B0, null, impl, 0, 1)
        impl.W(5004770)
        // Rebuilt when viewModel's slot reads 4, or when bit 8 is set and impl.h reports a
        // difference. A new viewModel therefore never keeps a reference bound to the old one.
        val viewModelChanged = (dirtyAll and 0xe) == 4 || ((dirtyAll and 8) != 0 && impl.h(viewModel))
        var remembered: Any? = impl.K()
        if (viewModelChanged || remembered === o3.n_2.b) {
            // Y0_2 receives viewModel, UserProfileComponent's class, the name sendEvent and its
            // JVM descriptor. The result is only used as a KFunction afterwards.
            val sendEvent = Y0_2(1, viewModel, UserProfileComponent::class.java, "sendEvent",
                "sendEvent(Lcom/x/grok/history/settings/userprofile/GrokUserProfileComponent\$Event;)V", 0, 9)
            impl.h0(sendEvent)
            remembered = sendEvent
        }
        val onEvent = remembered as KFunction<*>
        impl.p(false)
        val focusManager = impl.j(b4.E0_2.i) as FocusManager
        // Only modifier's slot is forwarded, shifted from bits 4-6 to bits 1-3.
        k2_2.T(modifier, w3.e_2.e(-620612870, M0_2(viewModel, onEvent, focusManager, uiState, 6), impl), null, null,
            null, 0, false, null, null, null, false, false, null,
            w3.e_2.e(-1734453820, C.b_2(26, viewModel, uiState), impl), impl,
            ((dirtyAll shr 3) and 0xe) or 0x30, 3072, 8188)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = io.intercom.android.sdk.post.c_2(viewModel, modifier, changed, 12)
    }
}

/**
 * Branches on state.a. When permission.a.x is false it shows LimitedAccessContent; otherwise it
 * shows ChoicesWithActions with state.b. Every callback passed down is a cached wrapper around
 * onEvent.
 */
fun PermissionStateContent(state: d0.F0_2, onEvent: Function1<Any?, Unit>, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(727491070)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(state) else impl.h(state)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onEvent)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && impl.z()) {
        impl.Q()
    } else {
        val permission: B0_2 = state.a
        val granted = permission.a.x
        val empty: Z_2 = o3.n_2.b
        if (!granted) {
            impl.W(281694922)
            impl.W(5004770)
            // One flag drives every wrapper in the branch (tags 27 and 28 here, 11 and 29 in the
            // other), so all are rebuilt together when onEvent's slot reads 32.
            val onEventChanged = (dirty and 0x70) == 32
            var remembered: Any? = impl.K()
            if (onEventChanged || remembered === empty) {
                remembered = M.g_2(onEvent, 27)
                impl.h0(remembered)
            }
            val onRequestAccess = remembered as () -> Unit
            impl.p(false)
            impl.W(5004770)
            var rememberedDismiss: Any? = impl.K()
            if (onEventChanged || rememberedDismiss === empty) {
                rememberedDismiss = M.g_2(onEvent, 28)
                impl.h0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as () -> Unit
            impl.p(false)
            // changed = 0 leaves every slot of the child unset, so LimitedAccessContent compares
            // all its arguments itself.
            LimitedAccessContent(permission, onRequestAccess, onDismiss, null, impl, 0)
            impl.p(false)
        } else {
            impl.W(281921904)
            // isLimited is true only for C0_2.LIMITED; any other value of permission.a passes
            // false.
            val isLimited = permission.a == C0_2.LIMITED
            impl.W(5004770)
            val onEventChanged = (dirty and 0x70) == 32
            var remembered: Any? = impl.K()
            if (onEventChanged || remembered === empty) {
                remembered = app.carousel.F_2(onEvent, 11)
                impl.h0(remembered)
            }
            @Suppress("UNCHECKED_CAST")
            val onChoose = remembered as Function1<Any?, Unit>
            impl.p(false)
            impl.W(5004770)
            var rememberedFlag: Any? = impl.K()
            if (onEventChanged || rememberedFlag === empty) {
                rememberedFlag = M.g_2(onEvent, 29)
                impl.h0(rememberedFlag)
            }
            val onFlagClick = rememberedFlag as () -> Unit
            impl.p(false)
            ChoicesWithActions(state.b, isLimited, onChoose, onFlagClick, impl, 0)
            impl.p(false)
        }
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = io.intercom.android.sdk.post.c_2(changed, 24, state, onEvent)
    }
}

/**
 * Passes message and onItemClick into a content lambda drawn by D8.a_2.r. The modifier is extended
 * by d_2.c, e1_2.j, contentPadding and if_.f_2.B, with 12f given on all four sides.
 */
fun MessageRow(
    message: p1.e_2,
    contentPadding: E0_2,
    onItemClick: Function1<Any?, Unit>,
    modifier: Modifier,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-682605650)
    var dirty = if ((changed and 6) == 0) (if (impl.h(message)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(contentPadding)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onItemClick)) 256 else 128)
    }
    // modifier's slot is or-ed in only for this test and not kept, since no later call reads
    // dirty.
    if (((if ((changed and 0xc00) == 0) dirty or (if (impl.f(modifier)) 2048 else 1024) else dirty) and 0x493) == 1170 &&
        impl.z()
    ) {
        impl.Q()
    } else {
        val scrollModifier = if_.f_2.B(
            androidx.compose.foundation.layout.c_2.j(
                e1_2.j(androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)),
                contentPadding,
            ),
            if_.f_2.s(0, impl, 0, 1),
            false,
            14,
        )
        val padding = 12f
        D8.a_2.r(scrollModifier, null, J2.G0(padding, padding, padding, padding),
            w3.e_2.e(528279426, C.b_2(27, message, onItemClick), impl), impl, 3456, 2)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = D.c_2(message, contentPadding, onItemClick, modifier, changed, 26)
    }
}

/**
 * Adds a title, then two list items to listScope: ProfileFieldContent index 0 with messageText and
 * index 1 with passwordText. Both items report through the same onMessageChange.
 */
fun TwoFieldInputSection(
    listScope: jd.a_2,
    messageText: String,
    passwordText: String,
    onMessageChange: Function1<Any?, Unit>,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-382638138)
    var dirty = if ((changed and 6) == 0) (if (impl.f(listScope)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(messageText)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.f(passwordText)) 256 else 128)
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or (if (impl.h(onMessageChange)) 2048 else 1024)
    }
    if ((dirty and 0x493) == 1170 && impl.z()) {
        impl.Q()
    } else {
        val title = y7.v_2.I(impl, 2131820647)
        val scopeChanged = dirty and 0xe
        D8.a_2.t(listScope, title, null, impl, scopeChanged)
        val firstField: w3.d_2 = w3.e_2.e(-790237082, ProfileFieldContent(0, messageText, onMessageChange), impl)
        // Both items reuse listScope's slot with 0x30000 added.
        val itemChanged = scopeChanged or 0x30000
        D8.a_2.s(listScope, null, null, null, null, firstField, impl, itemChanged, 15)
        D8.a_2.s(listScope, null, null, null, null,
            w3.e_2.e(-415024113, ProfileFieldContent(1, passwordText, onMessageChange), impl), impl, itemChanged, 15)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = D.c_2(listScope, messageText, passwordText, onMessageChange, changed, 27)
    }
}

/**
 * Puts location and a resource string into de.g_2.a inside one node measured by J2.t_2.d(A3.d_2.f,
 * false).
 */
fun InfoTextBlock(location: String, modifier: Modifier?, composer: Composer, changed: Int) {
    val impl = composer as o3.s_2
    impl.Y(699321300)
    // Or-ing 0x30 forces modifier's slot, so only location is ever compared.
    val dirty = (if ((changed and 6) == 0) (if (impl.f(location)) 4 else 2) or changed else changed) or 0x30
    val modifierUsed: Modifier?
    if ((dirty and 0x13) == 18 && impl.z()) {
        impl.Q()
        modifierUsed = modifier
    } else {
        val defaultModifier: Modifier = Modifier
        val boxModifier = androidx.compose.foundation.layout.d_2.d(defaultModifier, 1.0f)
        val measurePolicy: MeasurePolicy = J2.t_2.d(A3.d_2.f, false)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, boxModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        // dirty and 0xe forwards location's slot as the callee's slot 0.
        de.g_2.a(location, y7.v_2.I(impl, 2131820648), null, null, null, de.a_2.b, null, 0.0f, false, false, impl,
            dirty and 0xe, 988)
        impl.p(true)
        modifierUsed = defaultModifier
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = B.d_2(location, modifierUsed, changed, 5)
    }
}

/**
 * Registers two activity-result launchers, then lays out a row. The row holds a weighted text
 * column (title, plus limited-access details when isLimited) and a trailing text and 16f icon
 * whose modifier carries w0.d_2(activity, pickLauncher).
 */
fun PermissionRequestCard(
    isLimited: Boolean,
    onRequestLocation: Function1<Any?, Unit>,
    onResult: () -> Unit,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(151757087)
    var dirty = if ((changed and 6) == 0) (if (impl.g(isLimited)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onRequestLocation)) 32 else 16)
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or (if (impl.h(onResult)) 256 else 128)
    }
    if ((dirty and 0x93) == 146 && impl.z()) {
        impl.Q()
    } else {
        // Each launcher pairs a D1 contract with a cached result callback. onRequestLocation is
        // wrapped by app.carousel.F_2 (tag 10) and rebuilt when its slot reads 32. onResult is
        // wrapped by F2.C_2 (tag 12) and rebuilt when its slot reads 256.
        val pickContract = D1.o_2()
        impl.W(5004770)
        val pickCallbackChanged = (dirty and 0x70) == 32
        var pickCallback: Any? = impl.K()
        val empty: Z_2 = o3.n_2.b
        if (pickCallbackChanged || pickCallback === empty) {
            pickCallback = app.carousel.F_2(onRequestLocation, 10)
            impl.h0(pickCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onPicked = pickCallback as Function1<Any?, Unit>
        impl.p(false)
        val pickLauncher: ManagedActivityResultLauncher<Any?, Any?> = Fa.b_2.x(pickContract, onPicked, impl, 0)
        val settingsContract = D1.q_2()
        impl.W(5004770)
        val resultCallbackChanged = (dirty and 0x380) == 256
        var resultCallback: Any? = impl.K()
        if (resultCallbackChanged || resultCallback === empty) {
            resultCallback = F2.C_2(12, onResult)
            impl.h0(resultCallback)
        }
        @Suppress("UNCHECKED_CAST")
        val onSettingsResult = resultCallback as Function1<Any?, Unit>
        impl.p(false)
        val settingsLauncher: ManagedActivityResultLauncher<Any?, Any?> = Fa.b_2.x(settingsContract, onSettingsResult, impl, 0)
        impl.W(872580583)
        // When the boolean read from T0_2.a is true, the fixed Wc.d_2.a is used. Otherwise the
        // value is c.c_2's j.get() from H1_2.w(impl), which must be a g.n_2 or the cast throws.
        val activity: g.n_2 = if (impl.j(T0_2.a) as Boolean) {
            Wc.d_2.a
        } else {
            (H1_2.w(impl) as c.c_2).j.get() as g.n_2
        }
        impl.p(false)
        val defaultModifier: Modifier = Modifier
        val fillModifier = androidx.compose.foundation.layout.d_2.d(defaultModifier, 1.0f)
        val padding = 12f
        val rowModifier = androidx.compose.foundation.layout.c_2.o(
            androidx.compose.foundation.layout.c_2.m(fillModifier, padding, 0.0f, 2), 0.0f, padding, 0.0f, 20f, 5)
        val rowArrangement: Arrangement.Horizontal = J2.o_2.g
        val verticalAlignment: A3.j_2 = A3.d_2.l
        val rowPolicy: MeasurePolicy = L0_2.a(rowArrangement, verticalAlignment, impl, 54)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, rowModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        // The four setters are kept in locals because the three nested nodes below apply them
        // again in the same order.
        val setMeasurePolicy: a4.h_2 = a4.j_2.f
        o3.z_2.z(impl, rowPolicy, setMeasurePolicy)
        val setLocalMap: a4.h_2 = a4.j_2.e
        o3.z_2.z(impl, localMap, setLocalMap)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        val setModifier: a4.h_2 = a4.j_2.d
        o3.z_2.z(impl, materializedModifier, setModifier)
        // The settings shortcut is only offered for limited access on API 34+.
        val canOpenSettings = isLimited && Build.VERSION.SDK_INT >= 34
        if (!(1.0f > 0.0)) {
            K2.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight goes on first; when canOpenSettings holds, the a_2.f wrapper is layered on
        // top of it.
        var textModifier: Modifier = LayoutWeightElement(true, Bf.n_2.l(1.0f, Float.MAX_VALUE))
        val textSpacing = 4f
        val textArrangement: Arrangement.HorizontalOrVertical = J2.o_2.g(textSpacing)
        impl.W(-1092229781)
        if (canOpenSettings) {
            impl.W(-1633490746)
            // Rebuilt whenever impl.h reports a change for the settings launcher or the activity.
            // It does not consult the dirty mask.
            val settingsChanged = impl.h(settingsLauncher) or impl.h(activity)
            var openSettings: Any? = impl.K()
            if (settingsChanged || openSettings === empty) {
                openSettings = w0.d_2(settingsLauncher, activity)
                impl.h0(openSettings)
            }
            val onOpenSettings = openSettings as () -> Unit
            impl.p(false)
            textModifier = androidx.compose.foundation.a_2.f(textModifier, false, null, null, onOpenSettings, 15)
        }
        impl.p(false)
        val columnPolicy: MeasurePolicy = J2.C_2.a(textArrangement, A3.d_2.n, impl, 6)
        val columnKeyHash = impl.T.hashCode()
        val columnLocalMap: CompositionLocalMap = impl.l()
        val columnModifier = G8.q_2.z(impl, textModifier)
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, columnPolicy, setMeasurePolicy)
        o3.z_2.z(impl, columnLocalMap, setLocalMap)
        if (impl.S || impl.K() != columnKeyHash) {
            B2.z_2.x(columnKeyHash, impl, columnKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, columnModifier, setModifier)
        val title = y7.v_2.I(impl, 2131821656)
        val fontWeight: p4.H_2 = p4.H_2.C0
        // The same fontWeight is reused below to derive the settings text style from the details
        // style.
        b5.d(title, null, y7.v_2.q(impl).c, null, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, impl, 1572864, 0, 262074)
        impl.W(73569834)
        // The details row exists only when isLimited. Its settings text additionally needs
        // canOpenSettings, which stays false below API 34 even when limited.
        if (isLimited) {
            val detailsPolicy: MeasurePolicy = L0_2.a(J2.o_2.g(textSpacing), A3.d_2.k, impl, 6)
            val detailsKeyHash = impl.T.hashCode()
            val detailsLocalMap: CompositionLocalMap = impl.l()
            val detailsModifier = G8.q_2.z(impl, defaultModifier)
            impl.a0()
            if (impl.S) {
                impl.k(nodeFactory)
            } else {
                impl.k0()
            }
            o3.z_2.z(impl, detailsPolicy, setMeasurePolicy)
            o3.z_2.z(impl, detailsLocalMap, setLocalMap)
            if (impl.S || impl.K() != detailsKeyHash) {
                B2.z_2.x(detailsKeyHash, impl, detailsKeyHash, setCompositeKeyHash)
            }
            o3.z_2.z(impl, detailsModifier, setModifier)
            val limitedText = y7.v_2.I(impl, 2131821657)
            val detailsStyle: n0_2 = y7.v_2.v(impl).i
            b5.d(limitedText, null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, detailsStyle, impl, 0, 0, 131066)
            impl.W(1493750655)
            if (canOpenSettings) {
                val settingsText = y7.v_2.I(impl, 2131821658)
                // Built by n0_2.b from the details style y7.v_2.v(impl).i, with fontWeight passed
                // in.
                val settingsStyle: n0_2 = n0_2.b(y7.v_2.v(impl).i, 0L, 0L, fontWeight, null, 0L, null, null, 0, 0L,
                    null, null, 0, 16777211)
                b5.d(settingsText, null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, settingsStyle, impl, 0, 0, 131066)
            }
            // Each p call here pairs with the W or a0 that opened it, innermost first: the
            // settings group, then the details node.
            impl.p(false)
            impl.p(true)
        }
        impl.p(false)
        impl.p(true)
        val buttonArrangement: Arrangement.HorizontalOrVertical = J2.o_2.g(textSpacing)
        impl.W(-1633490746)
        // Depends on the identities of activity and pickLauncher, checked through impl.h, not on
        // any parameter slot. The two w0.d_2 calls pass their arguments in opposite orders.
        val pickerChanged = impl.h(activity) or impl.h(pickLauncher)
        var openPicker: Any? = impl.K()
        if (pickerChanged || openPicker === empty) {
            openPicker = w0.d_2(activity, pickLauncher)
            impl.h0(openPicker)
        }
        val onOpenPicker = openPicker as () -> Unit
        impl.p(false)
        val buttonModifier = androidx.compose.foundation.layout.c_2.m(
            androidx.compose.foundation.a_2.f(defaultModifier, false, null, null, onOpenPicker, 15), 8f, 0.0f, 2)
        val buttonPolicy: MeasurePolicy = L0_2.a(buttonArrangement, verticalAlignment, impl, 54)
        val buttonKeyHash = impl.T.hashCode()
        val buttonLocalMap: CompositionLocalMap = impl.l()
        val buttonMaterialized = G8.q_2.z(impl, buttonModifier)
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, buttonPolicy, setMeasurePolicy)
        o3.z_2.z(impl, buttonLocalMap, setLocalMap)
        if (impl.S || impl.K() != buttonKeyHash) {
            B2.z_2.x(buttonKeyHash, impl, buttonKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, buttonMaterialized, setModifier)
        b5.d(y7.v_2.I(impl, 2131820860), null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0,
            false, 0, 0, null, null, impl, 0, 0, 262138)
        val icon: vd.b_2 = vd.a_2.m
        val iconTint = y7.v_2.q(impl).d
        Fa.b_2.d(icon, null, androidx.compose.foundation.layout.d_2.l(defaultModifier, 16f), iconTint, true, impl,
            25008, 0)
        impl.p(true)
        // These end the button row and then the outer row.
        impl.p(true)
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = A.h_2(isLimited, onRequestLocation, onResult, changed, 15)
    }
}

/**
 * Shows a column with a title, a body and a T8.h_2.g button bound to onRequestAccess, on a
 * modifier carrying q0.u(activity, 1). When permission.b is true, pc.A_2.b with onDismiss follows
 * the column.
 */
fun LimitedAccessContent(
    permission: B0_2,
    onRequestAccess: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(1455143574)
    var dirty = if ((changed and 6) == 0) {
        (if (if ((changed and 8) == 0) impl.f(permission) else impl.h(permission)) 4 else 2) or changed
    } else {
        changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.h(onRequestAccess)) 32 else 16)
    }
    // 0xc00 forces modifier's slot. When the body runs, Modifier replaces the passed modifier.
    val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (impl.h(onDismiss)) 256 else 128) else dirty) or 0xc00
    val modifierUsed: Modifier?
    if ((dirtyAll and 0x493) == 1170 && impl.z()) {
        impl.Q()
        modifierUsed = modifier
    } else {
        val defaultModifier: Modifier = Modifier
        impl.W(872580583)
        val activity: g.n_2 = if (impl.j(T0_2.a) as Boolean) {
            Wc.d_2.a
        } else {
            (H1_2.w(impl) as c.c_2).j.get() as g.n_2
        }
        impl.p(false)
        impl.W(5004770)
        val activityChanged = impl.h(activity)
        var remembered: Any? = impl.K()
        // The lambda given to androidx.compose.ui.layout.b_2.c captures only activity, so it is
        // rebuilt just when impl.h reports a new activity.
        if (activityChanged || remembered === o3.n_2.b) {
            remembered = q0.u(activity, 1)
            impl.h0(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onPlaced = remembered as Function1<Any?, Unit>
        impl.p(false)
        val placedModifier = androidx.compose.foundation.layout.c_2.o(
            androidx.compose.ui.layout.b_2.c(defaultModifier, 0.0f, onPlaced, 7), 0.0f, 8f, 0.0f, 16f, 5)
        val spacing = 12f
        val columnModifier = androidx.compose.foundation.layout.c_2.m(placedModifier, spacing, 0.0f, 2)
        val alignment: Alignment.Horizontal = A3.d_2.o
        val measurePolicy: MeasurePolicy = J2.C_2.a(J2.o_2.g(spacing), alignment, impl, 54)
        val compositeKeyHash = impl.T.hashCode()
        val localMap: CompositionLocalMap = impl.l()
        val materializedModifier = G8.q_2.z(impl, columnModifier)
        val nodeFactory: a4.i_2 = a4.j_2.b
        impl.a0()
        if (impl.S) {
            impl.k(nodeFactory)
        } else {
            impl.k0()
        }
        o3.z_2.z(impl, measurePolicy, a4.j_2.f)
        o3.z_2.z(impl, localMap, a4.j_2.e)
        val setCompositeKeyHash: a4.h_2 = a4.j_2.g
        if (impl.S || impl.K() != compositeKeyHash) {
            B2.z_2.x(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        o3.z_2.z(impl, materializedModifier, a4.j_2.d)
        val title = y7.v_2.I(impl, 2131820863)
        val titleStyle: n0_2 = y7.v_2.v(impl).h
        val fontWeight: p4.H_2 = p4.H_2.C0
        b5.d(title, null, y7.v_2.q(impl).c, null, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            titleStyle, impl, 1572864, 0, 131002)
        val body = y7.v_2.I(impl, 2131820862)
        val bodyStyle: n0_2 = y7.v_2.v(impl).i
        b5.d(body, null, y7.v_2.q(impl).d, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            bodyStyle, impl, 0, 0, 131066)
        T8.h_2.g(null, y7.v_2.I(impl, 2131820861), Vd.f_2.d, null, null, null, null, null, false, null,
            onRequestAccess, impl, 384, (dirtyAll shr 3) and 0xe, 1017)
        impl.p(true)
        // Placed after impl.p(true), so this content is a sibling of the column, not inside it.
        // (dirtyAll shr 6) and 0xe carries onDismiss's slot.
        if (permission.b) {
            pc.A_2.b((dirtyAll shr 6) and 0xe, impl, null, onDismiss)
        }
        modifierUsed = defaultModifier
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = t1.a_2(permission, onRequestAccess, onDismiss, modifierUsed, changed, 2)
    }
}

/**
 * Chooses by the runtime type of content: p1.e_2 goes to MessageRow, p1.a_2 to LoadingPlaceholder,
 * and anything else ends in a throw.
 */
fun ContentDispatcher(
    content: p1.f_2,
    contentPadding: E0_2,
    onItemClick: Function1<Any?, Unit>,
    modifier: Modifier?,
    composer: Composer,
    changed: Int,
) {
    val impl = composer as o3.s_2
    impl.Y(-1091220052)
    var dirty = if ((changed and 6) == 0) (if (impl.h(content)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (impl.f(contentPadding)) 32 else 16)
    }
    val dirtyAll = (if ((changed and 0x180) == 0) dirty or (if (impl.h(onItemClick)) 256 else 128) else dirty) or 0xc00
    val modifierUsed: Modifier?
    if ((dirtyAll and 0x493) == 1170 && impl.z()) {
        impl.Q()
        modifierUsed = modifier
    } else {
        val defaultModifier: Modifier = Modifier
        if (content is p1.e_2) {
            impl.W(71167218)
            // dirtyAll and 0x1ff0 keeps slots 1-3 (padding, onItemClick and the forced modifier
            // slot) in place and clears content's slot, so MessageRow compares message on its own.
            MessageRow(content, contentPadding, onItemClick, defaultModifier, impl, dirtyAll and 0x1ff0)
            impl.p(false)
        } else {
            if (content !is p1.a_2) {
                // Any subtype other than p1.e_2 and p1.a_2 throws whatever s.n_2.d returns for
                // this key.
                throw s.n_2.d(-690443140, impl, false)
            }
            impl.W(71439150)
            // Only contentPadding's slot is passed, moved from bits 4-6 to bits 1-3.
            LoadingPlaceholder(contentPadding, impl, (dirtyAll shr 3) and 0xe)
            impl.p(false)
        }
        modifierUsed = defaultModifier
    }
    val scope: G0? = impl.r()
    if (scope != null) {
        scope.d = D.c_2(content, contentPadding, onItemClick, modifierUsed, changed, 25)
    }
}

/**
 * Closes closeable, taking into account whether an earlier exception is pending. A null closeable
 * does nothing.
 */
fun closeWithSuppressed(closeable: AutoCloseable?, exception: Throwable?) {
    if (closeable != null) {
        // With no pending exception, a failing close() propagates to the caller.
        if (exception == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeError: Throwable) {
                // With a pending exception, the close failure is not thrown here; it goes to
                // M5.b_2.q together with that exception. The function then returns normally,
                // leaving the caller to rethrow.
                M5.b_2.q(exception, closeError)
            }
        }
    }
}

// Deletes every child, keeps going past failures and rethrows the first one.
fun deleteRecursively(fileSystem: okio.FileSystem, root: okio.Path) {
    val children: List<*>
    try {
        // A missing root counts as nothing to delete: FileNotFoundException from list returns
        // quietly, while any other IOException from list propagates.
        children = fileSystem.list(root)
    } catch (e: FileNotFoundException) {
        return
    }
    // Only the first IOException is kept and later ones are dropped. Exceptions that are not
    // IOException escape at once and stop the loop.
    var firstError: IOException? = null
    for (child in children) {
        val path = child as okio.Path
        try {
            // A directory is emptied before its own delete(path) call. If emptying it throws, that
            // directory's delete(path) is skipped, but the loop still goes on with its siblings.
            if (fileSystem.metadata(path).isDirectory) {
                // A failure inside the nested call arrives here as that subtree's first error.
                deleteRecursively(fileSystem, path)
            }
            // Only children and their contents are deleted; root itself is left in place.
            fileSystem.delete(path)
        } catch (e: IOException) {
            if (firstError == null) {
                firstError = e
            }
        }
    }
    if (firstError != null) {
        throw firstError
    }
}

/**
 * Only q0_2 is accepted, and any other TtsAnnotation throws NoWhenBranchMatchedException(). The span's text is span.a.
 */
fun buildVerbatimSpan(span: TtsAnnotation): TtsSpan {
    if (span !is q0_2) {
        throw NoWhenBranchMatchedException()
    }
    // The built span carries span.a as its verbatim text; nothing else from the annotation is
    // used.
    return TtsSpan.VerbatimBuilder(span.a).build()
}

// Moves or shrinks the range [self] after the text covered by [other] was removed.
fun intersectTextRange(self: Long, other: Long): Long {
    var start = l0_2.g(self)
    var end = l0_2.f(self)
    // Overlap test: other's g is before self's f, and self's g is before other's f. With self g=5,
    // f=10 and other g=2, f=4, the test fails because 5 < 4 is false.
    if ((l0_2.g(other) < l0_2.f(self)) and (l0_2.g(self) < l0_2.f(other))) {
        // When l0_2.a(other, self) holds, the result collapses to a single point at other's g.
        if (l0_2.a(other, self)) {
            start = l0_2.g(other)
            end = start
        } else if (l0_2.a(self, other)) {
            end -= l0_2.e(other)
        } else {
            val otherStart = l0_2.g(other)
            // Partial overlap: if start is at or past other's f, or other's g is after start, end
            // is cut to other's g. Otherwise start moves to other's g and end drops by
            // l0_2.e(other).
            if (start >= l0_2.f(other) || otherStart > start) {
                end = l0_2.g(other)
            } else {
                start = l0_2.g(other)
                end -= l0_2.e(other)
            }
        }
    } else if (end > l0_2.g(other)) {
        // No overlap, and end is past other's g. In the example above, 10 > 2, so both ends shift
        // by l0_2.e(other); a self ending at or before other's g is returned unchanged.
        start -= l0_2.e(other)
        end -= l0_2.e(other)
    }
    // v0_2.i combines the adjusted start and end into the returned Long.
    return v0_2.i(start, end)
}

/**
 * Hashes bytes with SHA-256 and encodes the 32-byte digest with Android's Base64, which always
 * gives 43 characters.
 */
fun sha256Base64(bytes: ByteArray): String {
    val digest: MessageDigest
    try {
        digest = MessageDigest.getInstance("SHA-256")
    } catch (e: NoSuchAlgorithmException) {
        // A missing SHA-256 provider yields an empty string instead of an exception.
        return ""
    }
    // The whole array is hashed in one update; an empty array still gives a 43-character result.
    digest.update(bytes)
    // 11 = URL_SAFE | NO_WRAP | NO_PADDING
    return Base64.encodeToString(digest.digest(), 11)
}
