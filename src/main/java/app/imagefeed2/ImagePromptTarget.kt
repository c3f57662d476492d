package app.imagefeed2

/** The image feed component, which the feed's prompt bar and list hand their events to. */
typealias ImagePromptTarget = app.imagefeed.ImageFeedComponent

/** The feed list's item at this index came into view. */
typealias PromptIndexEvent = ImageFeedAction.ItemVisible
