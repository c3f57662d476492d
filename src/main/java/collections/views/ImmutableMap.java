/*
 * Read-only Map whose builder() returns a mutable ImmutableMapBuilder.
 */
package collections.views;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableMap extends Map, KMappedMarker {
    ImmutableMapBuilder builder();
}
