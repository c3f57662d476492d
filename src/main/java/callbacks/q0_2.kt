package callbacks

/** Capture-free one-argument callbacks by [kind]: kind 29, a read-only field's onValueChange, ignores the value. */
class q0_2(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = Unit
}
