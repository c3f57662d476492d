/*
 * Identifies a video by its group and its position in that group; data-class equality lets
 * PlaylistState remove duplicates and compare ids by value.
 */
package app.carousel

data class VideoItemId(val group: VideoGroup, val indexInGroup: Int)
