/*
 * Decides when to ask the user for satisfaction feedback and shows the dialog on the current
 * activity. It reads a stored satisfaction score and a has-seen-survey flag from a Preferences
 * DataStore. The companion functions read that score and flag and fetch the score threshold from
 * the feature repository; the prompt coroutine combines their results. The prompt coroutine calls
 * showFeedbackDialog inside withContext(dispatcher). The dialog is built only while the held
 * activity is not finishing and its lifecycle has reached STARTED.
 */
package app.feedback

import android.app.AlertDialog
import androidx.activity.ComponentActivity
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.review.ReviewManager
import tracking.ActivityHolder
import logging.LogLevel
import logging.LogRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class FeedbackController(val activityProvider: ActivityHolder, val dataStore: GrokAnalyticsTracker, val featureRepository: FeatureConfigRepositoryImpl, val reviewManager: ReviewManager, val settings: DataStore<Preferences>, val scope: CoroutineScope, val dispatcher: CoroutineDispatcher) {
	val satisfactionScoreKey = intPreferencesKey("satisfaction_score")

	val hasSeenSurveyKey = booleanPreferencesKey("has_seen_survey")

	/**
	 * The getter casts whatever activity the holder keeps, so that activity must be a
	 * ComponentActivity.
	 */
	val activity: ComponentActivity get() = activityProvider.activity as ComponentActivity

	fun showFeedbackDialog(showFeedback: Boolean) {
	    when {
	        !isActivityActive() -> Unit
	        else -> {
	            val writers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Info }
	            for (writer in writers) {
	                writer.info(null, "UserSatisfaction: Ask for feedback", null)
	            }

	            // Theme, message and button labels come from the activity's resources; the
	            // negative button only dismisses the dialog.
	            AlertDialog.Builder(activity, 2131886278)
	                .setMessage(activity.getString(2131820824))
	                .setPositiveButton(activity.getString(2131820825)) { _, _ ->
	                    showFeedback
	                }
	                .setNegativeButton(activity.getString(2131820817)) { _, _ ->
	                }
	                .show()
	        }
	    }
	}

	/**
	 * STARTED or RESUMED passes the comparison, while CREATED or DESTROYED fails it.
	 */
	fun isActivityActive(): Boolean = !activity.isFinishing && activity.lifecycle.currentState >= Lifecycle.State.STARTED

	/**
	 * Launches a single read of the preferences when the controller is created and discards the
	 * value.
	 */
	init {
	    scope.launch {
	        settings.data.first()
	    }
	}

	companion object {
		/**
		 * A missing key counts as not seen, so a fresh install is eligible.
		 */
		suspend fun hasSeenSurvey(manager: FeedbackController): Boolean = manager.settings.data.first()[manager.hasSeenSurveyKey] ?: false

		/**
		 * A missing score reads as 0, which stays below any positive threshold.
		 */
		suspend fun getSatisfactionScore(manager: FeedbackController): Int {
	    val preferences = manager.settings.data.first()
	    return preferences[manager.satisfactionScoreKey] ?: 0
	}

		/**
		 * Returns the score threshold, with 12 as the default on both paths. Statsig uses the
		 * legacy parameter and the data gateway uses SATISFACTION_SCORE. getParameter resolves the
		 * source again internally, so the gate is checked twice.
		 */
		suspend fun promptIfEligible(manager: FeedbackController): Int = when (manager.featureRepository.resolveDataSource()) {
	    ConfigSource.STATSIG -> manager.featureRepository.getParameter(
	        12,
	        FeatureParameter.USER_SATISFACTION_POINTS_TO_SHOW_RATE_LEGACY,
	        ParameterGroup.GENERAL,
	    )
	    ConfigSource.DATA_GATEWAY -> manager.featureRepository.getParameter(
	        12,
	        FeatureParameter.SATISFACTION_SCORE,
	        ParameterGroup.GENERAL,
	    )
	}
	}
}
