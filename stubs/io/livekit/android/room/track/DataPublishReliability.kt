// Stand-in for LiveKit's data reliability setting (see io/livekit/android/LiveKit.kt).
package io.livekit.android.room.track

enum class DataPublishReliability { RELIABLE, LOSSY }
