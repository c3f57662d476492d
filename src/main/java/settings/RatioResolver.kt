package settings

/**
 * Local override wins over remote settings; both must lie within 0.0..1.0.
 */
class RatioResolver(
    private val localOverrideSettings: RatioSource,
    private val remoteSettings: RatioSource,
) {
    /**
     * Attempts to resolve a valid ratio from the provided sources.
     * Returns a Double between 0.0 and 1.0.
     * Defaults to 1.0 if no valid ratio is found or provided.
     */
    fun resolveRatio(): Double {
        // 1. Try Local Override
        val localRatio = localOverrideSettings.value()?.toDouble()
        // A NaN or out-of-range local value is ignored, so the remote value or the default applies
        // instead.
        if (localRatio != null && localRatio in 0.0..1.0) {
            return localRatio
        }

        // 2. Try Remote Settings
        val remoteRatio = remoteSettings.value()?.toDouble()
        if (remoteRatio != null && remoteRatio in 0.0..1.0) {
            return remoteRatio
        }

        // 3. Default to 1.0
        return 1.0
    }

    // Refreshes both sources, the local override first.
    suspend fun resolveRatioSuspend(){
        localOverrideSettings.fetch()
        remoteSettings.fetch()
    }

    companion object
}
