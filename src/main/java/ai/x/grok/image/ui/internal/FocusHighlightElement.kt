/*
 * Exposes ZoomPanNode as a Compose modifier element: create() builds the node from the element's
 * properties, and update() copies the same values onto a node that already exists. Two properties
 * are renamed on the way: shrinkTo becomes initialZoom and expandTo becomes currentZoom.
 */
package ai.x.grok.image.ui.internal

import androidx.compose.runtime.MutableState
import app.carousel.LayoutInfo
import androidx.compose.ui.node.ModifierNodeElement
import app.carousel.ZoomPanNode

internal data class FocusHighlightElement(
    val shrinkTo: Float,
    val expandTo: Float,
    val isFocused: MutableState<Boolean>,
    val focusSafetyInset: Float,
    val layoutInfo: MutableState<LayoutInfo?>,
    val onTranslationChanged: ((Float, Boolean) -> Unit)?,
) : ModifierNodeElement<ZoomPanNode>() {

    override fun create(): ZoomPanNode {
        return ZoomPanNode(
            initialZoom = shrinkTo,
            currentZoom = expandTo,
            isFocused = isFocused,
            contentPadding = focusSafetyInset,
            layoutInfo = layoutInfo,
            onZoomChanged = onTranslationChanged,
        )
    }

    /**
     * The node is changed in place rather than rebuilt, so whatever state it holds survives
     * recomposition. This field mapping must stay identical to create().
     */
    override fun update(node: ZoomPanNode) {
        node.initialZoom = shrinkTo
        node.currentZoom = expandTo
        node.isFocused = isFocused
        node.contentPadding = focusSafetyInset
        node.layoutInfo = layoutInfo
        node.onZoomChanged = onTranslationChanged
    }

}
