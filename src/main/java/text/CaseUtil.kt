// Hands on to Guava's Ascii.
package text

import com.google.common.base.Ascii

/** Case changes of ASCII letters only, the same in every locale. */
object CaseUtil {
    @JvmStatic
    fun toLowerCase(text: String): String = Ascii.toLowerCase(text)
}
