/*
 * Abstract type declaring no members; only subclasses can be instantiated.
 */
package app.subscription;

public abstract class SuperGrokEvent {
}
