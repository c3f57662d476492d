/*
 * Six unrelated actions share one no-argument callback: caseIndex picks a branch, which casts the
 * four untyped slots to the types it needs and runs. The branches edit one list item, move a work
 * item into the foreground, start a conversation request, share prompt text, turn a message action
 * into a chat event, and retarget a transition state. All branches return Unit except the
 * foreground one, which returns null, and each slot must hold the type its branch expects.
 */
package app.ui2

import android.content.Context
import android.content.Intent
import androidx.work.impl.foreground.SystemForegroundService
import app.chat.ChatMessage
import app.chat.OpenEvent
import app.chat.Rating
import app.chat.RatingEvent
import app.chat.SelectEvent
import app.chat.TextEvent
import app.image.model.Prompt
import conversation.ConversationSession
import Of.D_2
import kotlinx.coroutines.CoroutineScope
import kotlin.NoWhenBranchMatchedException as RequiredValueException
import foreground.ForegroundDispatcher
import items.ListItem
import java.util.UUID
import logging.LogRegistry
import logging.LogException
import logging.LogLevel
import logging.LogWriter
import processing.Processor
import processing.WorkerWrapper
import rating.MessageAction
import rating.NoAction
import rating.OpenAction
import rating.Reaction
import rating.SelectAction
import rating.TextAction
import rating.ThumbsDown
import rating.ThumbsUp
import repository.ConversationRepository2
import sharing.Sharing
import androidx.compose.runtime.MutableState
import transitions.TargetSource
import transitions.TargetState
import transitions.TargetUpdate
import work.ForegroundInfo
import work.Logger
import workspecs.WorkSpecIds
import workutils.ForegroundUpdater
import workutils.WakeLocks

// Runs one of several captured actions, chosen by caseIndex.
class DispatchingAction(val primary: Any?, val secondary: Any?, val tertiary: Any?, val quaternary: Any?, val caseIndex: Int) : () -> Any? {
  override fun invoke(): Any? {
    val clearedRating: Rating? = null
    when (caseIndex) {
      0 -> {
        val item = secondary as ListItem
        val list = (primary as List<ListItem>)
        // Replaces the first element equal to secondary with a copy that takes its text from
        // quaternary, then hands the new list and that index to tertiary; the input list itself is
        // not changed. If the item is absent, indexOf gives -1 and the assignment throws
        // IndexOutOfBoundsException.
        val indexOf = list.indexOf(item)
        val updated = list.toMutableList()
        updated[indexOf] = item.copy(text = (quaternary as MutableState<String>).value)
        (tertiary as (List<ListItem>, Int) -> Any?).invoke(updated, indexOf)
        return Unit
      }
      1 -> {
        val updater = primary as ForegroundUpdater
        val uuid = secondary as UUID
        val info = tertiary as ForegroundInfo
        val context = quaternary as Context
        val id = uuid.toString()
        // A missing or finished work spec fails here, before anything is moved or any service is
        // started.
        val workSpec = updater.workSpecDao.getWorkSpec(id)
        if (workSpec == null || workSpec.state.isFinished()) {
          throw IllegalStateException("Calls to setForegroundAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
        }
        val processor = updater.processor
        // Under the processor lock the wrapper moves from pendingWorkers to foregroundWorkers. If
        // the id was not pending, nothing changes here, yet the notify intent below is still sent.
        synchronized(processor.lock) {
          Logger.get().info(Processor.TAG, "Moving WorkSpec (" + id + ") to the foreground")
          val wrapper = processor.pendingWorkers.remove(id) as WorkerWrapper?
          if (wrapper != null) {
            // Only the first foreground move acquires a wake lock; later moves reuse the one the
            // processor already holds.
            if (processor.wakeLock == null) {
              val lock = WakeLocks.newWakeLock(processor.context, "ProcessorForegroundLck")
              processor.wakeLock = lock
              lock.acquire()
            }
            processor.foregroundWorkers[id] = wrapper
            val startIntent = ForegroundDispatcher.createStartIntent(processor.context, WorkSpecIds.generationalId(wrapper.workSpec), info)
            processor.context.startForegroundService(startIntent)
          }
        }
        // Sent outside the lock, this asks SystemForegroundService to show the notification for
        // the looked-up work spec's id and generation.
        val generationalId = WorkSpecIds.generationalId(workSpec)
        val notifyIntent = Intent(context, SystemForegroundService::class.java)
        notifyIntent.setAction("ACTION_NOTIFY")
        notifyIntent.putExtra("KEY_NOTIFICATION_ID", info.notificationId)
        notifyIntent.putExtra("KEY_FOREGROUND_SERVICE_TYPE", info.foregroundServiceType)
        notifyIntent.putExtra("KEY_NOTIFICATION", info.notification)
        notifyIntent.putExtra("KEY_WORKSPEC_ID", generationalId.workSpecId)
        notifyIntent.putExtra("KEY_GENERATION", generationalId.generation)
        context.startService(notifyIntent)
        return null
      }
      2 -> {
        // A non-null callback replaces the default work. Otherwise a request starts only when the
        // session is ready, and the flag in quaternary is then cleared; a session that is not
        // ready leaves everything unchanged.
        val callback = primary as (() -> Any?)?
        if (callback == null) {
          val session = secondary as ConversationSession
          if (session.isReady()) {
            val block = ConversationRepository2(session, null)
            D_2.B(tertiary as CoroutineScope, null, null, block, 3)
            (quaternary as MutableState<Boolean>).value = false
          }
        } else {
          callback.invoke()
        }
        return Unit
      }
      3 -> {
        val text = (tertiary as Prompt).text
        // The callback in quaternary runs only after send returns without throwing.
        Sharing.send(primary as Context, secondary as String, text)
        (quaternary as () -> Any?).invoke()
        return Unit
      }
      4 -> {
        // Each action becomes at most one event for the handler in quaternary. Among reactions
        // only ThumbsUp emits, sending LIKED when it is not yet selected. NoAction emits nothing,
        // and an action that no branch matches throws NoWhenBranchMatchedException, imported here
        // as RequiredValueException.
        val action = primary as MessageAction
        val onEvent = quaternary as (Any?) -> Any?
        val message = secondary as ChatMessage
        if (action == SelectAction) {
          onEvent(SelectEvent(message))
        }
        else if (action == OpenAction) {
          onEvent(OpenEvent(message))
        }
        else if (action == TextAction) {
          onEvent(TextEvent(message, tertiary as String))
        }
        else if (action is Reaction) {
          val thumbsUp = action as? ThumbsUp
          if (thumbsUp != null) {
            // A second click on an already selected reaction clears the rating.
            val rating: Rating? = if (!thumbsUp.isSelected()) Rating.LIKED else clearedRating
            onEvent(RatingEvent(message, rating))
          }
        }
        else if (action is ThumbsDown) {
          // This branch only logs, sending the message to every registered writer whose minLevel
          // is at or below Error.
          val logMessage = LogRegistry.format("Should not be called, as thumbsdown click is handled separately", null)
          val error = LogException(logMessage, null)
          val sinks = LogRegistry.writers.values
          val errorSinks = java.util.ArrayList<LogWriter>()
          for (sink in sinks) {
            if (sink.minLevel <= LogLevel.Error) {
              errorSinks.add(sink)
            }
          }
          for (sink in errorSinks) {
            sink.error("Should not be called, as thumbsdown click is handled separately", error, null)
          }
        }
        else if (action != NoAction) {
          throw RequiredValueException()
        }
        return Unit
      }
      else -> {
        val target = (secondary as TargetState)
        val currentKey = target.key
        // Runs for caseIndex 5 and above, or a negative one. primary must be non-null, and when it
        // equals the current key tertiary must be non-null too, since the params are compared only
        // then; an equal key with equal params leaves the state untouched.
        val newKey: Any = primary!!
        val newParams = tertiary
        if (newKey != currentKey || newParams!! != target.params) {
          target.key = newKey
          target.params = newParams
          val source = quaternary as TargetSource
          target.update = TargetUpdate(source, target.scope, newKey, newParams, null)
          val flags = target.flags
          flags.pending.value = true
          target.finished = false
          target.started = true
        }
        return Unit
      }
    }
  }
}
