// Hands on to androidx.compose.ui.graphics.Color for Java callers; colors travel as their packed Long value.
package graphics

import androidx.compose.ui.graphics.Color

/** Color's companion as Java callers name it. */
abstract class ColorCompanion

class ColorValue private constructor() {
    companion object : ColorCompanion() {
        /** Color(a) == Color(b). */
        @JvmStatic
        fun equalsValue(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

        /** Color(value).toString(). */
        @JvmStatic
        fun describe(value: Long): String = Color(value.toULong()).toString()
    }
}
