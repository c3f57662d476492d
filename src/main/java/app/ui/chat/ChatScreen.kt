package app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import app.chat.ChatComponent
import app.chat.FollowUpSuggestionClicked

/**
 * Draws the chat: each question with its answer as it streams in (or the error of a failed one,
 * with its retry), then the follow-up suggestions.
 */
@Composable
fun ChatScreen(component: ChatComponent, modifier: Modifier = Modifier) {
    val state by component.getState().collectAsState()
    Column(modifier.verticalScroll(rememberScrollState())) {
        for (item in state.messages) key(item.stableKey) {
            Text(item.userMessage.message)
            item.agentMessage?.let { Text(it.text) }
            item.errorContent?.let { error ->
                Text(error.title ?: error.message)
                TextButton(onClick = { component.controller.regenerate() }) { Text("Retry") }
            }
        }
        for (suggestion in state.suggestions) {
            TextButton(onClick = { component.dispatch(FollowUpSuggestionClicked(suggestion)) }) { Text(suggestion.suggestion?.label.orEmpty()) }
        }
    }
}
