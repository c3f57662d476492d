/*
 * Holds one node's layout settings and keeps two child nodes in step with them: a node taken from
 * the current ContentParams and a renderer that is built once. updateParams, t0 and Z store new
 * values and reattach the params node when its source changed. They then push the full set of
 * values into the renderer through r1. currentParams reads localParams while hasSelectionParent is
 * true and params otherwise, so that flag decides which field counts.
 */
package app.chat.ui

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.foundation.gestures.Orientation

internal class ContentNode : a4.n_2(), a4.l_2, a4.w0_2 {
    var measurePolicy: F2.d1_2? = null
    var orientation: Orientation? = null
    var manageObserver: Boolean = false
    var rtlAware: Boolean = false
    var focusState: F2.f0_2? = null
    var windowInfo: H2.m_2? = null
    var density: F2.d_2? = null
    var hasSelectionParent: Boolean = false
    var params: ContentParams? = null
    var renderer: F2.c1_2? = null
    /**
     * Set only when the params node's x.I0 was false at attach time; otherwise it stays null and
     * attachRenderer tries again on its next call.
     */
    var attachedNode: a4.m_2? = null
    var contentWindowInfo: ContentWindowInfo? = null
    var localParams: ContentParams? = null
    var reverseLayout: Boolean = false

    /**
     * With no kept node, first registers ContentNodeCallback(1, this) when hasSelectionParent is
     * true, then passes the current params node to f1 and keeps it. A node already kept goes to f1
     * again only when its x.I0 is false.
     */
    fun attachRenderer() {
        val currentNode = attachedNode
        if (currentNode == null) {
            if (hasSelectionParent) {
                a4.f_2.u(this, ContentNodeCallback(1, this))
            }
            val current = currentParams()
            if (current != null) {
                val nextRenderer = current.node
                if (!nextRenderer.x.I0) {
                    f1(nextRenderer)
                    attachedNode = nextRenderer
                }
            }
        } else if (!(currentNode as A3.u).x.I0) {
            f1(currentNode)
        }
    }

    /**
     * reverseLayout is computed before the renderer is built so that the renderer starts with it.
     * X0 builds the renderer only while renderer is null; later changes reach it through r1.
     */
    override fun X0() {
        reverseLayout = computeReverseLayout()
        attachRenderer()
        if (renderer == null) {
            val newRenderer = F2.c1_2(
                currentParams(),
                density,
                focusState,
                orientation,
                measurePolicy,
                windowInfo,
                manageObserver,
                reverseLayout,
            )
            f1(newRenderer)
            renderer = newRenderer
        }
    }

    /**
     * Only the kept node goes to g1, and attachedNode stays set, so a later attachRenderer takes
     * its second branch.
     */
    override fun Y0() {
        attachedNode?.let { g1(it) }
    }

    /**
     * Returns early when the looked-up ContentWindowInfo equals the stored one. Otherwise
     * localParams becomes null, the old params node goes to g1 and is dropped, and attachRenderer
     * picks again before the renderer is refreshed. reverseLayout is not recomputed here.
     */
    override fun t0() {
        val windowInfo = a4.f_2.i(this, localContentWindowInfo) as ContentWindowInfo?
        if (windowInfo == contentWindowInfo) return
        contentWindowInfo = windowInfo
        localParams = null
        attachedNode?.let { g1(it) }
        attachedNode = null
        attachRenderer()
        renderer?.r1(
            currentParams(),
            density,
            focusState,
            orientation,
            measurePolicy,
            this.windowInfo,
            manageObserver,
            reverseLayout,
        )
    }

    override fun Z() {
        val nextRtlAware = computeReverseLayout()
        if (reverseLayout == nextRtlAware) return

        reverseLayout = nextRtlAware
        updateParams(
            params = currentParams(),
            density = density,
            focusState = focusState,
            orientation = orientation,
            measurePolicy = measurePolicy,
            windowInfo = windowInfo,
            hasSelectionParent = hasSelectionParent,
            manageObserver = manageObserver,
            rtlAware = rtlAware,
        )
    }

    fun updateParams(
        params: ContentParams?,
        density: F2.d_2?,
        focusState: F2.f0_2?,
        orientation: Orientation?,
        measurePolicy: F2.d1_2?,
        windowInfo: H2.m_2?,
        hasSelectionParent: Boolean,
        manageObserver: Boolean,
        rtlAware: Boolean,
    ) {
        this.measurePolicy = measurePolicy
        this.orientation = orientation

        val previousSelectionParent = this.hasSelectionParent
        val selectionParentChanged = previousSelectionParent != hasSelectionParent
        if (selectionParentChanged) {
            this.hasSelectionParent = hasSelectionParent
        }

        val previousParams = this.params
        val paramsChanged = previousParams != params
        if (paramsChanged) {
            this.params = params
        }

        // && binds first, so this reattaches when the selection-parent flag flips, or when params
        // changed while no selection parent is set. For example, with hasSelectionParent true a
        // new params value is stored but not attached, since currentParams reads localParams.
        if (selectionParentChanged || paramsChanged && !hasSelectionParent) {
            attachedNode?.let { g1(it) }
            attachedNode = null
            attachRenderer()
        }

        this.manageObserver = manageObserver
        this.rtlAware = rtlAware
        this.focusState = focusState
        this.windowInfo = windowInfo
        this.density = density
        // Runs after rtlAware and orientation are stored, since computeReverseLayout reads both.
        reverseLayout = computeReverseLayout()

        renderer?.r1(
            currentParams(),
            density,
            focusState,
            orientation,
            measurePolicy,
            windowInfo,
            manageObserver,
            reverseLayout,
        )
    }

    fun currentParams(): ContentParams? = if (hasSelectionParent) localParams else params

    /** Inverts [rtlAware] unless the layout is right-to-left with a non-vertical orientation. */
    fun computeReverseLayout(): Boolean {
        // Falls back to Ltr while I0 is false. For example, Ltr with rtlAware false gives true;
        // Rtl, horizontal, with rtlAware false gives false; Rtl with a null orientation also
        // returns rtlAware unchanged.
        val direction = if (I0) {
            a4.f_2.y(this).U0
        } else {
            LayoutDirection.Ltr
        }
        val orientation = this.orientation
        val currentRtlAware = rtlAware
        return when {
            direction != LayoutDirection.Rtl -> !currentRtlAware
            orientation == Orientation.Vertical -> !currentRtlAware
            else -> currentRtlAware
        }
    }

    override fun U0(): Boolean = false
}
