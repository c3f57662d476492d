package ast

/** HTML block passthrough. */
internal data class AstHtmlBlock(val literal: String) : AstBlock()
