package app.startup

/**
 * A part of the app that is set up at start; AutoInitializables holds the set of them. No caller
 * asks more of it than its type.
 */
interface AutoInitializable
