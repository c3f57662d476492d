/*
 * Routes feature-flag, config and parameter lookups to either a data-gateway service or Statsig,
 * choosing the source again on every call. Each lookup first calls resolveDataSource, which asks a
 * Statsig gate which backend to use. It then queries that backend and sends the source, key and
 * value to every registered log writer whose minimum level admits debug. getConfig alone checks
 * the device override store first and returns a matching override without querying either backend.
 */
package app.feedback

import app.datagateway.DataGatewayService
import core.FeatureConfigRepository
import core.FeatureOverrideStore
import logging.LogLevel
import logging.LogRegistry

class FeatureConfigRepositoryImpl(
	val statsigRepository: StatsigRepository,
	val dataGatewayRepository: DataGatewayService,
	override val overrideStore: FeatureOverrideStore,
) : FeatureConfigRepository {
	/**
	 * Every lookup costs one Statsig gate check for the source, then the actual query against the
	 * chosen backend.
	 */
	override suspend fun checkGate(flag: FeatureFlag): Boolean {
	    val source = resolveDataSource()

	    val result = when (source) {
	        ConfigSource.DATA_GATEWAY -> dataGatewayRepository.resolveUserFlag(flag)
	        ConfigSource.STATSIG -> statsigRepository.checkGate(flag)
	    }

	    // Only writers whose minLevel is Debug or lower get the message; with no such writer
	    // registered nothing is logged.
	    val writers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
	    val message = "$source checkGate: ${flag.key} = $result"
	    for (writer in writers) {
	        writer.debug("FeatureConfigRepositoryImpl", message, null)
	    }

	    return result
	}

	/**
	 * An override stored under the key that is not a Map fails the safe cast and falls through to
	 * the normal source lookup.
	 */
	suspend fun getConfig(config: ConfigName): MapConfig {
	    // An override of the config, set on the device, wins over either source.
	    @Suppress("UNCHECKED_CAST")
	    (overrideStore.state.overrides.values[config.key] as? Map<String, Any>)?.let { return MapConfig(it) }
	    val source = resolveDataSource()

	    val result = when (source) {
	        ConfigSource.DATA_GATEWAY -> dataGatewayRepository.resolveUserResult(config)
	        ConfigSource.STATSIG -> {
	            val dynamicConfig = statsigRepository.getConfig(config)
	            // The Statsig value is wrapped in MapConfig so that both branches yield the same
	            // type.
	            MapConfig(dynamicConfig.getValue())
	        }
	    }

	    val writers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
	    // Only the logged text is cut to its first 500 characters; the returned config keeps all
	    // its values.
	    val resultString = result.values.toString().take(500)
	    val message = "$source getConfig: ${config.key} = $resultString"
	    for (writer in writers) {
	        writer.debug("FeatureConfigRepositoryImpl", message, null)
	    }

	    return result
	}

	suspend fun getParameter(defaultValue: Int, flag: FeatureParameter, type: ParameterGroup): Int {
	    val source = resolveDataSource()

	    val result = when (source) {
	        // The data gateway receives the flag and the default but not the group; type reaches
	        // only the Statsig path.
	        ConfigSource.DATA_GATEWAY -> dataGatewayRepository.resolveUserWithId(flag, defaultValue)
	        ConfigSource.STATSIG -> statsigRepository.getParameter(defaultValue, flag, type)
	    }

	    val writers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
	    val message = "$source getParameter: ${flag.value} = $result"
	    for (writer in writers) {
	        writer.debug("FeatureConfigRepositoryImpl", message, null)
	    }

	    return result
	}

	suspend fun resolveDataSource(): ConfigSource {
	    // The routing gate itself is always read from Statsig, whichever source it selects: true
	    // picks the data gateway and false picks Statsig.
	    val useDataGateway = statsigRepository.checkGate(FeatureFlag.ANDROID_DATA_GATEWAY_CONFIG_ENABLED)
	    return when (useDataGateway) {
	        true -> ConfigSource.DATA_GATEWAY
	        false -> ConfigSource.STATSIG
	    }
	}
}
