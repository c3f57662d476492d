package ai.x.grok.tasks.upsert

import ai.x.grok.tasks.GrokTaskRecurrence
import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import grok_api.Task
import grok_api.TaskRecurrence
import grok_api.TaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.CallSuccess
import taskdata.TaskDataSource

/**
 * The sheet that creates a task, or edits the task of [taskId] (loaded first): its title,
 * recurrence (how often, from which day), prompt and notifications; save sends it to the server
 * and closes the sheet.
 */
class GrokTaskUpsertComponent(
    context: ComponentContext,
    private val taskId: String?,
    private val dataSource: TaskDataSource,
    private val close: () -> Unit,
) : ComponentContext by context {
    /** The kinds of recurrence the sheet offers, each the server's recurrence of that kind. */
    enum class RecurrenceType(val frequency: TaskRecurrence) {
        ONCE(TaskRecurrence.TASK_RECURRENCE_ONCE),
        DAILY(TaskRecurrence.TASK_RECURRENCE_DAILY),
        WEEKLY(TaskRecurrence.TASK_RECURRENCE_WEEKLY),
        MONTHLY(TaskRecurrence.TASK_RECURRENCE_MONTHLY),
    }

    /** A new task runs once, from today. */
    data class State(
        val isSaving: Boolean = false,
        val task: Task = Task(
            recurrence = TaskRecurrence.TASK_RECURRENCE_ONCE,
            start_date_millis = System.currentTimeMillis().let { it - it % 86_400_000L },
            push_notifications = true,
            status = TaskStatus.TASK_STATUS_ACTIVE,
        ),
    ) {
        val recurrence: GrokTaskRecurrence get() = GrokTaskRecurrence(task.recurrence, task.start_date_millis)
    }

    private val scope = coroutineScope(Dispatchers.Main.immediate + SupervisorJob())
    val state = MutableStateFlow(State())

    init {
        if (taskId != null) scope.launch {
            (dataSource.getTask(taskId) as? CallSuccess)?.value?.task?.let { task -> state.update { it.copy(task = task) } }
        }
    }

    private fun edit(change: Task.() -> Task) = state.update { it.copy(task = it.task.change()) }

    fun onTitleChange(title: String) = edit { copy(title = title) }

    fun onPromptChange(prompt: String) = edit { copy(prompt = prompt) }

    fun onRecurrenceTypeChange(type: RecurrenceType) = edit { copy(recurrence = type.frequency) }

    fun onRecurrenceChange(recurrence: GrokTaskRecurrence) =
        edit { copy(recurrence = recurrence.frequency, start_date_millis = recurrence.startDateMillis) }

    fun onPushNotificationsSettingChange(enabled: Boolean) = edit { copy(push_notifications = enabled) }

    fun onEmailNotificationsSettingChange(enabled: Boolean) = edit { copy(email_notifications = enabled) }

    fun onDismissRequest() = close()

    /** Saves the task; the sheet closes once the server has it, and stays open if the call fails. */
    fun onSaveClick() {
        state.update { it.copy(isSaving = true) }
        scope.launch {
            val saved = dataSource.upsertTask(state.value.task) is CallSuccess
            state.update { it.copy(isSaving = false) }
            if (saved) close()
        }
    }
}
