package app.carousel

/**
 * Bounds of a view paired with its parent's bounds. Equality compares both.
 */
data class LayoutInfo(val viewBounds: G3.g_2, val parentBounds: G3.g_2)
