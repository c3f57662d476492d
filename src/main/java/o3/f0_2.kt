// Hands on to androidx.compose.runtime.MutableIntState; g sets its value.
package o3

import androidx.compose.runtime.MutableIntState

typealias f0_2 = MutableIntState

fun MutableIntState.g(value: Int) {
    intValue = value
}
