/*
 * Builds once, in a static initializer, an int table sized to the ToolKind constant count; a
 * NoSuchFieldError at either write leaves that slot at zero.
 */
package app.compose.lambdas;

import app.chat.ToolKind;

/**
 * Switch map from {@link ToolKind} constants to case labels.
 */
public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$app$chat$ToolKind;

    static {
        int[] is = new int[ToolKind.values().length];
        try {
            ToolKind kind = ToolKind.WebSearch;
            is[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ToolKind kind = ToolKind.WebSearch;
            is[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$chat$ToolKind = is;
    }
}
