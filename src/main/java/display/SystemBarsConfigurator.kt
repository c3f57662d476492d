package display

import androidx.activity.ComponentActivity
import androidx.activity.enableEdgeToEdge

/** Draws the app behind transparent system bars. */
object SystemBarsConfigurator {
    fun configure(activity: ComponentActivity) {
        activity.enableEdgeToEdge()
    }
}
