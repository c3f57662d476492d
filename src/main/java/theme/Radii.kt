package theme

import androidx.compose.ui.unit.dp

/** The corner radii of the app's shapes. */
object Radii {
    val small = 8.dp
    val medium = 12.dp
    val large = 20.dp
}
