/*
 * Composition locals that hand down the platform colour and text tokens, each defaulting to its
 * token object.
 */
package theme

import androidx.compose.runtime.staticCompositionLocalOf
import platform.ColorTokens
import platform.TextTokens

val LocalColorTokens = staticCompositionLocalOf { ColorTokens }

val LocalTextTokens = staticCompositionLocalOf { TextTokens }
