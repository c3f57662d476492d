package app.carousel

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.focusTarget
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.unit.IntOffset
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// An image zooms and pans into its parent's padding while focused, and returns to 1x without pan.
@RunWith(RobolectricTestRunner::class)
class ZoomPanNodeTest {
    private val isFocused = mutableStateOf(false)
    private val layoutInfo = mutableStateOf<LayoutInfo?>(null)
    private val zooms = mutableListOf<Float>()
    private lateinit var node: ZoomPanNode

    // Attaches the node as an element of the app would: focus shrinks to 0.9, then grows to at most 3x.
    private inner class Element : ModifierNodeElement<ZoomPanNode>() {
        override fun create() = ZoomPanNode(0.9f, 3f, isFocused, 20f, layoutInfo) { zoom, _ -> zooms += zoom }.also { node = it }
        override fun update(node: ZoomPanNode) {}
        override fun equals(other: Any?) = other is Element
        override fun hashCode() = 0
    }

    // Drives the activity's compositions and animations with the test clock.
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun idle() = compose.waitForIdle()

    @Test
    fun focusZoomsAndPansInsideThePaddingAndLosingItResets() {
        val focus = FocusRequester()
        val other = FocusRequester()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // A 1000x800 parent with a 400x300 image centred at (300, 400), in pixels.
            with(LocalDensity.current) {
                Box(Modifier.requiredSize(1000.toDp(), 800.toDp())) {
                    Box(Modifier.offset { IntOffset(100, 250) }.requiredSize(400.toDp(), 300.toDp()).then(Element()).focusRequester(focus).focusTarget())
                }
                Box(Modifier.focusRequester(other).focusTarget())
            }
        }
        idle()
        assertEquals(LayoutInfo(Rect(100f, 250f, 500f, 550f), Rect(0f, 0f, 1000f, 800f)), layoutInfo.value)

        focus.requestFocus()
        idle()
        // The largest zoom keeping 20 px of padding is 960 / 400 = 2.4; the left edge (300 - 480)
        // then moves 200 px right, and the top and bottom stay inside.
        assertEquals(true, isFocused.value)
        assertEquals(2.4f, node.zoomScale.value, 0.01f)
        assertEquals(200f, node.panX.value, 0.5f)
        assertEquals(0f, node.panY.value, 0.5f)
        assertEquals(2.4f, zooms.last(), 0.01f)

        // Focus that leaves and comes back before the reset has run keeps the image zoomed.
        other.requestFocus()
        focus.requestFocus()
        idle()
        assertEquals(true, isFocused.value)
        assertEquals(2.4f, node.zoomScale.value, 0.01f)

        other.requestFocus()
        idle()
        assertEquals(false, isFocused.value)
        assertEquals(listOf(1f, 0f, 0f), listOf(node.zoomScale.value, node.panX.value, node.panY.value))
        assertEquals(1f, zooms.last())
    }
}
