/*
 * Compares two values in a mode chosen by ctx. Modes 0 and 1 order TypeColors and
 * FlowLocationSerializer by breakpoint, mode 2 uses natural order, and mode 3 compares Progress
 * values with the arguments swapped. Mode 4 compares the results of c.f(), and any other mode
 * treats both values as strings. Casts are unchecked, so a mismatched type throws
 * ClassCastException.
 */
package app.ui.theme

import progress.Progress

// The string mode compares characters from index 4 onward, then falls back to length
class SortComparator(val ctx: Int) : Comparator<Any> {
    override fun compare(a: Any, b: Any): Int = when (ctx) {
        0 -> Fa.b_2.k(
            (a as TypeColors).breakpoint,
            (b as TypeColors).breakpoint
        )

        1 -> Fa.b_2.k(
            (a as FlowLocationSerializer).breakpoint,
            (b as FlowLocationSerializer).breakpoint
        )

        2 -> (a as Comparable<Any>).compareTo(b)
        3 -> Fa.b_2.k(
            (b as Progress).value,
            (a as Progress).value
        )

        4 -> Fa.b_2.k(
            (a as ke.d_2).c.f(),
            (b as ke.d_2).c.f()
        )

        else -> {
            val sa = a as String
            val sb = b as String
            var i = 4
            val min = minOf(sa.length, sb.length)
            while (i < min) {
                val ca = sa[i]
                val cb = sb[i]
                if (ca != cb) {
                    // The first differing character decides, giving only 1 or -1; for example
                    // "abcdX" against "abcdY" gives -1.
                    return if (ca.compareTo(cb) >= 0) 1 else -1
                }
                i++
            }
            when {
                // Strings of five or fewer characters skip the loop, so length alone orders them.
                sa.length == sb.length -> 0
                sa.length < sb.length -> -1
                else -> 1
            }
        }
    }
}
