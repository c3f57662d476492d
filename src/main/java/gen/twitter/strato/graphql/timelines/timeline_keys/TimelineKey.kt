package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

/** The key of a timeline; each subclass names one kind of timeline and carries its id. */
@Serializable
sealed class TimelineKey
