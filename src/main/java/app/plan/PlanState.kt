package app.plan

/**
 * The plan's state as the media screens show it in a banner (app.media.ui.PlanContentLambda, which
 * reads only the order): none, two notices in the theme's banner colour, and a highlighted one.
 */
enum class PlanState {
    None,
    Notice,
    Reminder,
    Highlight,
}
