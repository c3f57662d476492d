/*
 * Serializable TimelineKey variant holding a ContentControlsTimeline value, whose equals, hashCode
 * and toString it reuses as its own.
 */
package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

@Serializable
class `TimelineKey$ContentControlsTimeline`(val timeline: ContentControlsTimeline) : TimelineKey() {

    companion object {}

     override fun equals(other: Any?): Boolean {
         if (this === other) return true
         if (other !is `TimelineKey$ContentControlsTimeline`) return false
         if (timeline != other.timeline) return false
        return true
     }

     override fun hashCode(): Int {
         // Returns the wrapped value's hash, which matches equals above as long as
         // ContentControlsTimeline's own equals and hashCode agree.
         return timeline.hashCode()
     }

     override fun toString(): String {
         return "TimelineKey(contentControlsTimeline=$timeline)"
     }
}
