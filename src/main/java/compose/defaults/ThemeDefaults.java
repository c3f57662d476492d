/*
 * Holds one shared t1_2 built once, when the class loads, from FlingConfig(23).
 */
package compose.defaults;

import app.fling.FlingConfig;

import o3.t1_2;

public abstract class ThemeDefaults {
    public static final t1_2 defaultSpec;

    static {
        FlingConfig config = new FlingConfig(23);
        defaultSpec = new t1_2(config);
    }
}
