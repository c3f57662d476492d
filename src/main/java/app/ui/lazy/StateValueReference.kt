/*
 * Bound zero-argument property reference whose get reads value from the bound receiver cast to
 * ValueHolder, taking the same path for every selector.
 */
package app.ui.lazy

import kotlin.jvm.internal.PropertyReference0Impl
import runtime.ValueHolder

class StateValueReference(
    flags: Int,
    @JvmField val selector: Int,
    ownerClass: Class<*>,
    boundReceiver: Any?,
    fieldName: String,
    typeDescriptor: String
) : PropertyReference0Impl(
    boundReceiver,
    ownerClass,
    fieldName,
    typeDescriptor,
    flags
) {
    override fun get(): Any? {
        return when (selector) {
            0 -> (receiver as ValueHolder).value
            else -> (receiver as ValueHolder).value
        }
    }
}
