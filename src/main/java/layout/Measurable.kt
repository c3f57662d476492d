// Hands on to androidx.compose.ui.layout.Measurable.
package layout

typealias Measurable = androidx.compose.ui.layout.Measurable
