package taskfactory

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.essenty.lifecycle.coroutines.coroutineScope
import com.arkivanov.essenty.lifecycle.doOnResume
import grok_api.GetTaskResponse
import grok_api.Task
import grok_api.TaskStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import result.CallSuccess
import taskdata.TaskDataSource

/**
 * The user's scheduled tasks: the list (loaded again whenever it shows), the opened task with its
 * results, and its menu: edit, pause or resume, delete. New task and edit open the task sheet
 * through [onNewTaskClick] and [onEditTask].
 */
class TaskListComponent(
    context: ComponentContext,
    private val dataSource: TaskDataSource,
    val onNewTaskClick: () -> Unit,
    private val onEditTask: (taskId: String) -> Unit,
    val onBack: () -> Unit,
) : ComponentContext by context {
    private val scope = coroutineScope(Dispatchers.Main.immediate + SupervisorJob())

    val tasks = MutableStateFlow<List<Task>>(emptyList())

    /** The task opened, with its results; null while the list shows. */
    val opened = MutableStateFlow<GetTaskResponse?>(null)

    init {
        lifecycle.doOnResume { refresh() }
    }

    private fun refresh() {
        scope.launch {
            (dataSource.getTasks() as? CallSuccess)?.let { tasks.value = it.value }
            opened.value?.task?.let { open(it) }
        }
    }

    fun open(task: Task) {
        scope.launch { opened.value = (dataSource.getTask(task.task_id) as? CallSuccess)?.value }
    }

    fun close() {
        opened.value = null
    }

    fun edit(task: Task) = onEditTask(task.task_id)

    /** Pauses an active task, resumes a paused one. */
    fun togglePause(task: Task) {
        val status = if (task.status == TaskStatus.TASK_STATUS_PAUSED) TaskStatus.TASK_STATUS_ACTIVE else TaskStatus.TASK_STATUS_PAUSED
        scope.launch { if (dataSource.upsertTask(task.copy(status = status)) is CallSuccess) refresh() }
    }

    fun delete(task: Task) {
        scope.launch {
            if (dataSource.deleteTask(task.task_id) is CallSuccess) {
                opened.value = null
                refresh()
            }
        }
    }
}
