// Stand-in for the feature-flag service's Android SDK (the service itself isn't reachable from
// here): gates and dynamic configs come from the settings file feature-gates.json on the class
// path (stubs/resources); the app's local overrides win over it, and what it doesn't list is off.
package com.statsig.androidsdk

import com.google.gson.Gson
import java.util.concurrent.ConcurrentHashMap

object Statsig {
    private val gateOverrides = ConcurrentHashMap<String, Boolean>()
    private val configOverrides = ConcurrentHashMap<String, Map<String, Any>>()

    private val settings: Map<*, *> by lazy {
        val stream = Statsig::class.java.getResourceAsStream("/feature-gates.json")
        stream?.reader()?.use { Gson().fromJson(it, Map::class.java) } ?: emptyMap<String, Any>()
    }

    fun overrideGate(gateName: String, value: Boolean) {
        gateOverrides[gateName] = value
    }

    fun overrideConfig(configName: String, value: Map<String, Any>) {
        configOverrides[configName] = value
    }

    fun checkGate(gateName: String): Boolean =
        gateOverrides[gateName] ?: ((settings["gates"] as? Map<*, *>)?.get(gateName) as? Boolean ?: false)

    @Suppress("UNCHECKED_CAST")
    fun getConfig(configName: String): DynamicConfig {
        val value = configOverrides[configName]
            ?: (settings["configs"] as? Map<*, *>)?.get(configName) as? Map<String, Any>
        return DynamicConfig(value ?: emptyMap())
    }
}

/** A dynamic config's values as the service answers them. */
class DynamicConfig(private val value: Map<String, Any>) {
    fun getValue(): Map<String, Any> = value

    fun getInt(key: String, default: Int): Int = (value[key] as? Number)?.toInt() ?: default
}
