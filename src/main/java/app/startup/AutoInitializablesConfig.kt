/*
 * Holds an AutoInitializable set whose JVM signature omits the generic wildcard.
 */
package app.startup

class AutoInitializablesConfig(
    val autoInitializables: Set<@JvmSuppressWildcards AutoInitializable>,
)
