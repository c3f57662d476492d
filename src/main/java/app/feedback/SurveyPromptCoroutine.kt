/*
 * Shows the satisfaction survey dialog when the condition holds, the survey has not been seen, and
 * the stored score reaches the threshold from FeedbackController. Each failed check logs the same
 * info message instead. After the dialog call on the controller's dispatcher, the survey is marked
 * as seen, so later runs stop at the seen check.
 */
package app.feedback

import androidx.datastore.preferences.core.edit
import app.eligibility.SurveyCondition
import logging.LogLevel
import logging.LogRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

internal class SurveyPromptCoroutine(
	private val manager: FeedbackController,
	private val condition: SurveyCondition,
) : suspend (CoroutineScope) -> Unit {
	override suspend fun invoke(scope: CoroutineScope) {
		// The threshold is fetched before any check, so the feature lookup runs even when the
		// condition is not met.
		val score = FeedbackController.promptIfEligible(manager)
		when {
			!condition.isMet() -> logDisplayFailed()
			else -> {
				when {
					FeedbackController.hasSeenSurvey(manager) -> logDisplayFailed()
					else -> {
						val current = FeedbackController.getSatisfactionScore(manager)
						when {
							// With a threshold of 12, a stored score of 11 logs the failure, while
							// 12 or more shows the dialog.
							current < score -> logDisplayFailed()
							else -> {
								// The seen flag is written only after this block returns, back in
								// the caller's context.
								withContext(manager.dispatcher) {
									manager.showFeedbackDialog(true)
								}

								// Remember that the survey has been shown.
								manager.settings.edit { preferences ->
									preferences[manager.hasSeenSurveyKey] = true
								}
							}
						}
					}
				}
			}
		}
	}

	private fun logDisplayFailed() {
		val writers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
		for (writer in writers) {
			writer.info(null, "UserSatisfaction: Display survey failed", null)
		}
	}
}
