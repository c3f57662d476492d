/*
 * Wraps a float array in a FloatArrayBuffer and keeps it in a MutableState obtained from z_2.s.
 */
package player.render;

import buffers.FloatArrayBuffer;

import androidx.compose.runtime.MutableState;
import o3.z_2;

public final class FloatBufferSource {
    public final MutableState source;

    public FloatBufferSource(float[] data) {
        FloatArrayBuffer buffer = new FloatArrayBuffer(data);
        this.source = z_2.s(buffer);
    }
}
