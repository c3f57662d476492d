// Hands on to Compose (isSystemInDarkTheme, CompositionLocal provides, TextAlign) and StringBuilder.
package com.google.android.gms.internal.measurement

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

object I2_2 {
    private val systemInDarkTheme: @Composable () -> Boolean = { isSystemInDarkTheme() }

    /**
     * isSystemInDarkTheme() read with [themeComposer] inside a replace group [key] of [composer];
     * [isNode] false closes it as a plain group.
     */
    @JvmStatic
    fun D(composer: Composer, key: Int, themeComposer: Composer, isNode: Boolean): Boolean {
        composer.startReplaceGroup(key)
        // A composable lambda is compiled as a function of (Composer, changed flags).
        @Suppress("UNCHECKED_CAST")
        val dark = (systemInDarkTheme as (Composer, Int) -> Boolean)(themeComposer, 0)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return dark
    }

    /** prefix followed by value */
    @JvmStatic
    fun h(value: Int, prefix: String): String = prefix + value

    /** prefix followed by value */
    @JvmStatic
    fun l(prefix: String, value: String?): String = prefix + value

    /** builder with value and suffix appended, as a String */
    @JvmStatic
    fun o(value: String?, suffix: String, builder: StringBuilder): String = builder.append(value).append(suffix).toString()

    /** builder with value and suffix appended, as a String */
    @JvmStatic
    fun p(builder: StringBuilder, value: Boolean, suffix: String): String = builder.append(value).append(suffix).toString()

    /** a StringBuilder that starts with text */
    @JvmStatic
    fun r(text: String): StringBuilder = StringBuilder(text)

    /** local provides color (Java passes the color's packed long) */
    @JvmStatic
    @JvmName("x")
    fun x(color: Color, local: ProvidableCompositionLocal<Color>): ProvidedValue<Color> = local provides color

    /** the TextAlign whose value is [value] (3 is Center, 5 is Start) */
    @JvmStatic
    fun y(companion: TextAlign.Companion, value: Int): TextAlign = companion.values().first { it.value == value }
}
