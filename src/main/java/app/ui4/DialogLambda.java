/*
 * Replays one of five composable calls when invoked with a Composer and an Integer, choosing the
 * call by mode and casting content and modifier to the types that call takes. The general
 * constructor takes the mode as given, while the second fixes it to 1. In modes 2 and 3 the
 * modifier field carries a ComposableLambda, so its name does not describe its type there. Each
 * branch passes flag and a changed value derived from changedFlags.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.google.android.gms.internal.measurement.H1_2;
import com.google.android.gms.internal.measurement.k2_2;

import kotlin.jvm.functions.Function2;

import ui.textfield.ChatState;

import app.index.IndexChecks;

import app.math.MathUtils;

import app.panel.PanelComposables;

import kotlin.jvm.functions.Function0;

import androidx.compose.runtime.internal.ComposableLambda;

public final class DialogLambda implements Function2 {
	/**
	 * Modes 0 to 3 have their own branches; any other value uses PanelComposables.render with
	 * content cast to l1.J_2.
	 */
	public final int mode;
	public final Object content;
	public final boolean flag;
	public final Object modifier;
	public final int changedFlags;

	/**
	 * Nothing checks mode against the types given; a mismatch surfaces as a ClassCastException in
	 * invoke.
	 */
	public DialogLambda(Object content, boolean flag, Object modifier, int changedFlags, int mode) {
		this.mode = mode;
		this.content = content;
		this.flag = flag;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	/**
	 * Fixes mode to 1, so content must be a Function0.
	 */
	public DialogLambda(boolean flag, Function0 content, Modifier modifier, int changedFlags) {
		this.mode = 1;
		this.flag = flag;
		this.content = content;
		this.modifier = modifier;
		this.changedFlags = changedFlags;
	}

	// Runs the body selected by mode.
	@Override
	public final Object invoke(Object o, Object o1) {
		int mode = this.mode;
		Composer composer = (Composer) o;
		((Integer) o1).getClass();
		// By this point the Integer argument has only been cast and checked for null; its value is
		// not used.
		switch (mode) {
			case 0: {
				// Each branch sets bit 0 of changedFlags before o3.z_2.C; for example 2 becomes 3.
				int changed = o3.z_2.C(this.changedFlags | 1);
				boolean visibleSnapshot = this.flag;
				Modifier modifierSet = (Modifier) this.modifier;
				// In this mode content must be a String and modifier a Modifier.
				k2_2.R((String) this.content, visibleSnapshot, modifierSet, composer, changed);
				return df.J_2.a;
			}
			case 1: {
				int changed = o3.z_2.C(this.changedFlags | 1);
				Function0 text = (Function0) this.content;
				// MathUtils.render takes changed and composer first and flag last, a different
				// order from the other branches.
				MathUtils.render(changed, composer, (Modifier) this.modifier, text, this.flag);
				return df.J_2.a;
			}
			case 2: {
				int changed = o3.z_2.C(this.changedFlags | 1);
				ComposableLambda content = (ComposableLambda) this.modifier;
				ChatState.render((e3.Q_2) this.content, this.flag, content, composer, changed);
				return df.J_2.a;
			}
			case 3: {
				int changed = o3.z_2.C(this.changedFlags | 1);
				IndexChecks value = (IndexChecks) this.content;
				ComposableLambda content = (ComposableLambda) this.modifier;
				H1_2.c(value, this.flag, content, composer, changed);
				return df.J_2.a;
			}
			default: {
				int changed = o3.z_2.C(this.changedFlags | 1);
				boolean show = this.flag;
				Modifier modifierSet = (Modifier) this.modifier;
				PanelComposables.render((l1.J_2) this.content, show, modifierSet, composer, changed);
				return df.J_2.a;
			}
		}
	}

}
