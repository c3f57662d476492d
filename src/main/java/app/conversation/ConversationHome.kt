/*
 * Renders the conversation home from the component's two state flows and turns every tap and edit
 * into a call on the component. The chat state drives the attachment list, the drawer's Photos
 * button and the query field. The model selector state drives the selector button's label and
 * whether a tap opens or closes it. Nothing is held locally: the field shows state.query, so typed
 * text appears only once the component writes it back into that state.
 */
package app.conversation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.model.Attachment

/**
 * Draws the conversation home: its toolbar, the [chat] it hosts, the query with its attachments
 * and the attachment drawer.
 */
@Composable
fun ConversationHome(component: ConversationComponent, modifier: Modifier = Modifier, chat: @Composable (Modifier) -> Unit = { Spacer(it) }) {
    val state by component.getState().collectAsState()
    val selector by component.getSecondaryState().collectAsState()
    Column(modifier) {
        Row {
            TextButton(onClick = { component.handleEvent(ConversationEvent.Back) }) { Text("Back") }
            // The one button toggles: it sends Close while the selector is open and Open
            // otherwise, and its label is the selected id, or "Model" while none is picked.
            TextButton(onClick = {
                component.handleModelSelectorEvent(if (selector.isOpen) ModelSelectorEvent.Close else ModelSelectorEvent.Open)
            }) { Text(selector.selectedId ?: "Model") }
            TextButton(onClick = { component.handleEvent(ConversationEvent.NewChat) }) { Text("New chat") }
            TextButton(onClick = { component.handleEvent(ConversationEvent.Settings) }) { Text("Settings") }
        }
        // The weighted modifier gives the chat slot the column height left after the toolbar,
        // attachments and input row.
        chat(Modifier.weight(1f))
        for (item in state.attachments) {
            Row {
                Text(item.name)
                // A removal names the attachment only by its name, wrapped in the model's
                // Attachment.
                TextButton(onClick = { component.handleEvent(OnRemoveAttachment(Attachment(item.name))) }) { Text("Remove") }
            }
        }
        // Photos needs both the drawer open and the attachment menu enabled, so with the menu
        // disabled an open drawer shows nothing.
        if (state.isDrawerOpen && state.attachmentMenuEnabled) {
            TextButton(onClick = { component.handleEvent(ConversationEvent.AddAttachment) }) { Text("Photos") }
        }
        Row {
            // The drawer is toggled through setDrawerOpen rather than an event, flipping whatever
            // the current state says.
            TextButton(onClick = { component.setDrawerOpen(!state.isDrawerOpen) }) { Text("Attach") }
            TextField(
                value = state.query,
                onValueChange = { component.handleEvent(OnQueryChanged(it)) },
                modifier = Modifier.weight(1f),
            )
            TextButton(onClick = { component.handleEvent(ConversationEvent.Submit) }) { Text("Send") }
            TextButton(onClick = { component.handleEvent(ConversationEvent.Cancel) }) { Text("Stop") }
        }
    }
}
