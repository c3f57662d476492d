package model

/** A file on the device (a content:// uri) that is still to be uploaded. */
@JvmInline
value class LocalUri(val value: String)
