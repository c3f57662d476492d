/*
 * Renders chat messages inside a Compose lazy list and supplies small helpers used around it.
 * messageItems adds one keyed list item per chat item. showChatItem lays out a message from its
 * state: a header while pending, a block chosen by status, citation and pill chips, then
 * showTextResponse, which draws finished text responses as markdown in the direction the text
 * reads. handleEffects collects a flow of effects once and passes it, with three resolved strings,
 * to snackbar handling. The other functions are standalone: waiting for a lifecycle to start,
 * checking attachments off the main thread, bit and range helpers, a reflective emoji lookup, and
 * conversion of field state for the input method.
 */
package app.ui.compose5

import actions.ErrorIndicator
import actions.ResponseActions
import android.content.Context
import android.util.Log
import android.view.inputmethod.ExtractedText
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import attachment.Attachment
import attachment.FileAttachment
import attachment.LinkAttachment
import bidi.layoutDirectionOf
import decisions.DecisionOptions
import dsl.DslScope
import java.util.Collections
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import markdown.BlockSpacing
import app.chart.CodeBlockStyle
import markdown.DefaultTableLayout
import markdown.MarkdownStyle
import app.chart.TableStyle
import markdown.TableWidth
import model.ChatItem
import model.ResponseType
import pending.PendingResponse
import richtext.InlineStyles
import shared.LocalSnackbarHostState
import shared.SharedAnimationScope
import theme.chatColors
import theme.chatShapes
import theme.extendedColors

@Composable
fun showChatItem(
    sharedAnimationScope: SharedAnimationScope,
    chatItem: ChatItem,
    onMessageAction: () -> Unit,
    isFirstItem: Boolean,
    isStreaming: Boolean,
    indicatorSize: Float,
    isRegenerating: Boolean,
    isActionsVisible: Boolean,
    sendEvent: (Any) -> Unit,
    onPillClicked: (Any?, Any?) -> Unit,
    onDecisionClicked: (Any?, Any?) -> Unit,
    showDecisions: Boolean,
    showFollowUps: Boolean
) {
    // A chat item with no message composes nothing at all, not even the pills or the text.
    val message = chatItem.message ?: return

    // The header animates in and out with the pending flag, so it disappears once the response
    // stops pending.
    AnimatedVisibility(visible = message.isPending) {
        ChatItemHeader(message, sharedAnimationScope, isStreaming, sendEvent, isFirstItem)
    }

    // Statuses 1 and 3 share the pending layout
    when (message.status.ordinal) {
        2 -> {
            ResponseActions(
                message,
                isRegenerating,
                isStreaming,
                isActionsVisible,
                onAction = { onMessageAction() }
            )
            DecisionOptions(
                message,
                isActionsVisible,
                showDecisions,
                indicatorSize = indicatorSize,
                onAction = { onMessageAction() },
                onDecisionClicked = onDecisionClicked
            )
        }

        // Both the error and pending indicators are drawn at 60% of indicatorSize, so a size of 40
        // gives 24.
        4 -> ErrorIndicator(message, null, indicatorSize * 0.6f)

        1, 3 -> PendingResponse(
            message,
            isActionsVisible,
            size = indicatorSize * 0.6f,
            onAction = { onMessageAction() },
            onDecisionClicked = onDecisionClicked
        )

        else -> Unit
    }

    // Shown when either list has entries, so a message with citations but no pills still gets the
    // chip row.
    AnimatedVisibility(visible = message.citations.isNotEmpty() || message.pills.isNotEmpty()) {
        MessagePills(message, onPillClicked)
    }

    showTextResponse(chatItem, isRegenerating, isStreaming, showDecisions, showFollowUps, sendEvent)
}

@Composable
fun showTextResponse(
    chatItem: ChatItem,
    isRegenerating: Boolean,
    isStreaming: Boolean,
    showDecisions: Boolean,
    showFollowUps: Boolean,
    sendEvent: (Any) -> Unit
) {
    val message = chatItem.message ?: return
    // Pending messages and non-text response types skip the markdown path entirely.
    if (!message.isPending && message.responseType == ResponseType.TEXT_RESPONSE) {
        val codeBackground = chatColors().codeBackground
        val codeText = chatColors().codeText
        val inlineCodeText = chatColors().inlineCodeText
        val linkColor = extendedColors().link
        val codeShape = chatShapes().codeBlock
        // Tables may use 70% of the screen width in dp, so a 400 dp wide screen allows 280.
        val maxTableWidth = LocalConfiguration.current.screenWidthDp * 0.7f

        // Because remember has no keys, the style keeps the colors, shape and table width read on
        // the first composition of this call site. Wrapping it in mutableStateOf and reading
        // .value only returns that first value.
        val markdownStyle = remember {
            mutableStateOf(
                MarkdownStyle(
                    textSize = 16.sp,
                    onLinkLongPress = { _, _ -> },
                    blockSpacing = BlockSpacing.of(16.sp),
                    codeBlock = CodeBlockStyle(
                        textStyle = TextStyle(
                            color = codeText,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Medium,
                            fontFamily = FontFamily.Monospace
                        ),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(codeBackground, codeShape)
                            .clip(codeShape),
                        padding = 12.sp,
                        wrapLines = false
                    ),
                    table = TableStyle(
                        width = TableWidth(maxTableWidth),
                        cellPadding = 0f,
                        layout = DefaultTableLayout
                    ),
                    inline = InlineStyles(
                        code = SpanStyle(
                            color = inlineCodeText,
                            fontFamily = FontFamily.Monospace,
                            letterSpacing = 0.5.sp,
                            background = Color.Transparent
                        ),
                        links = TextLinkStyles(
                            style = SpanStyle(
                                color = linkColor,
                                fontWeight = FontWeight.Normal,
                                textDecoration = TextDecoration.Underline
                            )
                        )
                    )
                )
            )
        }.value

        // Lay the response out in the direction its text reads in
        val text = message.text
        val currentDirection = LocalLayoutDirection.current
        // The direction is recomputed only when the message text changes, not on every
        // recomposition during streaming of unchanged text.
        val layoutDirection = remember(text) { layoutDirectionOf(text, currentDirection) }
        // Overriding the local affects only the content below it, so the surrounding list keeps
        // its own direction.
        CompositionLocalProvider(LocalLayoutDirection provides layoutDirection) {
            TextResponseContent(
                markdownStyle,
                message,
                isRegenerating,
                isStreaming,
                chatItem,
                sendEvent,
                showDecisions,
                showFollowUps
            )
        }
    }
}

@Composable
fun handleEffects(effects: Flow<*>) {
    val snackbarHostState = LocalSnackbarHostState.current
    // The strings are resolved here because stringResource is composable and cannot be called
    // inside the coroutine below.
    val primaryMessage = stringResource(2131820642)
    val secondaryMessage = stringResource(2131820644)
    val fallbackMessage = stringResource(2131820650)
    // Keyed on Unit, the collection starts once and runs until this composable leaves the
    // composition; passing a different flow later does not restart it.
    LaunchedEffect(Unit) {
        collectChatEffects(effects, primaryMessage, secondaryMessage, fallbackMessage, snackbarHostState)
    }
}

suspend fun Lifecycle.waitUntilStarted() {
    // STARTED and RESUMED both satisfy the check, so a started or resumed lifecycle returns
    // without suspending.
    if (currentState >= Lifecycle.State.STARTED) {
        return
    }
    // Held outside the suspending block so the finally clause can reach the observer that was
    // registered inside it.
    var observer: LifecycleEventObserver? = null
    try {
        suspendCancellableCoroutine<Unit> { continuation ->
            val startObserver = LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    // Only ON_START resumes. If the lifecycle never reaches it, the call stays
                    // suspended until its coroutine is cancelled.
                    continuation.resume(Unit)
                }
            }
            observer = startObserver
            addObserver(startObserver)
        }
    } finally {
        // Runs whether the wait ended by ON_START or by cancellation, so the observer is not left
        // attached to the lifecycle.
        observer?.let { removeObserver(it) }
    }
}

suspend fun canOpenAttachment(
    attachment: Attachment,
    context: Context
): Boolean {
    // Both checks run on the IO dispatcher. A file counts as openable when it is not reported
    // unavailable; attachment types other than file and link are always treated as openable.
    return when (attachment) {
        is FileAttachment ->
            !withContext(Dispatchers.IO) { isFileUnavailable(context, attachment) }
        is LinkAttachment ->
            withContext(Dispatchers.IO) { canOpenLink(attachment, context) }
        else -> true
    }
}

/**
 * Treats the range as half-open, so from = 5, until = 5 is empty and throws, while until = 6
 * passes with the single value 5.
 */
fun checkRandomRange(from: Long, until: Long) {
    if (until <= from) {
        throw IllegalArgumentException("Random range is empty: [$from, $until).")
    }
}

/**
 * Gives the position of the highest set bit: 1 gives 0, 8 gives 3, 0 gives -1 since all 32 bits
 * are leading zeros, and any negative value gives 31.
 */
fun highestOneBitIndex(value: Int): Int {
    return 31 - Integer.numberOfLeadingZeros(value)
}

@Suppress("UNCHECKED_CAST")
fun emojiConsistencySet(): Set<IntArray> {
    try {
        val result = Class.forName("android.text.EmojiConsistency")
            .getMethod("getEmojiConsistencySet")
            .invoke(null) ?: return Collections.emptySet()
        val set = result as Set<*>
        // Only a set made up entirely of code point arrays is usable
        for (element in set) {
            if (element !is IntArray) {
                return Collections.emptySet()
            }
        }
        return set as Set<IntArray>
    } catch (e: Throwable) {
        return Collections.emptySet()
    }
}

fun DslScope.checkReceiver() {}

fun logComposeError(message: String?, throwable: Throwable?) {
    Log.e("ComposeInternal", message, throwable)
}

fun LazyListScope.messageItems(
    chatItem: ChatItem,
    label: String?,
    isFirstItem: Boolean,
    sharedAnimationScope: SharedAnimationScope,
    isStreaming: Boolean = false,
    isRegenerating: Boolean = false,
    isActionsVisible: Boolean = false,
    showDecisions: Boolean = false,
    showFollowUps: Boolean = false,
    animateEntry: Boolean = true,
    indicatorSize: Float = 0f,
    sendEvent: (Any) -> Unit = {},
    onPillClicked: (Any?, Any?) -> Unit = { _, _ -> },
    onDecisionClicked: (Any?, Any?) -> Unit = { _, _ -> },
    followUpSuggestions: Set<String> = emptySet(),
    isLastItem: Boolean = false
) {
    // The item key is chatItem.key, which lets the list keep each row's state when items move. A
    // lazy list rejects duplicate keys, so keys must be unique across the list.
    item(key = chatItem.key) {
        ChatItemRow(
            isFirstItem,
            indicatorSize,
            chatItem,
            isActionsVisible,
            sendEvent,
            sharedAnimationScope,
            isStreaming,
            onPillClicked,
            onDecisionClicked,
            showDecisions,
            label,
            showFollowUps,
            isLastItem,
            followUpSuggestions,
            isRegenerating,
            animateEntry
        )
    }
}

/**
 * Returns the top bitCount bits of value: value 0xF0000000 with bitCount 4 shifts right by 28 to
 * give 15. For bitCount 0 the shift distance 32 wraps to 0 on the JVM, so the mask, -0 shr 31 = 0,
 * forces the result to 0; for any positive count the mask is all ones.
 */
fun takeHighBits(value: Int, bitCount: Int): Int {
    return (value ushr (32 - bitCount)) and ((-bitCount) shr 31)
}

fun TextFieldValue.toExtractedText(): ExtractedText {
    val extracted = ExtractedText()
    val content = annotatedString.text
    extracted.text = content
    // Reports the whole text, not a changed range: the start offset is 0, and a partial start of
    // -1 marks the full content as replaced, ending at its length.
    extracted.startOffset = 0
    extracted.partialEndOffset = content.length
    extracted.partialStartOffset = -1
    // Using min and max orders a backward selection, so a selection from 7 back to 3 is reported
    // as 3 to 7.
    extracted.selectionStart = selection.min
    extracted.selectionEnd = selection.max
    // The single-line flag is set only when the text has no newline, so an empty field also counts
    // as single line.
    extracted.flags = if (!annotatedString.text.contains('\n')) ExtractedText.FLAG_SINGLE_LINE else 0
    return extracted
}
