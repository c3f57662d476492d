package app.datagateway

import android.content.Context
import dispatchers.IoContextFactory

class DataGatewayManagerProvider(
    val dataGatewayConfigStore: cf.a_2<GatewayConfig>,
    val apiClientProvider: je.c_2<GatewayApi>,
    val headerInterceptor: cf.a_2<SessionStore>,
    val context: je.b_2<Context>,
    val ioContext: IoContextFactory,
) : je.c_2<DataGatewayManager> {
    /**
     * Each call builds a new manager from the values the providers give at that moment.
     */
    override fun get(): DataGatewayManager =
        DataGatewayManager(
            config = dataGatewayConfigStore.get(),
            apiClient = apiClientProvider.get(),
            sessionStore = headerInterceptor.get(),
            context = context.a,
            ioContext = ioContext.get(),
        )
}
