/*
 * Zero-argument click action that reports an event about a ChatUiItem to a Function1 callback.
 * Variant 0 sends a TaskClicked built from the item's task field. Any other variant sends an
 * UpgradeClicked wrapping the whole item.
 */
package app.ui6;

import app.chat.ChatUiItem;
import app.chat.TaskClicked;
import app.chat.UpgradeClicked;

import df.J_2;

import kotlin.jvm.functions.Function1;

public final class StateAction implements kotlin.jvm.functions.Function0 {
    // Selects which event is sent to the callback.
    public final int variant;
    public final Function1 callback;
    public final ChatUiItem item;

    public StateAction(Function1 callback, ChatUiItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // item.task is read at click time, so a null item throws NullPointerException
                // here, while the other branch passes the item as-is.
                this.callback.invoke(new TaskClicked(this.item.task));
                return J_2.a;
            default:
                UpgradeClicked event = new UpgradeClicked(this.item);
                this.callback.invoke(event);
                return J_2.a;
        }
    }
}
