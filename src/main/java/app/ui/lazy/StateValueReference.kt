package app.ui.lazy

import kotlin.jvm.internal.PropertyReference0Impl as q_2
import runtime.ValueHolder

class StateValueReference(
    flags: Int,
    @JvmField val selector: Int,
    ownerClass: Class<*>,
    boundReceiver: Any?,
    fieldName: String,
    typeDescriptor: String
) : q_2(
    boundReceiver,
    ownerClass,
    fieldName,
    typeDescriptor,
    flags
) {
    /**
     * Both selector values read the same value. The receiver must be a ValueHolder, or the cast
     * throws.
     */
    override fun get(): Any? {
        return when (selector) {
            0 -> (receiver as ValueHolder).value
            else -> (receiver as ValueHolder).value
        }
    }
}
