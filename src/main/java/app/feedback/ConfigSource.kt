package app.feedback

/** Where the feature configuration is read from: the feature-flag service or the data gateway. */
enum class ConfigSource {
    STATSIG,
    DATA_GATEWAY,
}
