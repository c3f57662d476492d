package app.feedback

import concurrency.IoDispatcher
import concurrency.SessionJob
import di.ActivityHolder
import dagger.internal.Factory
import dispatch.DispatcherProviders
import javax.inject.Provider
import ui.HostActivity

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
     * Each call builds a new controller and reads the holder's activity at that moment. A
     * non-HostActivity activity, or a provider returning another type, throws ClassCastException
     * here.
     */
    override fun get(): FeedbackController = FeedbackController(
        host = activityOwner.activity as HostActivity,
        analytics = grokAnalytics.get() as GrokAnalyticsTracker,
        navigator = featureConfigRepository.get() as ComposeNavigatorState,
        reviewManager = reviewManager.get() as AppReviewManager,
        satisfactionStore = satisfactionStore.get() as SatisfactionStore,
        sessionJob = sessionProvider.get() as SessionJob,
        ioDispatcher = DispatcherProviders.ioProvider.get() as IoDispatcher,
    )

    companion object
}
