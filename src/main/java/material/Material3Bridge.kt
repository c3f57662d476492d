// Hands on to material3's CircularProgressIndicator, ModalBottomSheet, rememberDatePickerState, Surface and
// TooltipDefaults.rememberTooltipPositionProvider under plain JVM names, so the Java holders can pass the composer
// and flags.
@file:JvmName("Material3Bridge")
@file:OptIn(ExperimentalMaterial3Api::class)

package material

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.material3.SelectableDates
import androidx.compose.material3.SheetState
import androidx.compose.material3.Surface
import androidx.compose.material3.TooltipAnchorPosition
import androidx.compose.material3.TooltipDefaults
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Indeterminate CircularProgressIndicator: there is no progress parameter, so it spins. Java sees
 * circularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize,
 * composer, changed, defaults), with colours as longs, dp as floats and strokeCap as an int. Bits
 * 0 to 5 of defaults take the ProgressIndicatorDefaults value instead of the one passed, so
 * 0b111110 keeps only modifier.
 */
@Composable
@JvmName("circularProgressIndicator")
fun circularProgressIndicator(
    modifier: Modifier = Modifier,
    color: Color = ProgressIndicatorDefaults.circularColor,
    strokeWidth: Dp = ProgressIndicatorDefaults.CircularStrokeWidth,
    trackColor: Color = ProgressIndicatorDefaults.circularIndeterminateTrackColor,
    strokeCap: StrokeCap = ProgressIndicatorDefaults.CircularIndeterminateStrokeCap,
    gapSize: Dp = ProgressIndicatorDefaults.CircularIndicatorTrackGapSize,
) = CircularProgressIndicator(modifier, color, strokeWidth, trackColor, strokeCap, gapSize)

/**
 * Passes all fourteen parameters straight on, in material3's order. The default sheetState is
 * remembered inside this call, so a caller that must show or hide the sheet from code passes its
 * own state. contentColor is worked out from the containerColor actually passed, so a Java caller
 * that gives colorScheme.surface and sets the contentColor bit in defaults gets onSurface. The
 * default dragHandle draws BottomSheetDefaults.DragHandle, and null shows none.
 */
@Composable
@JvmName("modalBottomSheet")
fun modalBottomSheet(
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(),
    sheetMaxWidth: Dp = BottomSheetDefaults.SheetMaxWidth,
    sheetGesturesEnabled: Boolean = true,
    shape: Shape = BottomSheetDefaults.ExpandedShape,
    containerColor: Color = BottomSheetDefaults.ContainerColor,
    contentColor: Color = contentColorFor(containerColor),
    tonalElevation: Dp = 0.dp,
    scrimColor: Color = BottomSheetDefaults.ScrimColor,
    dragHandle: @Composable (() -> Unit)? = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets: @Composable () -> WindowInsets = { BottomSheetDefaults.windowInsets },
    properties: ModalBottomSheetProperties = ModalBottomSheetProperties(),
    content: @Composable ColumnScope.() -> Unit,
) = ModalBottomSheet(
    onDismissRequest, modifier, sheetState, sheetMaxWidth, sheetGesturesEnabled, shape, containerColor, contentColor,
    tonalElevation, scrimColor, dragHandle, contentWindowInsets, properties, content,
)

/**
 * Java sees this as rememberDatePickerState, while Kotlin callers use datePickerState.
 * initialSelectedDateMillis has no default and may be null for no selection.
 * initialDisplayedMonthMillis falls back to it, so a picker with a selected date opens on that
 * date's month. The state is remembered, so the selection survives recomposition.
 */
@Composable
@JvmName("rememberDatePickerState")
fun datePickerState(
    initialSelectedDateMillis: Long?,
    initialDisplayedMonthMillis: Long? = initialSelectedDateMillis,
    yearRange: IntRange = DatePickerDefaults.YearRange,
    initialDisplayMode: DisplayMode = DisplayMode.Picker,
    selectableDates: SelectableDates = DatePickerDefaults.AllDates,
): DatePickerState = rememberDatePickerState(
    initialSelectedDateMillis, initialDisplayedMonthMillis, yearRange, initialDisplayMode, selectableDates,
)

/**
 * Surface with material3's parameters in order. color defaults to the theme's surface colour, and
 * contentColor is derived from whichever color arrives, so colorScheme.primary with contentColor
 * defaulted gives onPrimary. Both elevations default to 0 dp and border to null, so by default the
 * surface draws only its colour in shape.
 */
@Composable
@JvmName("surface")
fun surface(
    modifier: Modifier = Modifier,
    shape: Shape = RectangleShape,
    color: Color = MaterialTheme.colorScheme.surface,
    contentColor: Color = contentColorFor(color),
    tonalElevation: Dp = 0.dp,
    shadowElevation: Dp = 0.dp,
    border: BorderStroke? = null,
    content: @Composable () -> Unit,
) = Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content)

/** The position provider of a tooltip placed as [positioning], by value: 1 above, 2 below, 3 left, 4 right, 5 start, 6 end. */
@Composable
@JvmName("rememberTooltipPositionProvider")
fun tooltipPositionProvider(positioning: Int): PopupPositionProvider = TooltipDefaults.rememberTooltipPositionProvider(
    when (positioning) {
        // Every value not listed reaches the else branch, so 6, 0, 7 and -1 all give End.
        1 -> TooltipAnchorPosition.Above
        2 -> TooltipAnchorPosition.Below
        3 -> TooltipAnchorPosition.Left
        4 -> TooltipAnchorPosition.Right
        5 -> TooltipAnchorPosition.Start
        else -> TooltipAnchorPosition.End
    },
)
