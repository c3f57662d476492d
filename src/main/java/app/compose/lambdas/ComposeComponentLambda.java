/*
 * Wraps twenty-eight composable calls in the two-argument Function2 form, taking a Composer and a
 * boxed Integer. Each instance fixes one captured argument, its changed flags and a case number at
 * construction, and invoke switches on the case number to pick the call. All three fields are
 * final, so an instance always makes the same call with the same argument. Most branches ignore
 * the Integer and derive fresh flags from the captured ones, while seven branches forward both the
 * captured flags and the unboxed Integer to a callee and return its result.
 */
package app.compose.lambdas;

import app.ui.chat.PlaceholderModel;

import app.conversation.state.ConversationEffects;
import app.conversation.state.ConversationState;

import app.subscription.SubscriptionComposables;
import app.subscription.SuperGrokComponent;

import app.navigation.NavigationEntry;

import app.ui.text.TextContent;

import androidx.compose.runtime.Composer;

import com.google.android.gms.internal.play_billing.p0_2;

import df.J_2;

import app.grok.voice.ItemProvider;
import app.grok.voice.VoiceUiKt;

import text.selection.TextStyleHolder;

import io.intercom.android.sdk.helpcenter.articles.ArticleViewState;
import io.intercom.android.sdk.m5.components.ErrorState;
import io.intercom.android.sdk.m5.components.IntercomPrimaryButton;
import io.intercom.android.sdk.m5.helpcenter.ui.HelpCenterLoadingScreen;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponent;
import io.intercom.android.sdk.m5.helpcenter.ui.components.TeamPresenceComponentKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.ExternalLinkCardKt;
import io.intercom.android.sdk.m5.inbox.ui.InboxScreenKt;
import io.intercom.android.sdk.survey.ui.models.Answer;
import io.intercom.android.sdk.survey.ui.questiontype.files.FileActionSheetKt;

import app.fling.FlingSettings;

import kotlin.jvm.functions.Function2;

import app.ui.empty.EmptyState;

import app.chart.ActionRow;
import app.chart.ActionItem;

import subscription.ModifierSettings;

import app.compose.scope.ComposerUtils;

import app.ui.compose5.UiComponentsKt;
import app.ui.compose5.ChatComposablesKt;

import app.chat.ImageGenerationData;

import app.ui.status.StatusComposables;
import app.ui.status.model.StatusModel;

import app.chat.ChatStore;

import app.ui.helpers.UiHelpersKt;

import app.image.model.GenerationVisibility;

import app.media.ui.MediaComposables;

import app.survey.LoadingState;

import app.support.AppUtils;

import app.livedata.UiHelpers;

import grok.ui.GrokUiHelpers;

import app.ui.widgets.ComposableWidgets;

import app.ui.common.CommonComposables;

import app.conversation.ui.ConversationHeaderModel;
import app.conversation.ui.ListStatus;

import app.ui.composable.ComposableContent;

import app.ui.fling.FlingComposables;

/**
 * Composable lambda that calls the function selected by {@code caseId} with the
 * captured value and the updated changed flags.
 */
public final class ComposeComponentLambda
implements Function2 {
    /**
     * Captured changed flags. The delegating branches OR bit 0 into this value before passing it
     * through ComposerUtils.updateChangedFlags. The seven forwarding branches (cases 8 to 14) pass
     * it on untouched as a separate argument.
     */
    public final int changedBits;
    /**
     * Selects the branch in invoke. Each value from 0 to 26 has its own branch. Any other value,
     * such as 27 or -1, reaches the default branch, which treats target as ComposableContent.
     */
    public final int caseId;
    /**
     * The one captured argument. Its runtime type must match the cast in the branch chosen by
     * caseId, or invoke throws ClassCastException; for example, case 0 needs a String and case 25
     * a StatusModel. A null target passes the casts, but the default branch then throws
     * NullPointerException because it calls Content on it.
     */
    public final Object target;

    /**
     * Argument order is target, flags, case number, so new ComposeComponentLambda(model, 6, 25)
     * calls StatusView with flags derived from 6. Swapping the two ints would silently pick a
     * different branch.
     */
    public ComposeComponentLambda(final Object object, final int n, final int n2) {
        this.caseId = n2;
        this.target = object;
        this.changedBits = n;
    }

    /**
     * Both arguments are cast without checks, so a first argument that is not a Composer, or a
     * second that is not an Integer, throws ClassCastException. Delegating branches return J_2.a
     * whatever their callee does; forwarding branches return their callee's result.
     */
    public final Object invoke(final Object object, Object object2) {
        switch (this.caseId) {
            default: {
                final Composer composer = (Composer)object;
                final Integer o = (Integer)object2;
                // The unboxed value is discarded. The call still makes a null second argument fail
                // with NullPointerException before any composable runs.
                o.intValue();
                // Bit 0 is always set before the update, so captured flags 6 become 7 and flags 7
                // stay 7. The updated value is what the called function receives as its flags.
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                ((ComposableContent)this.target).Content(composer, changed);
                // The default branch is the only one that calls an instance method on the captured
                // value rather than a static function.
                return J_2.a;
            }
            case 26: {
                final Composer composer2 = (Composer)object;
                final Integer o2 = (Integer)object2;
                o2.intValue();
                // Same derivation as in every delegating branch: the captured flags with bit 0
                // set, passed through updateChangedFlags.
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                UiHelpersKt.TitleText((ImageGenerationData)this.target, composer2, changed);
                return J_2.a;
            }
            case 25: {
                final Composer composer3 = (Composer)object;
                final Integer o3 = (Integer)object2;
                // A null Integer stops here with NullPointerException, before StatusView is
                // reached.
                o3.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                StatusComposables.StatusView((StatusModel)this.target, composer3, changed);
                return J_2.a;
            }
            case 24: {
                final Composer composer4 = (Composer)object;
                final Integer o4 = (Integer)object2;
                o4.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                UiHelpersKt.LaunchContextEffect((ChatStore)this.target, composer4, changed);
                return J_2.a;
            }
            case 14: {
                final Composer composer5 = (Composer)object;
                // Unlike the delegating branches, the Integer is unboxed directly into the value
                // passed on, and a null Integer throws NullPointerException at that unboxing. The
                // captured flags go through without bit 0 being set or updateChangedFlags being
                // called.
                final int updateChangedFlags = (Integer)object2;
                // The callee gets the captured argument, the raw captured flags, the Composer and
                // the unboxed Integer, in that order. Its return value is returned to the caller
                // unchanged.
                return FileActionSheetKt.f((Answer.MediaAnswer.FileUploadStatus)this.target, this.changedBits, composer5, updateChangedFlags);
            }
            case 0: {
                final Composer composer6 = (Composer)object;
                final Integer o5 = (Integer)object2;
                o5.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // target must be a String here; a null String passes the cast and reaches
                // renderSectionLabel as null.
                AppUtils.renderSectionLabel((String)this.target, composer6, changed);
                return J_2.a;
            }
            case 18: {
                final Composer composer7 = (Composer)object;
                final Integer o6 = (Integer)object2;
                o6.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                UiHelpers.conversationHeader((ConversationHeaderModel)this.target, composer7, changed);
                return J_2.a;
            }
            case 4: {
                final Composer composer8 = (Composer)object;
                final Integer o7 = (Integer)object2;
                o7.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // Passes the captured NavigationEntry and the updated flags to p0_2.b.
                p0_2.b((NavigationEntry)this.target, composer8, changed);
                return J_2.a;
            }
            case 16: {
                final Composer composer9 = (Composer)object;
                final Integer o8 = (Integer)object2;
                o8.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                ActionRow.ActionItemView((ActionItem)this.target, composer9, changed);
                return J_2.a;
            }
            case 22: {
                final Composer composer10 = (Composer)object;
                final Integer o9 = (Integer)object2;
                o9.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                MediaComposables.ConnectionIndicator((GenerationVisibility)this.target, composer10, changed);
                return J_2.a;
            }
            case 23: {
                final Composer composer11 = (Composer)object;
                final Integer o10 = (Integer)object2;
                o10.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                MediaComposables.MediaLoadingBox((LoadingState)this.target, composer11, changed);
                return J_2.a;
            }
            case 2: {
                final Composer composer12 = (Composer)object;
                final Integer o11 = (Integer)object2;
                o11.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // target must be a SuperGrokComponent for this branch; any other type fails at the
                // cast.
                SubscriptionComposables.SuperGrokCard((SuperGrokComponent)this.target, composer12, changed);
                return J_2.a;
            }
            case 1: {
                final Composer composer13 = (Composer)object;
                final Integer o12 = (Integer)object2;
                o12.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                CommonComposables.ConversationView((ConversationState)this.target, composer13, changed);
                return J_2.a;
            }
            case 10: {
                final Composer composer14 = (Composer)object;
                final int updateChangedFlags2 = (Integer)object2;
                // Same forwarding form as case 14: the raw captured flags and the unboxed Integer
                // both go to the callee, whose result is returned.
                return TeamPresenceComponent.e((TeamPresenceComponent)this.target, this.changedBits, composer14, updateChangedFlags2);
            }
            case 12: {
                final Composer composer15 = (Composer)object;
                final int updateChangedFlags3 = (Integer)object2;
                // Forwarding form again; the captured value must be a
                // HomeCards.HomeExternalLinkData.
                return ExternalLinkCardKt.b((HomeCards.HomeExternalLinkData)this.target, this.changedBits, composer15, updateChangedFlags3);
            }
            case 11: {
                final Composer composer16 = (Composer)object;
                final int updateChangedFlags4 = (Integer)object2;
                // Forwarding form; the cast here is to the nested
                // ArticleViewState.TeamPresenceState, not to TeamPresenceComponent as in case 10.
                return TeamPresenceComponentKt.g((ArticleViewState.TeamPresenceState)this.target, this.changedBits, composer16, updateChangedFlags4);
            }
            case 3: {
                final Composer composer17 = (Composer)object;
                final Integer o13 = (Integer)object2;
                o13.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // Same function family as case 19 (UiHelpers), but here target must be a
                // TextStyleHolder.
                UiHelpers.selectionHandle((TextStyleHolder)this.target, composer17, changed);
                return J_2.a;
            }
            case 20: {
                final Composer composer18 = (Composer)object;
                final Integer o14 = (Integer)object2;
                o14.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                UiComponentsKt.LoadingPlaceholder((PlaceholderModel)this.target, composer18, changed);
                return J_2.a;
            }
            case 19: {
                final Composer composer19 = (Composer)object;
                final Integer o15 = (Integer)object2;
                o15.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                UiHelpers.listStatusContent((ListStatus)this.target, composer19, changed);
                return J_2.a;
            }
            case 8: {
                final Composer composer20 = (Composer)object;
                final int updateChangedFlags5 = (Integer)object2;
                // Forwarding form with the captured IntercomPrimaryButton; its result, not J_2.a,
                // is what invoke returns.
                return IntercomPrimaryButton.f((IntercomPrimaryButton)this.target, this.changedBits, composer20, updateChangedFlags5);
            }
            case 6: {
                final Composer composer21 = (Composer)object;
                final Integer o16 = (Integer)object2;
                o16.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                FlingComposables.FlingContent((FlingSettings)this.target, composer21, changed);
                return J_2.a;
            }
            case 9: {
                final Composer composer22 = (Composer)object;
                final int updateChangedFlags6 = (Integer)object2;
                // Forwarding form with the captured HelpCenterLoadingScreen.
                return HelpCenterLoadingScreen.e((HelpCenterLoadingScreen)this.target, this.changedBits, composer22, updateChangedFlags6);
            }
            case 21: {
                final Composer composer23 = (Composer)object;
                final Integer o17 = (Integer)object2;
                // getClass does the same job as intValue in the other branches: its result is
                // discarded, and it only throws NullPointerException when the Integer is null.
                o17.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                ChatComposablesKt.handleEffects((ConversationEffects)this.target, composer23, changed);
                return J_2.a;
            }
            case 17: {
                final Composer composer24 = (Composer)object;
                final Integer o18 = (Integer)object2;
                // Same null check through getClass as in case 21.
                o18.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                ComposableWidgets.SettingsRow((ModifierSettings)this.target, composer24, changed);
                return J_2.a;
            }
            case 5: {
                final Composer composer25 = (Composer)object;
                final Integer o19 = (Integer)object2;
                o19.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // Shares CommonComposables with case 1 but casts target to TextContent instead of
                // ConversationState.
                CommonComposables.TextContentView((TextContent)this.target, composer25, changed);
                return J_2.a;
            }
            case 7: {
                final Composer composer26 = (Composer)object;
                final Integer o20 = (Integer)object2;
                o20.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                VoiceUiKt.NudgeBanner((ItemProvider)this.target, composer26, changed);
                return J_2.a;
            }
            case 13: {
                final Composer composer27 = (Composer)object;
                final int updateChangedFlags7 = (Integer)object2;
                // Forwarding form with a captured ErrorState; this is the last of the seven
                // forwarding branches.
                return InboxScreenKt.d((ErrorState)this.target, this.changedBits, composer27, updateChangedFlags7);
            }
            case 15: {
                final Composer composer28 = (Composer)object;
                final Integer o21 = (Integer)object2;
                o21.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 0x1);
                // Last explicit branch; a caseId above 26 or below 0 never gets here and takes the
                // default branch instead.
                GrokUiHelpers.EmptyStateView((EmptyState)this.target, composer28, changed);
                return J_2.a;
            }
        }
    }
}
