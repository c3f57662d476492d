/*
 * Replays a ProfileComponents.renderItemState call with its captured int, ItemState and boolean,
 * taking a Composer as first argument and returning Unit.
 */
package app.chat;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

import app.ui.helpers.ProfileComponents;

import composition.ComposerUtils;

import kotlin.jvm.functions.Function2;

import app.ui.lazy.ItemState;

public final class ChatMessageLambda implements Function2 {
    public final int $enabled;
    public final ItemState $content;
    public final boolean $key;
    public final int $$changed;

    public ChatMessageLambda(int i, ItemState itemState, boolean z, int i2) {
        this.$enabled = i;
        this.$content = itemState;
        this.$key = z;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The second argument is only cast to Integer and otherwise ignored.
        Composer composer = (Composer) object;
        ((Integer) object2).getClass();
        // Sets the lowest bit of the stored flags before ComposerUtils.updateChangedFlags; for
        // $$changed = 2 the input becomes 3.
        int changed = ComposerUtils.updateChangedFlags(this.$$changed | 1);
        ItemState content = this.$content;
        boolean key = this.$key;
        ProfileComponents.renderItemState(this.$enabled, content, key, composer, changed);
        return Unit.INSTANCE;
    }
}
