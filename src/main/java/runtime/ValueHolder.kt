// Hands on to androidx.compose.runtime.State.
package runtime

import androidx.compose.runtime.State

typealias ValueHolder = State<*>

fun <T> State<T>.getValue(): T = value
