/*
 * Feed action carrying a PreferredMainMediaDisplayMode, printed as
 * OnPreferredMainMediaDisplayModeChanged.
 */
package app.imagefeed2

import app.image.model.PreferredMainMediaDisplayMode

data class PreferredDisplayModeChanged(val mode: PreferredMainMediaDisplayMode) : ImageFeedAction {
  override fun toString(): String = "OnPreferredMainMediaDisplayModeChanged(mode=$mode)"
}
