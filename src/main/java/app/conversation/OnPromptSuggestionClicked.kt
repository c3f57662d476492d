/*
 * Conversation event carrying the prompt suggestion the user clicked.
 */
package app.conversation

import app.prompts.PromptSuggestion

internal data class OnPromptSuggestionClicked(val prompt: PromptSuggestion) : ConversationEvent
