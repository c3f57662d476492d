package platform

import android.content.Context
import java.util.Locale

/** The context whose resources, in [locale], texts are made from outside the UI. */
class ResourceContext(val context: Context, val locale: Locale)
