// A launcher the UI calls with one input (LauncherResultCallback forwards it to an activity-result launcher).
package launchers

abstract class BaseLauncher {
    abstract fun launch(input: Any?)
}
