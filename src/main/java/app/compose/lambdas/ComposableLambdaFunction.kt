/*
 * Selects one of seventeen Compose lambda bodies (kinds 0 to 15, plus a fallback for every other
 * kind) from a single Function3, with the body chosen by kind and its state taken from captured.
 * invoke casts p1 to the type that body expects (a lazy-item scope, a Modifier, a packed color or
 * a sheet, app-bar or visibility scope), p2 to the Composer and p3 to an Int of changed flags.
 * Content bodies emit UI, or skip to the group end when the flags allow, and return Unit. Branches
 * 1, 2, 3, 10, 11 and 13 open a replace group, build a value, close the group and return that
 * value. Values that must survive recomposition are cached with rememberedValue and
 * updateRememberedValue, and a slot equal to Slots.EMPTY counts as never written.
 */
package app.compose.lambdas

import androidx.compose.foundation.lazy.LazyItemScope
import alignment.Alignments
import android.app.RemoteAction
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import android.view.WindowMetrics
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AndroidCompositionLocals as AndroidCompositionLocals_androidKt
import animation.ColorAnimations
import androidx.compose.animation.AnimatedVisibilityScope
import app.support.AppUtils
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.k2_2
import com.google.android.gms.internal.play_billing.p0_2
import compat.InsetsCompat
import composables.ComposableLambdas
import content.ContentLambdas
import corners.CornerLambdas
import corners.CornerRadii
import corners.CornerShape
import corners.DisplayCorners
import corners.ScreenCornerStyle
import effects.EffectKeys
import effects.EffectLambdas
import effects.EffectModifier
import effects.EffectSpec
import effects.GroupHelpers
import functions.Callback
import androidx.compose.ui.geometry.Rect
import geometry.PackedOffset
import graphics.ColorValue
import androidx.compose.ui.graphics.Shape
import handlers.HandlerLambdas
import horizon.HorizonAppBarScope
import horizon.HorizonBackdrop
import horizon.HorizonContainers
import horizon.HorizonPadding
import horizon.HorizonPaddingModifier
import horizon.HorizonSheetScope
import icons.IconImages
import icons.TintedIcons
import kotlin.random.Random
import locals.UiLocals
import material.MaterialComponents
import media.MediaKind
import media.MediaLambdas
import media.MediaPicker
import menu.MenuEntry
import model.ItemModel
import modifiers.ModifierExtensions
import options.EffectOptions
import outline.CornerSpecs
import overlay.OverlayAnchor
import overlay.OverlayDefaults
import overlay.OverlayHost
import overlay.OverlayLambdas
import palette.Palettes
import paneldata.PanelState
import panels.PanelComposables
import picker.PickerController
import runtime.ComposerImpl
import runtime.MutableValue
import runtime.ComposerConstants as Slots
import runtime.States
import runtime.changedLong
import runtime.endGroup
import runtime.isSkipping
import runtime.shouldExecute
import screen.ScreenComposables
import screen.ScreenViewModel
import sections.SectionState
import shapes.ShapeLambdas
import sheet.SheetState
import styles.CornerStyle
import theme.ThemeState
import tokens.MotionToken
import transitions.ColorAnimatable
import transitions.TransitionAnimations
import transitions.TransitionConverters
import transitions.VisibilityTransition
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import units.DpLength
import androidx.compose.ui.unit.IntSize
import unnamed.GradientFill
import widgets.WidgetKit

/** Composable lambda bodies, selected by [kind], sharing one captured value. */
class ComposableLambdaFunction(val kind: Int, val captured: Any?) :
    Function3<Any?, Any?, Any?, Any?> {

    /**
     * Creates the kind 1 body, which casts captured to EffectSpec.
     */
    constructor(spec: EffectSpec, options: EffectOptions) : this(1, spec)

    /**
     * Every branch casts p2 to Composer and p3 to Number, then to Int. p1 and captured are cast to
     * branch-specific types, so a kind paired with the wrong argument or captured type fails with
     * ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val iconImages = IconImages
        val i2 = 2
        // Each remember step compares the stored slot with this marker by identity (===) to tell a
        // first composition from a stored value, including a stored null.
        val empty = Slots.EMPTY
        val unit = Unit

        // Any kind outside 0 to 15, negative ones included, falls to the else branch and is
        // treated as a picker entry.
        return when (kind) {
            0 -> {
                val scope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // If both bits in mask 6 are clear, the caller gave no change information for
                // scope, so the composer is asked: 4 is OR-ed in when scope changed and 2 when it
                // did not. For example, changed 0 with an unchanged scope gives dirty 2.
                val dirty = if ((changed and 6) == 0) {
                    changed or (if ((composer as ComposerImpl).changed(scope)) 4 else 2)
                } else {
                    changed
                }
                // Mask 0x13 keeps the bits worth 1, 2 and 16, and equality with 18 needs 2 and 16
                // set with 1 clear. Dirty 18 or 22 may skip; dirty 19 or 20 always runs the body.
                if ((dirty and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        // Skipping keeps the previous output for this group, and the early return
                        // keeps ItemRow from running again.
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // animateItem is only reachable with the LazyItemScope receiver, hence the
                // with(scope) call; its modifier is then handed to b_2.b with null and 3.
                val modifier = androidx.compose.animation.b_2.b(
                    with(scope) { Modifier.animateItem() }, null, 3
                )
                // The flags passed are 0 no matter what dirty holds, so ItemRow does its own
                // change detection on the item model.
                AppUtils.ItemRow(captured as ItemModel, modifier, composer, 0)
                unit
            }

            1 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // This outer group encloses the empty inner group and the remembered modifier, and
                // it is closed just before the result is returned.
                impl.startReplaceGroup(-353972293)
                captured as EffectSpec
                impl.startReplaceGroup(1257603829)
                impl.endGroup(false)
                // The EffectModifier is recreated only when EffectKeys.key reports a change or on
                // first composition; otherwise the same stored instance is returned on each call.
                val invalid = impl.changed(EffectKeys.key)
                var value = impl.rememberedValue()
                if (invalid || value === empty) {
                    value = EffectModifier()
                    impl.updateRememberedValue(value)
                }
                val result = value as EffectModifier
                impl.endGroup(false)
                result
            }

            2 -> {
                p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // One group around one remembered value; the group is closed before returning.
                impl.startReplaceGroup(114694318)
                val padding = captured as HorizonPadding
                // The modifier is rebuilt when impl.changed reports a different padding, so a new
                // padding always yields a new HorizonPaddingModifier and an unchanged one reuses
                // the stored instance.
                val invalid = impl.changed(padding)
                var value = impl.rememberedValue()
                if (invalid || value === empty) {
                    value = HorizonPaddingModifier(padding)
                    impl.updateRememberedValue(value)
                }
                val result = value as HorizonPaddingModifier
                impl.endGroup(false)
                result
            }

            3 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // Every path through this branch closes exactly as many groups as it opens: the
                // null-corners path and the measured path each end their own groups before the
                // final endGroup for this outer one.
                impl.startReplaceGroup(-1799646781)
                val style = captured as ScreenCornerStyle
                val result: Modifier
                // Without a shapeFactory the shape follows the physical display corners; with one,
                // the factory builds the shape from the style's fraction and current CornerStyle.
                if (style.shapeFactory == null) {
                    impl.startReplaceGroup(1694037005)
                    // content is called later with a modifier, a CornerShape, the composer and
                    // flags, and its result is cast to Modifier on both sub-paths.
                    val content = ShapeLambdas(1, style)
                    impl.startReplaceGroup(972114425)
                    val context = impl.consume(AndroidCompositionLocals_androidKt.b) as Context
                    val density = impl.consume(UiLocals.density) as Density
                    impl.startReplaceGroup(-1243583549)
                    // Only context is a key here, so a density change by itself does not recompute
                    // the stored radii.
                    val contextChanged = impl.changed(context)
                    var cornersValue = impl.rememberedValue()
                    if (contextChanged || cornersValue === empty) {
                        // Rounded display corners are only reported from API 31 on
                        cornersValue = null
                        if (Build.VERSION.SDK_INT >= 31) {
                            val windowManager = context.getSystemService(WindowManager::class.java)
                            // A missing WindowManager or null metrics leaves cornersValue null,
                            // and that null is stored. A later composition reads null, which is
                            // not EMPTY, so the lookup is not repeated until context changes.
                            val metrics: WindowMetrics? = windowManager?.maximumWindowMetrics
                            if (metrics != null) {
                                val insets: WindowInsets = metrics.windowInsets
                                // Each corner's pixel radius is converted to dp with density. A
                                // corner the insets don't report gives null for that slot of
                                // CornerRadii.
                                val radii = CornerRadii(
                                    InsetsCompat.topLeftCorner(insets)?.let {
                                        DpLength(density.toDp(it.radius))
                                    },
                                    InsetsCompat.topRightCorner(insets)?.let {
                                        DpLength(density.toDp(it.radius))
                                    },
                                    InsetsCompat.bottomRightCorner(insets)?.let {
                                        DpLength(density.toDp(it.radius))
                                    },
                                    InsetsCompat.bottomLeftCorner(insets)?.let {
                                        DpLength(density.toDp(it.radius))
                                    }
                                )
                                // The maximum window bounds supply the width and height that the
                                // edge checks below compare with the element's right and bottom.
                                cornersValue = DisplayCorners(
                                    radii,
                                    metrics.bounds.width(),
                                    metrics.bounds.height()
                                )
                            }
                        }
                        impl.updateRememberedValue(cornersValue)
                    }
                    val displayCorners = cornersValue as DisplayCorners?
                    impl.endGroup(false)
                    impl.startReplaceGroup(-1243581676)
                    // When no display corners are known, content gets a default CornerShape and
                    // the caller's flags masked with 0xe.
                    if (displayCorners == null) {
                        result = content.invoke(
                            modifier,
                            CornerShape(),
                            impl,
                            changed and 0xe
                        ) as Modifier
                        // This path skips the view, bounds and callback groups, so it closes the
                        // pending group and the local-reading group here, leaving the outer two
                        // for the shared endings.
                        impl.endGroup(false)
                        impl.endGroup(false)
                    } else {
                        impl.endGroup(false)
                        val view = impl.consume(AndroidCompositionLocals_androidKt.f) as View
                        val layoutDirection = impl.consume(UiLocals.direction) as LayoutDirection
                        impl.startReplaceGroup(-1243575593)
                        var boundsValue = impl.rememberedValue()
                        // No key guards this state, so it keeps its Rect across context, view and
                        // layout-direction changes. It starts as null.
                        if (boundsValue === empty) {
                            boundsValue = States.mutableStateOf(null)
                            impl.updateRememberedValue(boundsValue)
                        }
                        val boundsState = boundsValue as MutableValue
                        impl.endGroup(false)
                        val rect = boundsState.value as Rect?
                        val shape: CornerShape
                        // Before any Rect is present in the bounds state, the element gets a
                        // default CornerShape even though display radii are known.
                        if (rect == null) {
                            shape = CornerShape()
                        } else {
                            val radii = displayCorners.radii
                            val left = rect.left
                            val top = rect.top
                            // A corner takes the display radius only when the element's bounds
                            // reach that screen corner. For example, right 1080 on a width of 1080
                            // together with top 0 turns on the top-right radius. Rect inside the
                            // screen leave that corner to CornerSpecs with false.
                            val topLeft = CornerSpecs.forCorner(radii.topLeft, left <= 0f && top <= 0f)
                            val width = displayCorners.width
                            val right = rect.right
                            val topRight = CornerSpecs.forCorner(radii.topRight, right >= width && top <= 0f)
                            val height = displayCorners.height
                            val bottom = rect.bottom
                            val bottomRight =
                                CornerSpecs.forCorner(radii.bottomRight, right >= width && bottom >= height)
                            val bottomLeft =
                                CornerSpecs.forCorner(radii.bottomLeft, left <= 0f && bottom >= height)
                            // Ordinal 1 mirrors the shape horizontally: the top-right spec goes in
                            // the first slot and the bottom-left spec in the last. Any LayoutDirection
                            // ordinal other than 0 or 1 throws.
                            shape = when (layoutDirection.ordinal) {
                                0 -> CornerShape(topLeft, topRight, bottomRight, bottomLeft)
                                1 -> CornerShape(topRight, topLeft, bottomLeft, bottomRight)
                                else -> throw NoWhenBranchMatchedException()
                            }
                        }
                        impl.startReplaceGroup(-1243570520)
                        // The positioned callback is rebuilt only for a new View instance, and it
                        // is given the same boundsState that the shape computation above reads.
                        val viewChanged = impl.changedInstance(view)
                        var positionedValue = impl.rememberedValue()
                        if (viewChanged || positionedValue === empty) {
                            positionedValue = CornerLambdas(view, boundsState, 0)
                            impl.updateRememberedValue(positionedValue)
                        }
                        @Suppress("UNCHECKED_CAST")
                        val onPositioned = positionedValue as (Any?) -> Unit
                        impl.endGroup(false)
                        // The positioned callback is attached to the caller's modifier through
                        // a_2.d before content wraps it with the computed shape. Here the flags
                        // are 0 rather than the masked caller bits.
                        result = content.invoke(
                            androidx.compose.ui.layout.a_2.d(modifier, onPositioned),
                            shape,
                            impl,
                            0
                        ) as Modifier
                        impl.endGroup(false)
                    }
                    impl.endGroup(false)
                } else {
                    impl.startReplaceGroup(1694195539)
                    // The factory receives the current fraction and the CornerStyle held in
                    // styleState, and its result must be a Shape or the cast fails. No
                    // display-corner lookup is done on this path.
                    val fraction = style.fraction()
                    val value = style.styleState.value as CornerStyle
                    result = ScreenCornerStyle.applyShape(
                        style,
                        modifier,
                        style.shapeFactory!!.invoke(fraction, value) as Shape,
                        impl
                    )
                    impl.endGroup(false)
                }
                impl.endGroup(false)
                result
            }

            4 -> {
                val padding = p1 as HorizonPadding
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    // Same change probe as kind 0, applied to the padding argument, with i2
                    // standing for the value 2.
                    changed or (if ((composer as ComposerImpl).changed(padding)) 4 else i2)
                } else {
                    changed
                }
                if ((dirty and 0x13) == 18) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The container gets a remembered content lambda, keyed by the fixed group key,
                // that combines the padding argument with the captured MutableValue.
                val alignment = Alignments.primary
                val state = captured as MutableValue
                HorizonContainers.Container(
                    null,
                    alignment,
                    false,
                    ComposableLambdas.remember(1935480327, ContentLambdas(4, padding, state), composer),
                    composer,
                    0x0C30,
                    0x05
                )
                unit
            }

            5 -> {
                // The color is unwrapped to its packed Long so that the composer can compare it
                // with changedLong.
                val color = (p1 as ColorValue).packed
                val composer = p2 as Composer
                var changed = (p3 as Number).toInt()
                if ((changed and 6) == 0) {
                    changed = changed or (if ((composer as ComposerImpl).changedLong(color)) 4 else 2)
                }
                // When the bits under mask 0x13 read 18, the body counts as skippable, and
                // shouldExecute then decides between drawing and skipToGroupEnd.
                val notSkipping = (changed and 0x13) != 18
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(1 and changed, notSkipping)) {
                    // Shifting left by 3 and masking with 0x70 moves the color's change bits into
                    // the next parameter slot. For example, changed 4 becomes 32, which survives
                    // the mask.
                    TintedIcons.TintedIcon(
                        (captured as MenuEntry).icon,
                        color,
                        impl,
                        changed shl 3 and 0x70
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }

            6 -> {
                (p1 as ColorValue).packed
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Mask 0x11 keeps bits 1 and 16. A value of 16 alone marks the body as skippable,
                // so changed 16 gives notSkipping false while 17 gives true.
                val notSkipping = (changed and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 0x01, notSkipping)) {
                    // The drawable comes from captured; the color argument does not reach this
                    // call.
                    iconImages.DrawableImage(captured as Drawable, impl, 0x30)
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }

            7 -> {
                (p1 as ColorValue).packed
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val notSkipping = (changed and 0x11) != 16
                val impl = composer as ComposerImpl
                if (impl.shouldExecute(changed and 0x01, notSkipping)) {
                    // The RemoteAction's icon is drawn with the same flag value, 0x30, as the
                    // drawable branch.
                    iconImages.IconImage(
                        (captured as RemoteAction).icon,
                        impl,
                        0x30
                    )
                } else {
                    impl.skipToGroupEnd()
                }
                unit
            }

            8 -> {
                p1 as HorizonSheetScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same 0x11 test as the icon branches: only a value of exactly 16 under the mask,
                // combined with a skipping composer, bypasses the sheet content.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val modifier = androidx.compose.foundation.layout.d_2.d(Modifier, 1.0f)
                // The captured SheetState is passed with a modifier built from Modifier and 1.0f.
                p0_2.e(captured as SheetState, modifier, composer, 0x30)
                unit
            }

            9 -> {
                p1 as HorizonAppBarScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(5004770)
                val viewModel = captured as ScreenViewModel
                // changedInstance keys the callback on the view model instance, so the action
                // button keeps one callback object for as long as the same view model is captured.
                val invalid = impl.changedInstance(viewModel)
                var clickValue = impl.rememberedValue()
                if (invalid || clickValue === empty) {
                    clickValue = EffectLambdas(23, viewModel)
                    impl.updateRememberedValue(clickValue)
                }
                val onClick = clickValue as Callback
                impl.endGroup(false)
                // The button's content is the shared appBarIcon; the other arguments are null,
                // false or defaults, filled in according to the flag values.
                MaterialComponents.ActionButton(
                    onClick, null, false,
                    null, null, null, ScreenComposables.appBarIcon, impl, 1572864, 0x3E
                )
                unit
            }

            10 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-1914520728)
                val density = impl.consume(UiLocals.density) as Density
                // The size state has no key, so it keeps its value across changes of host and
                // density. This group reads three remembered slots in a fixed order (size, action,
                // resize), and reordering or inserting a remember step would make each cast read
                // the wrong slot.
                var sizeValue = impl.rememberedValue()
                if (sizeValue === empty) {
                    // The size starts as IntSize(0L) until the resize callback writes a real
                    // size.
                    sizeValue = States.mutableStateOf(IntSize(0L))
                    impl.updateRememberedValue(sizeValue)
                }
                val sizeState = sizeValue as MutableValue
                val host = captured as OverlayHost
                // The action is rebuilt for a new OverlayHost instance, and it shares sizeState
                // with the resize callback.
                val hostChanged = impl.changedInstance(host)
                var actionValue = impl.rememberedValue()
                if (hostChanged || actionValue === empty) {
                    actionValue = HandlerLambdas(25, host, sizeState)
                    impl.updateRememberedValue(actionValue)
                }
                val action = actionValue as Callback
                // The resize callback holds the Density it was built with, so it is rebuilt
                // whenever density changes and never keeps an outdated one.
                val densityChanged = impl.changed(density)
                var resizeValue = impl.rememberedValue()
                if (densityChanged || resizeValue === empty) {
                    resizeValue = OverlayLambdas(density, sizeState, 0)
                    impl.updateRememberedValue(resizeValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onResize = resizeValue as (Any?) -> Unit
                val overlayDefault = OverlayDefaults.defaultValue
                // The action and the resize callback travel together in one ContentLambdas, and
                // that object is attached to the caller's modifier.
                val result = ModifierExtensions.attach(modifier, ContentLambdas(action, onResize, 0x0D))
                impl.endGroup(false)
                result
            }

            11 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                // Mirrors kind 10 for an OverlayAnchor: the same slot order and size state, with
                // HandlerLambdas kind 26 and OverlayLambdas variant 2.
                impl.startReplaceGroup(1980580247)
                val density = impl.consume(UiLocals.density) as Density
                var sizeValue = impl.rememberedValue()
                if (sizeValue === empty) {
                    sizeValue = States.mutableStateOf(IntSize(0L))
                    impl.updateRememberedValue(sizeValue)
                }
                val sizeState = sizeValue as MutableValue
                val anchor = captured as OverlayAnchor
                val anchorChanged = impl.changedInstance(anchor)
                var actionValue = impl.rememberedValue()
                if (anchorChanged || actionValue === empty) {
                    actionValue = HandlerLambdas(26, anchor, sizeState)
                    impl.updateRememberedValue(actionValue)
                }
                val action = actionValue as Callback
                val densityChanged = impl.changed(density)
                var resizeValue = impl.rememberedValue()
                if (densityChanged || resizeValue === empty) {
                    resizeValue = OverlayLambdas(density, sizeState, 2)
                    impl.updateRememberedValue(resizeValue)
                }
                @Suppress("UNCHECKED_CAST")
                val onResize = resizeValue as (Any?) -> Unit
                val overlayDefault = OverlayDefaults.defaultValue
                val result = ModifierExtensions.attach(modifier, ContentLambdas(action, onResize, 0x0D))
                impl.endGroup(false)
                result
            }

            12 -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // API 31 and above get 0.4f and older releases get 0.1f; the value becomes the
                // last argument of the modifier chain below.
                val threshold = if (Build.VERSION.SDK_INT >= 31) 0.4f else 0.1f
                // The palette is chosen on every call, but it only matters the first time each
                // color slot is filled.
                val colors: List<*> = if ((captured as ThemeState).alternate) Palettes.alternate else Palettes.standard
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(1849434622)
                // The three colors are remembered without keys, each drawn at random from the
                // palette once. Later recompositions, and even a later change of
                // ThemeState.alternate, keep the colors already chosen.
                var firstValue = impl.rememberedValue()
                if (firstValue === empty) {
                    firstValue = ColorAnimations.animatableOf((colors.random(Random.Default) as ColorValue).packed)
                    impl.updateRememberedValue(firstValue)
                }
                val firstColor = firstValue as ColorAnimatable
                // The second and third colors read their slots through nextGroupValue under the
                // same group key, and each is filled only if that slot is EMPTY.
                var secondValue = GroupHelpers.nextGroupValue(1849434622, impl, false)
                if (secondValue === empty) {
                    secondValue = ColorAnimations.animatableOf((colors.random(Random.Default) as ColorValue).packed)
                    impl.updateRememberedValue(secondValue)
                }
                val secondColor = secondValue as ColorAnimatable
                var thirdValue = GroupHelpers.nextGroupValue(1849434622, impl, false)
                if (thirdValue === empty) {
                    thirdValue = ColorAnimations.animatableOf((colors.random(Random.Default) as ColorValue).packed)
                    impl.updateRememberedValue(thirdValue)
                }
                val thirdColor = thirdValue as ColorAnimatable
                impl.endGroup(false)
                val modifier = H1_2.d(
                    androidx.compose.foundation.layout.c_2.i(
                        k2_2.q0(1.0f, 0.5f, WidgetKit.sized(Modifier, 24)),
                        0.0f,
                        48,
                        1
                    ), threshold
                )
                val none = ColorValue.NONE
                // Gradient stops: (x, y) packed into a long, paired with a color
                val topStops = listOf(
                    Pair(
                        PackedOffset(
                            (0.0f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        ColorValue(none)
                    ),
                    Pair(
                        PackedOffset(
                            (0.5f.toRawBits().toLong() shl 32) or (0.6f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        secondColor.currentValue()
                    ),
                    Pair(
                        PackedOffset(
                            (1.0f.toRawBits().toLong() shl 32) or (0.5f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        ColorValue(none)
                    )
                )
                // The bottom row runs along y 1.0 at x 0, 0.5 and 1, with the first, second and
                // third animated colors in turn. Their current values are read on each
                // composition.
                val bottomStops = listOf(
                    Pair(
                        PackedOffset(
                            (0.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        firstColor.currentValue()
                    ),
                    Pair(
                        PackedOffset(
                            (0.5f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        secondColor.currentValue()
                    ),
                    Pair(
                        PackedOffset(
                            (1.0f.toRawBits().toLong() shl 32) or (1.0f.toRawBits().toLong() and 0xFFFFFFFFL)
                        ),
                        thirdColor.currentValue()
                    )
                )
                // Both rows are given to GradientFill as one list, top row first, and the filled
                // modifier becomes the backdrop.
                HorizonBackdrop.Backdrop(
                    GradientFill.fill(modifier, listOf(topStops, bottomStops), impl),
                    impl,
                    0x00
                )
                unit
            }

            13 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                (p3 as Number).toInt()
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(-1498516085)
                // Scale uses the fast spatial spec and alpha uses the fast effects spec, and both
                // animations share the float converter.
                val spec = MaterialComponents.motionSpec(MotionToken.FastSpatial, impl)
                val spec2 = MaterialComponents.motionSpec(MotionToken.FastEffects, impl)
                val converter = TransitionConverters.floatConverter
                val transition = captured as VisibilityTransition
                val currentVisible = transition.currentState.read() as Boolean
                impl.startReplaceGroup(-1553362193)
                // The scale endpoints come from the transition's current and target visibility.
                // For example, current false and target true animate the scale from 0.8 to 1.0.
                val startScale = if (currentVisible) 1.0f else 0.8f
                impl.endGroup(false)
                val target = transition.targetState
                val targetVisible = target.value as Boolean
                impl.startReplaceGroup(-1553362193)
                val targetScale = if (targetVisible) 1.0f else 0.8f
                impl.endGroup(false)
                transition.currentSegment()
                impl.startReplaceGroup(386845748)
                impl.endGroup(false)
                val scale = TransitionAnimations.animateFloat(
                    transition, startScale, targetScale, spec,
                    converter, impl, 0x30000
                )
                val currentShown = transition.currentState.read() as Boolean
                impl.startReplaceGroup(2073045083)
                // Alpha follows the same states, 0 when hidden and 1 when shown, so an element
                // that appears fades from 0 to 1 while it scales up.
                val startAlpha = if (currentShown) 1.0f else 0.0f
                impl.endGroup(false)
                val targetShown = target.value as Boolean
                impl.startReplaceGroup(2073045083)
                val targetAlpha = if (targetShown) 1.0f else 0.0f
                impl.endGroup(false)
                transition.currentSegment()
                impl.startReplaceGroup(-281714272)
                impl.endGroup(false)
                val alpha = TransitionAnimations.animateFloat(
                    transition, startAlpha, targetAlpha, spec2,
                    converter, impl, 0x30000
                )
                // The scale value is passed twice, once for each axis, with alpha next; the
                // remaining arguments are zeros, null, false and 0, as the flag value selects.
                val result = androidx.compose.ui.graphics.a_2.b(
                    modifier,
                    (scale.valueState.value as Number).toFloat(),
                    (scale.valueState.value as Number).toFloat(),
                    (alpha.valueState.value as Number).toFloat(),
                    0.0f,
                    0.0f,
                    0.0f,
                    null,
                    false,
                    0,
                    0x01FFF8
                )
                impl.endGroup(false)
                result
            }

            14 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test as the sheet and app-bar branches. Otherwise the captured
                // SectionState is drawn with flags 0.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                WidgetKit.SectionContent(captured as SectionState, composer, 0)
                unit
            }

            15 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Same skip test again, after which the captured PanelState is rendered as a
                // panel.
                if ((changed and 0x11) == 16) {
                    val impl = composer as ComposerImpl
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                PanelComposables.Panel(captured as PanelState, composer, 0)
                unit
            }

            else -> {
                p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                (p3 as Number).toInt()
                // This entry always offers MediaKind.IMAGES; the type does not depend on any
                // argument.
                val type = MediaKind.IMAGES
                val impl = composer as ComposerImpl
                impl.startReplaceGroup(5004770)
                val controller = captured as PickerController
                // The image-click callback is rebuilt only when a different PickerController
                // instance is captured, and otherwise the stored callback is reused.
                val invalid = impl.changedInstance(controller)
                var clickValue = impl.rememberedValue()
                if (invalid || clickValue === empty) {
                    clickValue = MediaLambdas(controller, 2)
                    impl.updateRememberedValue(clickValue)
                }
                val onImageClick = clickValue as Callback
                impl.endGroup(false)
                // The entry fills the available width through d_2.d with 1.0f, and c_2.k then
                // applies 12 to that modifier.
                MediaPicker.Entry(
                    type,
                    onImageClick,
                    androidx.compose.foundation.layout.c_2.k(
                        androidx.compose.foundation.layout.d_2.d(
                            Modifier, 1.0f
                        ), 12
                    ), impl, 0x186
                )
                unit
            }
        }
    }
}
