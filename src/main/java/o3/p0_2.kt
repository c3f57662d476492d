// Hands on to androidx.compose.runtime.MutableIntState; f reads its value.
package o3

import androidx.compose.runtime.IntState
import androidx.compose.runtime.MutableIntState

typealias p0_2 = MutableIntState

fun IntState.f(): Int = intValue
