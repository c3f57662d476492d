/*
 * Packs up to four untyped references and a kind code into one Function0, so this single class
 * serves as several different no-argument callbacks. invoke switches on kind and casts first
 * through fourth back to the types that branch expects, so the constructor arguments must match
 * the chosen kind. Kind 0 builds a LauncherCoroutine from a context, callback and state holder and
 * hands it to D_2.B with the scope in first. Kind 1 works with a FocusManager, an optional
 * keyboard controller and a w0_2. Kind 2 writes three t0_2 values into a SheetState. Any other
 * kind acts on the sheet's current value.
 */
package app.ui4;

import androidx.compose.ui.focus.FocusManager;
import I.m0_2;
import I.s0_2;
import I.w0_2;

import kotlinx.coroutines.CoroutineScope;
import Of.D_2;
import kotlinx.coroutines.Job;

import android.content.Context;

import app.compose.state.CompletionLambda;
import app.ui.compose.LauncherResultCallback;

import b4.F0_2;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import java.util.Map;

import app.fling.H2_2;
import app.fling.I2_2;
import app.fling.J2_2;
import androidx.compose.material3.SheetState;
import androidx.compose.material3.SheetValue;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

import z2.t0_2;

public final class ActionLambda implements Function0 {
    /**
     * Picks the branch of invoke; values other than 0, 1 and 2, including the 3 set by the sheet
     * constructor, fall to the default branch.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Nothing checks that the four objects fit the kind, so a mismatch shows up only as a
     * ClassCastException when invoke runs.
     */
    public ActionLambda(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Fixes kind to 3 for the default branch; scope is stored in first and state in second, the
     * reverse of the parameter order, to match the casts in that branch.
     */
    public ActionLambda(SheetState state, CoroutineScope scope, z2.d_2 config, Function0 action) {
        this.kind = 3;
        this.second = state;
        this.first = scope;
        this.third = config;
        this.fourth = action;
    }

    // Runs the body selected by kind.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                LauncherResultCallback callback = (LauncherResultCallback) this.third;
                MutableState holder = (MutableState) this.fourth;
                Context context = (Context) this.second;
                LauncherCoroutine task = new LauncherCoroutine(context, callback, holder, null);
                D_2.B((CoroutineScope) this.first, null, null, task, 3);
                return df.J_2.a;
            }
            case 1: {
                FocusManager.a((FocusManager) this.first);
                SoftwareKeyboardController handle = (SoftwareKeyboardController) this.second;
                // second may be null, in which case only the focus call and the listener step run.
                if (handle != null) ((F0_2) handle).a();
                s0_2 config = (s0_2) this.fourth;
                m0_2 listener = new m0_2(config);
                ((w0_2) this.third).m(listener);
                return df.J_2.a;
            }
            case 2: {
                t0_2 value = (t0_2) this.second;
                SheetState state = (SheetState) this.first;
                // All three of second, third and fourth must be t0_2 values; they go into f, g and
                // d of the sheet state in that order.
                state.f = value;
                state.g = (t0_2) this.third;
                state.d = (t0_2) this.fourth;
                return df.J_2.a;
            }
            default: {
                SheetState state = (SheetState) this.second;
                SheetValue value = (SheetValue) state.e.g.getValue();
                SheetValue expanded = SheetValue.Expanded;
                CoroutineScope scope = (CoroutineScope) this.first;
                // When the sheet value is Expanded and the map from state.e.d().a has a
                // PartiallyExpanded key, H2_2 is started with config and I2_2 with the state, and
                // the action in fourth is not attached.
                if (value == expanded) {
                    Map targets = (Map) state.e.d().a;
                    SheetValue partiallyExpanded = SheetValue.PartiallyExpanded;
                    if (targets.containsKey(partiallyExpanded)) {
                        z2.d_2 config = (z2.d_2) this.third;
                        D_2.B(scope, null, null, new H2_2(config, null), 3);
                        D_2.B(scope, null, null, new I2_2(state, null), 3);
                        return df.J_2.a;
                    }
                }
                // Otherwise, including Expanded with no PartiallyExpanded key, a J2_2 job is
                // started and fourth is wrapped in a CompletionLambda of kind 8, registered for
                // that job's completion.
                Job job = D_2.B(scope, null, null, new J2_2(state, null), 3);
                Function0 action = (Function0) this.fourth;
                job.invokeOnCompletion(new CompletionLambda(8, action));
                return df.J_2.a;
            }
        }
    }

}
