// Hands on to androidx.compose.ui.text.VerbatimTtsAnnotation; a is its verbatim text.
package l4

import androidx.compose.ui.text.VerbatimTtsAnnotation

typealias q0_2 = VerbatimTtsAnnotation

val VerbatimTtsAnnotation.a: String get() = verbatim
