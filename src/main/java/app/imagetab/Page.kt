package app.imagetab

/** A page of the home pager: the conversation ([Conversation]) or the image feed. */
sealed interface Page

/** The image-generation feed's page. */
data object ImageFeedPage : Page
