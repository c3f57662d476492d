// Hands on to androidx.compose.runtime.Applier; g moves up to the current node's parent.
package o3

import androidx.compose.runtime.Applier

typealias c_2 = Applier<Any?>

fun Applier<*>.g() = up()
