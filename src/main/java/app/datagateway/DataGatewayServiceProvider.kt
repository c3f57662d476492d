package app.datagateway

import credentials.CredentialsRepository
import kotlinx.coroutines.CoroutineScope

class DataGatewayServiceProvider(
    val dataGatewayConfigStore: cf.a_2<GatewayConfig>,
    val credentialsRepository: cf.a_2<CredentialsRepository>,
    val coroutineScope: je.b_2<CoroutineScope>,
    val managerProvider: je.c_2<DataGatewayManager>,
) : je.c_2<DataGatewayService> {
    /**
     * Each call builds a new service, and each one starts its own credential collection in the
     * given scope.
     */
    override fun get(): DataGatewayService =
        DataGatewayService(
            config = dataGatewayConfigStore.get(),
            manager = managerProvider.get(),
            userRepo = credentialsRepository.get(),
            scope = coroutineScope.a,
        )
}
