// Hands on to kotlin.text: removeSurrounding.
package Cf

object D_2 {
    @JvmStatic
    fun T(text: String, prefix: CharSequence, suffix: CharSequence): String = text.removeSurrounding(prefix, suffix)
}
