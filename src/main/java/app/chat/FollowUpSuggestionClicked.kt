/*
 * Message content action carrying the follow-up suggestion that was clicked.
 */
package app.chat

data class FollowUpSuggestionClicked(
    val followUp: FollowUpSuggestion
) : MessageContentAction
