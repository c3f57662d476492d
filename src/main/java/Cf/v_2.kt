// Hands on to kotlin.text: isBlank, removePrefix, trim and endsWith.
package Cf

object v_2 {
    @JvmStatic
    fun k0(text: CharSequence): Boolean = text.isBlank()

    @JvmStatic
    fun q0(text: String, prefix: CharSequence): String = text.removePrefix(prefix)

    @JvmStatic
    fun I0(text: CharSequence): CharSequence = text.trim()

    @JvmStatic
    fun Z(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)
}
