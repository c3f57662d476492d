/*
 * A Dagger Factory that builds a new MediaRepository2 on every get() call. It takes the gRPC
 * service, analytics tracker, auth use case and IO context from their injected providers.
 */
package app.grok.media

import auth.AuthInitialisationUseCase
import javax.inject.Provider
import dispatchers.IoContextFactory as IoContextProvider
import dagger.internal.Factory
import network.GrokGrpcService
import app.feedback.GrokAnalyticsTracker

class MediaRepositoryFactory(val ioContext: IoContextProvider, val authInitialisationUseCase: Provider<AuthInitialisationUseCase>, val grokGrpcService: Provider<GrokGrpcService>, val grokAnalytics: Provider<GrokAnalyticsTracker>) :
    Factory<MediaRepository2> {
    /**
     * Each provider's get() runs here, not at construction, so the dependencies are resolved again
     * for each repository.
     */
    override fun get(): MediaRepository2 {
        return MediaRepository2(
            grpcService = this.grokGrpcService.get(),
            analytics = this.grokAnalytics.get(),
            tokenProvider = authInitialisationUseCase.get(),
            ioContext = ioContext.get()
        )
    }

    companion object {
    }
}
