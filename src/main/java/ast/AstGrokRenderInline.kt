/*
 * Holds render metadata and literal text as an inline GrokRender node.
 */
package ast

internal data class AstGrokRenderInline(
    override val metadata: RenderMetadata,
    val literal: String
) : AstNode(), GrokRender
