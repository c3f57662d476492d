/*
 * Draws the shared-conversation viewer from the component's state flow and forwards each button
 * straight to the component. One-off effects are read from the component's channel in an effect
 * tied to the component. Only the failure flag they set is kept in local state. Close sits outside
 * the state switch, so it works while loading and on error.
 */
package app.dorvotra

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * Draws the shared conversation: its messages once loaded, with continue (disabled while the copy
 * is being made) and share; close in every state, and a note when continuing failed.
 */
@Composable
fun DorvoTraScreen(component: DorvoTraApi, modifier: Modifier = Modifier) {
    val state by component.state.collectAsState()
    var continueFailed by remember { mutableStateOf(false) }
    // Receiving from the channel consumes each effect once, so recomposition doesn't replay it.
    // The flag lives in remember, so it is lost if this composable leaves the composition.
    LaunchedEffect(component) {
        for (effect in component.effectQueue) continueFailed = effect == DorvoTraApi.Effect.ContinueFailed
    }
    Column(modifier.verticalScroll(rememberScrollState())) {
        TextButton(onClick = component::dismiss) { Text("Close") }
        when (val shown = state) {
            DorvoTraApi.State.Loading -> Text("Loading")
            DorvoTraApi.State.Error -> Text("This conversation can't be loaded")
            is DorvoTraApi.State.Loaded -> {
                for (entry in shown.entries) Text(entry.message)
                if (continueFailed) Text("Couldn't continue the conversation")
                // Continue is disabled once the component marks the click, so a second tap can't
                // start another copy while the first one runs.
                TextButton(onClick = component::continueConversation, enabled = !shown.continueButtonClicked) { Text("Continue") }
                TextButton(onClick = component::shareConversation) { Text("Share") }
            }
        }
    }
}
