// Hands on to androidx.compose.ui.draw's drawWithCache.
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object a_2 {
    /** drawWithCache(onBuildDrawCache): the block gets the CacheDrawScope and gives its DrawResult. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(modifier: Modifier, onBuildDrawCache: Function<*>): Modifier =
        modifier.drawWithCache(onBuildDrawCache as CacheDrawScope.() -> DrawResult)
}
