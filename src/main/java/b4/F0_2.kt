// Hands on to androidx.compose.ui.platform.SoftwareKeyboardController's hide and show.
package b4

import androidx.compose.ui.platform.SoftwareKeyboardController

typealias F0_2 = SoftwareKeyboardController

fun SoftwareKeyboardController.a() = hide()

fun SoftwareKeyboardController.b() = show()
