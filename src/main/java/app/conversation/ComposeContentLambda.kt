/*
 * Runs one of thirteen composable bodies chosen by caseIndex. Each body reads its two captured
 * values by cast, so the index and the captured types must match or invoke throws
 * ClassCastException. Every body is gated on the change flags in p2: some test the low two bits
 * together with z(), others pass bit 0 and a changed flag to N(), and the path that does not run
 * the body calls Q(). Cases 6, 8 and 11 emit a node inline with the same sequence: a0(), then k()
 * or k0() depending on S, then setters for measure policy, locals, key hash and modifier, then the
 * children, then p(true). Objects obtained through K()/h0() are rebuilt only on the n_2.b sentinel
 * or when h() reports true.
 */
package app.conversation

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import ai.x.grok.main.GrokActivity
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.activity.ActivityActionLambda
import app.conversationui.ConversationViews
import app.icons.IconViews
import app.iconset.AppIcon
import app.imagetab.ImageTab
import app.imagetabview.ImageTabViews
import app.slots.TitleContentLambda
import app.source.SourceHolder
import app.subtitle.SubtitleContentLambda
import app.tabbar.TabBarState
import app.tabbar.TabBarViews
import app.tabrow.TabRowViews
import app.imagetab.ImageTabComponent
import app.tabs.ImageTabSelectLambda
import app.tabs.TabStyle
import app.textstyle.TextStyleContentLambda
import app.ui.theme.FontWeights
import app.ui.theme.HorizonTypography
import app.ui.themeaccess.ThemeAccess
import com.google.android.gms.internal.measurement.N1_2
import app.fling.H3_2
import app.fling.L4_2
import app.fling.Z5_2
import app.fling.b5
import kotlin.jvm.functions.Function2
import o3.K
import o3.N
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.h
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import l4.b

// Composable bodies selected by caseIndex; a changed value of 2 in the low bits lets the group be skipped.
class ComposeContentLambda(val caseIndex: Int, val captured0: Any?, val captured1: Any?) : Function2<Any?, Any?, Unit> {
    /**
     * p1 is the Composer and p2 the change-flag Int. Each branch returns Unit, and any caseIndex
     * outside 0 to 11 takes the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?) {
        when (caseIndex) {
            0 -> {
                val composer = p1 as Composer
                // Example: p2 = 6 gives 6 and 3 = 2, so Q() runs when z() is also true. p2 = 7
                // gives 3, so the body always runs. The same test is repeated in cases 1, 2, 5, 6,
                // 7, 8 and 9.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    val source = captured1 as SourceHolder
                    // Case 0 passes captured0 as PaintParams and captured1 as SourceHolder, with 0
                    // and null filling the remaining arguments.
                    N1_2.j(0, captured0 as PaintParams, composer, null, source)
                }
                return
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    // Case 1 renders the captured ImageTab with the captured Modifier and the flag
                    // value 0.
                    ImageTabViews.ImageTabContent(captured0 as ImageTab, captured1 as Modifier, composer, 0)
                }
                return
            }
            2 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.c(Modifier, 1.0f)
                    val composerImpl = composer as o3.s_2
                    // Group key 1849434622 opens a group that the p(false) below closes. The block
                    // from B2.w0_2(10) is created and handed to h0 only when K() returns the n_2.b
                    // sentinel; otherwise the object K() returned is used as is.
                    composerImpl.W(1849434622)
                    var semanticsBlock = composerImpl.K()
                    if (semanticsBlock === o3.n_2.b) {
                        semanticsBlock = B2.w0_2(10)
                        composerImpl.h0(semanticsBlock)
                    }
                    val function = semanticsBlock as Function1<Any?, Any?>
                    composerImpl.p(false)
                    val modifier1 = i4.p.b(modifier, false, function)
                    val style = G8.q_2.H(IconViews.tabBarStyle(), null, 6)
                    // Unlike the semantics block, this ActivityActionLambda (index 8, bound to the
                    // captured activity) is built anew on every pass that reaches this line.
                    val onAction = ActivityActionLambda(8, captured1 as GrokActivity)
                    // This cast succeeds only when captured0 is an N2.u0_2.
                    TabBarViews.TabList(captured0 as N2.u0_2, modifier1, style, onAction, composerImpl, 0)
                }
                return
            }
            3 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val changed = (intValue and 3) != 2
                val composerImpl = composer as o3.s_2
                // N() receives bit 0 of p2 and whether the low two bits differ from 2. For
                // example, p2 = 2 gives N(0, false) and p2 = 3 gives N(1, true). When N() returns
                // false, Q() runs instead of the body.
                if (composerImpl.N(intValue and 1, changed)) {
                    val itemFactory = captured0 as N2.N_2
                    // The provider is obtained by invoking itemFactory.b on every pass, so the
                    // count and the keys come from its current result.
                    val itemProvider = itemFactory.b.invoke() as N2.P_2
                    val cachedContent = captured1 as N2.M_2
                    var index = cachedContent.c
                    val itemCount = itemProvider.a()
                    val key = cachedContent.a
                    // Look the index up again when the key is no longer at the cached position.
                    if (index >= itemCount || !itemProvider.b(index).equals(key)) {
                        // Example: a cached index of 5 with 4 items fails the bounds test. If
                        // d(key) then returns 2, cachedContent.c becomes 2. A result of -1 leaves
                        // c unchanged, and no item is emitted.
                        index = itemProvider.d(key)
                        if (index != -1) {
                            cachedContent.c = index
                        }
                    }
                    // The found branch and the not-found branch use different group keys, and each
                    // is closed by its own p(false), so the two shapes never share a group.
                    if (index != -1) {
                        composerImpl.W(-1664741271)
                        N2.L_2.f(itemProvider, itemFactory.a, index, cachedContent.a, composerImpl, 0)
                        composerImpl.p(false)
                    } else {
                        composerImpl.W(-1664505826)
                        composerImpl.p(false)
                    }
                    // The effect from B2.F_2(12, cachedContent) is rebuilt when h(cachedContent)
                    // reports true or K() yields the sentinel. It is then passed to z_2.d together
                    // with the key.
                    val contentChanged = composerImpl.h(cachedContent)
                    var effect = composerImpl.K()
                    if (contentChanged || effect === o3.n_2.b) {
                        effect = B2.F_2(12, cachedContent)
                        composerImpl.h0(effect)
                    }
                    o3.z_2.d(key, effect as Function1<Any?, Any?>, composerImpl)
                } else {
                    composerImpl.Q()
                }
                return
            }
            4 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val changed = (intValue and 3) != 2
                val composerImpl = composer as o3.s_2
                // Case 4 uses the same N() gate and calls the captured w3.d_2 with captured1 as
                // its first argument and 0 as its flags.
                if (composerImpl.N(intValue and 1, changed)) {
                    (captured0 as w3.d_2).invoke(captured1 as N2.p0_2, composerImpl, 0)
                } else {
                    composerImpl.Q()
                }
                return
            }
            5 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    // Case 5 wraps TextStyleContentLambda (index 1, over captured1) in w3.e_2.e
                    // under key -306062757. It passes that with a value derived from the captured
                    // typography's textStyle, using flag 56.
                    o3.z_2.a(
                        b5.a.a((captured0 as HorizonTypography).textStyle),
                        w3.e_2.e(-306062757, TextStyleContentLambda(captured1 as w3.d_2, 1), composer),
                        composer,
                        56
                    )
                }
                return
            }
            6 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    val arrangement = J2.o_2.c
                    // Case 6 builds its measure policy from J2.o_2.c and A3.d_2.n before the node
                    // sequence starts.
                    val measurePolicy = J2.C_2.a(arrangement, A3.d_2.n, composer, 0)
                    val composerImpl = composer as o3.s_2
                    // The key hash is read from T before a0(). The block further down writes it
                    // through B2.z_2.x only when S is true or K() returns a different value.
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = G8.q_2.z(composer, Modifier)
                    val nodeFactory = a4.j_2.b
                    composerImpl.a0()
                    // Exactly one call follows a0(): k(nodeFactory) when S is true, and k0()
                    // otherwise.
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composer, measurePolicy, a4.j_2.f)
                    o3.z_2.z(composer, localMap, a4.j_2.e)
                    val setCompositeKeyHash = a4.j_2.g
                    if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                        B2.z_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    o3.z_2.z(composer, modifier, a4.j_2.d)
                    // The title line comes first. Its style is titleStyle with the emphasized font
                    // weight, and its content is TitleContentLambda index 1 over captured1.
                    N1_2.m(
                        l4.n0_2.b(
                            ThemeAccess.typography(composer).titleStyle, 0L, 0L,
                            FontWeights.emphasized(androidx.compose.ui.text.font.FontWeight.Companion), null, 0L, null, null,
                            0, 0L, null, null, 0, 16777211
                        ),
                        0L, 0L, null, null, null, 0L, null, null, 0L,
                        w3.e_2.e(-1007795589, TitleContentLambda(1, captured1 as Function2<Any?, Any?, Any?>), composer),
                        composer, 0, 6, 1022
                    )
                    // This group is opened whether or not a subtitle exists, and p(false) closes
                    // it in both cases, so the group structure is the same either way.
                    composerImpl.W(-1083425043)
                    // The second line is only shown when its content is present.
                    val subtitle = captured0 as Function2<Any?, Any?, Any?>?
                    if (subtitle != null) {
                        // The subtitle uses subtitleStyle and secondaryColor, and its content is
                        // SubtitleContentLambda index 2 over the captured function.
                        N1_2.m(
                            ThemeAccess.typography(composer).subtitleStyle, ThemeAccess.colors(composer).secondaryColor,
                            0L, null, null, null, 0L, null, null, 0L,
                            w3.e_2.e(-1021934890, SubtitleContentLambda(2, subtitle), composer),
                            composer, 0, 6, 1020
                        )
                    }
                    composerImpl.p(false)
                    // This p(true) matches the a0() that started the node sequence; the p(false)
                    // just before it closed the subtitle group.
                    composerImpl.p(true)
                }
                return
            }
            7 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    val modifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
                    // Case 7 passes flag 384 together with a Modifier derived from 1.0f.
                    ConversationViews.ImageTabPane(captured0 as ImageTabComponent, captured1 as SourceHolder, modifier, composer, 384)
                }
                return
            }
            8 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    // Case 8 builds a node whose children are the tab row and then the overlay,
                    // emitted in that order.
                    val measurePolicy = J2.t_2.d(A3.d_2.b, false)
                    val composerImpl = composer as o3.s_2
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = G8.q_2.z(composer, Modifier)
                    val nodeFactory = a4.j_2.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composer, measurePolicy, a4.j_2.f)
                    o3.z_2.z(composer, localMap, a4.j_2.e)
                    val setCompositeKeyHash = a4.j_2.g
                    if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                        B2.z_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    o3.z_2.z(composer, modifier, a4.j_2.d)
                    val boxScope = androidx.compose.foundation.layout.b_2.a
                    val tabsState: State = captured1 as MutableState
                    // Both the index and the tabs are read from the same MutableState, which must
                    // hold a TabBarState.
                    val selectedIndex = (tabsState.value as TabBarState).selectedIndex
                    val tabs = (tabsState.value as TabBarState).tabs
                    val selectedStyle = TabStyle.SELECTED
                    composerImpl.W(5004770)
                    val component = captured0 as ImageTabComponent
                    val componentChanged = composerImpl.h(component)
                    var onSelect = composerImpl.K()
                    // The select handler, ImageTabSelectLambda index 1 over the component, is
                    // recreated only when h(component) reports true or K() returns the sentinel.
                    if (componentChanged || onSelect === o3.n_2.b) {
                        onSelect = ImageTabSelectLambda(component, 1)
                        composerImpl.h0(onSelect)
                    }
                    val function = onSelect as Function2<Any?, Any?, Any?>
                    composerImpl.p(false)
                    // The row receives the selected index and the tabs from the state, the
                    // SELECTED and UNSELECTED styles, null for one argument, and the flags 0 and
                    // 16.
                    TabRowViews.TabRow(selectedIndex, tabs, selectedStyle, function, null, TabStyle.UNSELECTED, composer, 0, 16)
                    // The overlay's modifier is built through boxScope.a with A3.d_2.d, then
                    // passed through c_2.i with 0.0f, -8f and 1.
                    ConversationViews.ImageTabOverlay(
                        component,
                        androidx.compose.foundation.layout.c_2.i(boxScope.a(Modifier, A3.d_2.d), 0.0f, -8f, 1),
                        composer,
                        0
                    )
                    composerImpl.p(true)
                }
                return
            }
            9 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    composer.Q()
                } else {
                    // Case 9 draws the captured AppIcon with the captured String and a Modifier
                    // derived from 18f. The values 384 and 24 are its flag arguments.
                    val modifier = androidx.compose.foundation.layout.d_2.l(Modifier, 18f)
                    IconViews.IconImage(captured0 as AppIcon, captured1 as String, modifier, 0L, false, composer, 384, 24)
                }
                return
            }
            10 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val changed = (intValue and 3) != 2
                val composerImpl = composer as o3.s_2
                if (composerImpl.N(intValue and 1, changed)) {
                    // Case 10 passes field j of the captured Z5_2 and the captured content
                    // function to b5.a.
                    b5.a((captured0 as Z5_2).j, captured1 as Function2<Any?, Any?, Any?>, composerImpl, 0)
                } else {
                    composerImpl.Q()
                }
                return
            }
            11 -> {
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val changed = (intValue and 3) != 2
                val composerImpl = composer as o3.s_2
                if (composerImpl.N(intValue and 1, changed)) {
                    // Case 11 emits the same node sequence as cases 6 and 8. It then calls the
                    // captured w3.d_2 with captured1 as H3_2 and flag 6, before p(true) closes the
                    // node.
                    val measurePolicy = J2.t_2.d(A3.d_2.b, false)
                    val compositeKeyHash = composerImpl.T.hashCode()
                    val localMap = composerImpl.l()
                    val modifier = G8.q_2.z(composerImpl, Modifier)
                    val nodeFactory = a4.j_2.b
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composerImpl, measurePolicy, a4.j_2.f)
                    o3.z_2.z(composerImpl, localMap, a4.j_2.e)
                    val setCompositeKeyHash = a4.j_2.g
                    if (composerImpl.S || composerImpl.K() != compositeKeyHash) {
                        B2.z_2.x(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
                    }
                    o3.z_2.z(composerImpl, modifier, a4.j_2.d)
                    (captured0 as w3.d_2).invoke(captured1 as H3_2, composerImpl, 6)
                    composerImpl.p(true)
                } else {
                    composerImpl.Q()
                }
                return
            }
            else -> {
                // Any other caseIndex treats captured0 as a three-argument function and calls it
                // with captured1 as L4_2 and flag 6.
                val composer = p1 as Composer
                val intValue = (p2 as Number).toInt()
                val changed = (intValue and 3) != 2
                val composerImpl = composer as o3.s_2
                if (composerImpl.N(intValue and 1, changed)) {
                    (captured0 as Function3<Any?, Any?, Any?, Any?>).invoke(captured1 as L4_2, composerImpl, 6)
                } else {
                    composerImpl.Q()
                }
                return
            }
        }
    }
}
