/*
 * Groups stateless helpers for UI code, all placed in the companion of an abstract class whose
 * only instance members are two event methods. They cover lifecycle-gated coroutine collection,
 * writes into a slot stack, packed-float size math, pager, border and transition composables,
 * duration conversion, unwrapping state results, resolving a parent activity from the manifest,
 * and drawing a text layout onto a canvas. The helpers are mostly independent, but some call one
 * another. isInvalidState and isConfirmed both go through unwrapStateValue and then unwrapResult.
 * Both up-navigation helpers rely on getParentActivityName, and prepareWindowInsets picks an input
 * method manager before handing everything to applyWindowInsets.
 */
package app.ui.util

import coil3.size.Dimension
import androidx.lifecycle.Lifecycle
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.compose.animation.core.Transition
import androidx.compose.foundation.BorderModifierNodeElement
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.TargetedFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.Pager
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextForegroundStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.base.BaseActivity
import app.ui.color.withAlpha
import app.ui.effect.TransitionEffectScope
import app.ui.event.Event
import app.ui.model.State
import app.ui.palette.colors
import app.ui.status.ConfirmStatus
import app.ui.status.Empty
import app.ui.status.Result
import app.ui.status.StateValue
import app.ui.status.StatusValue
import app.ui.status.Success
import app.ui.theme.ThemeScheme
import app.ui.transition.TransitionTarget
import kotlinx.coroutines.coroutineScope
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import y4.b
import a9.state

abstract class ComposeHelpers {
    abstract fun dispatchEvent(event: Event): Any?

    abstract fun isEventHandled(event: Event): Boolean

    companion object {
        @JvmStatic
        suspend fun collectWhenStarted(
            lifecycle: a9.d_2,
            source: kotlin.coroutines.CoroutineContext,
            block: suspend (Any?) -> Unit
        ) {
            // When the lifecycle is already destroyed the block never runs; otherwise
            // coroutineScope runs the object built from source, lifecycle, STARTED and block, and
            // suspends until that completes.
            if (lifecycle.state == Lifecycle.State.DESTROYED) return
            coroutineScope(b9.d_2(source, lifecycle, Lifecycle.State.STARTED, block))
        }

        // Writes into the object slots of the most recently pushed operation.
        @JvmStatic
        fun setStackValue(stack: p3.M_2, n: Int, value: Any?) {
            // The slot index is the stack's g minus the b of the top entry (index c - 1), plus n,
            // so at least one entry must be pushed or the lookup at c - 1 goes out of bounds.
            stack.f[stack.g - stack.b[stack.c - 1].b + n] = value
        }

        @JvmStatic
        fun setTwoStackValues(stack: p3.M_2, n1: Int, value1: Any?, n2: Int, value2: Any?) {
            // The base index is computed once so that both slots are relative to the same top
            // entry; if n1 equals n2, value2 overwrites value1.
            val idx = stack.g - stack.b[stack.c - 1].b
            val values = stack.f
            values[n1 + idx] = value1
            values[idx + n2] = value2
        }

        // Shrinks both packed float halves by offset, never below zero.
        @JvmStatic
        fun clampedOffsetFromZero(offset: Float, size: Long): Long {
            // The width's float bits sit in the high 32 bits of size and the height's in the low
            // 32; for example, width 10, height 3 and offset 4 give 6 and 0.
            val width = maxOf(0f, Float.fromBits((size shr 32).toInt()) - offset)
            val height = maxOf(0f, Float.fromBits((size and 0xFFFFFFFFL).toInt()) - offset)
            // Height bits are masked after widening so that sign extension from the Int cannot
            // spill into the width half.
            return (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        @Composable
        fun ScrollableTabContent(
            state: PagerState,
            modifier: Modifier,
            contentPadding: PaddingValues = PaddingValues(0.dp),
            pageSize: PageSize = PageSize.Fill,
            beyondViewportPageCount: Int = 0,
            pageSpacing: Dp = 0.dp,
            verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
            flingBehavior: TargetedFlingBehavior = PagerDefaults.flingBehavior(state = state),
            userScrollEnabled: Boolean = true,
            reverseLayout: Boolean = false,
            key: ((index: Int) -> Any)? = null,
            pageNestedScrollConnection: NestedScrollConnection =
                PagerDefaults.pageNestedScrollConnection(state, Orientation.Horizontal),
            snapPosition: SnapPosition = SnapPosition.Start,
            overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
            pageContent: @Composable PagerScope.(page: Int) -> Unit
        ) {
            // Pager takes these arguments by position in its own order, so reordering them would
            // silently swap settings; orientation is fixed to horizontal and horizontal page
            // alignment to centered.
            Pager(
                modifier,
                state,
                contentPadding,
                reverseLayout,
                Orientation.Horizontal,
                flingBehavior,
                userScrollEnabled,
                overscrollEffect,
                beyondViewportPageCount,
                pageSpacing,
                pageSize,
                pageNestedScrollConnection,
                key,
                Alignment.CenterHorizontally,
                verticalAlignment,
                snapPosition,
                pageContent
            )
        }

        @JvmStatic
        fun roundedRectFromRadii(left: Float, top: Float, right: Float, bottom: Float, radius: CornerRadius): RoundRect {
            // One corner value is reused for all four corners, giving every corner the same x and
            // y radii.
            val corner = CornerRadius(radius.x, radius.y)
            return RoundRect(left, top, right, bottom, corner, corner, corner, corner)
        }

        @JvmStatic
        fun rangeOf(start: Int, end: Int): coil3.size.Size {
            // Each value goes through T8.h_2.d before being wrapped as a pixel dimension, and the
            // result pairs start as width with end as height.
            T8.h_2.d(start)
            val first = Dimension.Pixels(start)
            T8.h_2.d(end)
            val second = Dimension.Pixels(end)
            return coil3.size.Size(first, second)
        }

        @JvmStatic
        @Composable
        fun TransitionEffect(
            initial: TransitionTarget,
            transition: Transition<*>,
            content: @Composable TransitionEffectScope.() -> Unit
        ) {
            // rememberUpdatedState keeps the same holder objects across recompositions while
            // updating their values, so the remember keys stay stable, the scope is built once,
            // and it still reads the latest initial and transition.
            val initialState = rememberUpdatedState(initial)
            val transitionState = rememberUpdatedState(transition)
            val scope = remember(initialState, transitionState) {
                TransitionEffectScope(initialState, transitionState)
            }
            scope.content()
        }

        // Bit 1: upper 3x3 is identity, bit 0: no translation/perspective.
        @JvmStatic
        fun matrixTransformFlags(values: FloatArray): Int {
            // Arrays shorter than 16 entries yield 0, and indices 3, 7 and 11 are never checked.
            var flags = 0
            if (values.size >= 16) {
                val a = values[0] == 1f && values[1] == 0f && values[2] == 0f &&
                    values[4] == 0f && values[5] == 1f && values[6] == 0f &&
                    values[8] == 0f && values[9] == 0f && values[10] == 1f
                // An identity 4x4 array sets both bits and returns 3, while a scale of 2 at index
                // 0 alone returns 1.
                flags = flags or if (a) 2 else 0
                val c = values[12] == 0f && values[13] == 0f &&
                    values[14] == 0f && values[15] == 1f
                flags = flags or if (c) 1 else 0
            }
            return flags
        }

        @JvmStatic
        fun isSpecified(size: Long): Boolean {
            return !y4.o_2.b(size, 0x7FFFFFFF7FFFFFFFL)
        }

        @JvmStatic
        fun borderWithColor(modifier: Modifier, border: Dp, color: Color, shape: Shape): Modifier {
            // The color is wrapped in a SolidColor so both border variants share the brush path.
            return borderWithBrush(modifier, border, SolidColor(color), shape)
        }

        @JvmStatic
        fun borderWithBrush(modifier: Modifier, border: Dp, brush: Brush, shape: Shape): Modifier {
            // then appends the border element after everything already in modifier.
            return modifier.then(BorderModifierNodeElement(border, brush, shape))
        }

        @JvmStatic
        fun convertDuration(duration: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            val targetTimeUnit = targetUnit.toTimeUnit()
            val sourceTimeUnit = sourceUnit.toTimeUnit()
            // This counts how many target units fit in one source unit; for seconds to
            // milliseconds it is 1000, so 2.5 becomes 2500.0.
            val sourceInTargets = targetTimeUnit.convert(1L, sourceTimeUnit)
            if (sourceInTargets > 0L) {
                return duration * sourceInTargets
            }
            // When the source unit is smaller, convert truncates to 0, so the code divides by the
            // number of source units per target unit instead; for example, 1500 ms to seconds is
            // 1500 / 1000 = 1.5.
            return duration / sourceTimeUnit.convert(1L, targetTimeUnit)
        }

        @JvmStatic
        fun convertLongDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or
            // Long.MAX_VALUE on overflow.
            return targetUnit.toTimeUnit().convert(duration, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        fun convertLongTime(time: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
            // This does the same conversion as convertLongDuration, with the same truncation and
            // saturation.
            return targetUnit.toTimeUnit().convert(time, sourceUnit.toTimeUnit())
        }

        @JvmStatic
        fun unwrapResult(result: Result): StateValue? {
            // Empty maps to null, so callers treat a missing result and a null value alike.
            return when (result) {
                is Empty -> null
                is Success -> result.value
            }
        }

        @JvmStatic
        fun unwrapStateValue(state: State): StateValue? {
            // This reads the current value of state.result at call time, with no subscription.
            return unwrapResult(state.result.value)
        }

        @JvmStatic
        @Composable
        fun createThemeScheme(): ThemeScheme = ThemeScheme(
            primary = colors().primary,
            onPrimary = withAlpha(Color(0xFFD6DAE3), colors().secondary, colors().secondary)
        )

        @JvmStatic
        fun isInvalidState(state: State): Boolean {
            // A result that is empty or not a StatusValue yields false.
            val value = (unwrapStateValue(state) as? StatusValue)
            return (value?.isError() ?: false) || (value?.isPending() ?: false)
        }

        @JvmStatic
        fun createUpNavigationIntent(activity: BaseActivity): Intent? {
            // The platform's own parentActivityIntent wins, and the manifest lookup below is only
            // a fallback.
            val res = activity.parentActivityIntent
            if (res != null) return res
            // A lookup failure for the activity itself becomes an IllegalArgumentException,
            // whereas a failure for the parent is logged and returns null.
            val parentName: String? = try {
                getParentActivityName(activity, activity.componentName)
            } catch (e: PackageManager.NameNotFoundException) {
                throw IllegalArgumentException(e)
            }
            if (parentName == null) return null
            // The parent is resolved within the activity's own package.
            val parentComponent = ComponentName(activity, parentName)
            return try {
                // A parent that declares no parent of its own is treated as a root and gets a main
                // launcher intent; otherwise a plain explicit intent is used.
                if (getParentActivityName(activity, parentComponent) == null) {
                    Intent.makeMainActivity(parentComponent)
                } else {
                    Intent().setComponent(parentComponent)
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("NavUtils", "getParentActivityIntent: bad parentActivityName '" + parentName + "' in manifest")
                null
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityIntentFor(context: Context, component: ComponentName): Intent? {
            // Here the parent component takes the package of component rather than the context's,
            // and NameNotFoundException propagates to the caller.
            val parentName = getParentActivityName(context, component) ?: return null
            val parentComponent = ComponentName(component.packageName, parentName)
            return if (getParentActivityName(context, parentComponent) == null) {
                Intent.makeMainActivity(parentComponent)
            } else {
                Intent().setComponent(parentComponent)
            }
        }

        @JvmStatic
        @Throws(PackageManager.NameNotFoundException::class)
        fun getParentActivityName(context: Context, component: ComponentName): String? {
            // Query flags include meta-data and disabled components.
            val info = context.packageManager.getActivityInfo(
                component,
                if (Build.VERSION.SDK_INT >= 29) 269222528 else 787072
            )
            // The manifest's parentActivityName attribute takes precedence over meta-data.
            val name = info.parentActivityName
            if (name != null) return name
            val metaData = info.metaData ?: return null
            var n = metaData.getString("android.support.PARENT_ACTIVITY") ?: return null
            // A leading dot marks a name relative to the context's package, so ".Main" in package
            // "app.pkg" becomes "app.pkg.Main".
            if (n[0] == '.') {
                n = context.packageName + n
            }
            return n
        }

        @JvmStatic
        fun extractBits(value: Int, offset: Int): Int {
            // This shifts right and then keeps the low 5 bits; for example, value 0b1110100 with
            // offset 2 gives 0b11101, which is 29.
            return value shr offset and 31
        }

        @JvmStatic
        fun isConfirmed(state: State): Boolean {
            val value = (unwrapStateValue(state) as? StatusValue)
            // A result that is empty or not a StatusValue yields false.
            return value?.status == ConfirmStatus.Confirmed
        }

        // True when all four corners share one radius with equal x and y.
        @JvmStatic
        fun isUniformColor(rect: RoundRect): Boolean {
            val radius = rect.topLeftCornerRadius
            // The corner's x and y are compared by raw bits, so 0f and -0f count as different, and
            // the other three corners must then equal the first.
            return radius.x.toRawBits() == radius.y.toRawBits() &&
                radius == rect.topRightCornerRadius &&
                radius == rect.bottomRightCornerRadius &&
                radius == rect.bottomLeftCornerRadius
        }

        @JvmStatic
        fun drawParagraph(canvas: Canvas, textLayoutResult: TextLayoutResult) {
            val size = textLayoutResult.size
            val multiParagraph = textLayoutResult.multiParagraph
            val layoutInput = textLayoutResult.layoutInput
            // Clipping is needed only when the text is wider than the layout or overflowed its
            // height, and only if overflow is not Visible.
            val needClipping = (size.width < multiParagraph.width || textLayoutResult.didOverflowHeight) &&
                layoutInput.overflow != TextOverflow.Visible
            if (needClipping) {
                val clipRect = Rect(Offset.Zero, Size(size.width.toFloat(), size.height.toFloat()))
                // The canvas is saved before clipping so the restore in finally removes the clip;
                // save and restore are paired only when clipping applies.
                canvas.save()
                canvas.clipRect(clipRect)
            }
            // Unset decoration, shadow and draw style fall back to None, None and Fill.
            val style = layoutInput.style.toSpanStyle()
            val foreground = style.textForegroundStyle
            val textDecoration = style.textDecoration ?: TextDecoration.None
            val shadow = style.shadow ?: Shadow.None
            val drawStyle = style.drawStyle ?: Fill
            try {
                val brush = foreground.brush
                if (brush != null) {
                    // On the brush path an Unspecified foreground draws at full alpha.
                    val alpha = if (foreground !== TextForegroundStyle.Unspecified) foreground.alpha else 1.0f
                    multiParagraph.paint(canvas, brush, alpha, shadow, textDecoration, drawStyle)
                } else {
                    // Without a brush, an Unspecified foreground draws in black.
                    val color = if (foreground !== TextForegroundStyle.Unspecified) foreground.color else Color.Black
                    multiParagraph.paint(canvas, color, shadow, textDecoration, drawStyle)
                }
            } finally {
                if (needClipping) {
                    canvas.restore()
                }
            }
        }

        @JvmStatic
        suspend fun applyWindowInsets(
            session: b4.c0_2,
            fieldState: app.textfield.layout.N0_2,
            layoutState: app.textfield.layout.I0_2,
            imeOptions: q4.o_2,
            contentConfiguration: H8.d_2,
            actionHandler: d3.h0_2,
            inputMethodManager: G7.n_2,
            handwritingTrigger: kotlinx.coroutines.flow.MutableSharedFlow<Unit>,
            viewConfiguration: b4.n1_2
        ): Nothing {
            // The Nothing return type means this never completes normally and ends only by
            // exception or cancellation.
            coroutineScope<Nothing>(
                d3.k_2(
                    handwritingTrigger,
                    fieldState,
                    layoutState,
                    inputMethodManager,
                    session,
                    imeOptions,
                    contentConfiguration,
                    actionHandler,
                    viewConfiguration
                )
            )
        }

        @JvmStatic
        suspend fun prepareWindowInsets(
            session: b4.c0_2,
            fieldState: app.textfield.layout.N0_2,
            layoutState: app.textfield.layout.I0_2,
            imeOptions: q4.o_2,
            contentConfiguration: H8.d_2,
            actionHandler: d3.h0_2,
            handwritingTrigger: kotlinx.coroutines.flow.MutableSharedFlow<Unit>,
            viewConfiguration: b4.n1_2
        ): Nothing {
            val view = session.x
            // The input method manager is chosen by an SDK 34 threshold, and either way it is
            // built from the session's view.
            val inputMethodManager = if (Build.VERSION.SDK_INT >= 34) {
                d3.p(view)
            } else {
                G7.n_2(view)
            }
            // Because applyWindowInsets returns Nothing, this call is the function's end and never
            // returns.
            applyWindowInsets(
                session,
                fieldState,
                layoutState,
                imeOptions,
                contentConfiguration,
                actionHandler,
                inputMethodManager,
                handwritingTrigger,
                viewConfiguration
            )
        }
    }
}
