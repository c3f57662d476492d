/*
 * Draws the task sheet from the component's state flow and sends every edit back through the
 * component's handlers, so the component's State alone decides what is shown. Each recurrence
 * radio row compares the task's server frequency with one RecurrenceType. The start date button
 * opens a date picker dialog whose open flag lives in local state, and a confirmed pick replaces
 * only the start date of the current recurrence. Save is disabled while a save is in flight.
 */
package ai.x.grok.tasks.upsert

import ai.x.grok.tasks.upsert.GrokTaskUpsertComponent.RecurrenceType
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.ui.screens.DatePickerDialogLambda
import java.time.Instant
import java.time.ZoneOffset

/**
 * The list order is the order of the radio rows, and each entry pairs a recurrence kind with its
 * visible label.
 */
private val recurrences = listOf(
    RecurrenceType.ONCE to "Once", RecurrenceType.DAILY to "Daily", RecurrenceType.WEEKLY to "Weekly", RecurrenceType.MONTHLY to "Monthly",
)

/**
 * Draws the task sheet: cancel and save, the title, the recurrence (its kind, and its start date, picked in
 * a date picker dialog), the prompt and the two notification switches.
 */
@Composable
fun GrokTaskUpsertScreen(component: GrokTaskUpsertComponent, modifier: Modifier = Modifier) {
    // Collecting the StateFlow recomposes the sheet on every update, whether a loaded task, an
    // edit or a change to the saving flag.
    val state by component.state.collectAsState()
    val task = state.task
    Column(modifier) {
        Row {
            TextButton(onClick = component::onDismissRequest) { Text("Cancel") }
            // Disabled while isSaving, so a second tap cannot start another upsert before the
            // first one returns.
            TextButton(onClick = component::onSaveClick, enabled = !state.isSaving) { Text("Save") }
        }
        TextField(task.title, component::onTitleChange, label = { Text("Title") })
        for ((type, label) in recurrences) {
            // The row is selected when the task's recurrence equals this kind's frequency; the
            // whole row is selectable, so tapping the label also changes the kind.
            Row(Modifier.selectable(selected = task.recurrence == type.frequency, onClick = { component.onRecurrenceTypeChange(type) })) {
                // onClick is null because the row's selectable modifier takes the tap.
                RadioButton(selected = task.recurrence == type.frequency, onClick = null)
                Text(label)
            }
        }
        val recurrence = state.recurrence
        // Whether the date picker dialog is open; it is remembered here rather than in the
        // component, so it is lost when the sheet leaves composition.
        var picking by remember { mutableStateOf(false) }
        TextButton(onClick = { picking = true }) {
            // Shows the start date as a UTC calendar date, matching State's UTC-midnight start;
            // for example, 86_400_000 shows as 1970-01-02.
            Text("Starts " + Instant.ofEpochMilli(recurrence.startDateMillis).atZone(ZoneOffset.UTC).toLocalDate())
        }
        if (picking) {
            // The picker starts at the current start date and is created only while the dialog is
            // open.
            val picker = rememberDatePickerState(recurrence.startDateMillis)
            // A confirm with no selected date leaves the recurrence unchanged but still closes the
            // dialog; otherwise only the start date is replaced and the frequency is kept.
            val pick = {
                picker.selectedDateMillis?.let { component.onRecurrenceChange(recurrence.copy(startDateMillis = it)) }
                picking = false
            }
            // The dialog's content is the date picker that DatePickerDialogLambda builds from
            // picker, cast to the ColumnScope content type that DatePickerDialog takes.
            @Suppress("UNCHECKED_CAST")
            DatePickerDialog(
                onDismissRequest = { picking = false },
                confirmButton = { TextButton(onClick = pick) { Text("OK") } },
                content = DatePickerDialogLambda(picker, 0) as @Composable ColumnScope.() -> Unit,
            )
        }
        TextField(task.prompt, component::onPromptChange, label = { Text("Prompt") })
        Row {
            Text("Push notifications")
            Switch(task.push_notifications, component::onPushNotificationsSettingChange)
        }
        // Each switch writes only its own notification flag through the component.
        Row {
            Text("Email notifications")
            Switch(task.email_notifications, component::onEmailNotificationsSettingChange)
        }
    }
}
