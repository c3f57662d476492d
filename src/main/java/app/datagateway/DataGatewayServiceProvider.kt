/*
 * Builds a DataGatewayService from injected config, credentials repository, coroutine scope and a
 * DataGatewayManager factory.
 */
package app.datagateway

import credentials.CredentialsRepository
import kotlinx.coroutines.CoroutineScope

class DataGatewayServiceProvider(
    val dataGatewayConfigStore: javax.inject.Provider<GatewayConfig>,
    val credentialsRepository: javax.inject.Provider<CredentialsRepository>,
    val coroutineScope: dagger.internal.InstanceFactory<CoroutineScope>,
    val managerProvider: dagger.internal.Factory<DataGatewayManager>,
) : dagger.internal.Factory<DataGatewayService> {
    /**
     * Each call constructs a new service, and that service's init starts collecting credentials in
     * the supplied scope.
     */
    override fun get(): DataGatewayService =
        DataGatewayService(
            config = dataGatewayConfigStore.get(),
            manager = managerProvider.get(),
            userRepo = credentialsRepository.get(),
            scope = coroutineScope.get(),
        )
}
