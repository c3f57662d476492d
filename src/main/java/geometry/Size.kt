// Hands on to androidx.compose.ui.geometry.Size.
package geometry

typealias Size = androidx.compose.ui.geometry.Size
