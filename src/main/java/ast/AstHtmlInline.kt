package ast

/** HTML inline passthrough. */
internal data class AstHtmlInline(val literal: String) : AstNode()
