/*
 * Marker interface without members, so implementations can reach ChatStore.dispatch as a
 * ChatAction.
 */
package app.chat;

public abstract interface ChatSideEffect extends ChatAction {
}
