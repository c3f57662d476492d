package ast

/** Indented code block with literal contents. */
internal data class AstIndentedCodeBlock(val literal: String) : AstBlock()
