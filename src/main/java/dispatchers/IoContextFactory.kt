package dispatchers

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers

/** The context the app runs its network and disk work in. */
class IoContextFactory {
    fun get(): CoroutineContext = Dispatchers.IO
}
