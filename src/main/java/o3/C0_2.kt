// Hands on to androidx.compose.runtime.ProduceStateScope; setValue writes the produced value.
package o3

import androidx.compose.runtime.ProduceStateScope

typealias C0_2 = ProduceStateScope<Any?>

fun <T> ProduceStateScope<T>.setValue(value: T) {
    this.value = value
}
