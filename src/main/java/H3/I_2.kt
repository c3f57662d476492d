// Hands on to android.app.ActivityOptions.setPendingIntentBackgroundActivityStartMode (API 34): g lets the
// pending intent start its activity from the background, as Compose's text classification does.
package H3

import android.app.ActivityOptions
import androidx.annotation.RequiresApi

object I_2 {
    @JvmStatic
    @RequiresApi(34)
    fun g(options: ActivityOptions): ActivityOptions =
        options.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
}
