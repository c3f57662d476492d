/*
 * Forwards launch calls to the launcher in a shared LauncherHolder. The launcher is looked up on
 * every call, so one set after this object was built is still used.
 */
package app.ui.compose;

import kotlin.Unit;

import launchers.BaseLauncher;
import androidx.activity.result.ActivityResultLauncher;

public final class LauncherResultCallback extends BaseLauncher {
    public final LauncherHolder holder;

    public LauncherResultCallback(LauncherHolder holder) {
        this.holder = holder;
    }

    @Override
    public void launch(Object input) {
        ActivityResultLauncher launcher = holder.launcher;
        Unit unit;
        if (launcher != null) {
            launcher.launch(input);
            unit = Unit.INSTANCE;
        } else {
            unit = null;
        }

        // Launching before the holder is filled throws IllegalStateException instead of dropping
        // the request.
        if (unit == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
    }
}
