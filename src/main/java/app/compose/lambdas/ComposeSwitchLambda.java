/*
 * Wraps thirty composable calls, each taking two captured arguments, in the two-argument Function2
 * form that takes a Composer and a boxed Integer. Each instance fixes target, extra, its flags and
 * a case number, and invoke switches on the case number, casting target and extra to the chosen
 * call's parameter types. Twenty-four branches OR bit 0 into the captured flags, pass them through
 * ComposerUtils.updateChangedFlags and return J_2.a. Six branches, the default included, forward
 * the raw flags and the unboxed Integer to a callee and return its result. A second constructor
 * builds only case 22.
 */
package app.compose.lambdas;

import app.ui.support.SupportCard;

import app.survey.LoadingState;

import app.ui.host.ContentHost;

import ui.textfield.FieldDecorator;
import ui.textfield.LayoutItems;
import ui.textfield.TextFieldProviders;

import app.ui.content.ContentBlock;
import app.ui.content.ContentPanel;
import app.ui.content.ContentSection;

import app.ui.block.BlockComposables;

import app.ui.image.DrawableImage;
import app.ui.image.ImageDialogs;
import app.ui.image.model.ImageDialogOptions;
import app.ui.image.model.ImageDialogState;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import df.J_2;

import grok_api.WebSearchResult;
import grok_api.XPost;

import text.selection.TextSelectionHolder;
import text.selection.TextStyleHolder;

import io.intercom.android.sdk.identity.AppConfig;
import io.intercom.android.sdk.m5.ConfigurableIntercomThemeKt;
import io.intercom.android.sdk.m5.components.FooterNoticeKt;
import io.intercom.android.sdk.m5.home.data.HomeCards;
import io.intercom.android.sdk.m5.home.ui.components.NewConversationCardKt;
import io.intercom.android.sdk.m5.home.ui.components.SpacesCardKt;
import io.intercom.android.sdk.m5.home.ui.components.TicketLinksCardKt;
import io.intercom.android.sdk.m5.notification.ChatFullNotificationKt;
import io.intercom.android.sdk.models.Conversation;
import io.intercom.android.sdk.models.OpenMessengerResponse;

import java.util.List;

import app.fling.SnackbarController;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.compose.scope.ComposerUtils;

import app.chat.Summary;

import app.billing.product.ProductOffer;

import app.ui.segment.SegmentList;

import app.math.MathUtils;

import app.ui.sheet.SheetContent;
import app.ui.sheet.SheetHost;

import app.compose.util.ComposeUtils;

import app.conversation.state.ConversationState;

import app.livedata.UiHelpers;

import app.action.Action;

import androidx.compose.runtime.internal.ComposableLambda;

import app.ui.layout.LayoutScaffold;

import ui.segments.SegmentStyle;

import grok.ui.GrokUiHelpers;

import app.support.AppUtils;

import app.ui.screens.ScreenModel;

import app.ui.widgets.ComposableWidgets;

import app.compose.helpers.ComposeHelpers;

import app.permission.RecordAudioPermission;

import app.viewmodel.ViewModelHolder;

import app.billing.plan.PlanOption;

import app.ui.panel.PanelComposables;

import app.ui.common.CommonComposables;

/**
 * Composable lambda that calls the function selected by {@code caseId} with the
 * captured arguments and the updated changed flags.
 */
public final class ComposeSwitchLambda
implements Function2 {
    /**
     * Captured changed flags. Delegating branches set bit 0 and pass the value through
     * updateChangedFlags, so 4 becomes 5 first. Forwarding branches pass it on unmodified.
     */
    public final int changedBits;
    /**
     * Selects the branch in invoke. Values 0 to 28 each have a branch, and anything else, such as
     * 29, reaches the default branch, which casts target to Conversation and extra to Context.
     */
    public final int caseId;
    /**
     * First captured argument. Its runtime type must fit the cast in the chosen branch, or invoke
     * throws ClassCastException.
     */
    public final Object target;
    /**
     * Second captured argument. In most branches it is a Modifier, a List, a Function1 or
     * Function2, or a ComposableLambda, depending on the case.
     */
    public final Object extra;

    /**
     * Argument order is flags, case number, target, extra, which differs from
     * ComposeComponentLambda, where the flags come second. For example, new ComposeSwitchLambda(0,
     * 3, post, modifier) calls XPostItem.
     */
    public ComposeSwitchLambda(final int n, final int n2, final Object object, final Object object2) {
        this.caseId = n2;
        this.target = object;
        this.extra = object2;
        this.changedBits = n;
    }

    /**
     * Shortcut for case 22 only. The SegmentList becomes target and the Modifier becomes extra,
     * and invoke's case 22 swaps them back into the order RenderSegmentList takes.
     */
    public ComposeSwitchLambda(final Modifier modifier, final SegmentList segmentList, final int n) {
        this.caseId = 22;
        this.extra = modifier;
        this.target = segmentList;
        this.changedBits = n;
    }

    /**
     * Both arguments are cast without checks; a null second argument throws NullPointerException
     * in every branch, either at unboxing or at the discarded getClass or intValue call.
     */
    public final Object invoke(final Object object, Object object2) {
        switch (this.caseId) {
            default: {
                final Composer composer30 = (Composer)object;
                // Forwarding form: the Integer is unboxed into the value passed on, and a null
                // Integer throws NullPointerException here. The callee receives both captured
                // values, the raw flags, the Composer and that int, and its result is returned.
                final int updateChangedFlags7 = (Integer)object2;
                return ChatFullNotificationKt.e((Conversation)this.target, (Context)this.extra, this.changedBits, composer30, updateChangedFlags7);
            }
            case 24: {
                final Composer composer = (Composer)object;
                final int n = (Integer)object2;
                // The second parameter is reused to hold extra. This is harmless because the
                // Integer was already unboxed into n on the line above.
                object2 = this.extra;
                // extra must be a Function2 here; it is handed to the callee together with the
                // captured AppConfig.
                return ConfigurableIntercomThemeKt.a((AppConfig)this.target, (Function2)object2, this.changedBits, composer, n);
            }
            case 8: {
                final Composer composer2 = (Composer)object;
                final Integer o0 = (Integer)object2;
                // The result is discarded; getClass only forces a NullPointerException on a null
                // Integer before anything is drawn.
                o0.getClass();
                // Bit 0 is always set before the update, so captured flags 0 become 1 and flags 3
                // stay 3.
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // extra must be a ComposableLambda, which is passed as the content that
                // LayoutScaffold.render receives.
                final ComposableLambda content = (ComposableLambda)this.extra;
                ((LayoutScaffold)this.target).render(content, composer2, changed);
                return J_2.a;
            }
            case 7: {
                final Composer composer3 = (Composer)object;
                final Integer object3 = (Integer)object2;
                object3.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // A two-argument case with a LoadingState and an Action; the two values are passed
                // in the order they were captured.
                UiHelpers.loadMoreTrigger((LoadingState)this.target, (Action)this.extra, composer3, changed);
                return J_2.a;
            }
            case 6: {
                final Composer composer4 = (Composer)object;
                final Integer o = (Integer)object2;
                o.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // extra is passed as a Function2, so it must implement that interface or the cast
                // fails.
                CommonComposables.ContentHostView((ContentHost)this.target, (Function2)this.extra, composer4, changed);
                return J_2.a;
            }
            case 5: {
                final Composer composer5 = (Composer)object;
                final Integer o2 = (Integer)object2;
                o2.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // target must be a ConversationState and extra a SnackbarController.
                ComposeUtils.snackbarHost((ConversationState)this.target, (SnackbarController)this.extra, composer5, changed);
                return J_2.a;
            }
            case 27: {
                final Composer composer6 = (Composer)object;
                final int updateChangedFlags3 = (Integer)object2;
                // Forwarding form: extra must be a Function1, and the raw captured flags go to the
                // callee together with the unboxed Integer.
                return SpacesCardKt.a((HomeCards.HomeSpacesData)this.target, (Function1)this.extra, this.changedBits, composer6, updateChangedFlags3);
            }
            case 20: {
                final Composer composer7 = (Composer)object;
                final Integer o3 = (Integer)object2;
                o3.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // Passes the PlanOption, the Modifier and the updated flags to p0_2.e.
                com.google.android.gms.internal.play_billing.p0_2.e((PlanOption)this.target, (Modifier)this.extra, composer7, changed);
                return J_2.a;
            }
            case 2: {
                final Composer composer8 = (Composer)object;
                final Integer o4 = (Integer)object2;
                o4.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // target must be a SupportCard and extra a Modifier.
                MathUtils.renderCard((SupportCard)this.target, (Modifier)this.extra, composer8, changed);
                return J_2.a;
            }
            case 13: {
                final Composer composer9 = (Composer)object;
                final Integer o5 = (Integer)object2;
                o5.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                BlockComposables.BlockView((ContentBlock)this.target, (Modifier)this.extra, composer9, changed);
                return J_2.a;
            }
            case 28: {
                final Composer composer10 = (Composer)object;
                final int updateChangedFlags4 = (Integer)object2;
                // Same forwarding form as case 27, with HomeTicketLinksData as target and a
                // Function1 as extra.
                return TicketLinksCardKt.a((HomeCards.HomeTicketLinksData)this.target, (Function1)this.extra, this.changedBits, composer10, updateChangedFlags4);
            }
            case 23: {
                final Composer composer11 = (Composer)object;
                final Integer o6 = (Integer)object2;
                o6.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // extra is cast to androidx.lifecycle.v_2 and passed with the
                // RecordAudioPermission; any other type fails at the cast.
                ComposeUtils.refreshPermissionOnResume((RecordAudioPermission)this.target, (androidx.lifecycle.v_2)this.extra, composer11, changed);
                return J_2.a;
            }
            case 4: {
                final Composer composer12 = (Composer)object;
                final Integer o7 = (Integer)object2;
                o7.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                GrokUiHelpers.WebSearchResultItem((WebSearchResult)this.target, (Modifier)this.extra, composer12, changed);
                return J_2.a;
            }
            case 10: {
                final Composer composer13 = (Composer)object;
                final Integer o8 = (Integer)object2;
                o8.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // extra must be a ComposableLambda, which the FieldDecorator instance method
                // receives as its content.
                final ComposableLambda composableLambda = (ComposableLambda)this.extra;
                ((FieldDecorator)this.target).decorate(composableLambda, composer13, changed);
                return J_2.a;
            }
            case 1: {
                final Composer composer14 = (Composer)object;
                final Integer o9 = (Integer)object2;
                // The unboxed value is discarded; the instance call that follows passes extra as a
                // SheetHost to the captured SheetContent.
                o9.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                ((SheetContent)this.target).render((SheetHost)this.extra, composer14, changed);
                return J_2.a;
            }
            case 14: {
                final Composer composer15 = (Composer)object;
                final Integer o10 = (Integer)object2;
                o10.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // ContentSection with a Modifier; case 15 uses the same PanelComposables holder
                // for a ContentPanel.
                PanelComposables.SectionView((ContentSection)this.target, (Modifier)this.extra, composer15, changed);
                return J_2.a;
            }
            case 17: {
                final Composer composer16 = (Composer)object;
                final Integer o11 = (Integer)object2;
                o11.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                final ComposableLambda composableLambda2 = (ComposableLambda)this.extra;
                // The ViewModelHolder and the ComposableLambda are passed in captured order.
                UiHelpers.bindViewModel((ViewModelHolder)this.target, composableLambda2, composer16, changed);
                return J_2.a;
            }
            case 25: {
                final Composer composer17 = (Composer)object;
                final int updateChangedFlags5 = (Integer)object2;
                // Forwarding form: target must be a String and extra a List, and the callee's
                // result becomes invoke's result.
                return FooterNoticeKt.b((String)this.target, (List)this.extra, this.changedBits, composer17, updateChangedFlags5);
            }
            case 21: {
                final Composer composer18 = (Composer)object;
                final Integer o12 = (Integer)object2;
                o12.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                ComposableWidgets.ScreenHeader((ScreenModel)this.target, (Modifier)this.extra, composer18, changed);
                return J_2.a;
            }
            case 18: {
                final Composer composer19 = (Composer)object;
                final Integer o13 = (Integer)object2;
                o13.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // Both captured values are model objects here, an ImageDialogState and an
                // ImageDialogOptions, rather than a Modifier or lambda.
                ImageDialogs.ImageDialog((ImageDialogState)this.target, (ImageDialogOptions)this.extra, composer19, changed);
                return J_2.a;
            }
            case 26: {
                final Composer composer20 = (Composer)object;
                final int updateChangedFlags6 = (Integer)object2;
                // Forwarding form: extra is cast to Action and the nested
                // OpenMessengerResponse.NewConversationData.HomeCard is the target.
                return NewConversationCardKt.b((OpenMessengerResponse.NewConversationData.HomeCard)this.target, (Action)this.extra, this.changedBits, composer20, updateChangedFlags6);
            }
            case 9: {
                final Composer composer21 = (Composer)object;
                final Integer o14 = (Integer)object2;
                o14.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // A List is passed after the SegmentStyle; the cast to the raw List type does not
                // check element types.
                LayoutItems.renderSegments((SegmentStyle)this.target, (List)this.extra, composer21, changed);
                return J_2.a;
            }
            case 19: {
                final Composer composer22 = (Composer)object;
                final Integer o15 = (Integer)object2;
                // The unboxed value is discarded; afterwards extra, as a Drawable, is passed to
                // the captured DrawableImage's render method.
                o15.intValue();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                ((DrawableImage)this.target).render((Drawable)this.extra, composer22, changed);
                return J_2.a;
            }
            case 22: {
                final Composer composer23 = (Composer)object;
                final Integer o16 = (Integer)object2;
                o16.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // This is the only branch that passes extra before target. This matches the second
                // constructor, which stores the Modifier in extra and the SegmentList in target.
                ComposeHelpers.RenderSegmentList((Modifier)this.extra, (SegmentList)this.target, composer23, changed);
                return J_2.a;
            }
            case 15: {
                final Composer composer24 = (Composer)object;
                final Integer o17 = (Integer)object2;
                o17.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // ContentPanel with a Modifier, the counterpart of case 14.
                PanelComposables.PanelView((ContentPanel)this.target, (Modifier)this.extra, composer24, changed);
                return J_2.a;
            }
            case 12: {
                final Composer composer25 = (Composer)object;
                final Integer o18 = (Integer)object2;
                o18.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // The TextStyleHolder and the ComposableLambda are passed in captured order; case
                // 11 uses the same shape for selection.
                TextFieldProviders.WithTextStyle((TextStyleHolder)this.target, (ComposableLambda)this.extra, composer25, changed);
                return J_2.a;
            }
            case 3: {
                final Composer composer26 = (Composer)object;
                final Integer o19 = (Integer)object2;
                o19.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // Same Modifier-second shape as case 4, with an XPost instead of a
                // WebSearchResult.
                GrokUiHelpers.XPostItem((XPost)this.target, (Modifier)this.extra, composer26, changed);
                return J_2.a;
            }
            case 16: {
                final Composer composer27 = (Composer)object;
                final Integer o20 = (Integer)object2;
                o20.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // Passes the ProductOffer, the List and the updated flags to p0_2.d.
                com.google.android.gms.internal.play_billing.p0_2.d((ProductOffer)this.target, (List)this.extra, composer27, changed);
                return J_2.a;
            }
            case 0: {
                final Composer composer28 = (Composer)object;
                final Integer o21 = (Integer)object2;
                o21.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // target must be a Summary and extra a Modifier.
                AppUtils.renderTextBlock((Summary)this.target, (Modifier)this.extra, composer28, changed);
                return J_2.a;
            }
            case 11: {
                final Composer composer29 = (Composer)object;
                final Integer o22 = (Integer)object2;
                o22.getClass();
                final int changed = ComposerUtils.updateChangedFlags(this.changedBits | 1);
                // Last explicit branch. A TextSelectionHolder and a ComposableLambda are passed in
                // captured order, and J_2.a is returned below as in every delegating branch.
                TextFieldProviders.WithSelection((TextSelectionHolder)this.target, (ComposableLambda)this.extra, composer29, changed);
                return J_2.a;
            }
        }
    }
}
