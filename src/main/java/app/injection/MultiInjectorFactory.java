/*
 * Creates, for an incoming Android component, the screen-specific injector selected by an index
 * fixed at construction, and returns it for the caller to run inject on. Each branch first casts
 * and null-checks the candidate, then builds a fresh injector from the shared AppComponent. Only
 * the comment bottom sheet branch wires its injector's providers here instead of in a constructor.
 * Indexes 0 through 10 each map to one target type, and every other index falls through to the
 * virtual account order screen.
 */
package app.injection;

import injection.AppComponent;

import java.util.Objects;

import app.comment.log.CommentTrackerFactoryImpl;
import app.ui.main.CommentUseCaseGroup;
import app.comment.viewmodel.CommentViewModelFactoryImpl;
import cache.CachingProvider;
import app.di.DomainProviderSwitch;
import app.interaction.InteractionProviderSwitch;
import app.message.MessageListInjector;
import app.factory.ProviderFactory;
import providers.ServiceFactory;
import app.switches.ApiProviderSwitch;
import misc.MiscProviderSwitch;
import misc.MiscServiceSwitch;
import app.viewmodelproviders.CommentViewModelProvider;
import dagger.android.AndroidInjector;
import gift.list.ui.GiftListFragment;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet;
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity;
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity;
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity;
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity;
import survey.category.ui.SurveyCategoryFragment;

public final class MultiInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    /**
     * Values 0 through 10 select explicit cases; any other value, including a negative one,
     * selects the default branch.
     */
    public final int index;

    public MultiInjectorFactory(AppComponent component, int index) {
        this.index = index;
        this.component = component;
    }

    // The index picks which screen this factory builds an injector for.
    @Override
    public final AndroidInjector create(Object candidate) {
        // Each case casts before checking. A candidate of the wrong type throws
        // ClassCastException, while a null one passes the cast and then throws
        // NullPointerException from requireNonNull. Apart from case 9, the candidate itself is not
        // passed on.
        switch (this.index) {
            case 0:
                Objects.requireNonNull((AnniversaryListActivity) candidate);
                return new AnniversaryListInjector(this.component);
            case 1: {
                Objects.requireNonNull((CommentBottomSheet) candidate);
                // The injector is created empty, and both providers are set before it is returned,
                // so a caller of create never receives it with null providers.
                CommentBottomSheetInjector injector = new CommentBottomSheetInjector();
                injector.firstProvider = new CachingProvider(2, new CommentTrackerFactoryImpl());
                // Every comment use-case wrapper shares unifiedCommentApiProvider except the two
                // built on miscApiProvider. The context provider enters separately through the
                // outer ApiProviderSwitch.
                injector.secondProvider = new CachingProvider(2, new CommentViewModelFactoryImpl(new CommentViewModelProvider(new CommentUseCaseGroup(new ApiProviderSwitch(this.component.unifiedCommentApiProvider, 19), new ProviderFactory(this.component.unifiedCommentApiProvider, 26), new ServiceFactory(this.component.unifiedCommentApiProvider, 22), new app.di.ServiceFactory(this.component.unifiedCommentApiProvider, 29), new DomainProviderSwitch(this.component.unifiedCommentApiProvider, 25), new InteractionProviderSwitch(this.component.unifiedCommentApiProvider, 16), new MiscProviderSwitch(this.component.miscApiProvider, 1), new MiscServiceSwitch(this.component.miscApiProvider, 1)), new ApiProviderSwitch(this.component.contextProvider, 18))));
                return injector;
            }
            case 2:
                Objects.requireNonNull((FeedEventListActivity) candidate);
                return new FeedEventListMembersInjector(this.component);
            case 3:
                Objects.requireNonNull((GiftListFragment) candidate);
                // A GiftListFragment is served by SpecialInjector, whose name does not mention the
                // gift list.
                return new SpecialInjector(this.component);
            case 4:
                Objects.requireNonNull((IntroActivity) candidate);
                return new IntroInjector(this.component);
            case 5:
                Objects.requireNonNull((MessageListActivity) candidate);
                return new MessageListInjector(this.component);
            case 6:
                Objects.requireNonNull((OrderCancelRequestActivity) candidate);
                return new OrderCancelRequestInjector(this.component);
            case 7:
                Objects.requireNonNull((PointActivity) candidate);
                return new PointInjector(this.component);
            case 8:
                Objects.requireNonNull((RefundAccountActivity) candidate);
                return new RefundAccountActivityInjector(this.component);
            case 9:
                Objects.requireNonNull((SentGiftCardDetailActivity) candidate);
                // Case 9 is the only one that passes the candidate into the injector's constructor
                // as well as the component.
                return new SentGiftCardDetailActivityMembersInjector(this.component, (SentGiftCardDetailActivity) candidate);
            case 10:
                Objects.requireNonNull((SurveyCategoryFragment) candidate);
                // The survey category fragment is handled by ComponentMembersInjector.
                return new ComponentMembersInjector(this.component);
            default:
                // Reached by any index outside 0 through 10, for example 11 or -1, so such a
                // factory still demands a VirtualAccountOrderActivity and fails the cast for
                // anything else.
                Objects.requireNonNull((VirtualAccountOrderActivity) candidate);
                return new VirtualAccountOrderActivityInjector(this.component);
        }
    }
}
