package core

import app.feedback.FeatureFlag

/** The app's feature gates as the feature configuration answers them, with the app's local overrides. */
interface FeatureConfigRepository {
    /** Overrides set on the device: a gate's key to a Boolean, a dynamic config's name to a Map. */
    val overrideStore: FeatureOverrideStore

    /** The gate as the feature-flag service (or the data gateway) answers it; overrides aside. */
    suspend fun checkGate(flag: FeatureFlag): Boolean

    /** An override of the gate wins; without one, the service's answer. */
    suspend fun isEnabled(flag: FeatureFlag): Boolean =
        overrideStore.state.overrides.values[flag.key] as? Boolean ?: checkGate(flag)
}
