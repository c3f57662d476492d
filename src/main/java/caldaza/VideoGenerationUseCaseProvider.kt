package caldaza

import app.feedback.GrokAnalyticsTracker
import auth.AuthInitialisationUseCase
import grpc.GrokGrpcService
import kotlinx.coroutines.CoroutineScope

class VideoGenerationUseCaseProvider(
    val coroutineScope: je.b_2<CoroutineScope>,
    val grokGrpcService: cf.a_2<GrokGrpcService>,
    val grokAnalytics: cf.a_2<GrokAnalyticsTracker>,
    val authInitialisationUseCase: U.d_2<AuthInitialisationUseCase>,
) : je.c_2<AnalyticsEvent> {
    /**
     * Each call builds a new AnalyticsEvent and asks all four providers for their values at that
     * moment, not when this provider is created.
     */
    override fun get(): AnalyticsEvent = AnalyticsEvent(
        coroutineScope.get(),
        grokGrpcService.get(),
        grokAnalytics.get(),
        authInitialisationUseCase.get(),
    )

    companion object {}
}
