/*
 * Refreshes the attachment menu and home prompt-suggestion flags in the component state from
 * authentication and feature flags.
 */
package app.conversation

import app.feedback.FeatureFlag
import kotlinx.coroutines.flow.update

internal suspend fun DefaultConversationComponent.updatePromptSuggestionsState() {
        _state.update { currentState ->
            val isConfirmed = deviceInfo.isAuthenticated()
            val isAttachMenuEnabled =
                if (isConfirmed) {
                    true
                } else {
                    featureConfigRepository.isEnabled(FeatureFlag.ANON_ATTACHMENT_MENU_ENABLED)
                }

            val isHomeSuggestionsEnabled =
                featureConfigRepository.isEnabled(FeatureFlag.ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED)

            currentState.copy(
                attachmentMenuEnabled = isAttachMenuEnabled,
                isHomePromptSuggestionsEnabled = isHomeSuggestionsEnabled,
            )
        }
    }
