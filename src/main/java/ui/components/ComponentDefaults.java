/*
 * Holds one shared SizedShape, built once from ShapeFactory.of(6) when the class initializes.
 */
package ui.components;

import shapes.ShapeFactory;
import shapes.SizedShape;

public abstract class ComponentDefaults {
    public static final SizedShape DEFAULT_PADDING;

    static {
        DEFAULT_PADDING = ShapeFactory.of(6);
    }
}
