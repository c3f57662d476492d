package app.usercomponent

import di.AppEntryPoint
import kotlinx.coroutines.CoroutineScope
import user.UserId

/** The signed-in user's part of the graph: what lives while [id] stays signed in, in [scope]. */
class UserComponent(val dependencies: AppEntryPoint, val id: UserId, val scope: CoroutineScope)

/** Builds a user's component over the app's graph. */
class UserComponentFactory(val dependencies: AppEntryPoint)
