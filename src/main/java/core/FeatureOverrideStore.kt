package core

/** The feature overrides set on the device, kept while the app runs. */
class FeatureOverrideStore {
    val state = FeatureOverrideState()
}

class FeatureOverrideState {
    @Volatile
    var overrides = FeatureOverrides(emptyMap())
}

/** A gate's key to its Boolean, a dynamic config's name to its Map. */
data class FeatureOverrides(val values: Map<String, Any>) {
    fun withValues(values: Map<String, Any>): FeatureOverrides = copy(values = values)
}
