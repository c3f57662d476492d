package platform

import androidx.activity.ComponentActivity

/** The activity the composition runs in, for UI code that starts intents or asks permissions. */
class ActivityEnvironment(val activity: ComponentActivity)
