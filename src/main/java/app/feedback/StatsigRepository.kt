// Hands on to the feature-flag service's SDK (com.statsig.androidsdk.Statsig).
package app.feedback

import com.statsig.androidsdk.DynamicConfig
import com.statsig.androidsdk.Statsig

/** Gates, dynamic configs and parameters as the feature-flag service answers them. */
class StatsigRepository {
    fun checkGate(flag: FeatureFlag): Boolean = Statsig.checkGate(flag.key)

    fun getConfig(config: ConfigName): DynamicConfig = Statsig.getConfig(config.key)

    /** A parameter is read from the dynamic config of its group; a missing one gives the default. */
    fun getParameter(defaultValue: Int, flag: FeatureParameter, type: ParameterGroup): Int =
        Statsig.getConfig(type.key).getInt(flag.value, defaultValue)
}
