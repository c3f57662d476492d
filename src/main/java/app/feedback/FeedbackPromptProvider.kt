package app.feedback

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import com.google.android.play.core.review.ReviewManager
import tracking.ActivityHolder
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * The providers are untyped, so only the casts in get() check types.
 */
class FeedbackPromptProvider(
    @JvmField val activityOwner: ActivityHolder,
    @JvmField val grokAnalytics: Provider<*>,
    @JvmField val featureConfigRepository: Provider<*>,
    @JvmField val reviewManager: Provider<*>,
    @JvmField val satisfactionStore: Provider<*>,
    @JvmField val sessionProvider: Factory<*>,
) : Factory<FeedbackController> {
    /**
     * Each call builds a new controller, which reads the holder's activity when it shows a dialog.
     * A provider returning another type throws ClassCastException here. The dialogs are shown on
     * the main thread.
     */
    override fun get(): FeedbackController = FeedbackController(
        activityProvider = activityOwner,
        dataStore = grokAnalytics.get() as GrokAnalyticsTracker,
        featureRepository = featureConfigRepository.get() as FeatureConfigRepositoryImpl,
        reviewManager = reviewManager.get() as ReviewManager,
        settings = satisfactionStore.get() as DataStore<Preferences>,
        scope = sessionProvider.get() as CoroutineScope,
        dispatcher = Dispatchers.Main,
    )

    companion object
}
