package gen.twitter.strato.graphql.timelines.timeline_keys

import kotlinx.serialization.Serializable

// The inputs some timeline keys are made of. No caller builds one or reads a member, so each is a
// serializable type with no members.

@Serializable
class TopicId

@Serializable
class SearchQuery

@Serializable
class CommunitySearchQuery

@Serializable
class CommunityFilteredTimeline

@Serializable
class ContentControlsTimeline

@Serializable
class ContentControlsStaticTimeline

@Serializable
class NearbyTimeline

@Serializable
class TweetSocialProof

@Serializable
class UserSocialProof
