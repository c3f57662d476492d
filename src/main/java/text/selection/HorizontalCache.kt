package text.selection

/**
 * Keeps the x position a cursor had before moving up or down lines, so it returns to that column.
 */
class HorizontalCache {
    var cachedX: Float? = null
}
