package di

import android.app.Application
import android.content.Context
import app.datagateway.DataGatewayManagerProvider
import app.datagateway.DataGatewayServiceProvider
import app.datagateway.GatewayApi
import app.datagateway.GatewayConfig
import app.datagateway.SessionStore
import app.feedback.FeatureConfigRepositoryFactory
import app.statsig.StatsigManager
import core.FeatureOverrideStore
import dagger.internal.DoubleCheck
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dispatchers.IoContextFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import app.feedback.GrokAnalyticsTracker
import core.FeatureConfigRepository
import credentials.CredentialsRepository
import javax.inject.Provider
import navigation.LinkHandler
import referrer.InstallReferrerExtractor
import startup.RootProviderFactory
import theme.SettingsStore
import theme.ThemePreferences
import tracking.ActivityHolder

/** The app-wide graph, built once by the application. */
class AppComponent(application: Application) : AppEntryPoint {
    val credentialsRepository = CredentialsRepository()
    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private val gatewayConfig = GatewayConfig()
    private val sessionStore = SessionStore()
    private val dataGatewayProvider = DoubleCheck.provider(
        DataGatewayServiceProvider(
            Provider { gatewayConfig },
            Provider { credentialsRepository },
            InstanceFactory.create(appScope) as InstanceFactory<CoroutineScope>,
            DataGatewayManagerProvider(
                Provider { gatewayConfig },
                Factory { GatewayApi.create(sessionStore) },
                Provider { sessionStore },
                InstanceFactory.create<Context>(application) as InstanceFactory<Context>,
                IoContextFactory(),
            ),
        )
    )
    private val featureConfigRepositoryFactory =
        FeatureConfigRepositoryFactory(StatsigManager(), dataGatewayProvider, FeatureOverrideStore())
    override val featureConfigRepositoryProvider = Provider<FeatureConfigRepository> { featureConfigRepositoryFactory.get() }
    val activityHolder = ActivityHolder()
    val rootProviderFactory = RootProviderFactory()

    private val analytics by lazy { GrokAnalyticsTracker() }
    val grokAnalyticsProvider = Provider { analytics }

    private val themePreferences by lazy { ThemePreferences(SettingsStore(application)) }
    val themePreferencesProvider = Provider { themePreferences }

    val installReferrerExtractorProvider = Provider { InstallReferrerExtractor(application) }
    val linkHandlerProvider = Provider { LinkHandler(application) }

    init {
        current = this
    }

    companion object {
        /** The graph the application built; H1_2.w() hands it to code outside the graph. */
        lateinit var current: AppComponent
            private set
    }
}
