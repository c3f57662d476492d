package coroutine

import app.feed.DispatcherProviders
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

/** The dispatcher the app's repositories work on. */
object Repositories {
    val provider: Provider<CoroutineDispatcher> = DispatcherProviders.ioDispatcher
}
