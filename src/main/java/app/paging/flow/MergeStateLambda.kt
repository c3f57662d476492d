package app.paging.flow

import app.holder.NodeHolder
import app.node.NodeState
import kotlinx.coroutines.Job

internal suspend fun mergeStateLambda(
  first: CachedPages,
  second: CachedPages
): CachedPages {
  // The previous cache is replaced, so its job is cancelled.
  (first.eventCache.job as Job).cancel(null)
  return second
}

internal suspend fun mergeStateLambdaSuspend(
  holder: NodeHolder,
  block: suspend (NodeState) -> Unit) {
  // The cast throws if holder.state is not a NodeState.
  block(holder.state as NodeState)
}
