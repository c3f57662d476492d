package di

import core.FeatureConfigRepository
import javax.inject.Provider

/** What app-scoped code outside the graph reads from it (through H1_2.w()). */
interface AppEntryPoint {
    val featureConfigRepositoryProvider: Provider<FeatureConfigRepository>
}
