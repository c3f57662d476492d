package linkstate

import android.net.Uri
import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

/**
 * Saves whether the launch deep link has been handled, so a recreated activity doesn't handle it
 * again: it counts as handled once it was handled before or [data] is handled now.
 */
class DeepLinkStateProvider(
    private val handled: Boolean,
    private val data: Uri?,
) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle().apply {
        putBoolean("DEEP_LINK_HANDLED", handled || data != null)
    }
}
