/*
 * Value pair of content and background colors held as packed longs. Equality compares each field
 * through ColorValue.equalsValue, and toString renders both through ColorValue.describe.
 */
package ui.components;

import graphics.ColorCompanion;
import graphics.ColorValue;

public final class LabelColors {
    public final long content;
    public final long background;

    public LabelColors(long content, long background) {
        this.content = content;
        this.background = background;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LabelColors)) {
            return false;
        }
        LabelColors that = (LabelColors) other;
        long otherContent = that.content;
        return ColorValue.equalsValue(this.content, otherContent) && ColorValue.equalsValue(this.background, that.background);
    }

    @Override
    public final int hashCode() {
        ColorCompanion companion = ColorValue.Companion;
        // Combines the hashes as 31 times the content hash plus the background hash, so a content
        // hash of 1 and a background hash of 2 give 33.
        return Long.hashCode(this.background) + (Long.hashCode(this.content) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("HorizonLabelColor(content=");
        sb.append(ColorValue.describe(this.content));
        sb.append(", background=");
        sb.append(ColorValue.describe(this.background));
        sb.append(")");
        return sb.toString();
    }
}
