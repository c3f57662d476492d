/*
 * Checks the feature-flag repository that AppComponent builds. A local override turns a flag on
 * without changing what the gate service reports, and a gate missing from the settings file reads
 * as off.
 */
package core

import app.feedback.FeatureFlag
import com.statsig.androidsdk.Statsig
import di.AppComponent
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FeatureConfigRepositoryTest {
    // The repository as the app's graph builds it (feature-flag service stand-in and its settings file).
    private val repository = AppComponent.current.featureConfigRepositoryProvider.get()

    @Test
    fun anOverrideWinsOverTheServicesGate() = runBlocking {
        val flag = FeatureFlag.CUSTOMER_SUPPORT_ENABLED
        assertFalse(repository.isEnabled(flag))

        val state = repository.overrideStore.state
        state.overrides = state.overrides.withValues(mapOf(flag.key to true))

        assertTrue(repository.isEnabled(flag))
        // checkGate still answers false, so it ignores the override that isEnabled honours.
        assertFalse(repository.checkGate(flag))
    }

    @Test
    fun aGateAbsentFromTheSettingsFileIsOff() {
        assertFalse(Statsig.checkGate("a_gate_the_settings_file_does_not_list"))
    }
}
