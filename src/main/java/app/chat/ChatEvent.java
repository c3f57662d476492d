/*
 * Empty marker interface whose implementations also count as ChatAction values.
 */
package app.chat;

public abstract interface ChatEvent extends ChatAction {
}
