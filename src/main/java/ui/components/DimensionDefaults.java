/*
 * Holds a shared stroke width of 4.0, set once when the class initializes.
 */
package ui.components;

public abstract class DimensionDefaults {
    public static final float DEFAULT_STROKE_WIDTH;

    static {
        DEFAULT_STROKE_WIDTH = (float) 4;
    }
}
