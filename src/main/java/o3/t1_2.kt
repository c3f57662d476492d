// Hands on to androidx.compose.runtime's staticCompositionLocalOf(defaultFactory).
package o3

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * defaultFactory gives the value where none is provided; changing a provided value recomposes all
 * of the provided content.
 */
fun <T> t1_2(defaultFactory: () -> T): ProvidableCompositionLocal<T> = staticCompositionLocalOf(defaultFactory)
