package app.ui6;

import app.ui.style.StylePresets;
import app.ui.unit.DpValue;

import o3.p0_2;
import o3.u0_2;

/**
 * Every field gets a fresh holder each time a ResourceHolder is constructed.
 */
public final class ResourceHolder {
    public final p0_2 slots = new p0_2(3);
    public final u0_2 state = o3.z_2.s(new DpValue(15));
    public final u0_2 color = o3.z_2.s(new H3.B_2(H3.q0_2.d(4293651182L)));
    public final p0_2 maxSize = new p0_2(500);
    public final u0_2 theme = o3.z_2.s(StylePresets.DEFAULT);
}
