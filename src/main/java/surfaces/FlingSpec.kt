// Hands on to material3's BottomSheetDefaults.DragHandle under a plain JVM name, so Java can pass the composer and flags.
package surfaces

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

object FlingSpec {
    /** The drag handle in [color]; without [width] and [height] (in dp) it keeps material3's size. */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun render(
        modifier: Modifier = Modifier,
        width: Float? = null,
        height: Float? = null,
        shape: Shape = MaterialTheme.shapes.extraLarge,
        color: Long,
    ) = if (width != null && height != null) {
        BottomSheetDefaults.DragHandle(modifier, width.dp, height.dp, shape, Color(color.toULong()))
    } else {
        BottomSheetDefaults.DragHandle(modifier, shape = shape, color = Color(color.toULong()))
    }
}
