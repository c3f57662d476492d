/*
 * Defers one ChatComposablesKt.showTextMessage call for a ChatUiItem, with its avatar, actions,
 * last-item and selection flags and an event callback. Each path sets bit 0 of the captured
 * changed value and passes it through o3.z_2.C, so 0 becomes 1, then returns J_2.a.
 */
package app.ui6;

import androidx.compose.runtime.Composer;

import app.chat.ChatUiItem;
import app.ui.compose5.ChatComposablesKt;

import df.J_2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SettingsLambda implements Function2 {
    // Both variants render the same message.
    public final int variant;
    public final ChatUiItem item;
    public final boolean showAvatar;
    public final boolean showActions;
    public final boolean isLast;
    public final boolean isSelected;
    public final Function1 onEvent;
    public final int changed;

    /**
     * The constructor order matches showTextMessage's leading parameters, followed by changed and
     * then variant.
     */
    public SettingsLambda(ChatUiItem item, boolean showAvatar, boolean showActions, boolean isLast, boolean isSelected, Function1 onEvent, int changed, int variant) {
        this.variant = variant;
        this.item = item;
        this.showAvatar = showAvatar;
        this.showActions = showActions;
        this.isLast = isLast;
        this.isSelected = isSelected;
        this.onEvent = onEvent;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.variant) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // The incoming flags are only cast to Number, which throws ClassCastException for
                // any other type; the captured changed value is used instead.
                int i = this.changed | 1;
                ChatComposablesKt.showTextMessage(this.item, this.showAvatar, this.showActions, this.isLast, this.isSelected, this.onEvent, composer, o3.z_2.C(i));
                return J_2.a;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ChatUiItem chatUiItem = this.item;
                int i = this.changed | 1;
                ChatComposablesKt.showTextMessage(chatUiItem, this.showAvatar, this.showActions, this.isLast, this.isSelected, this.onEvent, composer, o3.z_2.C(i));
                return J_2.a;
            }
        }
    }
}
