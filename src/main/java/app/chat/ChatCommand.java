/*
 * Empty marker interface; every implementation is also a ChatAction.
 */
package app.chat;

public abstract interface ChatCommand extends ChatAction {
}
