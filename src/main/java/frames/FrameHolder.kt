package frames

import android.view.Surface

/** Holds the surface frames are drawn to; player.render.SurfaceCoroutineScope reads it once. */
class FrameHolder {
    @JvmField
    var surface: Surface? = null
}
