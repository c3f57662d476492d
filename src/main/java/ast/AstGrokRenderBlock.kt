/*
 * Holds render metadata and literal text as a GrokRender AST node.
 */
package ast

internal data class AstGrokRenderBlock(
    override val metadata: RenderMetadata,
    val literal: String
) : AstNode(), GrokRender
