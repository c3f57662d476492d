/*
 * Holds the set of AutoInitializable instances passed in at construction.
 */
package app.startup

class AutoInitializables(
    val autoInitializables: Set<AutoInitializable>,
)
