package ast

/** The arguments of a render tag in an answer (e.g. an inline citation). */
interface RenderMetadata

/** A node that renders a tag of the answer with its metadata. */
internal interface GrokRender {
    val metadata: RenderMetadata
}

/** The arguments of a tool usage shown in an answer (e.g. an X user search). */
interface XAiToolMetadata
