package tracking

import android.app.Activity

/** Holds the running activity for app-scoped code that needs one (reviews, surveys). */
class ActivityHolder {
    lateinit var activity: Activity
}
