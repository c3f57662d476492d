/*
 * Exposes Material's filled icons under the design system's names, so screens refer to AppIcons
 * rather than to Icons directly.
 */
package app.design.icons

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.ui.graphics.vector.ImageVector

/** The design system's icons. */
object AppIcons {
    val Close: ImageVector get() = Icons.Filled.Close
    val More: ImageVector get() = Icons.Filled.MoreVert
}
