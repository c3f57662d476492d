// Hands on to androidx.compose.ui.layout's findRootCoordinates.
package Y3

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates

object M0_2 {
    /**
     * Walks up from coordinates to the topmost layout's coordinates; a root returns itself.
     */
    @JvmStatic
    fun h(coordinates: LayoutCoordinates): LayoutCoordinates = coordinates.findRootCoordinates()
}
