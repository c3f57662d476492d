// Hands on to androidx.compose.ui.semantics.SemanticsPropertyReceiver.
package semantics

typealias PropertyConfig = androidx.compose.ui.semantics.SemanticsPropertyReceiver
