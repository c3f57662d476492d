/*
 * Builds a DataGatewayManager by pulling its config, API client, session store, context and I/O
 * coroutine context from injected providers.
 */
package app.datagateway

import android.content.Context
import dispatchers.IoContextFactory

class DataGatewayManagerProvider(
    val dataGatewayConfigStore: javax.inject.Provider<GatewayConfig>,
    val apiClientProvider: dagger.internal.Factory<GatewayApi>,
    val headerInterceptor: javax.inject.Provider<SessionStore>,
    val context: dagger.internal.InstanceFactory<Context>,
    val ioContext: IoContextFactory,
) : dagger.internal.Factory<DataGatewayManager> {
    /**
     * Each call constructs a new manager, reading every provider at that moment; sessionStore
     * comes from the provider named headerInterceptor.
     */
    override fun get(): DataGatewayManager =
        DataGatewayManager(
            config = dataGatewayConfigStore.get(),
            apiClient = apiClientProvider.get(),
            sessionStore = headerInterceptor.get(),
            context = context.get(),
            ioContext = ioContext.get(),
        )
}
