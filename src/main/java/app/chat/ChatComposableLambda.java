/*
 * Holds the arguments of one ProfileComponents.renderChatHeader call and replays that call each
 * time it is invoked with a Composer. Each invoke reads the eight captured values, adjusts the
 * stored flag word and forwards everything to renderChatHeader, then returns Unit. classId selects
 * a switch branch, and both branches make the same call.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import app.ui.helpers.ProfileComponents;

import composition.ComposerUtils;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import sources.SourceHolder;

import styles.ChatStyle;

import app.ui.theme.SharedElementScope;

public final class ChatComposableLambda implements Function2 {
    /**
     * Branch selector read by invoke; any value other than 0 takes the default branch.
     */
    public final int classId;
    public final SharedElementScope $state;
    public final ChatState $style;
    public final SourceHolder $modifier;
    public final Function1 $uiState;
    public final ChatStyle $isVisible;
    public final Function2 $key;
    public final Function2 $values;
    public final Modifier $scope;
    /**
     * Flag word handed back to renderChatHeader after its lowest bit is set; for example 4 becomes
     * 5 before ComposerUtils.updateChangedFlags runs.
     */
    public final int $enabled;

    /**
     * Parameters are stored in field declaration order, except the last two: i goes to $enabled
     * and i2 to classId.
     */
    public ChatComposableLambda(SharedElementScope sharedElementScope, ChatState chatState, SourceHolder sourceHolder, Function1 function1, ChatStyle chatStyle, Function2 function2, Function2 function22, Modifier modifier, int i, int i2) {
        this.classId = i2;
        this.$state = sharedElementScope;
        this.$style = chatState;
        this.$modifier = sourceHolder;
        this.$uiState = function1;
        this.$isVisible = chatStyle;
        this.$key = function2;
        this.$values = function22;
        this.$scope = modifier;
        this.$enabled = i;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.classId) {
            case 0:
                {
                    // Both arguments are cast, the first to Composer and the second to Integer,
                    // whose number is never used; a null or mismatched argument throws here.
                    Composer composer = (Composer) object;
                    ((Integer) object2).getClass();
                    int changed = ComposerUtils.updateChangedFlags(this.$enabled | 1);
                    SourceHolder modifier = this.$modifier;
                    ChatStyle isVisible = this.$isVisible;
                    Function2 values = this.$values;
                    Modifier scope = this.$scope;
                    // The captured values go out by position in field declaration order, followed
                    // by the composer and adjusted flags, so any change to renderChatHeader's
                    // parameter list must be mirrored here and in the default branch.
                    ProfileComponents.renderChatHeader(this.$state, this.$style, modifier, this.$uiState, isVisible, this.$key, values, scope, composer, changed);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) object;
                    ((Integer) object2).getClass();
                    int changed = ComposerUtils.updateChangedFlags(this.$enabled | 1);
                    SourceHolder modifier = this.$modifier;
                    ChatStyle isVisible = this.$isVisible;
                    Function2 values = this.$values;
                    Modifier scope = this.$scope;
                    ProfileComponents.renderChatHeader(this.$state, this.$style, modifier, this.$uiState, isVisible, this.$key, values, scope, composer, changed);
                    return Unit.INSTANCE;
                }
        }
    }
}
