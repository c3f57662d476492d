// Hands on to kotlin.Result's failure check (through app.service.ComposeUtilsKt).
package widgets

import app.service.ComposeUtilsKt

object Widgets {
    /** Rethrows the error of a failed coroutine result; any other value passes. */
    @JvmStatic
    fun checkResult(result: Any?) = ComposeUtilsKt.throwIfFailure(result)
}
