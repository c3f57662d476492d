package ai.x.grok.main

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import di.ActivityComponent
import kotlinx.coroutines.flow.StateFlow
import startup.RootState
import theme.ThemeStyle

/** The activity's content once the startup work has built the root; nothing before that. */
@Composable
fun RootScreen(rootState: StateFlow<RootState?>, activity: GrokActivity) {
    val state by rootState.collectAsState()
    val ready = state ?: return
    activity.Content(ready.activityComponent, ready.appComponent, ready.rootProvider, Modifier.fillMaxSize())
}

/** The root in the chosen theme. Its screens (sign-in, the conversation home) come with their components. */
@Composable
fun RootContent(theme: ThemeStyle, activityComponent: ActivityComponent, modifier: Modifier) {
    val colors = if (theme == ThemeStyle.STANDARD) lightColorScheme() else darkColorScheme()
    MaterialTheme(colorScheme = colors) {
        Surface(modifier) {}
    }
}
