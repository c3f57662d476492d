package app.feedback

/** The dynamic config that holds a group of parameters, under its name. */
enum class ParameterGroup(val key: String) {
    GENERAL("general"),
}
