// Hands on to androidx.compose.material3.Shapes.
package app.fling

typealias L3_2 = androidx.compose.material3.Shapes
