package app.image.model

import kotlinx.serialization.KSerializer

/** The plugin-made serializers of the model, under the names the hand-written serializers use. */
val PromptSerializer: KSerializer<Prompt> = Prompt.serializer()

val CaldaZaConfigSerializer: KSerializer<CaldaZaConfig> = CaldaZaConfig.serializer()
