// Hands on to androidx.compose.ui.layout.Placeable.PlacementScope.
package Y3

typealias y0_2 = androidx.compose.ui.layout.Placeable.PlacementScope
