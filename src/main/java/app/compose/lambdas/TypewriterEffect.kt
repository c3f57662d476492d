package app.compose.lambdas

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Clears [textState], then shows [text] and waits in proportion to its length.
 */
suspend fun TypewriterEffect(
    text: String,
    textState: MutableState<String>,
    visibleState: MutableState<Boolean>
) {
    // Clearing first makes any watcher see a change, even when text equals the old value.
    textState.value = ""
    delay(50)
    visibleState.value = true
    textState.value = text
    delay(300)
    visibleState.value = false
    val length: Int = textState.value.length
    val l = length * 25L
    // For example, 40 characters wait 40 × 25 = 1000 ms, so the whole run takes 1350 ms. Empty
    // text adds nothing.
    delay(l)
}
