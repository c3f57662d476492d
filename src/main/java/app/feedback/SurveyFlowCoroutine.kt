/*
 * Shows the satisfaction survey in one of two forms chosen by feature flags. With the star-rating
 * flag on, it shows a yes/no enjoyment dialog whose buttons go to PositiveClickListener and the
 * mode 0 SurveyDialogClickListener. Otherwise it builds a rating-bar dialog and attaches
 * RatingChangeListener. The chat flag is read once and passed on to decide how later feedback is
 * collected.
 */
package app.feedback

import android.app.AlertDialog
import android.view.LayoutInflater
import android.widget.RatingBar
import app.R
import com.google.android.gms.tasks.Task
import com.google.android.play.core.review.ReviewInfo
import kotlinx.coroutines.launch
import logging.LogLevel
import logging.LogRegistry

class SurveyFlowCoroutine(
    private val owner: FeedbackController,
    private val reviewTask: Task<ReviewInfo>?
) {
    suspend fun run() {
        val features = owner.featureRepository
        var showFeedback = features.isEnabled(FeatureFlag.ANDROID_FEEDBACK_UI_TO_INTERCOM_CHAT)
        if (features.isEnabled(FeatureFlag.ANDROID_FEEDBACK_UI_WITH_STAR_RATING)) {
            // Both branches require a non-null review task; the !! throws if it is null.
            val task = reviewTask!!
            LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                .forEach { it.info(null, "UserSatisfaction: Display survey success", null) }
            AlertDialog.Builder(owner.activity, R.style.AlertDialogTheme)
                .setMessage(owner.activity.getString(R.string.enjoy_app_dialog_message))
                .setPositiveButton(
                    owner.activity.getString(R.string.enjoy_app_dialog_yes),
                    PositiveClickListener(owner, task)
                ).setNegativeButton(
                    owner.activity.getString(R.string.enjoy_app_dialog_no),
                    SurveyDialogClickListener(owner, showFeedback)
                )
                .show()
            return
        } else {
            val task = reviewTask!!
            LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
                .forEach { it.info(null, "UserSatisfaction: Display survey success", null) }

            val feedbackView = LayoutInflater.from(owner.activity).inflate(
                R.layout.dialog_satisfaction_survey,
                null
            )
            val ratingBar = feedbackView.findViewById<RatingBar>(R.id.rating)!!
            // Both buttons are set to null, which leaves the rating bar as the only control;
            // RatingChangeListener dismisses the dialog after a rating.
            val dialog = AlertDialog.Builder(owner.activity, R.style.AlertDialogTheme)
                .setView(feedbackView)
                .setPositiveButton(null, null)
                .setNegativeButton(null, null)
                .create()

            ratingBar.setOnRatingBarChangeListener(
                RatingChangeListener(owner, task, showFeedback, dialog)
            )

            // The dialog is created before this check, but when the activity is inactive it is not
            // shown here.
            if (owner.isActivityActive()) {
                dialog.show()
            } else {
                // Activity isn't active, hand over to ShowSurveyCoroutine
                owner.scope.launch { ShowSurveyCoroutine(owner).run() }
            }
        }
    }
}
