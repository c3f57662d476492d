/*
 * Stores entries in an insertion-ordered map whose individual calls are synchronized.
 */
package app.rtc

import io.livekit.android.room.a_2
import java.util.Collections
import java.util.LinkedHashMap

class EngineRegistry(engine: a_2) : EngineStore {
    val entries: MutableMap<Any?, Any?> =
        Collections.synchronizedMap(
            LinkedHashMap<Any?, Any?>(),
        )
}
