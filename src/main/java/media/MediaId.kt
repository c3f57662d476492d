package media

/** The id of a media post on the app's server. */
@JvmInline
value class MediaId(val value: String)
