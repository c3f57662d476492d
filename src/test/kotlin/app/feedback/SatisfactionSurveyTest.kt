/*
 * Drives the satisfaction survey prompt through the controller that its provider builds from the
 * app graph. The score is kept in a preferences DataStore file in the app's files directory. The
 * store and the controller share one supervisor scope. Each test writes a score, runs the prompt
 * coroutine with a condition that always passes, and pumps the main looper until the launched job
 * ends. It then reads back the newest dialog and the seen flag. The threshold is checked at its
 * default of 12 and at a value overridden in the feature-flag config.
 */
package app.feedback

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import app.eligibility.SurveyCondition
import com.google.android.play.core.review.testing.FakeReviewManager
import com.statsig.androidsdk.Statsig
import dagger.internal.Factory
import di.AppComponent
import ai.x.grok.main.GrokActivity
import java.io.File
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ai.x.grok.main.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class SatisfactionSurveyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val scope = CoroutineScope(SupervisorJob())
    /**
     * The store runs on the test's scope, so cancelling that scope in tearDown also stops the
     * store.
     */
    private val store = PreferenceDataStoreFactory.create(scope = scope) { File(app.filesDir, "satisfaction.preferences_pb") }

    init {
        // The app's activity puts itself in the graph's activity holder.
        Screens.start(GrokActivity::class.java)
    }

    /** The controller as its provider builds it from the app's graph. */
    private val controller = AppComponent.current.let { graph ->
        FeedbackPromptProvider(
            graph.activityHolder,
            graph.grokAnalyticsProvider,
            Provider { graph.featureConfigRepositoryProvider.get() },
            Provider { FakeReviewManager(app) },
            Provider { store },
            Factory { scope },
        ).get()
    }

    @After
    fun tearDown() {
        // The GENERAL group's override is emptied so the threshold set by the second test does not
        // carry over.
        Statsig.overrideConfig(ParameterGroup.GENERAL.key, emptyMap())
        scope.cancel()
        Screens.closeAll()
    }

    /**
     * Writes the raw integer under the preference key satisfaction_score and blocks until the edit
     * has finished.
     */
    private fun score(points: Int) = await(scope.launch { store.edit { it[intPreferencesKey("satisfaction_score")] = points } })

    /** Runs the survey check as the app would and returns the dialog it showed, if any. */
    private fun prompt(): android.app.AlertDialog? {
        // Dialogs are compared by identity with the one that existed before the call, so an older
        // dialog is not counted again; null means nothing new was shown.
        val before = ShadowAlertDialog.getLatestAlertDialog()
        await(scope.launch { SurveyPromptCoroutine(controller, SurveyCondition { true })(this) })
        return ShadowAlertDialog.getLatestAlertDialog().takeIf { it !== before }
    }

    /**
     * The job may wait on main-looper work such as building the dialog, so each round advances
     * looper time by 16 ms and sleeps 5 ms. After 10 seconds, check throws
     * IllegalStateException("timed out").
     */
    private fun await(job: kotlinx.coroutines.Job) {
        val end = System.currentTimeMillis() + 10_000
        while (!job.isCompleted) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    /**
     * Returns null while the seen key has never been written, and the stored Boolean once the
     * controller has set it.
     */
    private fun seen() = run {
        var seen: Boolean? = null
        await(scope.launch { seen = store.data.first()[controller.hasSeenSurveyKey] })
        seen
    }

    @Test
    fun theSurveyShowsOnceTheScoreReachesTwelve() {
        // A score of 11 is one short of the threshold, so no dialog appears and the seen flag
        // stays unwritten.
        score(11)
        assertNull(prompt())
        assertNull(seen())

        score(12)
        val dialog = prompt()!!
        assertEquals(app.getString(0x7f110118), shadowOf(dialog).message)
        assertEquals(true, seen())
        // Once seen, it doesn't show again.
        assertNull(prompt())
        // The third call created no new dialog, so the latest one is still the first dialog.
        assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog())
    }

    @Test
    fun theThresholdComesFromTheFeatureConfig() {
        // Lowers the legacy points parameter to 3 in the GENERAL group, so a score of 3 is enough.
        Statsig.overrideConfig(ParameterGroup.GENERAL.key, mapOf(FeatureParameter.USER_SATISFACTION_POINTS_TO_SHOW_RATE_LEGACY.value to 3))
        score(3)
        assertEquals(app.getString(0x7f110118), shadowOf(prompt()!!).message)
    }
}
