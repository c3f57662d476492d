/*
 * Composable callback whose mode picks one of three calls: mode 0 draws a filled indicator, mode 1
 * an outlined one, and any other mode a circular avatar. The constructor arguments are stored and
 * replayed on each invoke with the Composer passed in.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import indicators.IndicatorsKt;

import io.intercom.android.sdk.models.Avatar;
import io.intercom.android.sdk.survey.ui.components.CircularAvatarComponentKt;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;

public final class AvatarLambda implements Function2 {

    public final int mode;
    /**
     * Holds a Modifier for modes 0 and 1 and an Avatar for any other mode; a value of the wrong
     * type fails with ClassCastException when invoked.
     */
    public final Object modifierOrAvatar;
    public final float size;
    public final long color;
    public final int changed;
    public final int changedFlags;

    public AvatarLambda(Object modifierOrAvatar, long color, float size, int changed, int changedFlags, int mode) {
        this.mode = mode;
        this.modifierOrAvatar = modifierOrAvatar;
        this.color = color;
        this.size = size;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Always selects mode 1, the outlined indicator.
     */
    public AvatarLambda(Modifier modifier, float size, long color, int changed, int changedFlags) {
        this.mode = 1;
        this.modifierOrAvatar = modifier;
        this.size = size;
        this.color = color;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Sets the lowest bit of the stored flags before updateChangedFlags, so changed 6
                // goes in as 7. The Integer argument is cast only to check its type and is
                // otherwise unused in this branch.
                int filledChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
                IndicatorsKt.filledIndicator(this.size, filledChanged, this.changedFlags, this.color, composer, (Modifier) this.modifierOrAvatar);
                return Unit.INSTANCE;
            case 1:
                Composer outlinedComposer = (Composer) obj;
                ((Integer) obj2).getClass();
                int outlinedChanged = ComposerUtils.updateChangedFlags(this.changed | 1);
                IndicatorsKt.outlinedIndicator(this.size, outlinedChanged, this.changedFlags, this.color, outlinedComposer, (Modifier) this.modifierOrAvatar);
                return Unit.INSTANCE;
            default:
                Composer avatarComposer = (Composer) obj;
                // Unlike modes 0 and 1, this branch passes the caller's integer argument straight
                // through and returns the callee's result instead of Unit.
                return CircularAvatarComponentKt.d((Avatar) this.modifierOrAvatar, this.color, this.size, this.changed, this.changedFlags, avatarComposer, ((Integer) obj2).intValue());
        }
    }
}
