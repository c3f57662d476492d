package app.ui.screens

/** Which of the device's cameras is bound. */
enum class CameraSelectorType {
    BACK,
    FRONT,
}
