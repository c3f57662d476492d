package app.feedback

/** The dynamic configs the app reads, each under its name in the feature configuration. */
enum class ConfigName(val key: String) {
    ANDROID_MEDIA_GEN_VIDEO_CONFIG("android_media_gen_video_config"),
    ANDROID_SUPERGROK_OFFER("android_supergrok_offer"),
    ANDROID_VOICE_CAMERA_CONFIG("android_voice_camera_config"),
    SHORT_ID_TO_MODEL_ID_MAP("short_id_to_model_id_map"),
}
