package di

import android.app.Application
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
class AppComponent(
    application: Application,
    override val featureConfigRepositoryProvider: Provider<FeatureConfigRepository>,
) : AppEntryPoint {
    val credentialsRepository = CredentialsRepository()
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
