/*
 * Slot for a launcher that is filled in later, read by LauncherResultCallback and by
 * DisposableAdapter kind 0.
 */
package app.ui.compose;

import androidx.activity.result.ActivityResultLauncher;

public final class LauncherHolder {
    public ActivityResultLauncher launcher;
}
