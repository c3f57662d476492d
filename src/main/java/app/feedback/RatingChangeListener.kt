/*
 * Handles a user's star rating in the survey. It logs and tracks the rating, launches the in-app
 * review flow for five stars, and passes lower ratings to the controller's feedback dialog. In
 * both cases the survey dialog is dismissed afterwards.
 */
package app.feedback

import android.app.AlertDialog
import android.widget.RatingBar
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import listeners.TaskCompleteListener
import logging.LogLevel
import logging.LogRegistry
import tracking.ActivityHolder

/**
 * Listener for handling the star rating given in the ratings survey
 */
class RatingChangeListener(
    val owner: FeedbackController,
    val reviewTask: Task<ReviewInfo>,
    val showFeedback: Boolean,
    val dialog: AlertDialog
) : RatingBar.OnRatingBarChangeListener {

    override fun onRatingChanged(ratingBar: RatingBar?, rating: Float, fromUser: Boolean) {
        // Rating changes made by code are ignored, so nothing is tracked or dismissed unless the
        // user touched the bar.
        if (fromUser) {
            // Truncates the float rating, so 4.5 becomes 4 and takes the low-rating branch.
            val i = rating.toInt()
            LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                .forEach { it.info(null, "UserSatisfaction: User rated $i stars", null) }
            // Every user rating sends FEEDBACK_RATING first, then exactly one of the enjoy events
            // below.
            owner.dataStore.track(AnalyticsEvent.FEEDBACK_RATING, Pair("rating", i.toString()))
            val analyticsStore = owner.dataStore
            if (i >= 5) {
                analyticsStore.track(AnalyticsEvent.FEEDBACK_ENJOY_YES, Pair("rating", i.toString()))

                val task = reviewTask
                // If the review request failed or has not finished, no review flow runs, but the
                // dialog is still dismissed below.
                if (task.isSuccessful) {
                    val reviewInfo: ReviewInfo = task.result!!
                    val activityHolder: ActivityHolder = owner.activityProvider
                    val launchTask = ReviewManagerFactory.create(activityHolder.activity)
                        .launchReviewFlow(activityHolder.activity, reviewInfo)
                    launchTask.addOnCompleteListener(TaskCompleteListener(1))
                }
            } else {
                LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                    .forEach { it.info(null, "UserSatisfaction: User rated low, asking for feedback", null) }
                analyticsStore.track(AnalyticsEvent.FEEDBACK_ENJOY_NO, Pair("rating", i.toString()))
                owner.showFeedbackDialog(showFeedback)
            }

            dialog.dismiss()
        }
    }
}
