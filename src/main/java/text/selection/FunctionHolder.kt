package text.selection

/**
 * How a pointer gesture ended after its press: dragged past the touch slop, lifted, or cancelled.
 */
enum class FunctionHolder {
    Drag,
    Up,
    Cancel,
}
