package app.chat

/**
 * A suggestion under the answer: a follow-up question to send ([DEFAULT], with the server's
 * [suggestion]) or a steering to regenerate with another model ([QUICK_ANSWER], [THINK_HARDER]).
 */
data class FollowUpSuggestion(
    val suggestion: grok_api.FollowUpSuggestion?,
    val kind: FollowUpKind = FollowUpKind.DEFAULT,
    val steeringModelId: String? = null,
)

enum class FollowUpKind { DEFAULT, QUICK_ANSWER, THINK_HARDER }
