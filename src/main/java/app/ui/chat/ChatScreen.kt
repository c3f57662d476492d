/*
 * Renders the chat from the component's state and overlay slot, and turns the user's taps into
 * actions dispatched to the component. A few taps call its controller directly instead. A single
 * effect collects the component's one-off events and carries them out with the Android context, or
 * shows a notice. When a task overlay is open, only that overlay is drawn. Otherwise each message
 * is drawn through ChatItem, then Answer, then SurveyQuestion, and each of them reads state held
 * on its ChatUiItem.
 */
package app.ui.chat

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.chat.CategoryFeedback
import app.chat.ChatComponent
import app.chat.ChatUiAction
import app.chat.ChatUiItem
import app.chat.CitationClicked
import app.chat.CitationCard
import app.chat.ContainerState
import app.chat.CopyMessage
import app.chat.EditMessage
import app.chat.ErrorAction
import app.chat.FeedbackBase
import app.chat.FeedbackClicked
import app.chat.FeedbackNone
import app.chat.FollowUpSuggestionClicked
import app.chat.MediaClicked
import app.chat.MenuCopyClicked
import app.chat.MessageMenuToggled
import app.chat.OpenLink
import app.chat.OpenShareSheet
import app.chat.PostTextJob
import app.chat.RateLimitAction
import app.chat.ReasoningHeaderClicked
import app.chat.RegenerateMessage
import app.chat.ShareClicked
import app.chat.ShareFailed
import app.chat.SurveyValueSubmitted
import app.chat.TaskClicked
import app.chat.TextFeedback
import app.chat.UpgradeClicked
import app.survey.ElementChoices
import app.survey.ElementOptions
import app.survey.ElementText
import app.survey.SurveyElement
import com.arkivanov.decompose.extensions.compose.subscribeAsState
import com.arkivanov.decompose.router.slot.dismiss
import kotlinx.coroutines.launch

/**
 * Draws the chat: each question with its menu, its answer as it streams in (reasoning, results,
 * posts, images, survey and the answer's controls) or the error of a failed one, then the
 * follow-up suggestions; a task opened from the chat shows over it. The chat's events are carried
 * out here: a share opens Android's share sheet, a link its viewer, a failure shows its text.
 */
@Composable
fun ChatScreen(component: ChatComponent, modifier: Modifier = Modifier) {
    val state by component.getState().collectAsState()
    // The overlay is a Decompose slot; its child is non-null while a task is open.
    val overlay by component.overlay.slot.subscribeAsState()
    val context = LocalContext.current
    // Kept with remember, so it lasts across recompositions. None of the shown events clear it
    // once it is set.
    var notice by remember { mutableStateOf<String?>(null) }
    // Keyed on the component, so collection starts again for a new component and stops when the
    // screen leaves the composition.
    LaunchedEffect(component) {
        component.getEvents().collect { event ->
            when (event) {
                is OpenShareSheet -> context.startActivity(
                    Intent.createChooser(
                        Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.shareLink)
                            .putExtra(Intent.EXTRA_SUBJECT, event.conversationTitle),
                        event.conversationTitle,
                    )
                )
                is OpenLink -> context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(event.link)))
                ShareFailed -> notice = "The conversation could not be shared"
                ChatUiAction.ShowError -> notice = "The conversation could not be loaded"
            }
        }
    }
    // The early return replaces the whole chat with the task view while the slot holds a child.
    overlay.child?.let { task ->
        Column(modifier) {
            Text("Task ${task.instance.id}")
            // The slot is dismissed first, and only then is the overlay's close callback told.
            TextButton(onClick = { component.overlay.navigation.dismiss(); component.overlay.callbacks.onClose() }) { Text("Close") }
        }
        return
    }
    Column(modifier.verticalScroll(rememberScrollState())) {
        notice?.let { Text(it) }
        // Each item is keyed by its stable key, so the text typed into its fields stays with that
        // message when the list shifts.
        for (item in state.messages) key(item.stableKey) { ChatItem(item, state.title, component) }
        for (suggestion in state.suggestions) {
            // A suggestion without a label still gets a button, showing an empty label.
            TextButton(onClick = { component.dispatch(FollowUpSuggestionClicked(suggestion)) }) { Text(suggestion.suggestion?.label.orEmpty()) }
        }
    }
}

/** A question with its menu (Copy, Edit), then its answer or its error, and the task it links to. */
@Composable
private fun ChatItem(item: ChatUiItem, title: String?, component: ChatComponent) {
    Row {
        Text(item.userMessage.message)
        TextButton(onClick = { component.dispatch(MessageMenuToggled(item)) }) { Text("Menu") }
    }
    // The Copy and Edit row appears only while the item's menu is expanded; a MessageMenuToggled
    // action sets that flag.
    if (item.menuExpanded) Row {
        TextButton(onClick = { component.dispatch(MenuCopyClicked(item)) }) { Text("Copy") }
        TextButton(onClick = { component.dispatch(EditMessage(item)) }) { Text("Edit") }
    }
    item.agentMessage?.let { Answer(item, it, title, component) }
    // An item can show both an answer and an error. When the error has no title, its message is
    // shown instead.
    item.errorContent?.let { error ->
        Text(error.title ?: error.message)
        // Only the upgrade and login actions get a button; any other action shows just the text
        // and Retry.
        when (error.action) {
            ErrorAction.UPGRADE -> TextButton(onClick = { component.dispatch(UpgradeClicked(item)) }) { Text("Upgrade") }
            ErrorAction.LOGIN -> TextButton(onClick = { component.dispatch(RateLimitAction) }) { Text("Sign in") }
            else -> {}
        }
        // Retry goes straight to the controller, not through dispatch.
        TextButton(onClick = { component.controller.regenerate() }) { Text("Retry") }
    }
    item.task?.let { task -> TextButton(onClick = { component.dispatch(TaskClicked(task)) }) { Text("Open task") } }
}

/**
 * The answer: its reasoning behind its header, its text, the web pages it found (opened by their
 * title), its citations, the X posts of its steps, its images, its survey, and once it has ended,
 * Copy, Regenerate, Share and Good / Bad with a written reason.
 */
@Composable
private fun Answer(item: ChatUiItem, answer: ContainerState, title: String?, component: ChatComponent) {
    // The header is shown only when there is reasoning text or at least one step to reveal.
    if (answer.thinking.isNotEmpty() || answer.steps.isNotEmpty()) {
        TextButton(onClick = { component.dispatch(ReasoningHeaderClicked(item)) }) { Text(if (item.reasoningExpanded) "Hide reasoning" else "Reasoning") }
        if (item.reasoningExpanded) {
            if (answer.thinking.isNotEmpty()) Text(answer.thinking)
            for (step in answer.steps) step.summaries.forEach { Text(it) }
        }
    }
    Text(answer.text)
    // Duplicate pages are removed by equality, so a page found twice gets one button.
    for (page in answer.webSearchResults.distinct()) {
        // The job runs in the controller's scope, so leaving the screen does not cancel it.
        TextButton(onClick = { component.controller.coroutineScope.launch { PostTextJob(item, page.title, component.controller).run() } }) { Text(page.title) }
    }
    for (card in answer.cards.values.filterIsInstance<CitationCard>()) {
        TextButton(onClick = { component.dispatch(CitationClicked(item, card.id)) }) { Text("Source: " + card.url.orEmpty()) }
    }
    // Posts are collected from every step, and a post found by several steps is shown once.
    for (post in answer.steps.flatMap { it.x_search_results }.distinct()) Text("@${post.username}: ${post.text}")
    answer.images.forEachIndexed { index, image ->
        val label = if (image.isModerated) "Moderated image" else if (image.isFinal) "Image ${index + 1}" else "Image ${index + 1}: ${(image.coverage * 100).toInt()}%"
        TextButton(onClick = { component.dispatch(MediaClicked(answer.images, index)) }) { Text(label) }
    }
    answer.survey?.elements?.forEach { element -> SurveyQuestion(item, element, component) }
    // The controls and feedback below are held back until streaming ends.
    if (answer.isStreaming) return
    Row {
        TextButton(onClick = { component.dispatch(CopyMessage(item)) }) { Text("Copy") }
        TextButton(onClick = { component.dispatch(RegenerateMessage(item)) }) { Text("Regenerate") }
        TextButton(onClick = { component.dispatch(ShareClicked(item, title)) }) { Text("Share") }
        // Good is sent as FeedbackNone, and Bad as the category "bad"; the branches below read the
        // rating back from those values.
        TextButton(onClick = { component.dispatch(FeedbackClicked(item, FeedbackNone)) }) { Text("Good") }
        TextButton(onClick = { component.dispatch(FeedbackClicked(item, CategoryFeedback("bad"))) }) { Text("Bad") }
    }
    // The branches are tried in order. A written reason is matched as TextFeedback before the
    // general FeedbackBase branch, which would otherwise open the field again.
    when (val feedback = item.feedback) {
        FeedbackNone -> Text("Rated good")
        is TextFeedback -> Text("Rated bad: " + feedback.feedback)
        is FeedbackBase -> {
            var reason by remember { mutableStateOf("") }
            OutlinedTextField(reason, { reason = it }, label = { Text("What was wrong?") })
            // The reason is sent as typed, even when it is empty.
            TextButton(onClick = { component.dispatch(FeedbackClicked(item, TextFeedback(reason))) }) { Text("Send reason") }
        }
        null -> {}
    }
}

/** A survey question: its choices as buttons, or a field for a written answer; once answered, only its title. */
@Composable
private fun SurveyQuestion(item: ChatUiItem, element: SurveyElement, component: ChatComponent) {
    Text(element.title)
    // Only one element per item can match answeredElementId, so answering one question leaves the
    // item's other questions open.
    if (item.answeredElementId == element.id) return Text("Answered")
    // Choice and option questions both become buttons; a text question gets null and falls through
    // to the free-text field.
    val values = when (element) {
        is ElementChoices -> element.choices
        is ElementOptions -> element.options
        is ElementText -> null
    }
    if (values != null) Row {
        // Each button submits the choice's own value at once.
        for (choice in values) TextButton(onClick = { component.dispatch(SurveyValueSubmitted(item, element, choice.value)) }) { Text(choice.value) }
    } else {
        var answer by remember { mutableStateOf("") }
        OutlinedTextField(answer, { answer = it }, label = { Text("Your answer") })
        TextButton(onClick = { component.dispatch(SurveyValueSubmitted(item, element, answer)) }) { Text("Send answer") }
    }
}
