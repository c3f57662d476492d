/*
 * Carries a checked IOException inside an unchecked exception, keeping it in both fields and as
 * the cause.
 */
package app.net;

import java.io.IOException;

public final class WrappedIOException extends RuntimeException {
   public final IOException cause;
   public IOException ioException;

   public WrappedIOException(IOException cause) {
      super(cause);
      this.cause = cause;
      this.ioException = cause;
   }
}
