/*
 * Read-only set type extending ImmutableSet and declaring nothing else.
 */
package collections.views;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface ImmutableSetView extends ImmutableSet, Collection, KMappedMarker {
}
