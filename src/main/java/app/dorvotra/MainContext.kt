// Hands on to the Kotlin standard library (kotlin.coroutines.CoroutineContext).
package app.dorvotra

import kotlin.coroutines.CoroutineContext

/** The context the viewer's own work runs in (the main thread's). */
typealias MainContext = CoroutineContext
