// Hands on to androidx.compose.ui.layout.Measurable.
package layout

typealias MeasurableChild = androidx.compose.ui.layout.Measurable
