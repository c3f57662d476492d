/*
 * Gives each feature gate a fixed key string. StatsigRepository.checkGate asks the feature-flag
 * service by that key alone, so the string, not the constant's name, decides which gate is read.
 * Every key here is its constant's name in lower case.
 */
package app.feedback

/** The feature gates the app checks, each under its key in the feature configuration. */
enum class FeatureFlag(val key: String) {
    /**
     * Constants are sorted by key. Two constants with the same key would read the same gate, so a
     * new flag needs a key of its own.
     */
    ANDROID_CHARTJS_ENABLED("android_chartjs_enabled"),
    ANDROID_CHAT_IMAGINE_ENABLED("android_chat_imagine_enabled"),
    ANDROID_CHAT_INLINE_FOLLOWUP_ENABLED("android_chat_inline_followup_enabled"),
    ANDROID_CHAT_SURVEY_ENABLED("android_chat_survey_enabled"),
    ANDROID_DATA_GATEWAY_CONFIG_ENABLED("android_data_gateway_config_enabled"),
    ANDROID_FEEDBACK_UI_TO_INTERCOM_CHAT("android_feedback_ui_to_intercom_chat"),
    ANDROID_FEEDBACK_UI_WITH_STAR_RATING("android_feedback_ui_with_star_rating"),
    ANDROID_GOOGLE_PLAY_INSTALL_REFERRER_ENABLED("android_google_play_install_referrer_enabled"),
    ANDROID_HOME_PROMPT_SUGGESTIONS_ENABLED("android_home_prompt_suggestions_enabled"),
    ANDROID_IMAGE_TAB_EDIT_ENABLED("android_image_tab_edit_enabled"),
    ANDROID_IMAGE_TAB_VOICE_MODE_ENABLED("android_image_tab_voice_mode_enabled"),
    ANDROID_IMAGINE_FEED_VIDEO_AUTOPLAY("android_imagine_feed_video_autoplay"),
    ANDROID_IMAGINE_GALLERY_IN_FEED_ENABLED("android_imagine_gallery_in_feed_enabled"),
    ANDROID_IMAGINE_TEMPLATES_ENABLED("android_imagine_templates_enabled"),
    ANDROID_LOGIN_REQUIRED("android_login_required"),
    ANDROID_SCROLL_TO_BOTTOM_BY_DEFAULT("android_scroll_to_bottom_by_default"),
    ANON_ATTACHMENT_MENU_ENABLED("anon_attachment_menu_enabled"),
    CUSTOMER_SUPPORT_ENABLED("customer_support_enabled"),
}
