package source

/** Where a subtitle track's text comes from. No caller builds one or reads a member. */
class SubtitleSource
