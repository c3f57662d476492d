/*
 * Builds Compose UI pieces for a media feed: a text input that offers send only after a real edit,
 * a status column, a standby background, an upgrade banner and a host for a native TextureView. It
 * also holds helpers for packed float pairs, Nothing-returning throw helpers, and the logic that
 * attaches suppressed errors to a throwable. The composables share no state with one another; each
 * reads the theme locals when it draws.
 */
package app.media.ui

import android.view.TextureView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.KeyboardActionHandler
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.assistant.ui.ComposeDestination
import app.errors.SuppressedGroup
import app.geometry.PackedFloatPair
import logging.LogLevel
import logging.LogRegistry
import app.media.playback.NativeViewState
import app.media.source.SourceHolder
import app.ui.button.AppButton
import app.ui.button.ButtonSize
import app.ui.button.FilledButtonStyle
import app.ui.icons.AppIcons
import app.ui.modifier.outline
import app.ui.theme.AppTheme
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppColorsFactory
import app.ui.theme.LocalAppStyle
import app.ui.theme.defaultAppStyle
import app.ui.theme.inputBorderColor

@Composable
fun FeedTextInput(
  initialText: String,
  feedGroupId: String,
  sourceHolder: SourceHolder?,
  onCanceled: (String) -> Unit,
  onTextSent: (String) -> Unit,
  modifier: Modifier = Modifier,
) {
  // Keyed on initialText, so a new initial text replaces the state and drops any edits typed so
  // far.
  val textState = remember(initialText) { TextFieldState(initialText) }
  val focusRequester = remember { FocusRequester() }
  val focusManager = LocalFocusManager.current
  val isNotEmpty = textState.text.isNotEmpty()
  // Leading and trailing whitespace is ignored and empty text never counts: with initial "hi", the
  // text "hi  " gives false, and "" also gives false.
  val isTextChanged = isNotEmpty && textState.text.toString().trim() != initialText.trim()
  val textStyle = AppTheme.typography.body.copy(color = LocalContentColor.current)
  // Keyed on Unit, so focus is requested once when the field first enters composition, not on
  // every recomposition.
  LaunchedEffect(Unit) {
    focusRequester.requestFocus()
  }
  // Sends the untrimmed text and then clears focus, which typically hides the keyboard.
  val send = {
    onTextSent(textState.text.toString())
    focusManager.clearFocus()
  }
  BasicTextField(
    state = textState,
    modifier = modifier
      .fillMaxWidth()
      .height(IntrinsicSize.Min)
      .focusRequester(focusRequester)
      .outline(1, inputBorderColor(), AppTheme.shapes.input)
      .clip(AppTheme.shapes.input),
    textStyle = textStyle,
    // The send action is only offered once the text differs from the initial text.
    keyboardOptions = if (isTextChanged) {
      KeyboardOptions(imeAction = ImeAction.Send)
    } else {
      KeyboardOptions.Default
    },
    onKeyboardAction = KeyboardActionHandler {
      // The handler can still fire while the text is unchanged, so this guard keeps an unchanged
      // or empty text from being sent.
      if (isTextChanged) {
        send()
      }
    },
    cursorBrush = SolidColor(textStyle.color),
    decorator = TextFieldDecorator { innerTextField ->
      FeedTextInputDecoration(
        sourceHolder,
        textState,
        isTextChanged,
        onCanceled,
        feedGroupId,
        focusManager,
        send,
        innerTextField,
      )
    },
  )
}

@Composable
fun StatusColumn(
  checked: Boolean,
  onClick: () -> Unit,
  onCheckedChange: () -> Unit,
) {
  // The icon button and the labeled toggle are stacked and centered; onClick goes only to the
  // button and onCheckedChange only to the toggle.
  Column(
    modifier = Modifier.fillMaxWidth().padding(4.dp),
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    AppButton(
      modifier = Modifier.clip(CircleShape),
      size = ButtonSize.Icon,
      icon = AppIcons.StatusAction,
      contentDescription = stringResource(2131820867),
      style = statusButtonStyle(),
      onClick = onClick,
    )
    LabeledToggle(true, checked, onCheckedChange, label = stringResource(2131820868))
  }
}

@Composable
fun ShowStandbyContent(
  component: ComposeDestination,
  modifier: Modifier = Modifier,
) {
  // Uses the provided colors if there are any; otherwise it builds them from the current style, or
  // from the default style when none is set.
  val colors = LocalAppColors.current
    ?: LocalAppColorsFactory.current.create(LocalAppStyle.current ?: defaultAppStyle())
  val background = colors.background
  // Only writers whose minimum level is Debug or lower receive the message, and this runs on every
  // recomposition.
  val loggers = LogRegistry.writers.values.filter { it.minLevel <= LogLevel.Debug }
  val message = "StandbyContent: $component $background"
  for (logger in loggers) {
    logger.debug(null, message, null)
  }
  // The background is applied before the inset padding, so it also covers the areas behind the
  // status and navigation bars.
  Spacer(
    modifier
      .fillMaxSize()
      .background(background)
      .statusBarsPadding()
      .navigationBarsPadding(),
  )
}

@Composable
fun UpgradeBanner(
  status: StatusColumnState,
  onUpgradeClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // The same value is used for the start and end padding, which keeps the content symmetric inside
  // the rounded background.
  val horizontalPadding = 20.dp
  Row(
    modifier = modifier
      .background(Color.Black.copy(alpha = 0.8f), MaterialTheme.shapes.large)
      .padding(start = horizontalPadding, end = horizontalPadding),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The weight lets the text column take all the width the button leaves, which pushes the
    // button to the end of the row.
    Column(
      modifier = Modifier.weight(1f).padding(top = 16.dp, bottom = 12.dp),
      verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
      // Only ordinals 0 and 1 have a title; any other ordinal makes composition throw.
      val titleRes = when (status.ordinal) {
        0 -> 2131820879
        1 -> 2131820877
        else -> throw NoWhenBranchMatchedException()
      }
      Text(text = stringResource(titleRes))
      val subtitle = stringResource(2131820878)
      // Uses the same colors fallback as the standby content.
      val colors = LocalAppColors.current
        ?: LocalAppColorsFactory.current.create(LocalAppStyle.current ?: defaultAppStyle())
      Text(text = subtitle, color = colors.textSecondary)
    }
    AppButton(
      text = stringResource(2131821701),
      style = FilledButtonStyle(),
      onClick = onUpgradeClick,
    )
  }
}

@Composable
fun NativeViewHost(
  modifier: Modifier,
  visible: Boolean = true,
  size: IntSize = IntSize.Zero,
  matrix: Matrix?,
  onReset: (TextureView) -> Unit,
) {
  // The scope is tied to this composition, so work launched through viewState is cancelled when
  // the host leaves composition.
  val scope = rememberCoroutineScope()
  // Remembered without keys, so one NativeViewState lasts for the host's whole lifetime in
  // composition.
  val viewState = remember { NativeViewState(scope) }
  // The factory creates the TextureView once. Each recomposition passes the current size,
  // visibility, matrix and the caller's onReset to viewState.update, while the AndroidView reset
  // hook goes to viewState.reset instead.
  AndroidView(
    factory = { context -> TextureView(context) },
    modifier = modifier,
    onReset = { view -> viewState.reset(view) },
    update = { view -> viewState.update(view, size, onReset, visible, matrix) },
  )
}

/**
 * Discards the Boolean returned by addSuppressedExceptions.
 */
fun handleSuppressedThrowable(
  throwable: Throwable,
  onSuppressed: () -> List<Throwable>,
) {
  addSuppressedExceptions(throwable, onSuppressed)
}

// Both halves being NaN marks an unspecified value.
val PackedFloatPair.isSpecified: Boolean
  get() = (packedValue and 0x7fffffff7fffffffL) != 0x7fc000007fc00000L

/**
 * Uses the same mask and constant as isSpecified but with the comparison inverted, so for any
 * value exactly one of the two is true.
 */
val PackedFloatPair.isUnspecified: Boolean
  get() = (packedValue and 0x7fffffff7fffffffL) == 0x7fc000007fc00000L

/**
 * The Nothing return type lets callers use these helpers where an expression is expected, for
 * example after an elvis operator.
 */
internal fun throwIllegalArgument(message: String): Nothing = throw IllegalArgumentException(message)

internal fun throwIllegalState(message: String): Nothing = throw IllegalStateException(message)

internal fun throwIndexOutOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)

/** Throws a [NoSuchElementException] with the given message. */
internal fun throwNoSuchElement(message: String): Nothing = throw NoSuchElementException(message)

/**
 * Attaches the throwables returned by [onSuppressed] to [throwable] as one suppressed [SuppressedGroup],
 * unless [throwable] already carries one. If [onSuppressed] throws, that error is attached instead.
 * Returns whether [onSuppressed] produced a non-empty list.
 */
internal fun addSuppressedExceptions(throwable: Throwable, onSuppressed: () -> List<Throwable>): Boolean {
  val existingSuppressed = throwable.suppressedExceptions
  // This check makes repeated calls attach at most one SuppressedGroup, and it returns before
  // onSuppressed is ever invoked.
  val alreadyHandled = existingSuppressed.any { it is SuppressedGroup }

  if (alreadyHandled) {
    return false
  }

  var secondaryException: Throwable? = null
  var success = false

  try {
    val errors = onSuppressed()
    // An empty list attaches nothing and returns false; a list [a, b] attaches one group holding
    // both and returns true.
    success = errors.isNotEmpty()
    if (success) {
      secondaryException = SuppressedGroup(errors)
    }
  } catch (e: Throwable) {
    // Success stays false here. Because the attached error is not a SuppressedGroup, a later call
    // on the same throwable will run onSuppressed again.
    secondaryException = e
  }

  if (secondaryException != null) {
    throwable.addSuppressed(secondaryException)
  }

  return success
}
