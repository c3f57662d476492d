/*
 * Groups the app context, the main and IO coroutine contexts and the auth initialisation use case
 * in one holder. It also holds Context-keyed Provider values for the gRPC, auth, credentials,
 * analytics and feature config services.
 */
package app.subscription

import app.datagateway.AppContext
import app.feedback.FeatureConfigRepositoryImpl
import app.feedback.GrokAnalyticsTracker

class SuperGrokDependencies(
    val context: AppContext,
    val mainContext: MainCoroutineContext,
    val ioContext: IoCoroutineContext,
    val grpcService: Provider<Context, GrokGrpcService>,
    val authService: Provider<Context, PureService>,
    val credentialsRepository: Provider<Context, CredentialsRepository>,
    val grokAnalytics: Provider<Context, GrokAnalyticsTracker>,
    val authInitialisationUseCase: AuthInitUseCase,
    val featureConfigRepository: Provider<Context, FeatureConfigRepositoryImpl>
) {
    companion object
}
