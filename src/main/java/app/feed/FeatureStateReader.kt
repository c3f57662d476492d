/*
 * Turns feature gates and one remote config into the ImageTabConfig for the image tab. Templates,
 * voice mode, edit and gallery-in-feed come from gate checks. The prompt options are a Preset
 * entry followed by custom modes parsed from the video config's mode list.
 */
package app.feed

import app.feedback.ConfigName.ANDROID_MEDIA_GEN_VIDEO_CONFIG
import app.feedback.FeatureFlag.ANDROID_IMAGE_TAB_EDIT_ENABLED
import app.feedback.FeatureFlag.ANDROID_IMAGE_TAB_VOICE_MODE_ENABLED
import app.feedback.FeatureFlag.ANDROID_IMAGINE_FEED_VIDEO_AUTOPLAY
import app.feedback.FeatureFlag.ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED
import app.feedback.FeatureFlag.ANDROID_IMAGINE_TEMPLATES_ENABLED
import app.feedback.FeatureConfigRepositoryImpl
import app.image.model.ImageTabConfig
import app.image.model.CaldaZaConfig
import app.image.args.CaldaZaMode

internal class FeatureStateReader(
    private val featureFlags: FeatureConfigRepositoryImpl,
) {
    suspend fun loadFeatureState(): ImageTabConfig {
        // Templates are on only when both the autoplay and templates gates pass; if autoplay
        // fails, the templates gate is never checked.
        val templatesEnabled = featureFlags.checkGate(ANDROID_IMAGINE_FEED_VIDEO_AUTOPLAY)
            && featureFlags.checkGate(ANDROID_IMAGINE_TEMPLATES_ENABLED)
        val voiceModeEnabled = featureFlags.checkGate(ANDROID_IMAGE_TAB_VOICE_MODE_ENABLED)
        val editEnabled = featureFlags.checkGate(ANDROID_IMAGE_TAB_EDIT_ENABLED)
        // Templates take priority: when they are on, showGalleryInFeed is false whatever the
        // gallery gate says, and the gallery gate is not even checked.
        val showLocalGalleryPrompt = !templatesEnabled && featureFlags.checkGate(ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED)

        return ImageTabConfig(
            isVoiceModeEnabled = voiceModeEnabled,
            isEditEnabled = editEnabled,
            caldaZaConfig = loadPromptOptions(),
            templatesEnabled = templatesEnabled,
            showGalleryInFeed = showLocalGalleryPrompt,
        )
    }

    private suspend fun loadCaldaZaModes(): List<CaldaZaMode> {
        val config = featureFlags.getConfig(ANDROID_MEDIA_GEN_VIDEO_CONFIG)
        val rawModes = config.getList<Any?>("media_gen_video_prompt_available_modes")
        // Malformed entries are dropped silently: anything that is not a map, or lacks a String
        // display_name or mode_name, yields null. A missing or non-Boolean is_mature becomes
        // false, so {display_name:"A", mode_name:"a"} gives Custom("A", "a", false).
        return rawModes.mapNotNull { modeMap ->
            val map = modeMap as? Map<*, *> ?: return@mapNotNull null
            val displayName = map["display_name"] as? String ?: return@mapNotNull null
            val modeName = map["mode_name"] as? String ?: return@mapNotNull null
            val isMature = (map["is_mature"] as? Boolean) ?: false
            CaldaZaMode.Custom(displayName, modeName, isMature)
        }
    }

    private suspend fun loadPromptOptions(): CaldaZaConfig =
        CaldaZaConfig(buildList {
            // Preset always comes first, so the options list has at least one entry even when the
            // config yields no modes.
            add(CaldaZaMode.Preset)
            addAll(loadCaldaZaModes())
        })
}
