// Hands on to androidx.compose.ui.semantics.SemanticsPropertyReceiver.
package semantics

typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
