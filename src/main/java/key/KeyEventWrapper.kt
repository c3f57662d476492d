// Hands on to androidx.compose.ui.input.key.KeyEvent, which wraps the platform's key event.
package key

import androidx.compose.ui.input.key.KeyEvent

typealias KeyEventWrapper = KeyEvent

val KeyEventWrapper.nativeEvent: android.view.KeyEvent get() = nativeKeyEvent
