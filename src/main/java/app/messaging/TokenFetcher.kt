package app.messaging

import androidx.datastore.preferences.core.stringPreferencesKey

/** Push messaging: the device's token and the topic it is subscribed to, kept in the app's prefs. */
class TokenFetcher {
    companion object {
        /** The prefs key of the topic the device subscribes to. */
        @JvmField
        val DEFAULT_TOPIC = stringPreferencesKey("default_topic")
    }
}
