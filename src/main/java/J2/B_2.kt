// Hands on to androidx.compose.foundation.layout.BoxWithConstraintsScope; b is its constraints, packed.
package J2

import androidx.compose.foundation.layout.BoxWithConstraintsScope
import y4.a

typealias B_2 = BoxWithConstraintsScope

val BoxWithConstraintsScope.b: Long get() = constraints.a
