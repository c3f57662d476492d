/*
 * Holds a fenced code block's fence details and literal text. The hash and string forms both cover
 * every field.
 */
package ast

/** Fenced code block with literal contents. */
internal data class AstFencedCodeBlock(
    val fenceChar: String,
    val fenceLength: Int,
    val info: String,
    val fenceIndent: Int,
    val literal: String
) : AstBlock() {
    /**
     * Folds fields with a factor of 31 in a fixed order. All five fields that the generated equals
     * compares are included, so equal blocks hash equally.
     */
    override fun hashCode(): Int {
        var result = fenceChar.hashCode()
        result = result * 31 + fenceLength
        result = result * 31 + fenceIndent
        result = result * 31 + info.hashCode()
        result = result * 31 + literal.hashCode()
        return result
    }

    override fun toString(): String =
        "AstFencedCodeBlock(fenceChar=$fenceChar, fenceLength=$fenceLength, fenceIndent=$fenceIndent, info=$info, literal=$literal)"
}
