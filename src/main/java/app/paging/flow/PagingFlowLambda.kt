/*
 * Steps for a paging pipeline and a connection banner. pagingFlowLabelTwo builds the next
 * FetchGeneration from the previous one: it picks a state to reuse, derives the start key, cancels
 * the old jobs and wraps everything in a new PageSnapshot. pagingFlowLabelThree turns a generation
 * into PageData with retry and hint receivers, and pagingFlowLabelOne pairs PageData with a
 * CacheScope as CachedPages. pagingFlowLabelFour maps connection status, socket state and a hide
 * flag to a banner.
 */
package app.paging.flow

import android.os.Build
import android.util.Log
import androidx.compose.runtime.MutableState
import app.action.ActionEvent
import app.cache.CacheScope
import app.connection.ConnectionBanner
import app.connection.ConnectionStatus
import app.connection.ErrorStatus
import app.connection.OfflineStatus
import app.connection.OnlineStatus
import app.connection.WaitingStatus
import app.flow.TransformedFlow
import app.handler.TargetHandler
import app.hint.SnapshotHintReceiver
import app.receiver.RetryUiReceiver
import app.socket.SocketState
import app.state.ValuePair
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun pagingFlowLabelOne(
  collector: FlowCollector<CachedPages>,
  cacheScope: CacheScope,
  data: PageData) {
  collector.emit(CachedPages(cacheScope, data))
}

internal suspend fun pagingFlowLabelTwo(
  loader: PageLoader,
  previous: FetchGeneration?): FetchGeneration {
  // The new page source is created from the previous snapshot's source, or from null on the first
  // generation.
  val pageSource = loader.createPageSource(previous?.snapshot?.source)
  var state: PageState? = previous?.snapshot?.currentState()
  // Fall back to the previous generation's state when the current one has no pages.
  if (state?.pages.isNullOrEmpty() && previous != null) {
    val previousState = previous.state
    if (previousState != null && !previousState.pages.isEmpty()) {
      state = previousState
    }
  }
  // Also fall back when the current state has no anchor position.
  if (state?.anchorPosition == null && previous?.state?.anchorPosition != null) {
    state = previous.state
  }
  // With no state, as on a first call with no previous generation, the loader's initial key is
  // used; otherwise the new source derives a refresh key from the state, which is then logged.
  val key = if (state == null) {
    loader.initialKey
  } else {
    pageSource.getRefreshKey(state).also { pagingFlowRun(it, pageSource) }
  }
  // The old generation's channel-flow job and its own job are cancelled before the new snapshot
  // replaces them.
  previous?.snapshot?.channelFlowJob?.cancel(null)
  previous?.job?.cancel(null)
  val snapshot = PageSnapshot(
    key,
    pageSource,
    loader.config,
    loader.retryEventBus.events,
    state,
    loader::refresh)
  return FetchGeneration(snapshot, state, Job())
}

internal suspend fun pagingFlowLabelThree(
  collector: FlowCollector<PageData>,
  loader: PageLoader,
  generation: FetchGeneration) {
  val snapshot = generation.snapshot
  val events = TransformedFlow(snapshot.pageEventFlow, PageEventTransform(2, null), 3)
  val retryEventBus = loader.retryEventBus
  val uiReceiver = RetryUiReceiver()
  uiReceiver.loader = loader
  uiReceiver.retryEventBus = retryEventBus
  val hintReceiver = SnapshotHintReceiver(9, generation.snapshot)
  collector.emit(PageData(events, uiReceiver, hintReceiver, CachedEventSource.NONE))
}

internal suspend fun pagingFlowLabelFour(
  collector: FlowCollector<ConnectionBanner>,
  states: ValuePair<Triple<ConnectionStatus, SocketState, Boolean>>) {
  val current = states.current
  val previous = states.previous
  val status = current.first
  val socketState = current.second
  // When the third flag is set, the banner is hidden whatever the status.
  if (current.third) {
    collector.emit(ConnectionBanner.Hidden)
    return
  }
  val previousStatus = previous?.first
  val banner = when (status) {
    is OnlineStatus ->
      if (previousStatus != null && previousStatus != OnlineStatus) {
        ConnectionBanner.Reconnected
      } else {
        ConnectionBanner.Hidden
      }
    is WaitingStatus ->
      if (socketState == SocketState.Connected) {
        ConnectionBanner.Connecting
      } else {
        ConnectionBanner.Disconnected
      }
    is OfflineStatus, is ErrorStatus -> ConnectionBanner.Disconnected
  }
  when (banner) {
    ConnectionBanner.Reconnected -> {
      // Show the reconnected banner briefly, then hide it.
      collector.emit(ConnectionBanner.Reconnected)
      delay(5.seconds)
      collector.emit(ConnectionBanner.Hidden)
    }
    else -> collector.emit(banner)
  }
}

internal suspend fun pagingFlowLabelFive(
  handler: TargetHandler,
  shown: MutableState<Boolean>,
  event: ActionEvent) {
  // Marked as shown before the target is handled.
  shown.value = true
  handler.handle(event.target)
}

internal fun pagingFlowRun(key: Any?, pageSource: PageSource) {
  // Logs only when the Paging tag is loggable at debug level.
  if (Build.ID != null && Log.isLoggable("Paging", Log.DEBUG)) {
    Log.d("Paging", "Refresh key $key returned from PagingSource $pageSource", null)
  }
}
