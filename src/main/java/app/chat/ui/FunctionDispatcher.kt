/*
 * Routes one-argument callbacks by receiverTag: each branch casts the stored receiver and the
 * argument to the types it needs and calls into the receiver. Branch 0 switches a ReceiverHost
 * between enabled and disabled, and when disabling it launches a FlowNodeAction for each pending
 * press. Branch 3 holds S8.j_2 payloads until an S8.k_2 event installs a handler, then replays
 * them to it.
 */
package app.chat.ui

import kotlinx.coroutines.launch

/** Calls the method of [receiver] selected by [receiverTag] with the given argument. */
private class FunctionDispatcher(
    private val receiverTag: Int,
    private val receiver: Any,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (receiverTag) {
            0 -> {
                val holder = receiver as ReceiverHost
                // true only calls onEnabled. On false, presses.a() and onDisabled run even when
                // source is null; only the launches need a source.
                if (arg as Boolean) {
                    holder.onEnabled()
                } else {
                    val source = holder.interactionSource
                    val presses = holder.pendingMap
                    if (source != null) {
                        // Walks the occupied slots of the map's key table, eight control bytes per group.
                        val keys = presses.c
                        val metadata = presses.a
                        val lastIndex = metadata.size - 2
                        if (lastIndex >= 0) {
                            var i = 0
                            while (true) {
                                var slot = metadata[i]
                                if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                                    for (j in 0 until count) {
                                        if ((slot and 0xffL) < 128L) {
                                            val press = keys[(i shl 3) + j] as H2.o_2
                                            val action = FlowNodeAction(holder, press)
                                            // Each launch is started in holder.T0() and is not
                                            // waited for, so presses.a() and onDisabled may run
                                            // before the actions finish.
                                            holder.T0().launch { with(action) { run() } }
                                        }
                                        slot = slot shr 8
                                    }
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (i == lastIndex) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                    presses.a()
                    holder.onDisabled()
                }
            }

            1 -> (receiver as Y8.h_2).g(arg as Y8.e_2)
            2 -> (receiver as I.w0_2).v(arg as M.w_2)
            3 -> {
                val event = arg as S8.l_2
                val dispatcher = receiver as S8.g_2
                // Reports when called from a thread other than the recorded one.
                val threadIdHolder = R8.a_2.a
                // With no recorded id the check is skipped; with one, any other thread id triggers
                // the report with that thread's name.
                if ((threadIdHolder.value as Long?) != null) {
                    val id = Thread.currentThread().id
                    val value = threadIdHolder.value as Long?
                    if (value == null || id != value) {
                        I8.b_2.a().invoke(F9.n_2(Thread.currentThread().name, 3))
                    }
                }
                val pending = dispatcher.a
                when (event) {
                    is S8.j_2 -> {
                        val handler = dispatcher.b
                        // Without a handler the payload is kept in pending, to be replayed when an
                        // S8.k_2 event arrives.
                        if (handler != null) {
                            handler.d(event.a)
                        } else {
                            pending.add(event.a)
                        }
                    }

                    is S8.i_2 -> {
                        val handler = dispatcher.b
                        // Without a handler, or when the provider is null or returns null, the
                        // event is dropped. previous is read before holder.Y is overwritten, so
                        // handler.e gets both the new and the old value.
                        if (handler != null) {
                            val provider = handler.h as (() -> Any?)?
                            if (provider != null) {
                                val next = provider.invoke() as S8.m_2?
                                if (next != null) {
                                    val holder = handler.a as G7.p
                                    val previous = holder.Y as S8.m_2
                                    holder.j(next.a())
                                    holder.Y = next
                                    handler.e(next, previous)
                                }
                            }
                        }
                    }

                    is S8.k_2 -> {
                        val handler = event.a
                        dispatcher.b = handler
                        // Buffered payloads go to the new handler in iteration order before
                        // pending is emptied.
                        for (item in pending) {
                            handler.d(item)
                        }
                        pending.clear()
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            // Tags 4 and 5 behave alike; any tag above 5 expects a String callback.
            4 -> (receiver as I.w0_2).m(arg as I.r0_2)
            5 -> (receiver as I.w0_2).m(arg as I.r0_2)
            else -> (receiver as (String) -> Unit).invoke(arg as String)
        }
    }
}
