// Hands on to androidx.compose.ui.semantics.SemanticsPropertyReceiver.
package semantics

typealias PropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver
