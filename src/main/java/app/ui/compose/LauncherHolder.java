package app.ui.compose;

import launchers.Launcher;

/**
 * Slot filled after construction. Launching or disposing while it is still null throws.
 */
public final class LauncherHolder {
    public Launcher launcher;
}
