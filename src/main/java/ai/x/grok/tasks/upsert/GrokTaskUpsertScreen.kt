package ai.x.grok.tasks.upsert

import ai.x.grok.tasks.GrokTaskRecurrence
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier

private val recurrences = listOf(
    GrokTaskRecurrence.TASK_RECURRENCE_ONCE to "Once", GrokTaskRecurrence.TASK_RECURRENCE_DAILY to "Daily",
    GrokTaskRecurrence.TASK_RECURRENCE_WEEKLY to "Weekly", GrokTaskRecurrence.TASK_RECURRENCE_MONTHLY to "Monthly",
)

/** Draws the task sheet: cancel and save, the title, the recurrence, the prompt and the two notification switches. */
@Composable
fun GrokTaskUpsertScreen(component: GrokTaskUpsertComponent, modifier: Modifier = Modifier) {
    val state by component.state.collectAsState()
    val task = state.task
    Column(modifier) {
        Row {
            TextButton(onClick = component::onDismissRequest) { Text("Cancel") }
            TextButton(onClick = component::onSaveClick, enabled = !state.isSaving) { Text("Save") }
        }
        TextField(task.title, component::onTitleChange, label = { Text("Title") })
        for ((recurrence, label) in recurrences) {
            Row(Modifier.selectable(selected = task.recurrence == recurrence, onClick = { component.onRecurrenceChange(recurrence) })) {
                RadioButton(selected = task.recurrence == recurrence, onClick = null)
                Text(label)
            }
        }
        TextField(task.prompt, component::onPromptChange, label = { Text("Prompt") })
        Row {
            Text("Push notifications")
            Switch(task.push_notifications, component::onPushNotificationsSettingChange)
        }
        Row {
            Text("Email notifications")
            Switch(task.email_notifications, component::onEmailNotificationsSettingChange)
        }
    }
}
