// Hands on to androidx.compose.ui.graphics.Outline.Generic; a is its path.
package H3

import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path

typealias Z_2 = Outline.Generic

val Outline.Generic.a: Path get() = path
