package text.selection

/**
 * One end of a Selection: its character offset in the text.
 */
data class TextLayoutResultProxy(val offset: Int)
