package analytics

/** Where in the app a message action was taken, as the action event reports it. */
enum class ActionSurface {
    Lightbox,
}
