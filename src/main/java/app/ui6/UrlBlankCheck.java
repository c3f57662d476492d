/*
 * Zero-argument supplier over a possibly null ChatUiItem that returns either the item itself or a
 * boxed Boolean built with Boolean.valueOf. Callers must cast the Object result to suit the
 * variant they chose.
 */
package app.ui6;

import app.chat.ChatUiItem;
import app.chat.ContainerState;

public final class UrlBlankCheck implements kotlin.jvm.functions.Function0 {
    // 0 returns the item, anything else checks whether its message text is blank.
    public final int variant;
    public final ChatUiItem item;

    public UrlBlankCheck(ChatUiItem item, int variant) {
        this.variant = variant;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return this.item;
            default:
                ChatUiItem chatUiItem = this.item;
                String str = null;
                // A null item, a null agentMessage or a null text all count as blank and yield
                // true; otherwise Cf.v_2.k0 on the text decides.
                ContainerState message = chatUiItem != null ? chatUiItem.agentMessage : null;
                if (message != null) {
                    str = message.text;
                }
                return Boolean.valueOf(str == null || Cf.v_2.k0(str));
        }
    }
}
