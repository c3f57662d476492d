// Hands on to androidx.compose.foundation.layout.PaddingValues.
package layout

typealias ContentPadding = androidx.compose.foundation.layout.PaddingValues
