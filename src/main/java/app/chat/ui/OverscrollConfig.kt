/*
 * Holds a fixed glow colour and zero draw padding, and compares, hashes and prints by those two
 * values, so every instance equals every other and shares one hash code.
 */
package app.chat.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class OverscrollConfig {

    val glowColor: Color =
        Color(4284900966L) // 0xFF666666
    val drawPadding: PaddingValues =
        PaddingValues(horizontal = 0.dp, vertical = 0.dp)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means only another OverscrollConfig can be equal.
        if (other == null || this::class != other::class) return false

        other as OverscrollConfig

        if (glowColor != other.glowColor) return false
        if (drawPadding != other.drawPadding) return false

        return true
    }

    override fun hashCode(): Int {
        var result = glowColor.hashCode()
        // The factor 31 mixes the two hashes, matching the fields equals checks.
        result = 31 * result + drawPadding.hashCode()
        return result
    }

    override fun toString(): String =
        "OverscrollConfiguration(glowColor=$glowColor, drawPadding=$drawPadding)"
}
