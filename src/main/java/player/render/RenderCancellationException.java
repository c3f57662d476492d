/*
 * A CancellationException subtype that only carries the given message.
 */
package player.render;

import java.util.concurrent.CancellationException;

public final class RenderCancellationException extends CancellationException {
    public RenderCancellationException(String message) {
        super(message);
    }
}
