/*
 * Renders the voice-mode screen in Compose and supplies helpers for building a voice session. Each
 * composable gets its state by collecting flows from the controller's itemProvider and sends user
 * actions back to that provider or to the controller. The main screen stacks, from top to bottom,
 * a debug overlay, a permission nudge, a listening indicator, typed status text and the call
 * controls. The two non-UI functions choose a personality and a voice, falling back to the first
 * entry, and turn them into a SessionUpdate or a list of VoiceOptions with exactly one selected
 * entry.
 */
package app.grok.voice

import android.content.Context
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import backdrop.BackdropState
import com.google.android.gms.internal.measurement.N1_2
import com.google.android.gms.internal.measurement.k2_2
import controls.VoiceControls
import diagnostics.DebugOverlay
import grokvoice.GrokVoiceConfig
import grokvoice.VoiceId
import insets.NavigationBarSpacer
import logging.LogLevel
import logging.LogRegistry
import modifiers.backdropSource
import app.camera.config.PermissionUi
import typewriter.TypewriterText
import voicepicker.VoicePickerSheet

/**
 * buildSessionConfig passes the fully joined prompt text through this builder as its last step, so
 * the final instructions come from defaultGrokVoicePrompt.
 */
val defaultPromptBuilder: (String) -> String = ::defaultGrokVoicePrompt

/**
 * Shows the permission dialog over the full screen and sends both the request action and the
 * result back to the same provider.
 */
@Composable
internal fun NudgeBanner(
    nudge: ItemProvider,
) {
    PermissionUi.showPermissionDialog(
        nudge.permissions,
        Modifier.fillMaxSize(),
        { nudge.requestPermission() },
        { nudge.onPermissionResult(it) },
    )
}

@Composable
internal fun VoiceScreen(
    component: VoiceModeController,
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(),
) {
    val nudgeState by component.nudgeState.collectAsState()
    // This is kept as a State object, not a delegate, so each later read of voiceState.value reads
    // the current snapshot.
    val voiceState = component.itemProvider.getState().collectAsState()
    val provider = component.itemProvider
    val permissionState by component.itemProvider.permissions.getState().collectAsState()
    val lifecycleOwner = LocalLifecycleOwner.current
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.padding(contentPadding).align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The debug overlay appears only when the config settings turn it on.
            if (voiceState.value.config.settings.showDebugInfo) {
                DebugOverlay(voiceState.value.debugInfo, voiceState.value.debugDetails)
            }
            val nudge = nudgeState.nudge
            if (nudge != null) {
                ClickableNudgeText(nudge, onClick = { component.onNudgeClick(nudge) })
            }
            val statusStyle = MaterialTheme.typography.titleMedium.copy(
                brush = Brush.verticalGradient(
                    listOf(
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.8f),
                        MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                    ),
                ),
            )
            val isListening = voiceState.value.isListening
            androidx.compose.animation.AnimatedVisibility(isListening) {
                ListeningIndicator()
            }
            val state = voiceState.value
            // Muted takes priority over listening, so a connection that is both muted and
            // listening shows the muted text, and states other than Connected or Connecting show
            // no status line.
            val statusText = when (state.connectionState) {
                VoiceConnectionState.Connected -> when {
                    state.isMuted -> getSuffixedString(2131821081)
                    isListening -> getSuffixedString(2131821065)
                    else -> getSuffixedString(2131821060)
                }
                VoiceConnectionState.Connecting -> getSuffixedString(2131821062)
                else -> null
            }
            if (statusText != null) {
                // The typing time is 50 ms per character, so a 12-character status, including the
                // trailing underscore that getSuffixedString adds, types over 600 ms after a 600
                // ms delay.
                TypewriterText(
                    text = statusText,
                    modifier = Modifier.padding(16.dp),
                    animationSpec = tween(durationMillis = statusText.length * 50, delayMillis = 600),
                    style = statusStyle,
                    loop = false,
                )
            }
            // The arguments are positional, so their order must match VoiceControls' parameters;
            // screen sharing receives the lifecycle owner, and the connected flag is computed here
            // rather than read from state.
            VoiceControls(
                Modifier.fillMaxWidth(),
                voiceState.value.isMuted,
                voiceState.value.isSpeakerOn,
                voiceState.value.canSwitchCamera,
                voiceState.value.isCameraOn,
                permissionState.granted,
                voiceState.value.connectionState == VoiceConnectionState.Connected,
                provider::onMuteChange,
                provider::onSpeakerChange,
                { provider.onSwitchCamera() },
                { provider.onShareScreen(lifecycleOwner) },
                provider::onCameraToggle,
                { component.onClose() },
            )
            NavigationBarSpacer()
        }
    }
    // The flag passed here is whether the connection is Connected.
    MuteEffect(muted = voiceState.value.connectionState == VoiceConnectionState.Connected)
    // The voice picker sits outside the Box, and whether it shows comes from the state's
    // isVoicePickerVisible flag.
    VoicePickerSheet(
        voiceState.value.isVoicePickerVisible,
        voiceState.value.config.voices,
        provider::onVoiceSelected,
        provider::onVoicePickerDismissed,
        null,
    )
}

@Composable
fun VoiceConnectionPanel(
    voiceComponent: VoiceModeController,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
) {
    val provider = voiceComponent.itemProvider
    val voiceState = provider.getState().collectAsState()
    Box(modifier = modifier) {
        val state = voiceState.value
        val config = state.config
        // The personality bar needs at least one personality, the feature turned on in settings,
        // and any connection state except Disconnected.
        val isVisible = config.personalities.isNotEmpty() && config.settings.isEnabled &&
            state.connectionState != VoiceConnectionState.Disconnected
        N1_2.e(isVisible, modifier.fillMaxWidth().padding(contentPadding)) {
            VoicePersonalityBar(provider, voiceState.value)
        }
    }
}

@Composable
fun VoiceActionButtons(
    component: VoiceModeController,
    backdropState: BackdropState,
    modifier: Modifier,
) {
    val voiceState = component.itemProvider.getState().collectAsState()
    val provider = component.itemProvider
    // isSessionReady requires both the enabled setting and available video; the isCameraOn checks
    // below are opposites, so at most one of the avatar and the camera preview is requested.
    val isSessionReady = voiceState.value.config.settings.isEnabled && voiceState.value.isVideoAvailable
    val state = provider.getState().collectAsState().value
    // The Box registers itself as the backdrop source for the given BackdropState.
    Box(modifier = modifier.backdropSource(backdropState)) {
        k2_2.F(isSessionReady && !state.isCameraOn, Modifier.align(Alignment.BottomCenter)) {
            VoiceAvatar(state)
        }
        k2_2.F(isSessionReady && state.isCameraOn) {
            CameraPreview(provider)
        }
    }
}

@Composable
fun MuteEffect(muted: Boolean) {
    val context: Context = LocalContext.current
    // The effect is keyed on the flag, so it restarts and calls applyAudioRouting again only when
    // the value changes, or when the composable first enters composition.
    LaunchedEffect(!muted) {
        applyAudioRouting(context, muted)
    }
}

@Composable
fun ClickableNudgeText(
    nudge: VoiceModePermissionRationale,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because this when is used as an expression, it must cover every rationale subtype, so a new
    // subtype needs its own string here.
    val text = when (nudge) {
        is VoiceModePermissionRationale.Notifications -> stringResource(2131820941)
        is VoiceModePermissionRationale.Microphone -> stringResource(2131820951)
    }

    Text(
        text = text,
        modifier = modifier.clickable(onClick = onClick).padding(24.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.3f),
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.bodyMedium,
    )

}

/**
 * Picks the selected personality and voice (falling back to the first entries)
 * and builds the session configuration from their definitions.
 */
internal fun buildSessionConfig(
    grokVoiceConfig: GrokVoiceConfig,
    userName: String?,
): SessionUpdate? {
    // The log message, which holds the whole config and the user name, goes only to writers whose
    // minimum level is Debug or lower.
    val message = "GrokVoice - getSessionConfiguration grokVoiceConfig: $grokVoiceConfig;\n userName: $userName;\n"
    LogRegistry.writers.values
        .filter { it.minLevel <= LogLevel.Debug }
        .forEach { it.debug(null, message, null) }
    // A flagged entry wins; otherwise the first entry is used, and the result is null only when
    // the list is empty.
    val selectedPersonality = grokVoiceConfig.personalities.find { it.selected }
        ?: grokVoiceConfig.personalities.firstOrNull()
    val selectedVoice = grokVoiceConfig.voices.find { it.selected }
        ?: grokVoiceConfig.voices.firstOrNull()
    val model = grokVoiceConfig.settings
    // The selected voice and personality are matched to their settings definitions by id, falling
    // back to the first definition, so an id that is not in settings quietly uses the first
    // definition instead of failing.
    val instructions =model.voices.find { it.id == selectedVoice?.id?.value }
        ?: model.voices.firstOrNull()
    val turnDetection = model.personalities.find { it.id == selectedPersonality?.id }
        ?: model.personalities.firstOrNull()

    // This returns null only when settings holds no voice or no personality definitions.
    if (instructions == null || turnDetection == null) return null


    var extraPrompt : String? = null
    userName?.let {
        extraPrompt = "You are speaking with $userName. Do not repeat the name unless necessary."
    }

    return SessionUpdate(
        voice = instructions.id,
        enable_vision = turnDetection.vision,
        instructions = defaultPromptBuilder(instructions.prompt + (extraPrompt ?: "") + turnDetection.prompt) // Base instructions + extra prompts
    )
}
/**
 * Keeps only voices whose ids are in VoiceId.supportedIds and marks every option whose id equals
 * currentVoiceId. If none match, it marks the first option; for example, a null current id with
 * supported voices [a, b] gives a selected.
 */
internal fun selectVoices(
    currentVoiceId: VoiceId?,
    voices: List<VoiceConfig>,
): List<VoiceOption> {
    val supported = voices.filter { it.id in VoiceId.supportedIds }
    return supported
        .map {
            VoiceOption(
                id = VoiceId(it.id),
                name = it.name,
                description = it.description,
                selected = false,
                featured = false,
            )
        }
        .map { opt ->
            val selected = currentVoiceId != null && opt.id == currentVoiceId
            opt.copy(
                selected = selected,
            )
        }
        .let { list ->
            val hasSelection = list.any(VoiceOption::selected)
            // An empty list is returned as it is, and a list that already has a selection is left
            // unchanged.
            if (hasSelection || list.isEmpty()) return@let list
            list.mapIndexed { index, opt ->
                if (index == 0) {
                    opt.copy(selected = true)
                } else {
                    opt
                }
            }
        }
}

/**
 * Every string from this function ends with an underscore, which the status TypewriterText types
 * out as part of the text.
 */
@Composable
fun getSuffixedString(resId: Int): String = stringResource(resId) + "_"
