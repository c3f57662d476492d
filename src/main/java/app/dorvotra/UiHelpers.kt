package app.dorvotra

import result.CallFailure

object UiHelpers {
    /** A failure of the app's own making (the server's answer lacks what the call needs). */
    fun createInternalError(message: String): CallFailure = CallFailure(message, IllegalStateException(message))
}
