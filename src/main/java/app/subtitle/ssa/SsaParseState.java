/*
 * Holds the state of one SSA parse. Width and height are fixed at construction, the event format
 * and subtitle source are assigned later, and five SparseArrays start empty for styles, events,
 * fonts, colors and images.
 */
package app.subtitle.ssa;

import android.util.SparseArray;

import source.SubtitleSource;

public final class SsaParseState {
    public SsaEventFormat format;
    public final SparseArray events;
    public final SparseArray fonts;
    public final SparseArray images;
    public final int height;
    public SubtitleSource subtitleSource;
    public final SparseArray styles;
    public final SparseArray colors;
    public final int width;

    public SsaParseState(int i, int i2) {
        this.width = i;
        this.height = i2;
        this.styles = new SparseArray();
        this.events = new SparseArray();
        this.fonts = new SparseArray();
        this.colors = new SparseArray();
        this.images = new SparseArray();
    }
}
