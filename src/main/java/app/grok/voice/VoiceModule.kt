package app.grok.voice

/**
 * The empty companion lets extension functions be declared on VoiceModule.Companion.
 */
public class VoiceModule(private val delegateFactory: VoiceDependencies) {
  public companion object
}
