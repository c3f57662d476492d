/*
 * Shows either TaskListComponent's task list or the task it has opened, switching on whether
 * opened holds a task. Both views read the component's state flows, and each button calls back
 * into the component, which updates those flows; the screen holds no state of its own.
 */
package taskfactory

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import grok_api.TaskStatus

/** Draws the task list (each task opens), or the opened task: its prompt, its menu and its results. */
@Composable
fun TasksScreen(component: TaskListComponent, modifier: Modifier = Modifier) {
    val tasks by component.tasks.collectAsState()
    val opened by component.opened.collectAsState()
    Column(modifier) {
        // A loaded response that carries no task also falls back to the list.
        val task = opened?.task
        if (task == null) {
            Row {
                TextButton(onClick = component.onBack) { Text("Back") }
                TextButton(onClick = component.onNewTaskClick) { Text("New task") }
            }
            // Also shown before the first load and after a failed first load, since tasks starts
            // empty and a failed load leaves it as it was.
            if (tasks.isEmpty()) Text("No tasks")
            for (item in tasks) {
                TextButton(onClick = { component.open(item) }) { Text(item.title) }
            }
        } else {
            // Any status other than paused counts as scheduled, so the button offers Pause.
            val paused = task.status == TaskStatus.TASK_STATUS_PAUSED
            Row {
                TextButton(onClick = component::close) { Text("Back") }
                TextButton(onClick = { component.edit(task) }) { Text("Edit") }
                // After a successful upsert the component refreshes and reopens this task, so the
                // label flips only once the server has answered.
                TextButton(onClick = { component.togglePause(task) }) { Text(if (paused) "Resume" else "Pause") }
                TextButton(onClick = { component.delete(task) }) { Text("Delete") }
            }
            Text(task.title)
            Text(task.prompt)
            Text(if (paused) "Paused" else "Scheduled")
            Text("Results")
            // opened is a delegated property and cannot be smart-cast, hence the !!; task came
            // from it, so it is set in this branch.
            if (opened!!.results.isEmpty()) Text("No results yet")
            for (result in opened!!.results) Text(result.text)
        }
    }
}
