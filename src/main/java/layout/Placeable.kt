// Hands on to androidx.compose.ui.layout.Placeable.
package layout

typealias Placeable = androidx.compose.ui.layout.Placeable
