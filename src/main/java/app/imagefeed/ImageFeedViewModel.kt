package app.imagefeed

/** The feed's component, under the name its jobs give it. */
typealias ImageFeedViewModel = imagefeed.DefaultImageFeedComponent
