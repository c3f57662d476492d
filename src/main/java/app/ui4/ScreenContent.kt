/*
 * A composable lambda class whose id picks one of four pieces of UI, reading its inputs from the
 * untyped target, argument and holder slots. Id 0 builds the home screen from a controller's child
 * stack, overlay state and lifecycle; id 1 shows HomeContent inside padding values; id 2 builds a
 * card with themed colors around CardBody; any other id calls T8.h_2.h. Ids 1 and above use the
 * Compose changed bits to skip work, while ids 0 and 2 recompose unconditionally.
 */
package app.ui4

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.compose.foundation.shape.CornerBasedShape
import J2.E0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import cards.CardBody
import com.google.android.gms.internal.measurement.N1_2
import app.image.model.k0_2
import home.BackdropDestination
import home.HomeController
import home.HomeDestination
import home.HomeState
import home.HomeSurface
import homeui.HomeContent
import kotlin.jvm.functions.Function3
import overlay.OverlayState
import overlay.VisibleOverlay
import routing.Router
import screens.ScreenModel
import style.StyleConfig
import tracking.StateUpdater

class ScreenContent private constructor(
    val id: Int,
    val target: Any?,
    val argument: Any?,
    val holder: Any?
) : Function3<Any?, Any?, Any?, Unit> {

    /**
     * Fixes id at 1 and puts style, model and router into target, argument and holder, where
     * branch 1 reads them.
     */
    constructor(
        style: StyleConfig,
        router: Router,
        model: ScreenModel
    ) : this(
        id = 1,
        target = style,
        argument = model,
        holder = router
    )

    /**
     * Takes id last; values still land in the slots with the same names.
     */
    constructor(
        target: Any?,
        argument: Any?,
        holder: Any?,
        id: Int
    ) : this(
        id,
        target,
        argument,
        holder
    )

    override fun invoke(
        scope: Any?,
        rawComposer: Any?,
        rawChanged: Any?
    ) {
        when (id) {
            0 -> {
                val composer = rawComposer as Composer
                val controller = target

                val screenState = G8.q_2.I(
                    (controller as HomeController).childStack(),
                    composer,
                    0
                )

                val state = o3.z_2.k(
                    controller.overlayState(),
                    null,
                    composer,
                    0,
                    1
                )

                // the lifecycle is mirrored into a flow that is remembered per controller
                composer.startReplaceGroup(5004770)
                // Keyed on the controller: a different controller builds a new mask from its
                // current lifecycle state. That mask is both the remembered value and what the
                // five StateUpdater callbacks, indexes 0 to 4, share, with a null between the
                // third and fourth.
                val changed = composer.changed(controller)
                var localLifecycle = composer.rememberedValue()
                if (changed || localLifecycle === Composer.Empty) {
                    val lifecycle = (controller as LifecycleOwner).lifecycle
                    val mask = Rf.A_2.c(
                        lifecycle.state
                    )
                    localLifecycle = mask

                    Bf.n_2.I(
                        lifecycle,
                        StateUpdater(mask, 0),
                        StateUpdater(mask, 1),
                        StateUpdater(mask, 2),
                        null,
                        StateUpdater(
                            mask,
                            3
                        ),
                        StateUpdater(mask, 4),
                        8
                    )
                    composer.updateRememberedValue(localLifecycle)
                }
                composer.endReplaceGroup()

                // The remembered value is cast to StateFlow here, so Rf.A_2.c must have returned
                // one.
                val localProtocol = o3.z_2.k(
                    localLifecycle as kotlinx.coroutines.flow.StateFlow<*>,
                    null,
                    composer,
                    0,
                    1
                )

                // Only a VisibleOverlay can report expanded; any other OverlayState gives false.
                val lifecycleAccessor =
                    ((state.value as OverlayState) as? VisibleOverlay)?.isExpanded ?: false


                // Lifecycle.State compares by declaration order, so STARTED and RESUMED give true
                // while INITIALIZED, CREATED and DESTROYED give false.
                val protocol =
                    (localProtocol.value as Lifecycle.State) >= Lifecycle.State.STARTED


                val homeState = (holder as MutableState<*>).value as HomeState
                // The destination read from the child stack picks the surface: BACKDROP for a
                // BackdropDestination and CHAT for any other destination.
                val splashState =

                    if (((screenState.value as V8.a_2).a.b as HomeDestination) is BackdropDestination) HomeSurface.BACKDROP else HomeSurface.CHAT


                N1_2.k(
                    argument as ScreenModel,
                    homeState,
                    controller,
                    splashState,
                    null,
                    lifecycleAccessor,
                    protocol,
                    composer,
                    0
                )
            }

            1 -> {
                val paddingValues = scope as E0_2
                val composer = rawComposer as Composer
                var changed = (rawChanged as Number).toInt()
                // When the caller has not reported the padding's state (bits 1 and 2 clear), the
                // composer is asked, and 4 marks changed while 2 marks the same.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(paddingValues)) 4 else 2)
                }
                // Skipping needs the masked bits to equal 18 and the composer to allow it: changed
                // 18 skips, while 20 from a padding change gives 20 & 0x13 = 16 and composes.
                if ((changed and 0x13) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // (changed shl 6) and 0x380 moves the padding bits from positions 1–3 to 7–9,
                    // the slot for HomeContent's third parameter.
                    HomeContent(
                        target as StyleConfig,
                        holder as Router,
                        paddingValues,
                        argument as ScreenModel,
                        null,
                        composer,
                        (changed shl 6) and 0x380
                    )
                }
            }

            2 -> {
                val composer = rawComposer as Composer

                composer.startReplaceGroup(1487235876)
                // Container, disabled content and disabled container colors all read the same k
                // entry, so only contentColor differs among the four.
                val containerColor = y7.v_2.q(composer).k
                val contentColor = y7.v_2.q(composer).c
                val disabledContentColor = y7.v_2.q(composer).k
                val disabledContainerColor = y7.v_2.q(composer).k
                val colors = app.fling.V_2(
                    containerColor,
                    contentColor,
                    disabledContainerColor,
                    disabledContentColor
                )
                composer.endReplaceGroup()

                // target supplies the shape used by every wrapper in the modifier chain and by the
                // card call itself.
                val shape = target as CornerBasedShape
                val modifier = V8.e_2.g(
                    androidx.compose.foundation.a_2.b(
                        androidx.compose.foundation.layout.c_2.k(
                            N1_2.s(Modifier, shape),
                            12
                        ),
                        y7.v_2.q(composer).k,
                        shape
                    ),
                    1,
                    y7.v_2.q(composer).o,
                    shape
                )

                val content = w3.e_2.e(
                    2077657390,
                    CardBody(
                        8,
                        argument as G8.g_2,
                        holder as MutableState<*>
                    ),
                    composer
                )

                U8.f_2.a(
                    modifier,
                    shape,
                    colors,
                    null,
                    null,
                    content,
                    composer,
                    196608,
                    24
                )
            }

            else -> {
                // Any id other than 0, 1 and 2 lands here; it skips when changed & 0x11 equals 16
                // and the composer allows it, so changed 16 skips while 17 composes.
                val composer = rawComposer as Composer
                val changed = (rawChanged as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    T8.h_2.h(
                        target as k0_2,
                        argument as Function0<*>,
                        null,
                        holder as Function0<*>,
                        composer,
                        0,
                        4
                    )
                }
            }
        }
    }
}
