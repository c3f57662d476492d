// Hands on to androidx.compose.runtime.Composer's replace groups and (through y7.v_2) stringResource.
package s

import androidx.compose.runtime.Composer

object n_2 {
    /** An empty replace group for a `when` branch that matched nothing; returns the error to throw. */
    @JvmStatic
    fun d(key: Int, composer: Composer, isNode: Boolean): Throwable {
        composer.startReplaceGroup(key)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return NoWhenBranchMatchedException()
    }

    /** The string of resource [id], read inside a replace group of [key]. */
    @JvmStatic
    fun j(composer: Composer, key: Int, id: Int, resourceComposer: Composer, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = y7.v_2.I(resourceComposer, id)
        if (isNode) composer.endNode() else composer.endReplaceGroup()
        return text
    }

    /** Starts the replace groups of [outerKey] and [innerKey] and returns the remembered value. */
    @JvmStatic
    fun e(composer: Composer, outerKey: Int, innerKey: Int): Any? {
        composer.startReplaceGroup(outerKey)
        composer.startReplaceGroup(innerKey)
        return composer.rememberedValue()
    }

    /** Closes three groups in turn, each a node when its flag is true. */
    @JvmStatic
    fun l(composer: Composer, first: Boolean, second: Boolean, third: Boolean) {
        if (first) composer.endNode() else composer.endReplaceGroup()
        if (second) composer.endNode() else composer.endReplaceGroup()
        if (third) composer.endNode() else composer.endReplaceGroup()
    }
}
