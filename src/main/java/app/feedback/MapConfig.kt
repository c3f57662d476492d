package app.feedback

import config.BaseConfig

/**
 * Wrapper around configuration created from a map.
 */
class MapConfig : BaseConfig {
    constructor(configMap: @kotlin.jvm.JvmSuppressWildcards Map<String, Any>) : super(configMap)

    /**
     * The Int is ignored, so this behaves like the single-argument constructor.
     */
    constructor(map: @kotlin.jvm.JvmSuppressWildcards Map<String, Any>, i: Int) : super(map)
}
