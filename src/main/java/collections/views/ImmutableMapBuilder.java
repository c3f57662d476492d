/*
 * Mutable Map that turns back into an ImmutableMap through build().
 */
package collections.views;

import java.util.Map;

import kotlin.jvm.internal.markers.KMutableMap;

public interface ImmutableMapBuilder extends Map, KMutableMap {
    ImmutableMap build();
}
