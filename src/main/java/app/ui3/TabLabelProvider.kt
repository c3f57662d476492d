/*
 * Picks a tab's label by ordinal: 0 and 1 each resolve through s.n_2.j and any other ordinal
 * throws s.n_2.d. composer.p(false) is reached only on the non-throwing path, after W.
 */
package app.ui3

import androidx.compose.runtime.Composer
import o3.W
import o3.p

/** Returns the label string for a tab. */
object TabLabelProvider : (Tab, Composer, Int) -> String {
    override fun invoke(tab: Tab, c: Composer, i: Int): String {
        val composer = c as o3.s_2
        composer.W(1204539323)
        val label = when (tab.ordinal) {
            0 -> s.n_2.j(composer, -2078877262, 2131820756, composer, false)
            1 -> s.n_2.j(composer, -2078873870, 2131820758, composer, false)
            else -> throw s.n_2.d(-2078879079, composer, false)
        }
        composer.p(false)
        return label
    }
}
