// Hands on to androidx.compose.ui.platform.UriHandler.
package b4

import androidx.compose.ui.platform.UriHandler

typealias k0_2 = UriHandler

fun UriHandler.a(uri: String) = openUri(uri)
