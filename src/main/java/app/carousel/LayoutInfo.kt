package app.carousel

/**
 * Bounds of a view paired with its parent's bounds. Equality compares both.
 */
data class LayoutInfo(val childLayoutBounds: G3.g_2, val parentLayoutBounds: G3.g_2)
