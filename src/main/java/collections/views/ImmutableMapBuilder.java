package collections.views;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Map being assembled; build turns it into an ImmutableMap.
 */
public interface ImmutableMapBuilder extends Map, KMappedMarker {
    ImmutableMap build();
}
