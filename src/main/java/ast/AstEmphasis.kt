package ast

/** Inline emphasis or strong emphasis formatting. */
internal data class AstEmphasis(val delimiter: String) : AstNode()
