/*
 * Renders one of four composable bodies, chosen by caseIndex, from the three captured values plus
 * the composer and change flags passed to invoke. Cases 0 to 2 share a guard and then hand their
 * captured state to one renderer: HostScaffold around a keyed ComposeContentLambda, a ScreenView,
 * or k2_2.N with panel, item and handler. The last case builds a carousel, its controller and a
 * measure policy, then assembles three page slots and emits a layout node for them. Every case
 * returns Unit.
 */
package app.ui.compose2

import androidx.compose.ui.layout.MeasurePolicy
import Y3.n0_2
import Y3.o0_2
import androidx.compose.foundation.layout.d_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.callbacks.ActionHandler
import app.content.ContentState
import app.conversation.ComposeContentLambda
import app.host.HostState
import app.model.ItemModel
import app.panel.PanelState
import app.screens.ScreenState
import app.screens.ScreenView
import app.ui.scaffold.HostScaffold
import com.google.android.gms.internal.measurement.k2_2
import app.fling.K4_2
import app.fling.L4_2
import app.fling.y3_2
import n3.E_2
import o3.K
import o3.N
import o3.Q
import o3.S
import o3.T
import o3.a0
import o3.h0
import o3.k
import o3.k0
import o3.l
import o3.p
import o3.z

class ScreenContent(
        private val first: Any,
        private val second: Any,
        private val third: Any,
        private val caseIndex: Int,
) : (Any?, Any?) -> Any? {
        override operator fun invoke(composer: Any?, changed: Any?): Any? = when (caseIndex) {
                0 -> {
                        // Only when the low two bits of changed equal 2 and the composer's z check
                        // passes does the body go to composer.Q. For example, changed 6 gives 2,
                        // while 7 gives 3 and always renders.
                        if (((changed as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                                composer.Q()
                        } else {
                                val content = w3.e_2.e(929339780, ComposeContentLambda(1, second as ContentState, third as Modifier), composer as Composer)
                                HostScaffold.render(first as HostState, content, composer, 48, 0)
                        }
                        Unit
                }
                1 -> {
                        if (((changed as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                                composer.Q()
                        } else {
                                (first as ScreenView).render(second as ScreenState, third as G8.a_2, composer as Composer, 0)
                        }
                        Unit
                }
                2 -> {
                        if (((changed as Number).toInt() and 3) == 2 && (composer as o3.s_2).z()) {
                                composer.Q()
                        } else {
                                k2_2.N(first as PanelState, second as ItemModel, third as ActionHandler, composer as Composer, 0)
                        }
                        Unit
                }
                else -> {
                        val c = composer as o3.s_2
                        val flags = (changed as Number).toInt()
                        // The guard takes bit 0 of flags and whether the low two bits differ from
                        // 2; when it fails, the else branch calls c.Q and builds nothing.
                        if (c.N(flags and 1, (flags and 3) != 2)) {
                                val spec = y3_2.m(E_2.DefaultSpatial, c)
                                var carouselValue = c.K()
                                // Each of the three remembered objects is built only when the read
                                // value is Composer.Empty, and is then passed to c.h0; otherwise
                                // the value read back is used as is.
                                if (carouselValue === Composer.Empty) {
                                        carouselValue = L4_2(spec)
                                        c.h0(carouselValue)
                                }
                                val carousel = carouselValue as L4_2
                                val mainSlot = d_2.d(Modifier, 1f)
                                // The third page is a keyed ComposeContentLambda over third and
                                // the carousel, and first and second fill the earlier page slots
                                // in that order.
                                val overflow = w3.e_2.e(-1333331860, ComposeContentLambda(12, third as Function3<*, *, *, *>, carousel), c)
                                val pages = T8.h_2.J(
                                        arrayOf<Function2<*, *, *>>(first as w3.d_2, second as Function2<*, *, *>, overflow)
                                )
                                var controllerValue = c.K()
                                if (controllerValue === Composer.Empty) {
                                        // The controller is built from the carousel, and the
                                        // indicator below from the controller, so these three
                                        // steps must keep this order.
                                        controllerValue = K4_2(carousel)
                                        c.h0(controllerValue)
                                }
                                val controller = controllerValue as n0_2
                                val pagers = w3.d_2(1271844412, A3.p(1, pages), true)
                                var indicatorValue = c.K()
                                if (indicatorValue === Composer.Empty) {
                                        indicatorValue = o0_2(controller)
                                        c.h0(indicatorValue)
                                }
                                val indicator = indicatorValue as MeasurePolicy
                                // map is the hash of c.T, and it is written below only when c.S
                                // holds or the value read back differs from it.
                                val map = java.lang.Long.hashCode(c.T)
                                val localMap = c.l()
                                val mapped = G8.q_2.z(c, mainSlot)
                                // Emit the layout node holding all three slots
                                val factory = a4.j_2.b
                                c.a0()
                                // c.S decides between passing the a4.j_2.b factory to c.k and
                                // calling c.k0.
                                if (c.S) {
                                        c.k(factory)
                                } else {
                                        c.k0()
                                }
                                // The measure policy, the local values and the modified main slot
                                // are each set through o3.z_2.z, each with a different a4.j_2
                                // setter.
                                o3.z_2.z(c, indicator, a4.j_2.f)
                                o3.z_2.z(c, localMap, a4.j_2.e)
                                val setHash = a4.j_2.g
                                if (c.S || c.K() != map) {
                                        B2.z_2.x(map, c, map, setHash)
                                }
                                o3.z_2.z(c, mapped, a4.j_2.d)
                                // pagers runs after every setter and before c.p(true), with flag
                                // 0.
                                pagers.invoke(c, 0)
                                c.p(true)
                        } else {
                                c.Q()
                        }
                        Unit
                }
        }
}
