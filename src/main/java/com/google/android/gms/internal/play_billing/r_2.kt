// Hands on to java.util.List.copyOf, for the billing library's ImmutableList.copyOf.
package com.google.android.gms.internal.play_billing

object r_2 {
    /** An immutable copy of [items]; null elements are refused. */
    @JvmStatic
    fun <T> s(items: Collection<T>): List<T> = java.util.List.copyOf(items)
}
