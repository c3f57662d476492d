package ast

/** Inline image reference. */
internal data class AstImage(val title: String, val destination: String) : AstNode()
