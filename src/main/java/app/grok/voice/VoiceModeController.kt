/*
 * Runs voice mode for a screen. It keeps a State flow whose visibleVoiceModePermissionNudge names
 * the missing permission, checking the microphone before notifications, or is null when nothing is
 * missing. The nudge is computed at creation and again on every reconnect, and
 * dismissPermissionNudge clears it. startVoiceSession asks for notifications if they are not
 * granted, then for the microphone, then reconnects and counts Disconnected as reconnectable. Two
 * lifecycle observers are subscribed, with indices 0 and 1.
 */
package app.grok.voice

import autofill.AutofillHost
import permission.RationaleCallback
import com.arkivanov.decompose.ComponentContext as HostComponent
import formatting.StringFormatter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import permission.DefaultPermissionController
import permission.Permission
import permission.PermissionController
import permission.hasPermission
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import kotlin.collections.listOf as singletonOf
import kotlin.coroutines.CoroutineContext

public class VoiceModeController(
  host: HostComponent,
  private val callbacks: VoiceModeCallbacks<*>,
  public val session: ItemProvider,
  internal val permissions: PermissionController,
  coroutineContext: CoroutineContext,
) : HostComponent by host {

  private val scope = coroutineScope(coroutineContext)
  private val mutableState = MutableStateFlow(State(null))
  public val state: StateFlow<State> = mutableState.asStateFlow()
  internal val throttle = AutofillHost(6)

  init {
    lifecycle.subscribe(LifecycleObserver(lifecycle, this, 0))
    lifecycle.subscribe(LifecycleObserver(lifecycle, this, 1))
    scope.launch {
      updateVoiceState()
    }
  }

  /**
   * update retries its lambda when another writer changes the state at the same time, so
   * checkPermissions can run more than once per call.
   */
  private suspend fun updateVoiceState() = mutableState.update { it.copy(visibleVoiceModePermissionNudge = checkPermissions()) }

  public suspend fun requestAllPermissions(first: FlowContext): Any? {
    val all = toRequestList(singletonOf(first))
    val collector = RationaleCallback(ObserveRationalesCollector(this, first))
    return permissions.request(all, collector).getOrNull()
  }

  public fun refreshPermissions() {
    scope.launch { startVoiceSession() }
  }

  /** Hides the permission nudge. */
  public fun dismissPermissionNudge() {
    mutableState.update { it.copy(visibleVoiceModePermissionNudge = null) }
  }

  public fun reconnect(includeDisconnected: Boolean) {
    scope.launch {
      updateVoiceState()
    }

    val conn = session.state.value.connectionState

    // && binds tighter than ||. MissingPermission always reconnects, and Disconnected reconnects
    // only when includeDisconnected is true. With false and Disconnected, nothing connects.
    if (conn == ConnectionState.MissingPermission || includeDisconnected && conn == ConnectionState.Disconnected) {
      callbacks.dismissInput()
      session.connect()
    }
  }

  public fun reportError() {
    callbacks.dismissInput()
    @Suppress("UNCHECKED_CAST")
    (callbacks.openChat as (StringFormatter?) -> Unit).invoke(
      session.state.value.errorMessage?.let { StringFormatter(it) }
    )
  }

  /**
   * If the microphone is missing, Microphone is returned whatever the notification status.
   * Notifications is returned only when audio is granted and notifications are not.
   */
  private suspend fun checkPermissions(): FlowContext? {
    return if (permissions.hasPermission(Permission.RECORD_AUDIO)) {
      if (permissions.hasPermission(Permission.POST_NOTIFICATIONS)) {
        null
      } else {
        val notificationsDenied =
          (permissions as DefaultPermissionController).denialTracker.isPermanentlyDenied(Permission.POST_NOTIFICATIONS)
        Notifications(isPermanentlyDenied = notificationsDenied)
      }
    } else {
      val audioDenied =
        (permissions as DefaultPermissionController).denialTracker.isPermanentlyDenied(Permission.RECORD_AUDIO)
      Microphone(isPermanentlyDenied = audioDenied)
    }
  }

  internal suspend fun startVoiceSession() {
    callbacks.dismissInput()
    if (!permissions.isGranted(Permission.POST_NOTIFICATIONS)) {
      requestAllPermissions(Notifications(isPermanentlyDenied = false))
    }
    requestAllPermissions(Microphone(isPermanentlyDenied = false))
    // Passing true lets a Disconnected session connect, and reconnect refreshes the nudge once the
    // requests have finished.
    reconnect(includeDisconnected = true)
  }
}
