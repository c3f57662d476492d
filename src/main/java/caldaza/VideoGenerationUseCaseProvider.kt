/*
 * Dagger factory whose get() builds a new AnalyticsEvent on each call. It passes the scope, the
 * gRPC service, the analytics tracker and the auth initialisation use case in that order, each
 * read fresh from its provider.
 */
package caldaza

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import network.GrokGrpcService
import kotlinx.coroutines.CoroutineScope

class VideoGenerationUseCaseProvider(
    val coroutineScope: dagger.internal.InstanceFactory<CoroutineScope>,
    val grokGrpcService: javax.inject.Provider<GrokGrpcService>,
    val grokAnalytics: javax.inject.Provider<GrokAnalyticsTracker>,
    val authInitialisationUseCase: dagger.internal.Provider<AuthInitialisationUseCase>,
) : dagger.internal.Factory<AnalyticsEvent> {
    override fun get(): AnalyticsEvent = AnalyticsEvent(
        coroutineScope.get(),
        grokGrpcService.get(),
        grokAnalytics.get(),
        authInitialisationUseCase.get(),
    )

    companion object {}
}
