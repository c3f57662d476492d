package app.image.model

/** A feed item's job id, under the name the feed code gives it. */
typealias ImageId2 = JobId
