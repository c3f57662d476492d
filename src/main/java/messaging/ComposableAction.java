/*
 * Holds one mutable, publicly assignable message field, null until something sets it.
 */
package messaging;

import com.google.firebase.messaging.g_2;

public final class ComposableAction {
   public g_2 message;
}
