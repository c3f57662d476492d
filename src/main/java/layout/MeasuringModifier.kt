// Hands on to androidx.compose.ui.layout.LayoutModifier.
package layout

typealias MeasuringModifier = androidx.compose.ui.layout.LayoutModifier
