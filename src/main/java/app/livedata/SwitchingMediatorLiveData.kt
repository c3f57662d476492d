/*
 * Keeps a current source and a SourceMap of entries keyed by source. d() returns the current
 * source's d() result, or initialValue while no source is set. g() and h() pass every entry to its
 * a.f or a.i. setSource removes the previous source's entry and hands it to a.i, stores the new
 * source, then passes MainThreadTask(10, this, source) to ComposeHelpers.runOnMainThread.
 */
package app.livedata

import androidx.lifecycle.O_2
import androidx.lifecycle.P_2
import app.arch.SourceMap
import app.mapping.ValueMapper
import app.tasks.MainThreadTask
import app.threading.ComposeHelpers

class SwitchingMediatorLiveData(
    val initialValue: Any?,
) : P_2<Any?>(0) {
    val mapper = ValueMapper(29)
    val defaultValue: Any? = initialValue
    var currentSource: P_2<*>? = null
    val sources = SourceMap<P_2<*>, O_2<*>>()

    override fun d(): Any? {
        val source = currentSource ?: return this.initialValue
        val value = source.d()
        return value
    }

    override fun g() {
        for (source in sources) {
            source.value.a.f(source.value)
        }
    }

    override fun h() {
        for (source in sources) {
            source.value.a.i(source.value)
        }
    }

    fun setSource(liveDataSource: P_2<*>) {
        currentSource?.let { source ->
            sources.remove(source)?.let { visitor ->
                visitor.a.i(visitor)
            }
        }

        currentSource = liveDataSource
        ComposeHelpers.runOnMainThread(MainThreadTask(10, this, liveDataSource))
    }
}
