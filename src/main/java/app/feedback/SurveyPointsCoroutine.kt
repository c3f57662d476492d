/*
 * Adds a points delta to the stored satisfaction score. If the threshold from
 * FeedbackController.promptIfEligible is reached and the survey has not been seen, it waits two
 * seconds and requests an in-app review flow. The new score is saved to settings before any check,
 * and the request's completion goes to TaskCompleteHandler with the owner.
 */
package app.feedback

import androidx.datastore.preferences.core.edit
import com.google.android.play.core.review.ReviewManagerFactory
import handlers.TaskCompleteHandler
import kotlinx.coroutines.delay
import logging.LogLevel
import logging.LogRegistry
import tracking.ActivityHolder
import kotlin.time.Duration.Companion.seconds

class SurveyPointsCoroutine(
    private val owner: FeedbackController,
    private val pointsDelta: Int
) {
    suspend fun run() {
        val satisfactionScore = FeedbackController.promptIfEligible(owner)
        // The new total is the stored score plus the delta, for example 8 + 3 = 11.
        val existingSatisfactionScore = FeedbackController.getSatisfactionScore(owner) + pointsDelta
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }.forEach {
            it.info(
                null,
                "UserSatisfaction: Increment user satisfaction points by $pointsDelta, total: $existingSatisfactionScore",
                null
            )
        }
        owner.settings.edit { it[owner.satisfactionScoreKey] = existingSatisfactionScore }

        // Zero or negative deltas are still saved above but never lead to the survey.
        if (pointsDelta <= 0) {
            return
        }
        val hasSeenSurvey = FeedbackController.hasSeenSurvey(owner)

        // The total must reach the threshold: a total of 11 passes against 10 or 11 but stops
        // against 12.
        if (satisfactionScore > existingSatisfactionScore) {
            LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }.forEach {
                it.info(
                    null,
                    "UserSatisfaction: Not enough points to show survey, " +
                        "current: $existingSatisfactionScore, " +
                        "required: $satisfactionScore",
                    null
                )
            }
            return
        }

        // Enough points are reached; the survey is skipped if the user has seen it before
        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }.forEach {
            it.info(
                null,
                "UserSatisfaction: Enough points to show survey, " +
                    "current: $existingSatisfactionScore, " +
                    "required: $satisfactionScore, " +
                    "hasSeenSurvey: $hasSeenSurvey",
                null
            )
        }
        if (hasSeenSurvey) {
            return
        }

        // The two-second pause comes after all checks, so only calls that qualify for the survey
        // wait.
        delay(2.seconds)

        LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
            .forEach { it.info(null, "UserSatisfaction: Display survey started", null) }

        val activityHolder: ActivityHolder = owner.activityProvider
        // The review request uses the activity the provider holds at this point, after the delay.
        val task = ReviewManagerFactory.create(activityHolder.activity).requestReviewFlow()

        task.addOnCompleteListener(TaskCompleteHandler(9, owner))
    }
}
