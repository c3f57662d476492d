// An int state the lambdas read and write with get and set (a page counter), kept as a snapshot state.
package runtime

import androidx.compose.runtime.mutableIntStateOf

class ChatState(initial: Int) : StateRef {
    private val state = mutableIntStateOf(initial)

    fun get(): Int = state.intValue

    fun set(value: Int) {
        state.intValue = value
    }
}
