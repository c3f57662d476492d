package ast

/** Tool usage block with its metadata and literal text. */
internal data class AstXAiToolUsageBlock(val metadata: XAiToolMetadata, val literal: String) : AstNode()
