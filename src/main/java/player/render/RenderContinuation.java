/*
 * Continuation state for NonComposeDestination.awaitSurface. It holds the last resumed result, a
 * FrameHolder and the label, and on resume it calls awaitSurface again, passing itself.
 */
package player.render;

import coroutines.ContinuationImpl;

import frames.FrameHolder;

public final class RenderContinuation extends ContinuationImpl {
        public Object result;
        public FrameHolder flow;
        public int label;
        public final NonComposeDestination owner;

        public RenderContinuation(NonComposeDestination nonComposeDestination, ContinuationImpl continuation) {
            super(continuation);
            this.owner = nonComposeDestination;
        }

        @Override
        public final Object invokeSuspend(Object obj) {
            this.result = obj;
            // The sign bit is set on label before awaitSurface runs again with this continuation;
            // label 1 becomes Integer.MIN_VALUE + 1.
            this.label |= Integer.MIN_VALUE;
            return this.owner.awaitSurface(null, this);
        }
    }
