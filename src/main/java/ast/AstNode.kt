package ast

/** A node type of the markdown tree. */
internal abstract class AstNode

/** A block-level node type (code blocks, HTML blocks). */
internal abstract class AstBlock : AstNode()
