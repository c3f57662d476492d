/*
 * Builds a header from one onInfoClick callback, choosing content by type. Type 0 places a column
 * and a button inside a row: the column holds a row of two icons and a subtitle drawn with a
 * gradient, and the button's cached click action wraps onInfoClick with 2. Type 1 passes a cached
 * action built from onInfoClick with 14 to Ud.f_2.a_3. Every other type hands Fa.b_2.b a keyed
 * type-1 instance of this same class that shares the callback. All branches go to Q() instead when
 * the low bits of p2 equal 2 and z() returns true.
 */
package app.ui.compose4

import J2.L0_2
import J2.P0_2
import J2.e1_2
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.fling.b5
import o3.K
import o3.Q
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.f
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z
import H3.b
import H3.j
import l4.a

/**
 * Composable content lambda for the Super Grok header; [type] selects which content is emitted.
 */
class SuperGrokHeaderLambda(
    @JvmField val onInfoClick: Function1<Any?, Any?>?,
    @JvmField val type: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * p1 must be a Composer that is also an o3.s_2, and p2 must be a Number; types 0 and 1 have
     * their own branches, and any other value takes else.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val composer = p1 as Composer
                // With p2 = 6 the masked value is 2, so z() is consulted and Q() can replace the
                // body; p2 = 7 gives 3, which always runs it.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    val baseModifier = Modifier.Companion
                    // The outer row uses 8f spacing and alignment A3.d_2.k, with a modifier built
                    // by c_2.l(2, 16f, ...) instead of the bare Companion.
                    val paddedModifier = androidx.compose.foundation.layout.c_2.l(2, 16f, baseModifier)
                    val rowArrangement = J2.o_2.g(8f)
                    val rowAlignment = A3.d_2.k
                    val rowMeasurePolicy = L0_2.a(rowArrangement, rowAlignment, composer, 6)
                    val composerImpl = composer as o3.s_2
                    val rowHash = java.lang.Long.hashCode(composerImpl.T)
                    val rowLocals = composerImpl.l()
                    val rowModifier = G8.q_2.z(composer, paddedModifier)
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
                    // The key hash is written only when S is true or K() differs from rowHash.
                    if (composerImpl.S || composerImpl.K() != rowHash) {
                        B2.z_2.x(rowHash, composerImpl, rowHash, setKeyHash)
                    }
                    val setModifier = a4.j_2.d
                    o3.z_2.z(composer, rowModifier, setModifier)
                    // rowScope is taken here but used only after the column closes, to build the
                    // modifier passed to e1_2.a.
                    val rowScope = P0_2.a
                    // The column and then the logo row open with the same sequence, reusing
                    // nodeFactory and the four setters.
                    val columnMeasurePolicy = J2.C_2.a(J2.o_2.c, A3.d_2.n, composer, 0)
                    val columnHash = java.lang.Long.hashCode(composerImpl.T)
                    val columnLocals = composerImpl.l()
                    val columnModifier = G8.q_2.z(composer, baseModifier)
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
                    o3.z_2.z(composer, columnModifier, setModifier)
                    val logoRowMeasurePolicy = L0_2.a(J2.o_2.a, rowAlignment, composer, 0)
                    val logoRowHash = java.lang.Long.hashCode(composerImpl.T)
                    val logoRowLocals = composerImpl.l()
                    val logoRowModifier = G8.q_2.z(composer, baseModifier)
                    composerImpl.a0()
                    if (composerImpl.S) {
                        composerImpl.k(nodeFactory)
                    } else {
                        composerImpl.k0()
                    }
                    o3.z_2.z(composer, logoRowMeasurePolicy, setMeasurePolicy)
                    o3.z_2.z(composer, logoRowLocals, setLocalMap)
                    if (composerImpl.S || composerImpl.K() != logoRowHash) {
                        B2.z_2.x(logoRowHash, composerImpl, logoRowHash, setKeyHash)
                    }
                    o3.z_2.z(composer, logoRowModifier, setModifier)
                    val logo = vd.b_2(2131230957, false)
                    val logoTint = y7.v_2.q(composer).c
                    // Both icons pass the text "Super Grok" and the theme's c color; they differ
                    // in the d_2.e value (20f versus 18f), and the second also gets a
                    // VerticalAlignElement with A3.d_2.m.
                    Fa.b_2.d(
                        logo, "Super Grok", androidx.compose.foundation.layout.d_2.e(baseModifier, 20f), logoTint,
                        false, composer, 432, 16
                    )
                    G8.q_2.h(composer, 0)
                    val badge = vd.b_2(2131230819, false)
                    val badgeTint = y7.v_2.q(composer).c
                    val badgeModifier = androidx.compose.foundation.layout.d_2.e(baseModifier, 18f)
                    val badgeAlignment = A3.d_2.m
                    Fa.b_2.d(
                        badge, "Super Grok", badgeModifier.s(VerticalAlignElement(badgeAlignment)), badgeTint, false,
                        composer, 48, 16
                    )
                    // p(true) pairs with the logo row; the subtitle that follows is a column child
                    // after it.
                    composerImpl.p(true)
                    G8.q_2.k(composer, 0)
                    val subtitle = y7.v_2.I(composer, 2131821683)
                    val subtitleStyle = y7.v_2.v(composer).k
                    val brushCompanion = androidx.compose.ui.graphics.Brush.Companion
                    // Two-entry gradient: the theme's c color and H3.B_2.b(0.6F, c). T8.h_2.J
                    // turns the pair into the input for H3.t_2.b, and the resulting brush is
                    // applied to subtitleStyle through l4.n0_2.a.
                    val gradientColors = arrayOfNulls<H3.B_2>(2)
                    val startColor = y7.v_2.q(composer).c
                    gradientColors[0] = H3.B_2(startColor)
                    val endColor = H3.B_2.b(0.6F, y7.v_2.q(composer).c)
                    gradientColors[1] = H3.B_2(endColor)
                    b5.d(
                        subtitle, null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        l4.n0_2.a(
                            subtitleStyle, H3.t_2.b(brushCompanion, T8.h_2.J(*gradientColors)), null, null, 0,
                            33554430
                        ),
                        composer, 0, 0, 131070
                    )
                    // p(true) pairs with the column; e1_2.a then receives rowScope.a(baseModifier,
                    // true) between the column and the button.
                    composerImpl.p(true)
                    e1_2.a(composer, rowScope.a(baseModifier, true))
                    val buttonAlignment = A3.d_2.l
                    val element = VerticalAlignElement(buttonAlignment)
                    val buttonLabel = y7.v_2.I(composer, 2131821701)
                    val buttonConfig = Vd.o_2()
                    val buttonMode = Vd.i_2.d
                    // The click action is rebuilt as ClickActionLambda(onClick, 2) only when f
                    // reports that onClick changed or K() returns the o3.n_2.b object; the new
                    // action is then stored with h0.
                    composerImpl.W(5004770)
                    val onClick = onInfoClick
                    val clickChanged = composerImpl.f(onClick)
                    var clickAction = composerImpl.K()
                    if (clickChanged || clickAction === o3.n_2.b) {
                        clickAction = ClickActionLambda(onClick, 2)
                        composerImpl.h0(clickAction)
                    }
                    val onClickAction = clickAction as (() -> Unit)?
                    composerImpl.p(false)
                    T8.h_2.g(
                        element, buttonLabel, buttonMode, buttonConfig, null, null, null, null, false, null,
                        onClickAction, composer, 384, 0, 1008
                    )
                    // Pairs with the outer row opened at the start of this branch.
                    composerImpl.p(true)
                }
            }

            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    // Same caching as branch 0, but the action number is 14, and the result goes
                    // to Ud.f_2.a_3.c with nulls for its first two parameters.
                    val content = Ud.f_2.a_3
                    val composerImpl = composer as o3.s_2
                    composerImpl.W(5004770)
                    val onClick = onInfoClick
                    val clickChanged = composerImpl.f(onClick)
                    var clickAction = composerImpl.K()
                    if (clickChanged || clickAction === o3.n_2.b) {
                        clickAction = ClickActionLambda(onClick, 14)
                        composerImpl.h0(clickAction)
                    }
                    val onClickAction = clickAction as (() -> Unit)?
                    composerImpl.p(false)
                    content.c(null, null, onClickAction, composerImpl, 0, 3)
                }
            }

            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                    (composer as o3.s_2).Q()
                } else {
                    // Builds a type-1 instance of this class with the same onInfoClick and passes
                    // it, keyed by 259846247, as the first argument to Fa.b_2.b, alongside
                    // md.c_2.a and the H3.B_2.j color.
                    val transparent = H3.B_2.j
                    Fa.b_2.b(
                        w3.e_2.e(259846247, SuperGrokHeaderLambda(onInfoClick, 1), composer), null, md.c_2.a, null,
                        null, transparent, 0L, 0L, false, false, composer, 196998, 0, 2010
                    )
                }
            }
        }
        // All branches return df.J_2.a.
        return df.J_2.a
    }
}
