/*
 * Pairs a child's layout bounds with its parent's; as a data class, two values are equal when both
 * rectangles are equal.
 */
package app.carousel

import androidx.compose.ui.geometry.Rect

data class LayoutInfo(val childLayoutBounds: Rect, val parentLayoutBounds: Rect)
