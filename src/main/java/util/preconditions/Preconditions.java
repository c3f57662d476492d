/*
 * Helpers that always throw: the two argument methods raise IllegalArgumentException and
 * checkState raises IllegalStateException, each with the given message.
 */
package util.preconditions;

public abstract class Preconditions {
    public static final void checkArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * It never returns normally; the Void return type lets a call stand where a value is expected.
     */
    public static final Void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static final void checkState(String message) {
        throw new IllegalStateException(message);
    }
}
