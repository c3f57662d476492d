/*
 * The activity resolves the launching intent's link data into a LaunchResult in onCreate, runs
 * that result's startup task in the lifecycle scope, and sets Compose content rooted in
 * RootScreen. Content chooses a theme from stored preferences or the system dark setting, then
 * provides composition locals for the activity environment, design tokens, navigation services and
 * optional customer support before calling RootContent. onCreate must read the startupHelper and
 * deepLinkHandler lazy fields before the launch is resolved. onPause and onResume stop and start
 * active-time analytics tracking and send any failure to error-level log writers. The companion
 * function adds install referrer data to an authenticated state when a feature flag allows it.
 */
package ai.x.grok.main

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import base.BaseActivity
import com.google.android.gms.internal.measurement.H1_2
import androidx.compose.foundation.isSystemInDarkTheme
import com.statsig.androidsdk.Statsig
import core.FeatureConfigRepository
import app.feedback.FeatureFlag
import app.feedback.GrokAnalyticsTracker as GrokAnalytics
import credentials.CredentialsRepository
import deeplink.DeepLinkLaunchResolver
import di.ActivityComponent
import di.AppComponent
import di.AppEntryPoint
import di.RootComponent
import display.SystemBarsConfigurator
import javax.inject.Provider
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import linkstate.DeepLinkStateProvider
import logging.LogLevel
import logging.LogException
import logging.LogRegistry
import navigation.LocalNavigationServices
import navigation.NavigationServices
import platform.ActivityEnvironment
import platform.ColorTokens
import platform.TextTokens
import androidx.compose.ui.platform.LocalInspectionMode as LocalPreviewMode
import referrer.InstallReferrerExtractor
import startup.ActivityLazyInitializer
import startup.AuthState
import startup.AuthenticatedState
import startup.DeepLinkHandler
import startup.LaunchResult
import startup.RootProviderFactory
import startup.UnauthenticatedState
import support.CustomerSupportState
import support.LocalCustomerSupport
import theme.LocalColorTokens
import theme.LocalTextTokens
import theme.ThemeStyle
import tracking.ActivityHolder
import ui.LocalActivityEnvironment
import user.UserId

class GrokActivity(
    val grokAnalytics: Provider<GrokAnalytics>,
    val featureConfigRepository: Provider<FeatureConfigRepository>,
    val credentialsRepository: CredentialsRepository,
    val installReferrerExtractor: Provider<InstallReferrerExtractor>,
    val rootProviderFactory: RootProviderFactory,
) : BaseActivity() {

    /**
     * The four lazy fields share one initializer class and differ only by the integer passed to
     * it. Each value is typed Any? and cast where it is used, so a type mismatch shows up as a
     * ClassCastException on first access, not at compile time.
     */
    val themeState: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 0))

    val startupHelper: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 1))

    val deepLinkHandler: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 2))

    val activityBinder: Lazy<Any?> = lazy(ActivityLazyInitializer(this, 3))

    @Composable
    fun Content(
        activityComponent: ActivityComponent,
        appComponent: AppComponent,
        rootProvider: RootComponent,
        modifier: Modifier,
    ) {
        val themePreferences = appComponent.themePreferencesProvider.get()
        // Keying remember on the preferences object keeps the same flow across recompositions. A
        // new flow on each pass would restart collection and drop back to the initial null.
        val themeFlow = remember(themePreferences) {
            themePreferences.settingsStore.dataStore.data
                .map { it.themeKey }
                .map { ThemeStyle.fromKey(it) }
        }
        // This is null until the data store first emits, so the first frames use the system-based
        // fallback below.
        val storedTheme = themeFlow.collectAsState(initial = null).value
        val isDarkTheme = isSystemInDarkTheme()
        // Without a stored choice the theme follows the system setting
        val theme = storedTheme ?: if (isDarkTheme) ThemeStyle.LIGHTS_OUT else ThemeStyle.STANDARD

        val customerSupportEnabled = if (LocalPreviewMode.current) {
            false
        } else {
            val repository = (H1_2.w() as AppEntryPoint).featureConfigRepositoryProvider.get()
            // produceState starts at false and is set once the suspending flag check returns.
            // Because it has no keys, the check runs once per entry into composition.
            produceState(initialValue = false) {
                value = repository.isEnabled(FeatureFlag.CUSTOMER_SUPPORT_ENABLED)
            }.value
        }
        val customerSupportState = if (customerSupportEnabled) {
            // remember keeps one CustomerSupportState across recompositions while the flag is on.
            // If the flag turns off, the state is dropped and the local becomes null.
            remember { CustomerSupportState() }
        } else {
            null
        }

        CompositionLocalProvider(
            LocalActivityEnvironment provides (activityBinder.value as ActivityEnvironment),
            LocalColorTokens provides ColorTokens,
            LocalTextTokens provides TextTokens,
            LocalNavigationServices provides NavigationServices(
                rootProvider.routerProvider.get(),
                appComponent.linkHandlerProvider.get(),
            ),
            LocalCustomerSupport provides customerSupportState,
        ) {
            RootContent(theme, activityComponent, modifier)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        (startupHelper.value as ActivityHolder).activity = this
        val handler = deepLinkHandler.value as DeepLinkHandler
        val resolveLaunch = DeepLinkLaunchResolver(2, this, handler)
        var data = intent.data
        // Take a link that arrives with NEW_TASK but not CLEAR_TASK. It goes through the relaunch
        // branch, which adds CLEAR_TASK to the intent before rebuilding the stack. The relaunched
        // copy then carries both flags, takes the else branch and does not relaunch again.
        val launchResult: LaunchResult?
        if (data != null &&
            (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK) != 0 &&
            (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK) == 0
        ) {
            // Relaunch the deep link in a fresh task together with its parent stack
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            val vmPolicy = StrictMode.getVmPolicy()
            // permitUnsafeIntentLaunch exists only from API 31. The relaxed policy covers just the
            // re-sending of this received intent, and the finally block restores the old policy
            // even if startActivities throws.
            val policy = if (Build.VERSION.SDK_INT >= 31) {
                StrictMode.VmPolicy.Builder(vmPolicy).permitUnsafeIntentLaunch().build()
            } else {
                vmPolicy
            }
            StrictMode.setVmPolicy(policy)
            try {
                TaskStackBuilder.create(this).addNextIntentWithParentStack(intent).startActivities()
            } finally {
                StrictMode.setVmPolicy(vmPolicy)
            }
            // Finishing with a zero transition closes this instance without animation. The null
            // launchResult then makes onCreate return before any content is set.
            finish()
            overridePendingTransition(0, 0)
            launchResult = null
        } else {
            // On a fresh launch nothing has been restored, so handled defaults to false. The
            // provider registered below saves the flag and the link data for the next recreation.
            val savedState = savedStateRegistry.consumeRestoredStateForKey("SAVED_DEEP_LINK_STATE")
            val handled = savedState?.getBoolean("DEEP_LINK_HANDLED") ?: false
            // A deep link already handled before recreation is not handled again
            if (handled) {
                data = null
            }
            savedStateRegistry.registerSavedStateProvider(
                "SAVED_DEEP_LINK_STATE",
                DeepLinkStateProvider(handled, data),
            )
            // The resolver turns the possibly null link data into a LaunchResult or into null.
            launchResult = resolveLaunch.invoke(data) as LaunchResult?
        }
        // A null result, from either the relaunch branch or the resolver, leaves this activity
        // with no startup task and no content.
        if (launchResult == null) {
            return
        }
        // The startup task runs in lifecycleScope, so it is cancelled when the activity is
        // destroyed. It starts before setContent but runs asynchronously.
        lifecycleScope.launch {
            launchResult.startupTask.run(this@GrokActivity)
        }
        SystemBarsConfigurator.configure(this)
        val intent = intent
        // The extra defaults to false when it is absent or when the intent is null.
        val inBaselineProfileRun = intent?.getBooleanExtra("in_baseline_profile_run", false) ?: false
        if (inBaselineProfileRun) {
            // Force the gate and config overrides used while recording baseline profiles
            val repository = featureConfigRepository.get()
            // Each override is applied in two places: directly to Statsig and to the repository's
            // override store. For the store, the map is copied, changed and written back through
            // withValues, so the store receives a new map rather than having its existing one
            // mutated.
            Statsig.overrideGate("android_login_required", false)
            val gateState = repository.overrideStore.state
            val gateOverrides = gateState.overrides
            val gates = gateOverrides.values.toMutableMap()
            gates["android_login_required"] = false
            gateState.overrides = gateOverrides.withValues(gates)

            val emptyConfig = emptyMap<String, Any>()
            Statsig.overrideConfig("android_whats_new_config", emptyConfig)
            val configState = repository.overrideStore.state
            val configOverrides = configState.overrides
            val configs = configOverrides.values.toMutableMap()
            configs["android_whats_new_config"] = emptyConfig
            configState.overrides = configOverrides.withValues(configs)
        }
        setContent {
            RootScreen(launchResult.rootState, this@GrokActivity)
        }
    }

    override fun onPause() {
        super.onPause()
        try {
            // The exception is logged and not rethrown, so the pause continues even if analytics
            // fails. Only writers whose minLevel is at or below Error receive the entry.
            grokAnalytics.get().stopActiveMsTracking(false)
        } catch (e: Exception) {
            val message = LogRegistry.format(null, "Failed to stop active ms tracking")
            val error = LogException(message, e)
            val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
            for (sink in sinks) {
                sink.error(null, error, "Failed to stop active ms tracking")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            // This mirrors onPause, starting the tracking that onPause stops, with the same
            // logging path on failure.
            grokAnalytics.get().startActiveMsTracking(false)
        } catch (e: Exception) {
            val message = LogRegistry.format(null, "Failed to start active ms tracking")
            val error = LogException(message, e)
            val sinks = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Error }
            for (sink in sinks) {
                sink.error(null, error, "Failed to start active ms tracking")
            }
        }
    }

    companion object {

        // Attaches install referrer data to a signed-in user when the feature is enabled
        @JvmStatic
        suspend fun resolveInstallReferrerUser(
            activity: GrokActivity,
            authState: AuthState,
        ): AuthState {
            // An unauthenticated state, or an authenticated one whose userId equals UserId.EMPTY,
            // is returned unchanged without checking the flag.
            val user = when (authState) {
                is UnauthenticatedState -> return authState
                is AuthenticatedState -> authState.takeIf { it.userId != UserId.EMPTY } ?: return authState
            }
            val enabled = activity.featureConfigRepository.get()
                .isEnabled(FeatureFlag.ANDROID_GOOGLE_PLAY_INSTALL_REFERRER_ENABLED)
            if (!enabled) {
                return authState
            }
            val referrerData = activity.installReferrerExtractor.get().extract()
            // The result is a new AuthenticatedState built from the user id and the extracted
            // referrer data.
            return AuthenticatedState(user.userId, referrerData)
        }
    }
}
