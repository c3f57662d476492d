/*
 * Dagger factory for VideoRequestHandler. get() fetches the context, credentials repository and
 * feature config repository from their providers on every call and passes them to newInstance, so
 * each call constructs a new handler. newInstance can also be called directly with ready
 * instances, bypassing the providers.
 */
package app.worker

import android.content.Context
import credentials.CredentialsRepository
import app.feedback.FeatureConfigRepositoryImpl
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import javax.inject.Provider

class VideoRequestProvider(
    private val credentialsRepository: Provider<CredentialsRepository>,
    private val featureConfigRepository: Provider<FeatureConfigRepositoryImpl>,
    private val context: InstanceFactory<Context>,
) : Factory<VideoRequestHandler> {
    override fun get(): VideoRequestHandler {
        // InstanceFactory hands back the single instance it was created with.
        val appContext = context.get()
        val credentials = credentialsRepository.get()
        val featureConfig = featureConfigRepository.get()
        // Delegates to newInstance so both creation paths build the handler the same way.
        return Companion.newInstance(appContext, credentials, featureConfig)
    }

    companion object {
        fun newInstance(
            context: Context,
            credentialsRepository: CredentialsRepository,
            featureConfigRepository: FeatureConfigRepositoryImpl,
        ): VideoRequestHandler {
            return VideoRequestHandler(
                context = context,
                credentialsRepository = credentialsRepository,
                featureConfigRepository = featureConfigRepository,
            )
        }
    }
}
