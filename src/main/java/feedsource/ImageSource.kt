package feedsource

/** Where on screen an image was acted on. */
enum class ImageSource {
    Feed,
    Lightbox,
    Library,
}
