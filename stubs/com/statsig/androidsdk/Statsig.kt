// Stand-in for the feature-flag service's Android SDK: the app's local overrides of gates and
// dynamic configs (the service itself isn't reachable from here).
package com.statsig.androidsdk

import java.util.concurrent.ConcurrentHashMap

object Statsig {
    private val gateOverrides = ConcurrentHashMap<String, Boolean>()
    private val configOverrides = ConcurrentHashMap<String, Map<String, Any>>()

    fun overrideGate(gateName: String, value: Boolean) {
        gateOverrides[gateName] = value
    }

    fun overrideConfig(configName: String, value: Map<String, Any>) {
        configOverrides[configName] = value
    }
}
