/*
 * Holds the app context and main dispatcher context passed to feed code.
 */
package app.feed

class FeedDependencies(
    val appContext: AppContext,
    val mainContext: DispatcherContext,
) {
    companion object
}
