package app.ui.chat

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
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
    LazyColumn(modifier) {
        items(state.messages, key = { it.stableKey }) { item ->
            Text(item.userMessage.message)
            item.agentMessage?.let { Text(it.text) }
            item.errorContent?.let { error ->
                Text(error.title ?: error.message)
                TextButton(onClick = { component.controller.regenerate() }) { Text("Retry") }
            }
        }
        items(state.suggestions.toList()) { suggestion ->
            TextButton(onClick = { component.dispatch(FollowUpSuggestionClicked(suggestion)) }) { Text(suggestion.suggestion?.label.orEmpty()) }
        }
    }
}
