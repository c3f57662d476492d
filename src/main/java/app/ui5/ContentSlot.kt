package app.ui5

import G8.q_2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.fling.F0_2
import app.fling.i_2

// Lays out an optional content slot together with a required body.
private class ContentSlot(
    private val kind: Int,
    private val content: (@Composable () -> Unit)?,
    private val body: @Composable () -> Unit,
) {
    /**
     * Kinds 2 and other values wrap kind 1 or 3 in a container and call back in. Those two never
     * re-wrap, so the recursion stops after one level.
     */
    @Composable
    operator fun invoke() {
        when (kind) {
            // Body in a column, followed by the optional content when present.
            0 -> Column {
                PrimaryContent { body() }
                if (content != null) {
                    q_2.h()
                    SecondaryContent { content() }
                }
            }
            // Optional content before the body.
            1 -> {
                content?.invoke()
                body()
            }
            3 -> {
                content?.invoke()
                body()
            }
            2 -> i_2.b(i_2.c, i_2.d) { ContentSlot(1, content, body)() }
            else -> i_2.b(F0_2.b, F0_2.c) { ContentSlot(3, content, body)() }
        }
    }
}
