package app.feedback

import app.datagateway.DataGatewayService
import app.statsig.StatsigManager
import javax.inject.Provider

/**
 * Every get() builds a new repository from whatever statsigManager and the provider return at that
 * moment; no instance is kept here.
 */
internal class FeatureConfigRepositoryFactory(private val statsigManager: StatsigManager, private val dataGatewayProvider: Provider<DataGatewayService>) : Provider<FeatureConfigRepositoryImpl> {
	override fun get(): FeatureConfigRepositoryImpl {
		val statsigRepository = statsigManager.get()
		val dataGatewayRepository = dataGatewayProvider.get()
		return create(
			statsigRepository = statsigRepository,
			dataGatewayRepository = dataGatewayRepository,
		)
	}

	companion object {
		fun create(statsigRepository: StatsigRepository, dataGatewayRepository: DataGatewayService): FeatureConfigRepositoryImpl =
			FeatureConfigRepositoryImpl(statsigRepository, dataGatewayRepository)
	}
}
