// Hands on to androidx.compose.ui.unit.Velocity.
package y4

typealias A_2 = androidx.compose.ui.unit.Velocity
