/*
 * Groups UI state created fresh for each instance. It holds three MutableState values made through
 * o3.z_2.s, holding a DpValue of 15, an H3.B_2 value and StylePresets.DEFAULT, plus two p0_2
 * objects built with 3 and 500.
 */
package app.ui6;

import app.ui.style.StylePresets;
import app.ui.unit.DpValue;

import o3.p0_2;
import androidx.compose.runtime.MutableState;

public final class ResourceHolder {
    public final p0_2 slots = new p0_2(3);
    public final MutableState state = o3.z_2.s(new DpValue(15));
    public final MutableState color = o3.z_2.s(new H3.B_2(H3.q0_2.d(4293651182L)));
    public final p0_2 maxSize = new p0_2(500);
    public final MutableState theme = o3.z_2.s(StylePresets.DEFAULT);
}
