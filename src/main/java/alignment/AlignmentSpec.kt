// Hands on to androidx.compose.ui.Alignment.
package alignment

typealias AlignmentSpec = androidx.compose.ui.Alignment
