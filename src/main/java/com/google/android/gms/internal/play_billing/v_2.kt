// Hands on to java.util.List.of, for the billing library's empty ImmutableList.
package com.google.android.gms.internal.play_billing

object v_2 {
    /** The empty immutable list. */
    @JvmField
    val z0: List<Nothing> = java.util.List.of()
}
