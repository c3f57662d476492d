/*
 * Builds a new GatedActionSerializer on every get() call, without caching. It resolves each
 * injected provider at that moment, takes the IO dispatcher from DispatcherProviders, and casts
 * the app context to an Android Context.
 */
package app.feed

import app.feedback.GrokAnalyticsTracker
import android.content.Context
import javax.inject.Provider

internal class CameraRollStateProvider(
    private val appLifecycle: Provider<AppLifecycleObserver>,
    private val context: AppContext,
    private val cameraRollCache: CameraRollCacheProvider,
    private val grokAnalytics: Provider<GrokAnalyticsTracker>
) : Provider<GatedActionSerializer> {
  override fun get(): GatedActionSerializer =
      GatedActionSerializer(
          appLifecycle = appLifecycle.get(),
          context = context.get() as Context,
          ioDispatcher = DispatcherProviders.ioDispatcher.get(),
          cameraRollCache = cameraRollCache.get(),
          grokAnalytics = grokAnalytics.get())

  companion object
}
