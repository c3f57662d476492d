// Hands on to androidx.compose.ui.semantics.SemanticsPropertyReceiver.
package semantics

typealias SemanticsConfig = androidx.compose.ui.semantics.SemanticsPropertyReceiver
