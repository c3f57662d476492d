/*
 * Message content action carrying the item, the survey element and the submitted string value.
 */
package app.chat

import app.survey.SurveyElement

data class SurveyValueSubmitted(
    val messageItem: ChatUiItem,
    val element: SurveyElement,
    val value: String
) : MessageContentAction
