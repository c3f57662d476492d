/*
 * Draws a numbered circular badge ringed by a progress arc, as the content lambda of an
 * AnimatedVisibilityScope. When idx is 0 it draws nothing. Otherwise it reads a value derived from
 * animationState.progress and keeps an ArcProgressDrawer for it. It then emits an outer node that
 * carries the arc, and inside it an inner circle holding idx as text. The arc and the text share
 * the color Nc.A_2.x. this.padding is used both as the arc stroke and as the gap around the inner
 * circle.
 */
package app.carousel

import androidx.compose.animation.AnimatedVisibilityScope
import H3.q0_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.google.android.gms.internal.measurement.N1_2
import app.image.model.InProgressGeneration
import o3.K
import o3.S
import o3.T
import o3.W
import o3.a0
import o3.c
import o3.e
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p

class AnimatedProgressContent(
    val idx: Int,
    val animationState: InProgressGeneration,
    val padding: Float,
    val size: Float
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(
        marker: AnimatedVisibilityScope,
        token: Composer,
        flags: Int
    ) {
        val idx = this.idx
        // Only an idx of exactly 0 skips the badge; every other value, negative ones included, is
        // drawn.
        if (idx != 0) {

            // The arc is drawn from the value this returns, read through getValue below, not from
            // animationState.progress directly.
            val getProgress = z2.h_2.b(animationState.progress, null, "ProgressAnimation", token, 3072, 22)

            // The same 2f is given to I8.c_2.K together with the circle shape, and later as the
            // text's modifier argument.
            val elevation = 2f
            val circleShape = S2.f_2.a
            val parent = androidx.compose.foundation.layout.d_2.c(
                I8.c_2.K(Modifier, elevation, circleShape, 0L, 0L, 28),
                1.0f
            )

            // The value goes through Number so any numeric state value works; for example, a value
            // of 0.25 later becomes a 0.25 * 360 = 90 degree sweep in ArcProgressDrawer.
            val halfFloat = (getProgress.getValue() as Number).toFloat()
            val composerImpl = token as o3.s_2
            composerImpl.W(-1403894621)
            val colorVal = Nc.A_2.x

            composerImpl.W(-1746271574)
            // A new drawer is built only when these checks report a changed color or progress, or
            // when K returns Composer.Empty; otherwise the stored instance is reused.
            val drawerChanged = composerImpl.e(colorVal) or composerImpl.c(halfFloat)
            var arcDrawer = composerImpl.K()
            if (drawerChanged || arcDrawer === Composer.Empty) {
                // This is built in mode 0, which on invocation hands a mode-1 copy to the scope's
                // b; mode 1 does the drawing. padding becomes the stroke width.
                arcDrawer = ArcProgressDrawer(padding, halfFloat, 0, colorVal)
                composerImpl.h0(arcDrawer)
            }
            composerImpl.p(false)

            val drawModifier = androidx.compose.ui.draw.a_2.b(parent, arcDrawer as Function1<*, *>)
            composerImpl.p(false)

            // This is the same this.padding used as the arc stroke, so the ring width and the gap
            // before the inner node stay equal.
            val padded = androidx.compose.foundation.layout.c_2.k(drawModifier, this.padding)

            // Outer centered box node
            val center = A3.d_2.f
            val outerPolicy = J2.t_2.d(center, false)
            // Each node block here and below follows one sequence: a policy, a hash and locals,
            // then k or k0 chosen by composerImpl.S, and then policy, locals, the hash (only when
            // S is set or K differs) and the modifier.
            val outerHash = composerImpl.T.hashCode()
            val outerLocals = composerImpl.l()
            val outerModifier = G8.q_2.z(token, padded)
            val nodeFactory = a4.j_2.b
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.k0()
            }
            val setMeasurePolicy = a4.j_2.f
            o3.z_2.z(token, outerPolicy, setMeasurePolicy)
            val setLocals = a4.j_2.e
            o3.z_2.z(token, outerLocals, setLocals)
            val setHash = a4.j_2.g
            if (composerImpl.S || composerImpl.K() != outerHash) {
                B2.z_2.x(outerHash, composerImpl, outerHash, setHash)
            }
            val setModifier = a4.j_2.d
            o3.z_2.z(token, outerModifier, setModifier)

            // Inner circular badge node
            val inner2 = androidx.compose.foundation.a_2.b(
                N1_2.s(androidx.compose.foundation.layout.d_2.l(Modifier, this.size), circleShape),
                Nc.A_2.A,
                q0_2.a
            )
            val innerPolicy = J2.t_2.d(center, false)
            val innerHash = composerImpl.T.hashCode()
            val innerLocals = composerImpl.l()
            val innerModifier = G8.q_2.z(token, inner2)
            composerImpl.a0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.k0()
            }
            o3.z_2.z(token, innerPolicy, setMeasurePolicy)
            o3.z_2.z(token, innerLocals, setLocals)
            if (composerImpl.S || composerImpl.K() != innerHash) {
                B2.z_2.x(innerHash, composerImpl, innerHash, setHash)
            }
            o3.z_2.z(token, innerModifier, setModifier)

            // The label is the index itself, so idx 3 shows "3".
            val text = idx.toString()

            // The text uses colorVal, the arc's color, and a style built from Fc.f_2.q(8) and
            // Fc.f_2.q(16).
            k3.b5.d(
                text,
                androidx.compose.foundation.layout.c_2.k(Modifier, elevation),
                colorVal,
                T2.H0_2.a(T2.I0_2.Companion, Fc.f_2.q(8), Fc.f_2.q(16)),
                0L,
                null,
                null,
                null,
                0L,
                null,
                null,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                token,
                48,
                0,
                262128
            )
            composerImpl.p(true)
            composerImpl.p(true)
        }

        return
    }
}
