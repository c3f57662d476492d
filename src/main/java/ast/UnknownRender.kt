package ast

/** Fallback render metadata for unhandled render tags. */
data class UnknownRender(val renderType: String?, val toolArgs: String?) : RenderMetadata {
    /**
     * Prints as Unknown(...) rather than under the class name.
     */
    override fun toString(): String = "Unknown(renderType=$renderType, toolArgs=$toolArgs)"
}
