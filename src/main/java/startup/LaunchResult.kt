package startup

import ai.x.grok.main.GrokActivity
import di.ActivityComponent
import di.AppComponent
import di.RootComponent
import kotlinx.coroutines.flow.StateFlow

/** Work the activity runs once it is created: it decides who the app starts for and builds the root. */
fun interface StartupTask {
    suspend fun run(activity: GrokActivity)
}

/** The parts of the graph the activity's content is drawn from. */
class RootState(
    val appComponent: AppComponent,
    val activityComponent: ActivityComponent,
    val rootProvider: RootComponent,
)

/** What a launch does: its startup work, and the root state that work fills in. */
class LaunchResult(val startupTask: StartupTask, val rootState: StateFlow<RootState?>)
