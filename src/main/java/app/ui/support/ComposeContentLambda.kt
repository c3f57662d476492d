/*
 * Supplies composable bodies that take a scope, the composer and an int of change bits, and picks
 * one of six bodies by caseIndex. Each body reads its inputs from the two captured values. Every
 * body casts its arguments, opens groups with W(key) and closes them with p. Five of the bodies
 * first try to skip when the change bits and the composer allow it. Several bodies cache a
 * callback in the composer's slot so it is rebuilt only when its input changes. Case 3 can also be
 * reached through the secondary constructor, which fixes the index and the capture types that
 * branch casts to.
 */
package app.ui.support

import androidx.compose.animation.AnimatedVisibilityScope
import kotlin.reflect.KFunction
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.ColumnScope
import A3.s
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.conversation.ThemedContentLambda
import app.ui.compose4.ActionMenuItem
import app.ui.compose4.MenuItem
import app.ui.compose4.SubMenuItem
import app.ui.compose4.ToggleMenuItem
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import o3.K
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.f
import o3.h
import o3.h0
import o3.j
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z

/**
 * Composable content lambda: Function3.invoke(p1, p2, p3) dispatched on [caseIndex];
 * captures [firstCapture]/[secondCapture].
 */
class ComposeContentLambda(
    @JvmField val caseIndex: Int,
    @JvmField val firstCapture: Any?,
    @JvmField val secondCapture: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds the case-3 body: host becomes firstCapture, cast to N2.u0_2 and handed to T8.h_2.a,
     * and navigation becomes secondCapture, cast to L8.B_2.
     */
    constructor(host: N2.u0_2, navigation: L8.B_2) : this(3, host, navigation) {
        // static read kept for its class initialization
        Vc.c_2.a
    }

    /**
     * Each cast throws ClassCastException when the captured or passed values do not match the
     * types the chosen branch expects, because no branch checks types first.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Indices 0 to 5 have their own branches; every other value, negative ones included, runs
        // the last branch.
        return when (caseIndex) {
            0 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // items is read from the state's current value on every call, so this body sees
                // whatever L_2 the state holds at that moment. p3 is converted but not used here.
                val items = ((secondCapture as MutableState).value as L_2).a
                val composerImpl = composer as o3.s_2
                composerImpl.W(5004770)
                val owner = firstCapture as F_2
                val changed = composerImpl.h(owner)
                var remembered = composerImpl.K()
                // The S_2 callback is rebuilt and stored with h0 only when h reports the owner
                // changed or the slot still holds the o3.n_2.b marker value. Otherwise the stored
                // instance is reused, so Bf.n_2.e receives the same callback across calls with the
                // same owner.
                if (changed || remembered === o3.n_2.b) {
                    remembered = S_2(0, owner)
                    composerImpl.h0(remembered)
                }
                val onItem = remembered as KFunction<*>
                // p(false) closes the W(5004770) group before the child call, so the cached value
                // sits in its own group.
                composerImpl.p(false)
                Bf.n_2.e(
                    items,
                    onItem as Function1<Any?, Any?>,
                    androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f),
                    composerImpl,
                    384
                )
                Unit
            }
            1 -> {
                val scope = p1 as L8.H_2
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // When bits 2 and 4 are both clear, the flag for the scope is resolved here: 4 if
                // f reports the scope changed, otherwise 2. Example: p3 = 16 with f false gives
                // 18, which makes the check below try to skip; p3 = 0 with f true gives 4, and the
                // body runs.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as o3.s_2).f(scope)) 4 else 2
                }
                // nothing changed: skip when the composer allows it
                if ((changedFlags and 0x13) == 18) {
                    val skipping = composer as o3.s_2
                    // z() decides whether skipping is allowed; when it is, Q() is called and the
                    // body returns before opening any group.
                    if (skipping.z()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val service = firstCapture as L8.a_2
                val animator = service.d
                val composerImpl = composer as o3.s_2
                composerImpl.W(-1963454196)
                // modifier stays null when service.d is null, and the Modifier companion is used
                // instead. Only bits 0xe of the flags are forwarded.
                var modifier: Modifier? = null
                if (animator != null) {
                    modifier = animator.a(scope, service.b, composerImpl, changedFlags and 0xe)
                }
                composerImpl.p(false)
                val boxModifier = modifier ?: Modifier
                // The node below is built from this measure policy, the composer's local map, the
                // modifier materialized by G8.q_2.z and the hash taken from T.
                val measurePolicy = J2.t_2.d(A3.d_2.b, false)
                val compositeKeyHash = composerImpl.T.hashCode()
                val localMap = composerImpl.l()
                val materializedModifier = G8.q_2.z(composerImpl, boxModifier)
                val nodeFactory = a4.j_2.b
                // a0() starts the sequence that the final p(true) closes. When S is set, k
                // receives the factory a4.j_2.b; otherwise k0() is called.
                composerImpl.a0()
                if (composerImpl.S) {
                    composerImpl.k(nodeFactory)
                } else {
                    composerImpl.k0()
                }
                // The three o3.z_2.z calls hand the policy, the local map and the modifier to the
                // a4.j_2 setters f, e and d.
                o3.z_2.z(composerImpl, measurePolicy, a4.j_2.f)
                o3.z_2.z(composerImpl, localMap, a4.j_2.e)
                val setCompositeKeyHash = a4.j_2.g
                // The hash setter g runs only when S is set or the value read by K() differs from
                // compositeKeyHash; otherwise the stored hash is left as it is.
                if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                    B2.z_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                }
                o3.z_2.z(composerImpl, materializedModifier, a4.j_2.d)
                // The callback's content gets its own W(-904204395) group, closed by p(false)
                // before the outer p(true); changing this order would unbalance the groups.
                composerImpl.W(-904204395)
                val callback = secondCapture as G7.f_2
                callback.k(scope, service.a, composerImpl, changedFlags and 0xe)
                composerImpl.p(false)
                composerImpl.p(true)
                Unit
            }
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                // Here a skip is tried only when bit 16 is set and bit 1 is clear. The scope is
                // not compared, so, unlike bodies 1, 3 and 5, the flags are used as passed.
                if ((changedFlags and 0x11) == 16) {
                    val skipping = composer as o3.s_2
                    if (skipping.z()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val context = firstCapture as MenuItem
                val listener = secondCapture as Function1<Any?, Any?>
                // The menu item type picks the child: a submenu gets two callbacks, a toggle one
                // and an action none. Any other MenuItem subtype throws the exception returned by
                // s.n_2.d, which is given the group key.
                when (context) {
                    is SubMenuItem -> {
                        val composer2 = composer as o3.s_2
                        composer2.W(1558509538)
                        composer2.W(5004770)
                        // Both callbacks depend only on listener, yet each sits in its own
                        // W(5004770) group, so each keeps a separate slot and is rebuilt only when
                        // f reports that listener changed.
                        val firstChanged = composer2.f(listener)
                        var first = composer2.K()
                        if (firstChanged || first === o3.n_2.b) {
                            first = app.ui.compose4.n_2(listener, 0)
                            composer2.h0(first)
                        }
                        val onFirst = first as Function1<Any?, Any?>
                        composer2.p(false)
                        composer2.W(5004770)
                        val secondChanged = composer2.f(listener)
                        var second = composer2.K()
                        if (secondChanged || second === o3.n_2.b) {
                            second = app.ui.compose4.m_2(listener, 0)
                            composer2.h0(second)
                        }
                        val onSecond = second as Function1<Any?, Any?>
                        composer2.p(false)
                        Q9.a_2.d(context, onFirst, onSecond, null, composer2, 0)
                        composer2.p(false)
                    }
                    is ToggleMenuItem -> {
                        val composer2 = composer as o3.s_2
                        composer2.W(-1196638847)
                        composer2.W(5004770)
                        val changed = composer2.f(listener)
                        var remembered = composer2.K()
                        if (changed || remembered === o3.n_2.b) {
                            remembered = app.ui.compose4.g_2(listener, 1)
                            composer2.h0(remembered)
                        }
                        val onToggle = remembered as () -> Unit
                        composer2.p(false)
                        Q9.a_2.b(0, composer2, null, onToggle)
                        composer2.p(false)
                    }
                    is ActionMenuItem -> {
                        val composer2 = composer as o3.s_2
                        composer2.W(-1196634130)
                        // The action child receives no callback built from listener; both trailing
                        // arguments are null.
                        Q9.a_2.g(0, composer2, null, null)
                        composer2.p(false)
                    }
                    else -> {
                        throw s.n_2.d(-1196653146, composer as o3.s_2, false)
                    }
                }
                Unit
            }
            3 -> {
                val scope = p1 as SharedTransitionScope
                val composer = p2 as Composer
                var changedFlags = (p3 as Number).toInt()
                // Same bit resolution as case 1: if bits 6 are clear, f decides between 4 and 2,
                // and a result of 18 lets z() choose to skip.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or if ((composer as o3.s_2).f(scope)) 4 else 2
                }
                if ((changedFlags and 0x13) == 18) {
                    val skipping = composer as o3.s_2
                    if (skipping.z()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
                // Vc.c_2.a is read again before content is built, as in the secondary constructor.
                // content wraps the shared transition scope with Ib.c_2 and is passed with flags
                // 48.
                Vc.c_2.a
                val content = Ib.c_2(scope)
                val navigation = secondCapture as L8.B_2
                T8.h_2.a(firstCapture as N2.u0_2, modifier, navigation, content, composer, 48)
                Unit
            }
            4 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changedFlags = (p3 as Number).toInt()
                if ((changedFlags and 0x11) == 16) {
                    val skipping = composer as o3.s_2
                    if (skipping.z()) {
                        skipping.Q()
                        return Unit
                    }
                }
                val composerImpl = composer as o3.s_2
                // The group 1680174376 is opened and closed whether or not an icon is drawn, so
                // the structure stays the same when firstCapture switches between null and
                // non-null.
                composerImpl.W(1680174376)
                // The icon is drawn only when firstCapture is non-null. Its modifier starts from
                // d_2.b and is tagged "label-icon" by a_2.a.
                if ((firstCapture as vd.b_2?) != null) {
                    val companion = Modifier as A3.s_2
                    val fill: Modifier = androidx.compose.foundation.layout.d_2.b
                    companion.s(fill)
                    val iconModifier = androidx.compose.ui.platform.a_2.a(fill, "label-icon")
                    Fa.b_2.d(firstCapture as vd.b_2, null, iconModifier, 0L, false, composerImpl, 432, 24)
                }
                composerImpl.p(false)
                // The text comes from secondCapture, which must be a String or the cast throws;
                // the other arguments are fixed values.
                k3.b5.d(
                    (secondCapture as String).toString(), null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, null, composerImpl, 0, 24576, 245758
                )
                Unit
            }
            5 -> {
                val item = p1 as Pair<*, *>
                val composer = p2 as Composer
                var paramBits = (p3 as Number).toInt()
                // When bits 6 are clear, bit 8 selects the composer check: f when bit 8 is clear,
                // h when it is set. The result becomes 4 or 2. Example: p3 = 24 has bits 8 and 16
                // set, so h decides, and a false result gives 26, whose 0x13 part is 18, so a skip
                // is tried.
                if ((paramBits and 6) == 0) {
                    val changed = if ((paramBits and 8) == 0) {
                        (composer as o3.s_2).f(item)
                    } else {
                        (composer as o3.s_2).h(item)
                    }
                    paramBits = paramBits or if (changed) 4 else 2
                }
                if ((paramBits and 0x13) == 18) {
                    val skipping = composer as o3.s_2
                    if (skipping.z()) {
                        skipping.Q()
                        return Unit
                    }
                }
                // item must be a Pair whose first is a Y.z_2 and whose second is a Boolean.
                val state = item.first as Y.z_2
                val overlayShown = item.second as Boolean
                val composer2 = composer as o3.s_2
                composer2.W(-1147529368)
                val lightsMode: Nc.C_2
                // LIGHTS_OUT is forced when the state is Y.y_2 or the overlay is shown. Only
                // otherwise is the value looked up with j(Nc.D_2.a), and a null lookup falls back
                // to I8.c_2.z. Example: state not Y.y_2, overlayShown false, lookup null gives the
                // I8.c_2.z result.
                if (state !is Y.y_2 && !overlayShown) {
                    lightsMode = (composer2.j(Nc.D_2.a) as Nc.C_2?) ?: I8.c_2.z(composer2)
                } else {
                    lightsMode = Nc.C_2.LIGHTS_OUT
                }
                composer2.p(false)
                val host = firstCapture as Y.i_2
                val router = secondCapture as ke.r_2
                // The themed content is wrapped by w3.e_2.e under the fixed key 2135910420
                // together with host, router and overlayShown, so the same flag chooses both the
                // mode and what the content receives.
                Fa.b_2.g(
                    lightsMode,
                    w3.e_2.e(2135910420, ThemedContentLambda(host, router, overlayShown), composer2),
                    composer2,
                    48,
                    0
                )
                Unit
            }
            else -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // This mirrors case 0 but reads both items (i.b) and loading (d) from the same G0
                // value. The cached S_2, built with 26 and the handler, is rebuilt only when h
                // reports the handler changed or the slot holds the o3.n_2.b marker.
                val uiState: State = secondCapture as MutableState
                val items = (uiState.value as app.grok.voice.G0).i.b
                val loading = (uiState.value as app.grok.voice.G0).d
                val composerImpl = composer as o3.s_2
                composerImpl.W(5004770)
                val handler = firstCapture as app.grok.voice.N0_2
                val changed = composerImpl.h(handler)
                var remembered = composerImpl.K()
                if (changed || remembered === o3.n_2.b) {
                    remembered = S_2(26, handler)
                    composerImpl.h0(remembered)
                }
                val onItem = remembered as KFunction<*>
                composerImpl.p(false)
                j1.r_2.b(items, loading, null, onItem as Function1<Any?, Any?>, composerImpl, 0)
                Unit
            }
        }
    }
}
