package gesture.transform

import androidx.compose.runtime.mutableStateOf

/**
 * Two observable flags that FlagSetter sets from focus states.
 */
internal class GestureFlags {
    val started = mutableStateOf(false)
    val ended = mutableStateOf(false)
}
