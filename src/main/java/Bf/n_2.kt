// Hands on to kotlin.ranges (coerceAtLeast, coerceAtMost, coerceIn) and to essenty's Lifecycle.subscribe.
package Bf

import com.arkivanov.essenty.lifecycle.Lifecycle
import com.arkivanov.essenty.lifecycle.subscribe

object n_2 {
    @JvmStatic
    fun i(value: Float, minimumValue: Float): Float = value.coerceAtLeast(minimumValue)

    @JvmStatic
    fun l(value: Float, maximumValue: Float): Float = value.coerceAtMost(maximumValue)

    @JvmStatic
    fun p(value: Int, minimumValue: Int, maximumValue: Int): Int = value.coerceIn(minimumValue, maximumValue)

    @JvmStatic
    fun o(value: Float, minimumValue: Float, maximumValue: Float): Float = value.coerceIn(minimumValue, maximumValue)

    /**
     * lifecycle.subscribe(onCreate, onStart, onResume, onPause, onStop, onDestroy); a bit set in
     * [defaults] (bit 0 for onCreate ... bit 5 for onDestroy) leaves that callback at its default, none.
     */
    @JvmStatic
    fun I(
        lifecycle: Lifecycle,
        onCreate: (() -> Unit)?,
        onStart: (() -> Unit)?,
        onResume: (() -> Unit)?,
        onPause: (() -> Unit)?,
        onStop: (() -> Unit)?,
        onDestroy: (() -> Unit)?,
        defaults: Int,
    ): Lifecycle.Callbacks =
        lifecycle.subscribe(
            onCreate = if (defaults and 1 != 0) null else onCreate,
            onStart = if (defaults and 2 != 0) null else onStart,
            onResume = if (defaults and 4 != 0) null else onResume,
            onPause = if (defaults and 8 != 0) null else onPause,
            onStop = if (defaults and 16 != 0) null else onStop,
            onDestroy = if (defaults and 32 != 0) null else onDestroy,
        )
}
