/*
 * Draws the app from the root's navigation state. RootScreen waits for startup's RootState,
 * RootContent shows the screen for the root stack's active child, and HomePager lays out the home
 * tabs. Library and Tasks push a config onto the root stack through its navigator, while Chat and
 * Imagine only change the home's selected page. The voice controls read the voice session's state
 * and act through its controller.
 */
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
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import app.conversation.ConversationHome
import app.grok.voice.DisconnectReason
import app.grok.voice.VoiceConnectionState
import app.grok.voice.VoiceModeController
import com.arkivanov.decompose.router.pages.select
import imagefeed.DefaultImageFeedComponent
import imagefeed.ImageFeedContent
import app.dorvotra.DorvoTraScreen
import app.subscription.SuperGrokCard
import app.ui.chat.ChatScreen
import auth.login.LoginContent
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import di.ActivityComponent
import kotlinx.coroutines.flow.StateFlow
import root.RootChild
import root.RootConfig
import app.media.ui.mediaLibraryContent
import com.arkivanov.decompose.router.stack.pushNew
import settings.SettingsScreen
import taskfactory.TasksScreen
import ai.x.grok.tasks.upsert.GrokTaskUpsertScreen
import startup.RootState
import theme.ThemeStyle

/** The activity's content once the startup work has built the root; nothing before that. */
@Composable
fun RootScreen(rootState: StateFlow<RootState?>, activity: GrokActivity) {
    val state by rootState.collectAsState()
    // Until startup posts a RootState this composes nothing. The state change then recomposes the
    // screen and the content appears.
    val ready = state ?: return
    activity.Content(ready.activityComponent, ready.appComponent, ready.rootProvider, Modifier.fillMaxSize())
}

/** The root's top screen in the chosen theme. */
@Composable
fun RootContent(theme: ThemeStyle, activityComponent: ActivityComponent, modifier: Modifier) {
    // Only STANDARD gets the light scheme; any other style gets the dark one.
    val colors = if (theme == ThemeStyle.STANDARD) lightColorScheme() else darkColorScheme()
    val stack by activityComponent.root.stack.subscribeAsState()
    MaterialTheme(colorScheme = colors) {
        Surface(modifier) {
            // Only the top of the root stack is drawn, so a pushed screen hides the one below it.
            when (val child = stack.active.instance) {
                is RootChild.Login -> LoginContent(child.component)
                is RootChild.Home -> HomePager(child, { activityComponent.root.navigator.pushNew(RootConfig.Tasks) }) {
                    // pushNew pushes only when the config differs from the active one, so tapping
                    // Library twice doesn't stack two libraries.
                    activityComponent.root.navigator.pushNew(RootConfig.MediaLibrary)
                }
                is RootChild.Paywall -> SuperGrokCard(child.component)
                is RootChild.Settings -> SettingsScreen(child.component)
                is RootChild.SharedConversation -> DorvoTraScreen(child.component)
                is RootChild.MediaLibrary -> mediaLibraryContent(child.component)
                is RootChild.Tasks -> TasksScreen(child.component)
                is RootChild.TaskUpsert -> GrokTaskUpsertScreen(child.component)
            }
        }
    }
}

/** The home's pages under their tabs, and an image screen the feed opened over them; Tasks opens the tasks, Library the media library. */
@Composable
private fun HomePager(home: RootChild.Home, openTasks: () -> Unit, openLibrary: () -> Unit) {
    val pages by home.pages.subscribeAsState()
    val imagine by home.imagine.subscribeAsState()
    // An open image screen replaces the whole pager, tabs included.
    imagine.child?.let { return ImageFeedContent(it.instance) }
    Column {
        Row {
            // Chat and Imagine pick pages by index, so the pager's page order decides what each
            // tab shows.
            TextButton(onClick = { home.pager.select(0) }) { Text("Chat") }
            TextButton(onClick = { home.pager.select(1) }) { Text("Imagine") }
            TextButton(onClick = openLibrary) { Text("Library") }
            TextButton(onClick = openTasks) { Text("Tasks") }
            VoiceButton(home.component.getVoiceComponent())
        }
        // The page's kind, not its index, picks the screen: the image feed component gets the
        // feed, and any other page gets the conversation.
        when (val page = pages.items[pages.selectedIndex].instance) {
            is DefaultImageFeedComponent -> ImageFeedContent(page)
            else -> ConversationHome(home.component) { ChatScreen(home.chat, it) }
        }
    }
}

/** Opens voice mode (its permissions first, then the session), and shows and ends a session. */
@Composable
private fun VoiceButton(voice: VoiceModeController) {
    val session by voice.session.state.collectAsState()
    // Any state other than Disconnected shows the state's name and an End button.
    if (session.connectionState == VoiceConnectionState.Disconnected) {
        TextButton(onClick = voice::refreshPermissions) { Text("Voice") }
    } else {
        Text(session.connectionState.name)
        TextButton(onClick = { voice.session.disconnect(DisconnectReason.Screen) }) { Text("End") }
    }
}
