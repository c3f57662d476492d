package app.grok.voice

// Hands on to javax.inject's Provider.
import javax.inject.Provider
import kotlin.coroutines.CoroutineContext

/** A provider whose value's type the holder doesn't name (VoiceDependencies' graph providers). */
public typealias DependencyProvider = Provider<*>

/** The provider of the main (UI) coroutine context. */
public typealias MainContextProvider = Provider<CoroutineContext>

/** The app's permission controller as voice mode's VoiceModeController casts it. */
public typealias PermissionManagerImpl = permission.DefaultPermissionController
