// Hands on to androidx.compose.ui.platform.SoftwareKeyboardController.
package b4

typealias g1_2 = androidx.compose.ui.platform.SoftwareKeyboardController
