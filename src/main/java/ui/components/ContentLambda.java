/*
 * Composable callback with two modes chosen by the constructor. Mode 0 renders input content with
 * the theme's corner shape. Mode 1 provides a composition-local value and composes InnerContent
 * under it. The three Object fields hold different types in each mode, and each constructor pairs
 * them with the mode whose branch casts them back.
 */
package ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.I2_2;
import com.google.android.gms.internal.measurement.N1_2;

import kotlin.Unit;

import app.fling.Appearance;
import app.fling.ContentRenderer;
import app.fling.ContentState;
import app.fling.InnerContent;
import app.fling.Locals;
import app.fling.OwnerState;
import app.fling.ThemeLocals;
import app.fling.ThemeShapes;

import app.flow.FunctionHolder;

import kotlin.jvm.functions.Function2;

import runtime.ComposerUtils;
import runtime.LocalKey;

import shapes.BaseShape;

import input.InputState;

import composables.ComposableLambdas;

import kotlin.jvm.functions.Function0;

public final class ContentLambda implements Function2 {

    public final int mode;
    public final Object content;
    public final Object inputState;
    public final Object ownerState;
    public final boolean expanded;

    public ContentLambda(boolean expanded, Function0 action, FunctionHolder functionHolder, Appearance appearance) {
        this.mode = 0;
        this.expanded = expanded;
        this.content = action;
        this.inputState = functionHolder;
        this.ownerState = appearance;
    }

    public ContentLambda(ContentState contentState, InputState input, OwnerState owner, boolean expanded) {
        this.mode = 1;
        this.content = contentState;
        this.inputState = input;
        this.ownerState = owner;
        this.expanded = expanded;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Modifier modifier;
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) obj;
                // Skips only when the low two bits of the flags equal 2 and the composer reports
                // skipping. For example, flags 2 while skipping ends the group, and flags 3 always
                // composes.
                if ((((Number) obj2).intValue() & 3) != 2 || !((Composer) composer).getSkipping()) {
                    ThemeShapes input = (ThemeShapes) ((Composer) composer).consume(ThemeLocals.shapesLocal);
                    BaseShape shape = input.cornerShape;
                    modifier = N1_2.s(Modifier.Companion, shape);
                    ContentRenderer LocalInputContentRenderer = ContentRenderer.INSTANCE;
                    float fillFraction = 1.0f;
                    // When not expanded and the action is non-null, the modifier is wrapped with
                    // that action. When expanded, or when the action is null, the shaped modifier
                    // is used unchanged.
                    if (!this.expanded) {
                        Function0 action = (Function0) this.content;
                        if (action != null) {
                            modifier = androidx.compose.foundation.a_2.f(modifier, false, null, null, action, 15);
                        }
                    }
                    // Both fill fractions are passed as 1.0, and the stored input and appearance
                    // objects are cast back to their mode-0 types.
                    LocalInputContentRenderer.render(this.expanded, false, (FunctionHolder) this.inputState, modifier, (Appearance) this.ownerState, shape, fillFraction, fillFraction, composer, 114819120, 0);
                } else {
                    ((Composer) composer).skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composerInstance = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // Uses the same low-two-bits test as mode 0 but leaves the decision to
                // shouldExecute, which also receives the lowest bit. For example, flags 3 give
                // shouldCompose true and forced 1.
                boolean shouldCompose = (flags & 3) != 2;
                int forced = flags & 1;
                Composer composerImpl = (Composer) composerInstance;
                if (composerImpl.shouldExecute(forced, shouldCompose)) {
                    LocalKey contentLocal = Locals.contentLocal;
                    // Binds contentLocal from the ContentState's localValue, then composes
                    // InnerContent built from the stored input, owner and expanded values.
                    ComposerUtils.provide(I2_2.x(((ContentState) this.content).localValue, contentLocal), ComposableLambdas.create(-596940007, new InnerContent((InputState) this.inputState, (OwnerState) this.ownerState, this.expanded), composerImpl), composerImpl, 56);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
