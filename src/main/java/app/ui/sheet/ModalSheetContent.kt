package app.ui.sheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.common.SheetBottomSpacer
import app.ui.state.SheetUiState
import app.util2.FilledActionButton
import app.util2.OutlinedActionButton
import app.util2.SecondaryActionButton

/**
 * Builds a sheet menu item that renders a [LabeledField] with the colors of the enclosing sheet.
 */
internal fun labeledFieldItem(
    label: @Composable () -> String,
    enabled: Boolean,
    modifier: Modifier,
    leadingIcon: (@Composable (Color) -> Unit)?,
    onClick: () -> Unit
): @Composable (SheetColors) -> Unit = { colors ->
    val text = label()
    require(!text.isBlank()) { "Label must not be blank" }
    LabeledField(text, enabled, colors, modifier, leadingIcon, onClick)
}

/**
 * Content of the modal bottom sheet: two action buttons, an optional third one and a bottom spacer.
 */
internal fun modalSheetContent(
    onSecondary: () -> Unit,
    onOutlined: () -> Unit,
    showFilled: Boolean,
    uiState: SheetUiState,
    onFilled: () -> Unit
): @Composable ColumnScope.() -> Unit = {
    SecondaryActionButton(onSecondary, Modifier.fillMaxWidth())
    OutlinedActionButton(onOutlined, Modifier.fillMaxWidth())
    if (showFilled) {
        // The filled button is drawn only when showFilled is set, and it takes its enabled state
        // from uiState.settings.enabled. The secondary and outlined buttons are always drawn and
        // always come first, and the spacer always comes last.
        FilledActionButton(uiState.settings.enabled, onFilled, Modifier.fillMaxWidth())
    }
    SheetBottomSpacer()
}
