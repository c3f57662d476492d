// Hands on to androidx.compose.ui.layout.ContentScale's companion values.
package Y3

import androidx.compose.ui.layout.ContentScale

object w_2 {
    @JvmField
    val b: ContentScale = ContentScale.Crop

    @JvmField
    val f: ContentScale = ContentScale.Inside
}
