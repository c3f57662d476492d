package base

import androidx.activity.ComponentActivity

/** The app's activities extend this: a ComponentActivity (setContent, savedStateRegistry, lifecycleScope). */
open class BaseActivity : ComponentActivity()
