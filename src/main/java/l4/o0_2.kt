// Hands on to androidx.compose.ui.text.TtsAnnotation.
package l4

typealias o0_2 = androidx.compose.ui.text.TtsAnnotation
