package app.grok.media

import authinit.AuthInitialisationUseCaseFactory
import javax.inject.Provider as a_2
import dispatchers.IoContextFactory as IoContextProvider
import dagger.internal.Factory as c_2
import network.GrokGrpcService
import app.feedback.GrokAnalyticsTracker

class MediaRepositoryFactory(val ioContext: IoContextProvider, val authInitialisationUseCase: AuthInitialisationUseCaseFactory, val grokGrpcService: a_2<GrokGrpcService>, val grokAnalytics: a_2<GrokAnalyticsTracker>) :
    c_2<MediaRepository2> {
    /**
     * Every call builds a new MediaRepository2, resolving each dependency through its provider's
     * get() at that moment.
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
