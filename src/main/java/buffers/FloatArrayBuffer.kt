package buffers

/** A float array held as one value (player.render.FloatBufferSource keeps it in a state). */
class FloatArrayBuffer(@JvmField val data: FloatArray)
