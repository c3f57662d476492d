package app.grok.voice

import com.arkivanov.decompose.ComponentContext

/**
 * The empty companion lets extension functions be declared on VoiceModule.Companion.
 */
public class VoiceModule(private val delegateFactory: VoiceDependencies) {
  public companion object

  /**
   * Voice mode as a child of the screen that opens it; [callbacks] are that screen's. The session
   * is the one [VoiceDependencies.create] gives the screen.
   */
  public fun create(componentContext: ComponentContext, callbacks: VoiceModeCallbacks<*>): VoiceModeController =
    VoiceModeController(
      componentContext,
      callbacks,
      delegateFactory.create(componentContext),
      delegateFactory.permissionRequester,
      delegateFactory.mainContext.get(),
    )
}
