package app.ui.theme

import androidx.compose.ui.graphics.Color

/** The app's fixed colours, the same in every theme. */
object Palette {
    val white = Color(0xFFFFFFFF)
    val black = Color(0xFF000000)
    /** Raised surfaces in the dark themes. */
    val dark = Color(0xFF161616)
    /** Raised surfaces in the light theme. */
    val surface = Color(0xFFF3F4F6)
    val textPrimary = Color(0xFF111418)
    val textSecondary = Color(0xFF5F6B76)
    val border = Color(0xFFD5DAE0)
    val accent = Color(0xFF2B7DE9)
    /** The accent on dark backgrounds. */
    val lightAccent = Color(0xFF5AA2F5)
    /** Draws attention: warnings and notices. */
    val highlight = Color(0xFFF2A33A)

    @get:JvmName("getHighlightPointer")
    val Highlight: Color get() = highlight
}

typealias HorizonPalette = Palette
