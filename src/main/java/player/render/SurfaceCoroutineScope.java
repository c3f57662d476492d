/*
 * CoroutineScope that takes its context from another scope and keeps the Surface read from a
 * FrameHolder when it is built.
 */
package player.render;

import kotlinx.coroutines.CoroutineScope;

import android.view.Surface;

import frames.FrameHolder;

import kotlin.coroutines.CoroutineContext;

public final class SurfaceCoroutineScope implements CoroutineScope {
    public final CoroutineScope scope;
    public final Surface surface;

    public SurfaceCoroutineScope(CoroutineScope coroutineScope, FrameHolder frameHolder) {
        this.scope = coroutineScope;
        // Only the Surface reference is kept, so a later change to frameHolder.surface is not seen
        // here.
        this.surface = frameHolder.surface;
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        // Delegates on each call, so it reports whatever context the wrapped scope has at that
        // moment.
        return this.scope.getCoroutineContext();
    }
}
