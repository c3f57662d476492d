// Hands on to androidx.compose.ui.Modifier; s chains another modifier after it.
package A3

import androidx.compose.ui.Modifier

typealias s_2 = Modifier

fun Modifier.s(other: Modifier): Modifier = then(other)
