/*
 * Routes an IME action code to the user's callback when one is set, and otherwise to a default
 * focus move or keyboard hide.
 */
package ui.textfield

import focus.FocusController
import focus.FocusHost
import input.ImeActions
import platform.KeyboardHandle
import platform.KeyboardHost

class KeyboardActionHandler(
        val softwareKeyboard: KeyboardHandle?
    ) : ImeCallbackScope {

    /**
     * Both lateinit fields must be set before performImeAction is called. keyboardActions is read
     * for every code except 1 and 0, while focusManager is read only by the fallback for codes 6
     * and 5.
     */
    lateinit var keyboardActions: ImeCallbacks

    lateinit var focusManager: FocusController

    fun performImeAction(imeAction: Int): Boolean {
        val action = when {
            ImeActions.matches(imeAction, 7) -> keyboardActions.onDone
            ImeActions.matches(imeAction, 2) -> keyboardActions.onGo
            ImeActions.matches(imeAction, 6) -> keyboardActions.onNext
            ImeActions.matches(imeAction, 5) -> keyboardActions.onPrevious
            ImeActions.matches(imeAction, 3) -> keyboardActions.onSearch
            ImeActions.matches(imeAction, 4) -> keyboardActions.onSend
            // Codes 1 and 0 have no callback and reach the fallback, which returns false for them.
            // Any other unmatched code throws.
            ImeActions.matches(imeAction, 1) || ImeActions.matches(imeAction, 0) -> null
            else -> throw IllegalStateException("invalid ImeAction")
        }

        if (action != null) {
            action.invoke(this)
            return true
        }

        // Without a custom action, fall back to the default behaviour
        when {
            ImeActions.matches(imeAction, 6) -> (focusManager as FocusHost).moveFocus(1)
            ImeActions.matches(imeAction, 5) -> (focusManager as FocusHost).moveFocus(2)
            ImeActions.matches(imeAction, 7) -> {
                // Without a software keyboard handle, code 7 reports false instead of hiding the
                // keyboard.
                val keyboard = softwareKeyboard ?: return false
                (keyboard as KeyboardHost).hide()
            }
            else -> return false
        }

        return true
    }
}
