package app.chat

import app.feedback.FeatureFlag
import kotlinx.coroutines.flow.update

class ComputeFlagsCoroutine(
    private val controller: ChatController,
) {
    suspend operator fun invoke() {
        // All values are read inside the update lambda, which may rerun under contention and call
        // the gates again; other state fields are kept.
        controller.uiState.update {
            it.copy(
                inlineFollowupQuestionEnabled = controller.featureFlags.checkGate(FeatureFlag.ANDROID_SCROLL_TO_BOTTOM_BY_DEFAULT),
                inlineFollowupQuestionFeaturesEnabled = controller.featureFlags.checkGate(FeatureFlag.ANDROID_CHAT_INLINE_FOLLOWUP_ENABLED),
                chartJsChartsEnabled = controller.featureFlags.checkGate(FeatureFlag.ANDROID_CHARTJS_ENABLED),
            )
        }
    }
}
