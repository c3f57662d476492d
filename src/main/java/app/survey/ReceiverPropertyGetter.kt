/*
 * Exposes a chosen read on a bound receiver as a zero-argument property reference. Each instance
 * holds a receiver and an index i. get() switches on i, casts the receiver to the type that branch
 * expects and reads one value: a Compose State value, a delegate-backed property, a plain call on
 * J0_2, or the receiver's class simple name. The secondary constructors fill in the reflective
 * name and signature for the J0_2 and ClassInfo cases, while the primary constructor takes them
 * directly.
 */
package app.survey

import Le.J0_2
import classinfo.ClassInfo
import naming.ClassNames
import androidx.compose.runtime.State
import participant.ParticipantState
import settings.SettingsStore
import kotlin.jvm.internal.PropertyReference0Impl

/**
 * Bound property reference whose getter is chosen by [i].
 */
class ReceiverPropertyGetter(
    flags: Int,
    @JvmField val i: Int,
    owner: Class<*>,
    receiver: Any?,
    name: String,
    signature: String
) : PropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * Name and signature are picked from the same i. For example, 10 gives remoteParticipants, 11
     * gives state, and any other value, such as 9, falls to activeSpeakers. Flags are 0 here.
     */
    constructor(room: J0_2, i: Int) : this(
        0,
        i,
        J0_2::class.java,
        room,
        when (i) {
            10 -> "remoteParticipants"
            11 -> "state"
            else -> "activeSpeakers"
        },
        when (i) {
            10 -> "getRemoteParticipants()Ljava/util/Map;"
            11 -> "getState()Lio/livekit/android/room/Room\$State;"
            else -> "getActiveSpeakers()Ljava/util/List;"
        }
    )

    /**
     * Fixes i at 8, so get() returns the simple name of classInfo's runtime class. The owner
     * recorded is ClassNames, not ClassInfo.
     */
    constructor(classInfo: ClassInfo) : this(
        1,
        8,
        ClassNames::class.java,
        classInfo,
        "classSimpleName",
        "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;"
    )

    /**
     * A receiver of the wrong type for the chosen branch throws ClassCastException. A null result
     * from a delegate read is returned as null.
     */
    override fun get(): Any? {
        return when (i) {
            0 -> return (receiver as State<*>).value
            1 -> return (receiver as State<*>).value
            2 -> {
                val settingsStore = receiver as SettingsStore
                // The delegate's getValue needs the matching entry of the shared properties array,
                // here entry 0.
                val property = SettingsStore.properties[0]
                settingsStore.setPropertyDelegate.getValue(property) as Set<*>?
            }
            3 -> return (receiver as ParticipantState).currentValue()
            4 -> {
                val participantState = receiver as ParticipantState
                val property = ParticipantState.properties[14]
                participantState.secondListDelegate.getValue(property) as List<*>?
            }
            5 -> {
                val participantState = receiver as ParticipantState
                val property = ParticipantState.properties[13]
                participantState.firstListDelegate.getValue(property) as List<*>?
            }
            6 -> {
                val participantState = receiver as ParticipantState
                val property = ParticipantState.properties[14]
                participantState.secondListDelegate.getValue(property) as List<*>?
            }
            7 -> return (receiver as ParticipantState).currentValue()
            // Throws NullPointerException if receiver is null.
            8 -> return receiver!!::class.java.simpleName
            9 -> return (receiver as J0_2).j()
            10 -> return (receiver as J0_2).k()
            11 -> return (receiver as J0_2).o()
            // Indexes 12 to 14, and any unlisted i, read the State value the same way as 0 and 1.
            12, 13, 14 -> return (receiver as State<*>).value
            else -> (receiver as State<*>).value
        }
    }
}
