/*
 * Maps the field names of an SSA Format line to their column positions, keeping -1 for any name
 * that is absent.
 */
package app.subtitle.ssa;

import android.text.TextUtils;

import text.CaseUtil;
import util.Assertions;

public final class SsaEventFormat {
    public final int endIndex;
    public final int fieldCount;
    public final int layerIndex;
    public final int startIndex;
    public final int styleIndex;
    public final int textIndex;

    public SsaEventFormat(int i, int i2, int i3, int i4, int i5, int i6) {
        this.layerIndex = i;
        this.startIndex = i2;
        this.endIndex = i3;
        this.styleIndex = i4;
        this.textIndex = i5;
        this.fieldCount = i6;
    }

    public static SsaEventFormat fromFormatLine(String str) {
        Assertions.checkArgument(str.startsWith("Format:"));
        // substring(7) drops the "Format:" prefix; "Format: Layer, Start, End, Style, Text" gives
        // layer 0, start 1, end 2, style 3, text 4 and fieldCount 5.
        String[] split = TextUtils.split(str.substring(7), ",");
        int layer = -1;
        int start = -1;
        int end = -1;
        int style = -1;
        int text = -1;
        for (int i = 0; i < split.length; i++) {
            // Each name is trimmed and passed through CaseUtil.toLowerCase to match the lowercase
            // cases; unknown names are skipped but still counted in fieldCount, and a repeated
            // name keeps its last position.
            String key = CaseUtil.toLowerCase(split[i].trim());
            switch (key) {
                case "end":
                    end = i;
                    break;
                case "text":
                    text = i;
                    break;
                case "layer":
                    layer = i;
                    break;
                case "start":
                    start = i;
                    break;
                case "style":
                    style = i;
                    break;
                default:
                    break;
            }
        }
        // Layer and style may stay -1, but a missing start, end or text yields null.
        if (start == -1 || end == -1 || text == -1) {
            return null;
        }
        return new SsaEventFormat(layer, start, end, style, text, split.length);
    }
}
