package app.dorvotra

import kotlin.coroutines.CoroutineContext
import app.feedback.GrokAnalyticsTracker
import javax.inject.Provider

class DorvoTraDeps(
    val mainContext: CoroutineContext,
    val repo: Provider<DorvoTraDataSource>,
    val shareChooser: ShareChooser,
    val analytics: Provider<GrokAnalyticsTracker>
) {
    /**
     * An empty companion object, so extension functions can be declared on
     * DorvoTraDeps.Companion.
     */
    companion object
}
