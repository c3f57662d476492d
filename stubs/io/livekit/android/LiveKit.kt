// Stand-in for LiveKit's Android SDK (io.livekit.android; the SDK and its media servers aren't in
// the build): the members the app uses, with the same names. A room joins the in-process voice
// server stand-in (server.VoiceRoomServer) that serves its URL; data goes both ways, no media.
package io.livekit.android

import android.content.Context
import io.livekit.android.room.Room

object LiveKit {
    fun create(appContext: Context): Room = Room(appContext.applicationContext)
}
