package com.x.thrift.onboarding.task.service.thriftjava

/**
 * The tweet and author a follow prompt is shown for. An id the input left out arrives as 0 with
 * its bit in [presentMask] clear.
 */
class ContextualFollowPromptContext(val tweetId: Long, presentMask: Int, val authorId: Long)
