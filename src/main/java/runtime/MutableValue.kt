// Hands on to androidx.compose.runtime.MutableState, for callers that use it untyped.
package runtime

typealias MutableValue = androidx.compose.runtime.MutableState<Any?>

fun <T> androidx.compose.runtime.MutableState<T>.setValue(value: T) {
    this.value = value
}
