/*
 * Packs many zero-argument callbacks into one class. receiverTag picks a branch of invoke, and
 * that branch casts the one stored receiver to the type it needs, so a mismatched tag and receiver
 * fails with a ClassCastException. The longest branch walks two hash-set tables of pending nodes
 * and gives each node a state.
 */
package app.chat.ui

import android.os.Build
import android.os.Looper
import android.view.View
import androidx.activity.ComponentActivity

private class CallbackAdapter(
    private val receiverTag: Int,
    private val receiver: Any,
) : Function0<Any?> {
    /**
     * The return type varies by tag: 2, 4, 5 and 6 give a Boolean, 12 gives an e4.a_2 or null, 0
     * and 7 give whatever their calls return, and the rest give Unit.
     */
    override fun invoke() = when (receiverTag) {
        0 -> F3.B_2.k1((receiver as FocusableNode).focusTargetNode)

        1 -> {
            val manager = receiver as F3.j_2
            val owner = manager.a
            val target = owner.h
            val pendingTargets = manager.c
            val pendingEvents = manager.d
            // With no target, every node in pendingEvents gets Inactive. A target whose I0 is
            // false runs neither walk, only the cleanup below.
            if (target == null) {
                // Walks the occupied slots of the set, eight control bytes per group.
                val elements = pendingEvents.b
                val metadata = pendingEvents.a
                // Each 64-bit word holds the control bytes of eight slots. Groups 0 through size -
                // 2 are read, so a table of three words yields groups 0 and 1.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        // A group is skipped only when every one of its eight bytes has the high
                        // bit set and the lowest bit clear.
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // This is 8 while i is below lastIndex, because the negative
                            // difference inverts to a non-negative value. It is 7 at lastIndex,
                            // where inverting 0 gives -1, so the last group is read for seven
                            // slots and the loop then ends.
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                // A byte below 128 marks an occupied slot; slot j of group i is
                                // element (i shl 3) + j, so byte 5 of group 2 is element 21.
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as F3.f_2).k(F3.A_2.Inactive)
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
            } else if (target.I0) {
                if (pendingTargets.c(target)) {
                    target.i1()
                }
                // When pendingTargets.c(target) holds, target.i1() has already run before this
                // state is read.
                val state = target.h1()
                if (!target.x.I0) {
                    X3.a_2.c("visitAncestors called on an unattached node")
                }
                // Walks upward from target.x along z0 inside each layout node, then moves to u(),
                // skipping layout nodes whose a1.g has none of the 0x1400 bits in y0.
                var node: A3.u? = target.x
                var layoutNode: a4.O_2? = a4.f_2.y(target)
                var activeCount = 0
                while (layoutNode != null) {
                    if (((layoutNode.a1.g as A3.u).y0 and 0x1400) != 0) {
                        while (node != null) {
                            val kindSet = node.Z
                            if ((kindSet and 0x1400) != 0) {
                                if ((kindSet and 0x400) != 0) {
                                    activeCount++
                                }
                                if (node is F3.f_2 && pendingEvents.c(node)) {
                                    // activeCount already includes this node. Pending nodes up to
                                    // and including the first node with the 0x400 bit get target's
                                    // state; from the second such node upward they get
                                    // ActiveParent.
                                    if (activeCount <= 1) {
                                        node.k(state)
                                    } else {
                                        node.k(F3.A_2.ActiveParent)
                                    }
                                    pendingEvents.l(node)
                                }
                            }
                            node = node.z0
                        }
                    }
                    layoutNode = layoutNode.u()
                    val nodes = layoutNode?.a1
                    node = if (nodes != null) nodes.f as a4.R0_2 else null
                }
                // Same table walk as above: every node in pendingEvents at this point gets
                // Inactive.
                val elements = pendingEvents.b
                val metadata = pendingEvents.a
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    while (true) {
                        var slot = metadata[i]
                        if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            val count = 8 - ((i - lastIndex).inv() ushr 31)
                            for (j in 0 until count) {
                                if ((slot and 0xffL) < 128L) {
                                    (elements[(i shl 3) + j] as F3.f_2).k(F3.A_2.Inactive)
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
            // Runs on every path: owner.d() is called when there is no target or when owner.c
            // reports Inactive.
            if (owner.h == null || owner.c.h1() == F3.A_2.Inactive) {
                owner.d()
            }
            pendingTargets.b()
            pendingEvents.b()
            // Both tables get b() and manager.e is cleared on every path.
            manager.e = false
            Unit
        }

        2 -> (receiver as ComponentActivity).isChangingConfigurations

        3 -> {
            val host = receiver as Y8.h_2
            val holder = host.b
            if (holder != null) {
                holder.z()?.b()
            }
            // host.b is cleared even when holder was null or z() returned null.
            host.b = null
            Unit
        }

        4 -> Ta.c_2.a().startsWith("Firebase Background Thread #")

        5 -> Ta.c_2.a().startsWith("Firebase Blocking Thread #")

        // True on any thread other than the main looper's.
        6 -> !Looper.getMainLooper().isCurrentThread

        7 -> (receiver as c9.f_2).c()

        8 -> {
            val controller = (receiver as Y.K) as Y.i_2
            Fc.f_2.t(controller.D0, null, Y.e_2(controller, null), 3)
            Unit
        }

        9 -> {
            (receiver as g0.e_2).c.f()
            Unit
        }

        10 -> {
            (receiver as g.n_2).a()
            Unit
        }

        11 -> {
            (receiver as g.n_2).k()
            Unit
        }

        12 -> {
            val view = receiver as View
            val sdk = Build.VERSION.SDK_INT
            // On API 30 and above, Y4.Z_2.c runs on the view first. Below 29, or when Q4.b_2.c
            // finds no session, the branch returns null.
            if (sdk >= 30) {
                Y4.Z_2.c(view)
            }
            var captureSession: e4.a_2? = null
            if (sdk >= 29) {
                val session = Q4.b_2.c(view)
                if (session != null) {
                    captureSession = e4.a_2(session, view)
                }
            }
            captureSession
        }

        13 -> {
            (receiver as bd.j_2).K()
            Unit
        }

        14 -> {
            (receiver as id.k_2).K()
            Unit
        }

        // Tags 15 and 16 behave alike, as do 20 and else; else takes any unlisted tag.
        15 -> {
            (receiver as () -> Any?).invoke()
            Unit
        }

        16 -> {
            (receiver as () -> Any?).invoke()
            Unit
        }

        17 -> {
            (receiver as ke.i_2).m1()
            Unit
        }

        18 -> {
            (receiver as n.u).f()
            Unit
        }

        19 -> {
            val stateHolder = (receiver as kd.i0_2) as kd.d0_2
            // Sends the kd.x_2 and kd.a_2 pair to z0 only while the current value's a is true.
            if ((stateHolder.i().value as app.items.C0_2).a) {
                stateHolder.z0.a(kd.x_2(2), kd.a_2(7))
            }
            Unit
        }

        20 -> {
            (receiver as z1.A_2).h()
            Unit
        }

        else -> {
            (receiver as z1.A_2).h()
            Unit
        }
    }
}
