package subscription

import kotlinx.coroutines.Deferred

/** The holder the settings rows are drawn from; [pendingWork] is what StatusCollector waits for. */
class ModifierSettings(val pendingWork: Deferred<*>)
