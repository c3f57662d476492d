/*
 * Lifecycle observer that measures how long a ChatComponent was stopped and reloads its open
 * conversation after a long gap. index splits the roles: with 0, onStop records the current time
 * in owner.pendingId; with any other value, onStart compares the current time against it.
 */
package app.chat;

import com.arkivanov.essenty.lifecycle.Lifecycle;
import lifecycle.LifecycleObserver;
import model.ConversationId;

public final class SessionLifecycleObserver implements LifecycleObserver {

    public final int index;
    public final ChatComponent owner;

    public SessionLifecycleObserver(Lifecycle lifecycleOwner, ChatComponent chatComponent, int i) {
        index = i;
        owner = chatComponent;
    }

    private void onCreated() {

    }

    private void onDestroyed() {

    }

    private void onSaveState() {

    }

    private void onRestart() {

    }

    private void onFocus() {

    }

    private void onBlur() {

    }

    private void onTrimMemory() {

    }

    private void onLowMemory() {

    }

    private void onConfigChanged() {

    }

    private void onWindowFocus() {

    }

    @Override
    public void onStart() {
        checkSessionTimeout();
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {
        recordActivity();
    }

    @Override
    public void onPause() {

    }

    @Override
    public void recordActivity() {
        if (index == 0) {
            Long ms = System.currentTimeMillis();
            // Written to the shared ChatComponent field, so an observer with another index reads
            // it; the value stays until the next stop overwrites it.
            owner.pendingId = ms;
        }
    }

    @Override
    public void checkSessionTimeout() {
        if (index != 0) {
            long ms = System.currentTimeMillis();
            ChatComponent component = owner;
            Number pendingId = component.pendingId;
            // Reload the open conversation once more than ten seconds have passed since the recorded time
            if ((pendingId != null ? ms - pendingId.longValue() : 0L) > 10000L) {
                ConversationId conversationId = ((ChatState) component.getState().getValue()).getConversationId();
                if (conversationId != null) {
                    component.getController().reloadConversation(conversationId.getId());
                }
            }
        }
    }
}
