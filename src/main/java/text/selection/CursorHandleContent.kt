/*
 * Draws a selection handle's action content. When the position is specified, the content is offset
 * by padding from its x and y. Otherwise it is placed with the caller's modifier alone. Both
 * branches report the unchanged position through onChange.
 */
package text.selection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset

@Composable
internal fun CursorHandleContent(
    handlePosition: DpOffset,
    isStartHandle: Boolean,
    modifier: Modifier,
    onChange: (DpOffset) -> Unit
) {
    if (handlePosition != DpOffset.Unspecified) {
        Row(
            modifier = modifier.padding(
                start = handlePosition.x,
                top = handlePosition.y
            ),
            horizontalArrangement = if (isStartHandle) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The caller's modifier is already applied to the row, so the inner container gets a
            // bare Modifier.
            renderActionContainer(Modifier, { onChange(handlePosition) }, isStartHandle)
        }
    } else {
        renderActionContainer(modifier, { onChange(handlePosition) }, isStartHandle)
    }
}
