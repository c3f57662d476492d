/*
 * Serializable TimelineKey variant wrapping a ContentControlsStaticTimeline value and delegating
 * its equality, hash and string form to that value.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$ContentControlsStaticTimeline`(val staticTimeline: ContentControlsStaticTimeline) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$ContentControlsStaticTimeline`) return false
         // Relies on ContentControlsStaticTimeline.equals; if that type uses identity equality,
         // only keys sharing one instance match.
         if (staticTimeline != other.staticTimeline) return false
        return true
     }

     override fun hashCode(): Int {
         return staticTimeline.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(contentControlsStaticTimeline=$staticTimeline)"
     }
}
