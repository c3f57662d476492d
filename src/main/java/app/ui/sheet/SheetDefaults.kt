/*
 * Supplies the default sheet colors and the composables that draw a sheet. SheetWithHandle runs
 * the content builder on a new SheetMenuScope, then calls each collected item, in order, with the
 * sheet's SheetColors inside SheetContainer, a scrollable, shadowed column. LabeledField is one
 * such item: a clickable row with an optional icon and a one-line label, colored by the enabled or
 * disabled entries of SheetColors.
 */
package app.ui.sheet

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle

/**
 * Default visual style for sheets.
 */
val defaultColors: SheetColors = SheetColors(
    container = Color.White,
    labelColor = Color.Black,
    contentColor = Color.Black,
    disabledLabel = Color.Black.copy(alpha = 0.38f),
    disabledContent = Color.Black.copy(alpha = 0.38f)
)

/**
 * Scrollable sheet container styled by SheetColors.
 */
@Composable
fun SheetContainer(
    colors: SheetColors,
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {
    // Padding comes before verticalScroll, so the vertical padding stays outside the scrolling
    // region. IntrinsicSize.Max sizes the column to its widest item's intrinsic width.
    Column(
        modifier = modifier
            .shadow(SheetTokens.ShadowElevation, RoundedCornerShape(SheetTokens.CornerRadius))
            .background(colors.container, RectangleShape)
            .width(IntrinsicSize.Max)
            .padding(vertical = SheetTokens.VerticalPadding)
            .verticalScroll(rememberScrollState()),
        content = content
    )
}

/**
 * Sheet whose items are collected from [content] and drawn with [colors].
 */
@Composable
fun SheetWithHandle(
    modifier: Modifier = Modifier,
    colors: SheetColors = defaultColors,
    content: SheetMenuScope.() -> Unit
) {
    // The builder is not composable, so it only records items; they are composed here.
    SheetContainer(colors = colors, modifier = modifier) {
        // A new scope is built on every recomposition. Items draw in the order they were added and
        // all share the same colors.
        SheetMenuScope().apply(content).items.forEach { item -> item(colors) }
    }
}

/**
 * Labeled field with tappable label and optional leading icon.
 */
@Composable
fun LabeledField(
    label: String,
    enabled: Boolean,
    colors: SheetColors,
    modifier: Modifier,
    leadingIcon: (@Composable (Color) -> Unit)?,
    onClick: () -> Unit
) {
    // Keyed on enabled and onClick, so the wrapper is rebuilt when either changes. It forwards the
    // tap only while enabled.
    val clickAction = remember(enabled, onClick) { { if (enabled) onClick() } }

    // clickable comes before padding, so the padded edges are tappable too. minHeight equals
    // maxHeight, which fixes each row at ItemHeight. The label also serves as the accessibility
    // click label.
    Row(
        modifier = modifier
            .clickable(enabled = enabled, onClickLabel = label, onClick = clickAction)
            .fillMaxWidth()
            .sizeIn(
                minWidth = SheetTokens.MinWidth,
                minHeight = SheetTokens.ItemHeight,
                maxWidth = SheetTokens.MaxWidth,
                maxHeight = SheetTokens.ItemHeight
            )
            .padding(horizontal = SheetTokens.HorizontalPadding),
        horizontalArrangement = Arrangement.spacedBy(SheetTokens.HorizontalPadding),
        verticalAlignment = SheetTokens.ItemVerticalAlignment
    ) {
        if (leadingIcon != null) {
            // The slot is capped at LeadingIconSize and given it as a minimum width, so labels
            // start at the same offset.
            Box(
                modifier = Modifier.sizeIn(
                    minWidth = SheetTokens.LeadingIconSize,
                    maxWidth = SheetTokens.LeadingIconSize,
                    maxHeight = SheetTokens.LeadingIconSize
                )
            ) {
                // The icon receives its tint as a parameter rather than choosing one itself.
                leadingIcon(if (enabled) colors.contentColor else colors.disabledContent)
            }
        }
        val labelColor = if (enabled) colors.labelColor else colors.disabledLabel
        // weight(1f) gives the label the width left after the icon and spacing. maxLines = 1 keeps
        // it within the fixed row height.
        BasicText(
            text = label,
            modifier = Modifier.weight(1f),
            style = TextStyle(
                color = labelColor,
                fontSize = SheetTokens.LabelFontSize,
                fontWeight = SheetTokens.LabelFontWeight,
                letterSpacing = SheetTokens.LabelLetterSpacing,
                textAlign = SheetTokens.LabelTextAlign,
                lineHeight = SheetTokens.LabelLineHeight
            ),
            maxLines = 1
        )
    }
}
