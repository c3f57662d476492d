/*
 * Compose helpers for message content and media. A chart message packs its config, theme flag and
 * background colour into a JSON payload and posts it to a pooled WebView, debounced by one second,
 * with a loading placeholder until the first script evaluation calls back. A feedback card shows
 * the first unanswered question and sends the answer from the choice, scale or text widget back
 * through onSubmit, paired with that question. A zoomable image resolves its content against the
 * measured canvas size and crossfades in over an optional placeholder. Plain utilities cover
 * stream copying, MIME guessing from a URL, text around a selection, NaN fallbacks and alpha
 * scaling.
 */
package app.ui.helpers

import android.content.MutableContextWrapper
import android.os.Build
import android.webkit.MimeTypeMap
import android.webkit.WebView
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.viewinterop.AndroidView
import app.di.appComponent
import app.feedback.MultiFeedbackChoice
import app.feedback.MultiFeedbackQuestion
import app.feedback.MultiFeedbackScaleOption
import app.feedback.MultiFeedbackState
import app.ui.components.AppTextField
import app.ui.components.IconLabel
import app.ui.components.LoadingPlaceholder
import app.ui.components.SubmitButton
import app.ui.components.VerticalSpacer
import app.ui.components.focusAware
import app.ui.emoji.loadEmojiConsistencySet
import app.ui.emoji.platformEmojiConsistencySet
import app.ui.icons.FeedbackIcons
import app.ui.theme.AppTheme
import app.ui.theme.LocalDesignConfig
import app.ui.theme.LocalDesignTypography
import app.ui.theme.LocalDesignTypographyFactory
import app.ui.theme.defaultDesignConfig
import app.ui.theme.isAppInDarkTheme
import app.util.KnownMimeTypes
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.UUID
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import me.saket.telephoto.zoomable.RealZoomableState
import org.json.JSONObject
import p4.C0
import sg.V_2
import sg.c0_2
import sg.d0_2
import sg.o0_2
import sg.p0_2
import sg.s0_2

/**
 * Builds the chart payload and hands it to the WebView holder, which is composed only when
 * isDarkMode is true. Until the holder's onLoaded fires, the box is painted with the loading
 * background instead of the chart background.
 */
@Composable
fun renderChartMessage(
    code: String,
    type: String,
    isDarkMode: Boolean,
    modifier: Modifier,
) {
    val chartBackground = AppTheme.chartColors.chartBackground
    // Remembered without keys, so once set to true it stays true for this composition even if code
    // or type change later.
    var isLoaded by remember { mutableStateOf(false) }
    val backgroundColor = if (!isLoaded) AppTheme.chartColors.chartLoadingBackground else chartBackground
    val isDarkTheme = isAppInDarkTheme()
    // Keyed on every input the JSON reads, so a change to any of them rebuilds the payload and,
    // through it, the script that the holder debounces.
    val payload =
        remember(type, code, chartBackground, isDarkTheme) {
            val dataMap = JSONObject()
            dataMap.put("type", type)
            dataMap.put("chartJSConfig", code)
            dataMap.put("isDarkTheme", isDarkTheme)
            // The mask drops the alpha byte and %06X pads to six uppercase hex digits: a colour
            // whose toArgb is 0xFF1A2B3C gives 0x1A2B3C and then "#1A2B3C", and opaque white gives
            // "#FFFFFF".
            dataMap.put(
                "backgroundColor",
                String.format(
                    "#%06X",
                    chartBackground.toArgb() and 0xFFFFFF,
                ),
            )
            dataMap.put("isMobileClient", true)
            Cf.x_2.H(dataMap.toString())
        }
    // The payload is spliced unquoted into the call as its first argument, so it must already be a
    // valid JavaScript expression; "*" posts to any target origin.
    val postScript = remember(payload) { "window.postMessage(" + payload + ", \"*\");" }
    Box(modifier = modifier) {
        if (isDarkMode) {
            AndroidWebViewHolder(
                postScript = postScript,
                backgroundColor = backgroundColor,
                isLoaded = isLoaded,
                onLoaded = { isLoaded = true },
            )
        }
    }
}

/**
 * The factory evaluates the first script and calls onLoaded from its result callback. The update
 * block runs after the factory and again whenever postScript changes, and it evaluates without a
 * callback, so onLoaded comes only from the factory's evaluation.
 */
@Composable
fun ImageViewerWebView(view: WebView, postScript: String, onLoaded: () -> Unit) {
    AndroidView(
        factory = {
            view.evaluateJavascript(postScript) { onLoaded() }
            view
        },
        modifier = Modifier.fillMaxSize().padding(8.dp),
        update = { it.evaluateJavascript(postScript, null) },
    )
}

/**
 * Borrows a WebView from the app-wide pool, or creates one, and binds it to the current context
 * for as long as this composable is in composition. The view is tagged with a per-instance id in
 * the pool and handed back with that id on dispose. Script changes reach the view at most once per
 * quiet second.
 */
@Composable
fun AndroidWebViewHolder(
    postScript: String,
    backgroundColor: Color,
    isLoaded: Boolean,
    onLoaded: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val webViewPool = appComponent().webViewPool.get()
    // Random per composable instance and remembered, so the id written to assignedIds and the id
    // given to release are the same value.
    val viewId = remember { UUID.randomUUID().toString() }
    // Reuse an idle WebView when one is pooled, otherwise create a fresh one. Remembered, so a
    // recomposition keeps the view that the dispose below releases.
    val webView = remember {
        if (!webViewPool.idleViews.isEmpty()) {
            webViewPool.idleViews.removeFirst()
        } else {
            // A new view is built on the pool's application context inside a
            // MutableContextWrapper, so its base context can be swapped while it is in use and
            // after it goes back to the pool.
            WebView(MutableContextWrapper(webViewPool.appContext))
        }
    }
    val wrapper = webView.context
    // Every view used here must carry the wrapper, because the next step retargets it; a pooled
    // view created with any other context makes this throw.
    if (wrapper !is MutableContextWrapper) {
        throw IllegalStateException("WebView stored without a mutable context wrapper.")
    }
    // Runs on every recomposition and points the view at the current composition's context for as
    // long as this holder uses it.
    wrapper.setBaseContext(context)
    // Written on each recomposition; it maps the view to this holder's id, the same id later
    // passed to release.
    webViewPool.assignedIds[webView] = viewId
    // Keyed on Unit, so the view goes back to the pool only when the holder leaves composition,
    // not when the script or colours change.
    DisposableEffect(Unit) {
        onDispose { webViewPool.release(viewId, webView) }
    }
    Box(
        modifier =
            modifier
                .fillMaxWidth()
                .clip(AppTheme.shapes.chart)
                .border(1.dp, AppTheme.colors.chartBorder, AppTheme.shapes.chart)
                .background(backgroundColor, RectangleShape),
    ) {
        val debounce = 1.toDuration(DurationUnit.SECONDS)
        // The initial value is the first script, so the first render is not delayed. Each later
        // postScript change restarts the producer and cancels the pending delay. For example, with
        // script A at first and script B 300 ms later, A is shown at once and B reaches the view
        // at about 1300 ms.
        val debouncedScript by
            produceState(initialValue = postScript, postScript) {
                delay(debounce)
                value = postScript
            }
        ImageViewerWebView(view = webView, postScript = debouncedScript, onLoaded = onLoaded)
        // The placeholder stays over the WebView until the parent flips isLoaded through onLoaded.
        if (!isLoaded) {
            LoadingPlaceholder(modifier = Modifier.fillMaxSize())
        }
    }
}

/**
 * Draws a row of scale labels above a row of tappable options; every label and option takes weight
 * 1, so all cells in a row get equal width. A tap reports that option unchanged.
 */
@Composable
fun SegmentedControl(
    question: MultiFeedbackQuestion.Scale,
    modifier: Modifier = Modifier,
    onItemSelected: (MultiFeedbackScaleOption) -> Unit,
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            val labels = question.labels
            labels.forEachIndexed { index, label ->
                val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
                // The outer labels hug their edge of the scale, the inner ones are centred
                val textAlign =
                    when {
                        index == 0 -> if (isRtl) TextAlign.Right else TextAlign.Left
                        index != labels.size - 1 -> TextAlign.Center
                        else -> if (!isRtl) TextAlign.Right else TextAlign.Left
                    }
                Text(
                    text = label,
                    modifier = Modifier.weight(1f).padding(8.dp),
                    color = AppTheme.colors.labelText,
                    textAlign = textAlign,
                    style = AppTheme.typography.caption,
                )
            }
        }
        // IntrinsicSize.Max, together with fillMaxHeight on each option, makes every option box as
        // tall as the tallest option text.
        Row(
            modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            for (option in question.options) {
                // Clipping comes before clickable, so the touch feedback stays inside the card
                // shape; the padding comes after the background, so only the text is inset.
                Box(
                    modifier =
                        Modifier.fillMaxHeight()
                            .clip(AppTheme.shapes.card)
                            .clickable { onItemSelected(option) }
                            .background(AppTheme.colors.optionBackground, AppTheme.shapes.card)
                            .weight(1f)
                            .padding(8.dp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(text = option.label, textAlign = TextAlign.Center)
                }
            }
        }
    }
}

/**
 * Shows the card title and the first unanswered question, or two closing strings once every
 * question is answered. The answer goes to onSubmit together with the question it belongs to, and
 * the caller is expected to produce a new state.
 */
@Composable
fun SubmitSection(
    state: MultiFeedbackState,
    onSubmit: (MultiFeedbackQuestion, Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier =
            modifier
                .padding(vertical = 12.dp)
                .fillMaxWidth()
                .animateContentSize()
                .border(0.dp, AppTheme.colors.cardBorder, AppTheme.shapes.card)
                .background(AppTheme.colors.cardBackground, AppTheme.shapes.card)
                .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        val questions = state.questions
        // Computed when the remembered value is created, and again only when questions changes by
        // equality; nothing in this composable writes it afterwards.
        val allAnswered = remember(questions) { mutableStateOf(questions.all { it.isAnswered }) }
        if (!allAnswered.value) {
            // Prefers the provided typography. Otherwise it builds one from the provided design
            // config, or from the default config when none is provided.
            val typography =
                LocalDesignTypography.current
                    ?: LocalDesignTypographyFactory.current.create(
                        LocalDesignConfig.current ?: defaultDesignConfig()
                    )
            Text(
                text = state.title,
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = typography.heading.copy(fontWeight = p4.H_2.C0),
            )
            Box(modifier = Modifier) {
                // Questions are taken in list order, so the first unanswered one is shown even if
                // later ones are already answered; when none is unanswered, the box stays empty.
                val nextQuestion = questions.firstOrNull { !it.isAnswered }
                if (nextQuestion != null) {
                    renderQuestion(
                        question = nextQuestion,
                        onStateChange = { answer -> onSubmit(nextQuestion, answer) },
                    )
                }
            }
        } else {
            val title = stringResource(2131821004)
            val typography =
                LocalDesignTypography.current
                    ?: LocalDesignTypographyFactory.current.create(
                        LocalDesignConfig.current ?: defaultDesignConfig()
                    )
            Text(
                text = title,
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                textAlign = TextAlign.Center,
                style = typography.heading.copy(fontWeight = p4.H_2.C0),
            )
            Text(
                text = stringResource(2131821003),
                modifier = Modifier.fillMaxWidth().padding(bottom = 12.dp),
                textAlign = TextAlign.Center,
            )
        }
    }
}

/**
 * Picks the widget for the question's subtype and forwards its answer as Any: a
 * MultiFeedbackChoice, a MultiFeedbackScaleOption or the entered String.
 */
@Composable
fun renderQuestion(
    question: MultiFeedbackQuestion,
    onStateChange: (Any) -> Unit,
    modifier: Modifier = Modifier,
) {
    when (question) {
        is MultiFeedbackQuestion.MultiChoice ->
            renderChoices(
                question = question,
                modifier = modifier,
                onStateUpdated = { choice -> onStateChange(choice) },
            )
        is MultiFeedbackQuestion.Scale ->
            SegmentedControl(
                question = question,
                modifier = modifier,
                onItemSelected = { option -> onStateChange(option) },
            )
        is MultiFeedbackQuestion.TextInput ->
            renderTextInput(
                question = question,
                modifier = modifier,
                onSubmit = { text -> onStateChange(text) },
            )
    }
}

/**
 * Text field whose minimum lines and height depend on the question size ordinal, with a send
 * button that submits the current text.
 */
@Composable
fun renderTextInput(
    question: MultiFeedbackQuestion.TextInput,
    modifier: Modifier = Modifier,
    onSubmit: (String) -> Unit,
) {
    // Keyed on the question, so the next question's field starts empty.
    var text by remember(question) { mutableStateOf("") }
    Column(modifier = modifier) {
        val size = question.size
        // Ordinals 0 to 3 are mapped, and any other ordinal throws. For example, ordinal 3 gives 5
        // lines with a 144 dp minimum height, ordinal 1 gives 1 line with 48 dp, and ordinals 0
        // and 2 both give 3 lines with 96 dp.
        val minLines =
            when (size.ordinal) {
                0 -> 3
                1 -> 1
                2 -> 3
                3 -> 5
                else -> throw NoWhenBranchMatchedException()
            }
        val minHeight =
            when (size.ordinal) {
                0 -> 96
                1 -> 48
                2 -> 96
                3 -> 144
                else -> throw NoWhenBranchMatchedException()
            }
        AppTextField(
            value = text,
            onValueChange = { text = it },
            modifier = Modifier.fillMaxWidth().heightIn(min = minHeight.dp).focusAware(),
            placeholder = { Text(text = question.hint) },
            minLines = minLines,
        )
        VerticalSpacer()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.Bottom,
        ) {
            // Sends whatever is typed, including an empty string; the field is not cleared here,
            // and it resets only when a different question is shown.
            SubmitButton(onClick = { onSubmit(text) }) {
                Icon(imageVector = Icons.AutoMirrored.Filled.Send, contentDescription = null)
            }
        }
    }
}

/**
 * One equally weighted, clickable tile per choice. The choice kind's ordinal selects both its icon
 * and its label resource, and only ordinals 0 and 1 are mapped; any other ordinal throws.
 */
@Composable
fun renderChoices(
    question: MultiFeedbackQuestion.MultiChoice,
    modifier: Modifier = Modifier,
    onStateUpdated: (MultiFeedbackChoice) -> Unit,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        for (choice in question.choices) {
            val icon =
                when (choice.kind.ordinal) {
                    0 -> FeedbackIcons.primary
                    1 -> FeedbackIcons.secondary
                    else -> throw NoWhenBranchMatchedException()
                }
            val labelRes =
                when (choice.kind.ordinal) {
                    0 -> 2131820932
                    1 -> 2131820930
                    else -> throw NoWhenBranchMatchedException()
                }
            val label = stringResource(labelRes)
            IconLabel(
                icon = icon,
                label = label,
                modifier =
                    Modifier.clip(AppTheme.shapes.card)
                        .clickable { onStateUpdated(choice) }
                        .background(AppTheme.colors.optionBackground, AppTheme.shapes.card)
                        .weight(1f)
                        .padding(8.dp),
            )
        }
    }
}

/**
 * Displays an image in a zoomable container. The caller's alignment, content scale and padding are
 * written into the zoomable state on every composition. The content is resolved again whenever the
 * image changes and is fed the measured canvas size. While a placeholder is present and the
 * crossfade has not finished, the placeholder is drawn in its own zoomable state and gestures on
 * the main content are disabled.
 */
@Composable
fun ZoomableImage(
    image: tg.d_2,
    modifier: Modifier,
    state: s0_2,
    alpha: Float,
    colorFilter: ColorFilter?,
    alignment: Alignment,
    contentScale: ContentScale,
    gesturesEnabled: Boolean,
    onClick: ((Offset) -> Unit)?,
    onLongClick: ((Offset) -> Unit)?,
    clipToBounds: Boolean,
    onDoubleClick: sg.g_2,
    contentPadding: PaddingValues = PaddingValues(0.dp),
) {
    // The cast throws if the state does not wrap a RealZoomableState.
    val zoomableState = state.a as RealZoomableState
    zoomableState.e.value = alignment
    zoomableState.d.value = contentScale
    zoomableState.f.value = contentPadding

    // Last measured canvas size, unspecified until the first layout pass
    val canvasSize = remember { mutableStateOf(Size.Unspecified) }
    // key(image) discards the remembered flow and resolver when the image changes, so a new image
    // never reuses state built for the old one.
    val resolved =
        key(image) {
            // Only specified sizes pass the filter, so the resolver receives nothing until the
            // first layout has measured the box.
            val canvasSizeFlow = remember { snapshotFlow { canvasSize.value }.filter { it.isSpecified } }
            val context = LocalContext.current
            val resolver =
                remember(image) {
                    tg.n_2(Re.T_2(image.a, context, 10), image.b, tg.c_2(image, canvasSizeFlow))
                }
            resolver.z0.value as p0_2
        }

    val focusForwarder = remember { ug.g_2() }
    // Each layout pass stores the box size, and the first pass turns it from Unspecified into a
    // real size, which releases the filtered flow.
    var rootModifier = modifier.onSizeChanged { canvasSize.value = it.toSize() }
    if ((zoomableState.j.value as sg.u).a) {
        rootModifier =
            rootModifier
                .onFocusChanged(ug.h_2(focusForwarder, 0))
                .focusable(enabled = !focusForwarder.b.value)
    }
    rootModifier = rootModifier.semantics(mergeDescendants = true, properties = sg.g0_2.x)

    Box(modifier = rootModifier, propagateMinConstraints = true) {
        val content = resolved.a
        // Recomputed on every composition from the resolved content; any content type not listed
        // here, including null, yields false.
        state.b.value =
            when (content) {
                is o0_2 -> content.a != null
                is sg.q0_2 -> (state.d.value as pg.j_2?)?.d() ?: false
                else -> false
            }

        // Previews skip the animation and draw at full alpha. Otherwise alpha moves between 0 and
        // 1 over the resolved duration in whole milliseconds; a 300 ms duration fades in over 300
        // ms.
        val crossfadeAlpha: State<Float> =
            if (LocalInspectionMode.current) {
                remember { mutableFloatStateOf(1f) }
            } else {
                animateFloatAsState(
                    targetValue = if (state.b.value) 1f else 0f,
                    animationSpec = tween(durationMillis = resolved.b.inWholeMilliseconds.toInt()),
                    label = "Crossfade animation",
                )
            }
        val placeholder = resolved.c
        // True only while a placeholder exists and the fade is below 1, so once alpha reaches 1
        // the placeholder branch below leaves composition.
        state.c.value = placeholder != null && crossfadeAlpha.value < 1f

        val placeholderDismissed: MutableState<Boolean> = rememberSaveable(init = sg.i0_2.x)
        DisposableEffect(state, effect = B4.e_2(15, state, placeholderDismissed))

        // The placeholder is drawn in its own non-zoomable state until the full image fades in
        if (state.c.value && !placeholderDismissed.value) {
            // This branch is entered only when the flag set just above is true, and that flag
            // requires a non-null placeholder.
            val placeholderPainter = rememberIfObserver(placeholder!!)
            val placeholderState = pg.s_2.s(sg.a0_2(1f, sg.w_2.d), sg.u.c)
            placeholderState.d.value = contentScale
            placeholderState.e.value = alignment
            placeholderState.f.value = contentPadding
            val placeholderSize = placeholderPainter.intrinsicSize
            // A placeholder painter without an intrinsic size gets a fixed fallback; one with a
            // size is laid out as Inside and centred, like the main painter.
            placeholderState.m.value =
                if (placeholderSize == Size.Unspecified) {
                    c0_2.a
                } else {
                    V_2(placeholderSize, ContentScale.Inside, Alignment.Center)
                }
            DisposableEffect(
                state,
                ug.q_2(placeholderState),
                effect = B4.e_2(16, state, placeholderState),
            )
            Image(
                painter = placeholderPainter,
                contentDescription = null,
                modifier =
                    me.saket.telephoto.zoomable.a_2
                        .a(Modifier, placeholderState, true, onClick, onLongClick, clipToBounds, onDoubleClick)
                        .graphicsLayer(B4.f_2(26, placeholderState)),
                alignment = Alignment.Center,
                contentScale = ContentScale.Inside,
                alpha = alpha,
                colorFilter = colorFilter,
            )
        }

        // Gestures on the main content follow the caller's flag, but stay disabled while the
        // placeholder is showing.
        val contentModifier =
            me.saket.telephoto.zoomable.a_2.a(
                me.saket.telephoto.zoomable.internal.a_2.a(Modifier, focusForwarder),
                state.a,
                gesturesEnabled && !state.c.value,
                onClick,
                onLongClick,
                clipToBounds,
                onDoubleClick,
            )
        when (content) {
            // Content that has not resolved yet still puts an empty Box in place.
            null -> Box(Modifier)
            is o0_2 -> {
                zoomableState.c.value = true
                val painter = content.a
                val painterSize = painter?.intrinsicSize
                // A painter with an intrinsic size of 800×600 passes that size with
                // ContentScale.Inside and centre alignment; an unspecified size and a missing
                // painter each take a different fixed fallback.
                zoomableState.m.value =
                    when {
                        painterSize == null -> d0_2.a
                        painterSize != Size.Unspecified ->
                            V_2(painterSize, ContentScale.Inside, Alignment.Center)
                        else -> c0_2.a
                    }
                Image(
                    painter = rememberIfObserver(painter ?: sg.h_2.A0),
                    contentDescription = null,
                    modifier = contentModifier,
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    alpha = crossfadeAlpha.value * alpha,
                    colorFilter = colorFilter,
                )
            }
            is sg.q0_2 -> {
                // Tiled decoding path. The decoder slot is keyed on the image source, so a new
                // source starts at null and its decoder is built again in the LaunchedEffect. In
                // previews no decoder is created.
                val imageSource = content.a
                val imageOptions = content.b
                val transformation = remember(zoomableState) { pg.z_2(zoomableState, 0) }
                val currentTransformation = rememberUpdatedState(transformation)
                val subsamplingState =
                    remember(imageSource) { pg.j_2(imageSource, currentTransformation.value) }
                val decoderFactory = rememberUpdatedState(pg.m_2.b)
                val decoder = remember(imageSource) { mutableStateOf<qg.z_2?>(null) }
                if (!LocalInspectionMode.current) {
                    val context = LocalContext.current
                    LaunchedEffect(imageSource) {
                        decoder.value = qg.z_2(imageSource, context, imageOptions, decoderFactory.value)
                    }
                    DisposableEffect(imageSource, effect = pg.w_2(decoder, 0))
                }
                subsamplingState.f.value = decoder.value
                subsamplingState.a()
                DisposableEffect(imageSource, effect = B4.f_2(22, imageSource))
                DisposableEffect(zoomableState, effect = pg.y_2(zoomableState, 0))
                // Unlike the painter branch, a known size here is laid out unscaled from the
                // top-left corner; a null size and an unspecified size each take a different
                // fallback.
                val imageSize = subsamplingState.b()?.toSize()
                zoomableState.m.value =
                    when {
                        imageSize == null -> d0_2.a
                        imageSize != Size.Unspecified ->
                            V_2(imageSize, ContentScale.None, AbsoluteAlignment.TopLeft)
                        else -> c0_2.a
                    }
                DisposableEffect(state, subsamplingState, effect = B4.e_2(17, state, subsamplingState))
                pg.s_2.i(subsamplingState, contentModifier, crossfadeAlpha.value * alpha, colorFilter)
            }
            else -> {}
        }
    }
}

/**
 * The block runs only for NaN. Infinities and every other value pass through: NaN.ifNaN { 0f } is
 * 0f, and 2f.ifNaN { 0f } is 2f.
 */
fun Float.ifNaN(block: () -> Float): Float {
    val value = this
    return if (value.isNaN()) block() else value
}

// Painters that observe remember/forget callbacks must be remembered to receive them
@Composable
fun rememberIfObserver(painter: Painter): Painter {
    // Keyed on the painter, so a new observer instance replaces the stored one; the old one is
    // forgotten and the new one remembered, and each gets its callbacks.
    if (painter is androidx.compose.runtime.RememberObserver) {
        return remember(painter) { painter }
    }
    return painter
}

/**
 * Starts the buffer at the larger of 8192 and available(), then copies in 8192-byte chunks to end
 * of stream. The stream is left open.
 */
fun InputStream.readAllBytes(): ByteArray {
    val inputStream = this
    val buffer = ByteArrayOutputStream(Math.max(8192, inputStream.available()))
    inputStream.copyStream(buffer, 8192)
    return buffer.toByteArray()
}

/**
 * Copies until read returns -1 and counts the bytes written. For example, 20,000 bytes copied
 * through an 8192-byte buffer can arrive as 8192, 8192 and 3616, for a total of 20000. A read of 0
 * bytes is written as nothing and the loop goes on. Neither stream is closed or flushed.
 */
fun InputStream.copyStream(
    out: OutputStream,
    bufferSize: Int = DEFAULT_BUFFER_SIZE,
): Long {
    val inputStream = this
    val buffer = ByteArray(bufferSize)
    var bytesRead = inputStream.read(buffer)
    var totalBytes = 0L
    while (bytesRead >= 0) {
        out.write(buffer, 0, bytesRead)
        totalBytes += bytesRead.toLong()
        bytesRead = inputStream.read(buffer)
    }
    return totalBytes
}

/**
 * From API 34 the set comes from the platform; on older versions it is loaded by the app.
 */
fun getPlatformSet(): Set<Int> {
    if (Build.VERSION.SDK_INT >= 34) {
        return platformEmojiConsistencySet()
    }
    return loadEmojiConsistencySet()
}

/**
 * Cuts the fragment, then the query, and takes the extension of the last path segment.
 * "img/photo.JPG?w=2#top" yields "jpg", and "archive.tar.gz" yields "gz". "a.b/file" and "dir/"
 * have no extension and return null. The app's own table is checked before the platform
 * MimeTypeMap.
 */
fun guessMimeType(url: String): String? {
    if (url.isBlank()) return null
    val path = url.substringBefore('#').substringBefore('?')
    val extension = path.substringAfterLast('/').substringAfterLast('.', "")
    if (extension.isBlank()) return null
    val normalized = extension.lowercase(Locale.ROOT)
    return KnownMimeTypes.byExtension[normalized]
        ?: MimeTypeMap.getSingleton().getMimeTypeFromExtension(normalized)
}

/**
 * min and max make a backward selection, where the anchor comes after the cursor, give the same
 * text as a forward one; a collapsed selection gives an empty string.
 */
fun TextFieldValue.getSelectedText(): AnnotatedString {
    val textFieldValue = this
    return textFieldValue.annotatedString.subSequence(
        textFieldValue.selection.min,
        textFieldValue.selection.max,
    )
}

/**
 * Up to maxLength characters from the selection end, cut off at the text end: with a 10-character
 * text, a selection end of 7 and a maxLength of 5, the range is 7 to 10, so 3 characters.
 */
fun TextFieldValue.getTextAfterSelection(maxLength: Int): AnnotatedString {
    val textFieldValue = this
    val end = textFieldValue.selection.max
    return textFieldValue.annotatedString.subSequence(
        end,
        (end + maxLength).coerceAtMost(textFieldValue.text.length),
    )
}

/**
 * Up to maxLength characters before the selection start, cut off at 0: a start of 3 with a
 * maxLength of 5 returns the range 0 to 3.
 */
fun TextFieldValue.getTextBeforeSelection(maxLength: Int): AnnotatedString {
    val textFieldValue = this
    val start = textFieldValue.selection.min
    return textFieldValue.annotatedString.subSequence(
        (start - maxLength).coerceAtLeast(0),
        start,
    )
}

/**
 * The receiver is the fraction. NaN or any value of 1 or more returns the colour unchanged;
 * otherwise the existing alpha is scaled, so 0.5 applied to alpha 0.8 gives 0.4.
 */
fun Float.applyFraction(fullValue: Color): Color {
    val fraction = this
    return if (fraction.isNaN() || fraction >= 1f) fullValue
    else fullValue.copy(alpha = fullValue.alpha * fraction)
}
