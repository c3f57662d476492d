/*
 * Builds FeatureConfigRepositoryImpl instances for dependency injection. Each get call takes the
 * current StatsigRepository from the manager and a DataGatewayService from its provider, then
 * passes both to create together with the shared override store.
 */
package app.feedback

import app.datagateway.DataGatewayService
import app.statsig.StatsigManager
import core.FeatureOverrideStore
import javax.inject.Provider

internal class FeatureConfigRepositoryFactory(private val statsigManager: StatsigManager, private val dataGatewayProvider: Provider<DataGatewayService>, private val overrideStore: FeatureOverrideStore) : Provider<FeatureConfigRepositoryImpl> {
	override fun get(): FeatureConfigRepositoryImpl {
		val statsigRepository = statsigManager.get()
		val dataGatewayRepository = dataGatewayProvider.get()
		return create(
			statsigRepository = statsigRepository,
			dataGatewayRepository = dataGatewayRepository,
			overrideStore = overrideStore,
		)
	}

	companion object {
		/**
		 * Callers that already hold both repositories can use create directly and skip the
		 * providers.
		 */
		fun create(statsigRepository: StatsigRepository, dataGatewayRepository: DataGatewayService, overrideStore: FeatureOverrideStore): FeatureConfigRepositoryImpl =
			FeatureConfigRepositoryImpl(statsigRepository, dataGatewayRepository, overrideStore)
	}
}
