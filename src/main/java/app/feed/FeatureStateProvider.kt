/*
 * Creates a new FeatureStateReader on each get(), resolving the feature-config repository only
 * when get() runs.
 */
package app.feed

import app.feedback.FeatureConfigRepositoryImpl
import javax.inject.Provider

internal class FeatureStateProvider(
    private val featureConfigRepository: Provider<FeatureConfigRepositoryImpl>,
) : Provider<FeatureStateReader> {
    override fun get(): FeatureStateReader =
        FeatureStateReader(featureFlags = featureConfigRepository.get())

    companion object
}
