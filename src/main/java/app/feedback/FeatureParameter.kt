package app.feedback

/** The numeric parameters the app reads, each under its name in its group's config. */
enum class FeatureParameter(val value: String) {
    SATISFACTION_SCORE("satisfaction_score"),
    USER_SATISFACTION_POINTS_TO_SHOW_RATE_LEGACY("user_satisfaction_points_to_show_rate_legacy"),
}
