package app.imagefeed2

/**
 * An action of the image feed screen, such as ImageClicked2.
 */
interface ImageFeedAction2
