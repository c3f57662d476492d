package fontsource

/** A font that serves the given Unicode blocks, described by the font XML at [path]. */
interface FontSource {
    val self: Any
    val path: String
    val unicodeBlocks: Array<Character.UnicodeBlock>
}
