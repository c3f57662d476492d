// Hands on to androidx.compose.ui.layout.Measurable; y measures it with packed constraints.
package Y3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

typealias h0_2 = Measurable

fun Measurable.y(constraints: Long): Placeable = measure(Constraints(constraints))
