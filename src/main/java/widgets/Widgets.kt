// Hands on to kotlin.Result's failure check (through app.service.ComposeUtilsKt).
package widgets

import app.service.ComposeUtilsKt

object Widgets {
    /** Rethrows the error of a failed coroutine result; any other value passes. */
    @JvmStatic
    fun checkResult(result: Any?) = ComposeUtilsKt.throwIfFailure(result)

    /** The items as a list (hands on to kotlin.collections.asList). */
    @JvmStatic
    fun <T> listOfItems(items: Array<out T>): List<T> = items.asList()
}
