// Hands on to androidx.compose.ui.text.font.FontWeight; the weights callers name as H_2.Y ... H_2.F0
// are FontWeight's W100 ... W800, in the order FontWeight declares them.
package p4

import androidx.compose.ui.text.font.FontWeight

typealias H_2 = FontWeight

val FontWeight.Companion.Y: FontWeight get() = W100

val FontWeight.Companion.B0: FontWeight get() = W400

val FontWeight.Companion.C0: FontWeight get() = W500

val FontWeight.Companion.E0: FontWeight get() = W700

val FontWeight.Companion.F0: FontWeight get() = W800
