/*
 * Wires the search screen's dependencies. The constructor builds a chain of factories from the
 * parent component's context, search API and chatbot API providers. The chain ends in a view-model
 * factory and an event-handler factory, each wrapped in a CachingProvider. inject casts its
 * argument to SearchActivity and fills four of its fields: a dispatching injector, a value from
 * the parent's local settings provider, and the two cached factories. The dispatching injector is
 * rebuilt on every inject call from a class-keyed map. In that map 173 entries come from the
 * parent component's fields and two come from this object's own providers, for SearchHomeFragment
 * and SearchResultFragment.
 */
package injection;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import anniversary.AnniversaryDetailBottomSheet;
import api2.ChatbotApi;
import api2.SearchApi;
import birthday.UpdateBirthdayDialogFragment;
import app.observer.BundleDiscountNudgingBottomSheet;
import category.CategoryHomeFragment;
import app.categoryshop.view.CategoryShopFragment;
import errordialog.ErrorDialogFragment;
import app.ui.creditcard.DPlusJoinBottomSheet;
import discovery.ui.DiscoveryFragment;
import factory.ContextFactory;
import app.favorite.FavoriteHomeFragment;
import favorite.product.list2.FavoriteProductFragment;
import app.feed.FeedHomeFragment;
import app.follow.artist.FollowArtistFragment;
import app.giftcard.ui.GiftCardListFragment;
import gift.list.ui.GiftListFragment;
import brireto.CyneRenFragment;
import app.gift.contact.BrireToSendFragment;
import home.best.HomeBestFragment;
import home.discovery2.BriveLorFragment;
import app.inject.Provider;
import interactor.SearchInteractorFactory;
import app.daltara.DaltaRaFragment;
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment;
import app.coupon.my.MyCouponFragment;
import myinformation.MyInformationFragment;
import discovery.newproduct.NewDiscoveryFragment;
import app.photoreview.PhotoReviewDetailSheet;
import caching.CachingProvider;
import realtime.discovery.ui.RealTimeDiscoveryFragment;
import addresslist.RecentlyViewedRepository;
import repository.RepositoryFactory;
import sale2.SaleFragment;
import kr.zalnobex.me.idus.v2.scheme.view.DefaultSchemeActivity;
import app.search.home2.SearchHomeFragment;
import app.search.log2.SearchEventHandler;
import searchlog.SearchEventHandlerFactoryImpl;
import app.search2.SearchViewModel;
import searchmain.SearchViewModelFactoryImpl;
import searchresult2.SearchResultFragment;
import app.coupon.sent.SentCouponFragment;
import app.similar.products.SimilarProductBottomSheet;
import app.filter.listener.SortBottomSheet;
import app.survey2.SurveyFragment;
import survey.category.ui.SurveyCategoryFragment;
import app.survey.ui.SurveyKeywordFragment;
import app.survey.ui2.SurveyUserGroupFragment;
import usecase.UseCaseFactory;
import app.presentation.webview.WebViewFragment;
import app.review.writable.WritableReviewFragment;
import app.review.view.WrittenReviewListFragment;

import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity;
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity;
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity;
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity;
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity;
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity;
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity;
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity;
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity;
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity;
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity;
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity;
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity;
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity;
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity;
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity;
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity;
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity;
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity;
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity;
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity;
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity;
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity;
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity;
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity;
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet;
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity;
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity;
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity;
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity;
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity;
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity;
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity;
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity;
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment;
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity;
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity;
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity;
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity;
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity;
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity;
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity;
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity;
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity;
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment;
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity;
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity;
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity;
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity;
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity;
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity;
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity;
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity;
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity;
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment;
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity;
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity;
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment;
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment;
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment;
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment;
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment;
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity;
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity;
import kr.zalnobex.me.idus.presentation.main.views.MainActivity;
import kr.zalnobex.me.idus.presentation.main.views.MainFragment;
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity;
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity;
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity;
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity;
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity;
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity;
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity;
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity;
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity;
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity;
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity;
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity;
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity;
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity;
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity;
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity;
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity;
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity;
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity;
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity;
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet;
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity;
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet;
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet;
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity;
import kr.zalnobex.me.idus.presentation.push.notification.ClientFirebaseMessagingService;
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity;
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity;
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity;
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity;
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity;
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity;
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity;
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity;
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity;
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity;
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity;
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity;
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity;
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity;
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity;
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity;
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity;
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity;
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity;
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity;
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity;
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity;
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity;
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity;
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity;
import kr.zalnobex.me.idus.scheme.view.AirBridgeSchemeActivity;
import kr.zalnobex.me.idus.scheme.view.ApiSchemeActivity;
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity;
import kr.zalnobex.me.idus.scheme.view.AppLinkSchemeActivity;
import kr.zalnobex.me.idus.scheme.view.KakaoLinkSchemeActivity;
import kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity;
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity;

/**
 * Injector for {@link SearchActivity}, also providing the injector factories of its child fragments.
 */
public final class SearchActivitySubcomponentImpl implements AndroidInjector {
    /**
     * Holds the same object as this. Field initializers run before the constructor body, so it is
     * set even while the constructor is still running.
     */
    public final SearchActivitySubcomponentImpl searchActivitySubcomponentImpl = this;
    /**
     * Parent component and the only external input. It supplies the context, search API, chatbot
     * API and local settings providers, and the injector factories for every map key except the
     * two search fragments. It is final, so every later read sees the object passed to the
     * constructor.
     */
    public final AppComponent appComponent;
    /**
     * Injector factory source for SearchHomeFragment, put into the map under that class. It is a
     * different provider type from the field below, although both are built from an int and this
     * subcomponent.
     */
    public final FactorySwitchingProvider searchHomeFragmentInjectorProvider;
    /**
     * Injector factory source for SearchResultFragment, the last map entry. Its own type and int
     * argument differ from the home fragment's provider above.
     */
    public final SearchFactoryProvider searchResultFragmentInjectorProvider;
    /**
     * Kept as a field as well as passed to the interactor factory, so it outlives the constructor.
     * keywordUseCaseFactory, built from the same search API provider, is only a local.
     */
    public final UseCaseFactory searchUseCaseFactory;
    /**
     * Kept as a field; the same instance is also the fourth argument of the interactor factory, so
     * both references point at one repository factory.
     */
    public final RepositoryFactory chatbotRepositoryFactory;
    /**
     * inject reads this provider's instance field directly and casts it to
     * SearchViewModel.SearchViewModelFactory. The object stored there must therefore be castable
     * to that type, or inject fails with ClassCastException.
     */
    public final CachingProvider viewModelFactoryProvider;
    /**
     * Like the field above, inject reads instance directly and casts it, here to
     * SearchEventHandler.SearchEventHandlerFactory.
     */
    public final CachingProvider eventHandlerFactoryProvider;

    /**
     * Builds the search graph once per subcomponent. Each object is created after every object it
     * takes as an argument. Statements can be moved only where no later statement uses what an
     * earlier one made. component must not be null: the read of contextProvider below would throw
     * NullPointerException.
     */
    public SearchActivitySubcomponentImpl(AppComponent component) {
        // Assigned before this is handed to the two providers on the next lines. Code that reads
        // appComponent through this object therefore already finds it set.
        appComponent = component;
        // this escapes here while the constructor is still running. Every field assigned after
        // this line is still null at this point, including the other provider, the factories and
        // both caching providers.
        searchHomeFragmentInjectorProvider = new FactorySwitchingProvider(12, this);
        // The second provider also receives this. Only appComponent and the home-fragment provider
        // are assigned at this moment.
        searchResultFragmentInjectorProvider = new SearchFactoryProvider(0, this);
        // Reads the parent's context provider once into a local. The ContextFactory below receives
        // the provider object itself, not a Context taken from it.
        Provider<Context> contextProvider = component.contextProvider;
        // The context factory only reaches RecentlyViewedRepository. It is not stored in a field.
        ContextFactory contextFactory = new ContextFactory(contextProvider, 8);
        // One search API provider feeds three factories: the search repository factory and two
        // use-case factories. All three share whatever that provider yields.
        Provider<SearchApi> searchApiProvider = component.searchApiProvider;
        // The search repository factory is a local and only reaches the interactor factory as its
        // first argument.
        RepositoryFactory searchRepositoryFactory = new RepositoryFactory(searchApiProvider, 6);
        // Built from the same provider as searchUseCaseFactory on the next line, differing only in
        // the int argument. The two have the same type, so swapping them in the interactor call
        // still compiles but silently changes the wiring.
        UseCaseFactory keywordUseCaseFactory = new UseCaseFactory(searchApiProvider, 12);
        // Assigned to the field and also passed to the interactor factory as its third argument.
        searchUseCaseFactory = new UseCaseFactory(searchApiProvider, 11);
        // The chatbot API provider enters the graph only through the repository factory on the
        // next line.
        Provider<ChatbotApi> chatbotApiProvider = component.chatbotApiProvider;
        // Same type as searchRepositoryFactory. The interactor factory tells the two apart only by
        // argument position: first for search, fourth for chatbot.
        chatbotRepositoryFactory = new RepositoryFactory(chatbotApiProvider, 21);
        // Argument order: search repository, keyword use case, search use case, chatbot
        // repository, then an int. Positions one and four share a type, and so do two and three. A
        // mistaken order is not caught by the compiler, so keep this order when editing.
        SearchInteractorFactory interactorFactory = new SearchInteractorFactory(searchRepositoryFactory, keywordUseCaseFactory, searchUseCaseFactory, chatbotRepositoryFactory, 2);
        // Combines the context factory with the interactor factory. It is the only path by which
        // the context and the search and chatbot factories reach the view-model factory.
        RecentlyViewedRepository recentRepository = new RecentlyViewedRepository(contextFactory, interactorFactory);
        // The view-model factory depends on the recent repository alone. Everything built above
        // reaches it only through that one argument.
        SearchViewModelFactoryImpl viewModelFactory = new SearchViewModelFactoryImpl(recentRepository);
        // Wrapped so inject can read it from the provider's instance field. Replacing the wrapper
        // with one that does not expose instance would break inject.
        viewModelFactoryProvider = new CachingProvider(2, viewModelFactory);
        // Takes no arguments, so it does not depend on anything built above and could be created
        // at any point in the constructor.
        SearchEventHandlerFactoryImpl eventHandlerFactory = new SearchEventHandlerFactoryImpl();
        // The same wrapper type and int are used as for the view-model factory. inject reads this
        // one's instance field too.
        eventHandlerFactoryProvider = new CachingProvider(2, eventHandlerFactory);
    }

    // Maps every injectable class to the provider of its injector factory.
    public final DispatchingAndroidInjector<Object> dispatchingAndroidInjector() {
        // The expected size must match the number of put calls below. The entries run from
        // IntroActivity to SearchResultFragment, which makes 175. Keep both 175 values in step
        // with the list when adding or removing an entry.
        // The builder is pre-sized to the 175 entries below; a negative size would be rejected.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(175);
        // The first key is held in a typed local before use. It is put exactly like the later
        // keys, which are passed inline.
        Class<IntroActivity> introClass = IntroActivity.class;
        // A local alias of the final appComponent field. Every component.x read below goes to the
        // same parent object.
        AppComponent component = appComponent;
        // ImmutableMap keeps insertion order, so the order of the puts decides iteration order
        // only. Lookup by class does not depend on where an entry sits.
        builder.put(introClass, component.introActivitySubcomponent);
        // Guava's builder rejects null keys and values. If any parent field read here is null at
        // call time, put throws NullPointerException, and inject fails before assigning anything
        // beyond this point.
        builder.put(OrderListActivity.class, component.orderListActivitySubcomponent);
        builder.put(GiftCheckoutActivity.class, component.giftCheckoutActivitySubcomponent);
        builder.put(BrireToActivity.class, component.brireToActivitySubcomponent);
        builder.put(MainActivity.class, component.mainActivitySubcomponent);
        builder.put(DaltaRenActivity.class, component.daltaRenActivitySubcomponent);
        builder.put(AccountRecoveryActivity.class, component.accountRecoveryActivitySubcomponent);
        builder.put(ProductDetailActivity.class, component.productDetailActivitySubcomponent);
        builder.put(ImagesDetailActivity.class, component.imagesDetailActivitySubcomponent);
        builder.put(ProductReportActivity.class, component.productReportActivitySubcomponent);
        builder.put(CategoryProductListActivity.class, component.categoryProductListActivitySubcomponent);
        // SearchActivity itself is keyed to the parent's searchActivitySubcomponent, not to this
        // object. A SearchActivity injected through this map goes through the parent's factory and
        // gets a new subcomponent.
        builder.put(SearchActivity.class, component.searchActivitySubcomponent);
        builder.put(SinglePurchaseShoppingBasketActivity.class, component.singlePurchaseShoppingBasketActivitySubcomponent);
        builder.put(LogInActivity.class, component.logInActivitySubcomponent);
        builder.put(MagazineHomeActivity.class, component.magazineHomeActivitySubcomponent);
        builder.put(ArtistMainActivity.class, component.artistMainActivitySubcomponent);
        builder.put(CouponActivity.class, component.couponActivitySubcomponent);
        builder.put(SendCouponActivity.class, component.sendCouponActivitySubcomponent);
        builder.put(MessageListActivity.class, component.messageListActivitySubcomponent);
        builder.put(MessageSendListActivity.class, component.messageSendListActivitySubcomponent);
        builder.put(LandingPageActivity.class, component.landingPageActivitySubcomponent);
        builder.put(UserInfoActivity.class, component.userInfoActivitySubcomponent);
        builder.put(DeveloperModeActivity.class, component.developerModeActivitySubcomponent);
        builder.put(NotificationSettingActivity.class, component.notificationSettingActivitySubcomponent);
        builder.put(SignOutActivity.class, component.signOutActivitySubcomponent);
        builder.put(ExhibitionDetailActivity.class, component.exhibitionDetailActivitySubcomponent);
        // The review screens are listed as a group, but grouping has no effect on lookup. Each
        // class maps to its own parent field.
        builder.put(ReviewListActivity.class, component.reviewListActivitySubcomponent);
        builder.put(ReviewWriteActivity.class, component.reviewWriteActivitySubcomponent);
        builder.put(ReviewDetailActivity.class, component.reviewDetailActivitySubcomponent);
        builder.put(PhotoReviewListActivity.class, component.photoReviewListActivitySubcomponent);
        builder.put(PrineLorDetailActivity.class, component.prineLorDetailActivitySubcomponent);
        builder.put(AboutIDusActivity.class, component.aboutIDusActivitySubcomponent);
        builder.put(PointActivity.class, component.pointActivitySubcomponent);
        builder.put(RefundAccountActivity.class, component.refundAccountActivitySubcomponent);
        builder.put(RefundAccountChangeActivity.class, component.refundAccountChangeActivitySubcomponent);
        builder.put(FaqCsWebViewActivity.class, component.faqCsWebViewActivitySubcomponent);
        builder.put(ArtistSponsorActivity.class, component.artistSponsorActivitySubcomponent);
        builder.put(NotificationListActivity.class, component.notificationListActivitySubcomponent);
        builder.put(SolveViaListActivity.class, component.solveViaListActivitySubcomponent);
        builder.put(SolveViaDetailActivity.class, component.solveViaDetailActivitySubcomponent);
        builder.put(TelriRoActivity.class, component.telriRoActivitySubcomponent);
        builder.put(FriendInviteActivity.class, component.friendInviteActivitySubcomponent);
        builder.put(FriendInviteRankActivity.class, component.friendInviteRankActivitySubcomponent);
        builder.put(ShareSnsActivity.class, component.shareSnsActivitySubcomponent);
        builder.put(HomeBannerListActivity.class, component.homeBannerListActivitySubcomponent);
        builder.put(MireTecActivity.class, component.mireTecActivitySubcomponent);
        builder.put(RecommendationListSchemeActivity.class, component.recommendationListSchemeActivitySubcomponent);
        builder.put(RecommendationListActivity.class, component.recommendationListActivitySubcomponent);
        builder.put(AdRecommendationListActivity.class, component.adRecommendationListActivitySubcomponent);
        builder.put(CartActivity.class, component.cartActivitySubcomponent);
        builder.put(CouponMasterActivity.class, component.couponMasterActivitySubcomponent);
        builder.put(UpSellProductListActivity.class, component.upSellProductListActivitySubcomponent);
        builder.put(PritaNixListActivity.class, component.pritaNixListActivitySubcomponent);
        builder.put(CheckoutActivity.class, component.checkoutActivitySubcomponent);
        builder.put(OptionSelectorActivity.class, component.optionSelectorActivitySubcomponent);
        builder.put(ShippingAddressListActivity.class, component.shippingAddressListActivitySubcomponent);
        builder.put(InputShippingAddressActivity.class, component.inputShippingAddressActivitySubcomponent);
        builder.put(OrderDetailActivity.class, component.orderDetailActivitySubcomponent);
        builder.put(OrderQualaVikDetailActivity.class, component.orderQualaVikDetailActivitySubcomponent);
        builder.put(SmsAuthActivity.class, component.smsAuthActivitySubcomponent);
        // The key and the field name differ here: DefaultSchemeActivity maps to
        // bridgeActivitySubcomponent. The pairing is decided by this put, not by matching names,
        // so keep it when renaming.
        builder.put(DefaultSchemeActivity.class, component.bridgeActivitySubcomponent);
        builder.put(ApiSchemeActivity.class, component.apiSchemeActivitySubcomponent);
        builder.put(AppLauncherActivity.class, component.appLauncherActivitySubcomponent);
        builder.put(AppLinkSchemeActivity.class, component.appLinkSchemeActivitySubcomponent);
        builder.put(KakaoLinkSchemeActivity.class, component.kakaoLinkSchemeActivitySubcomponent);
        builder.put(KakaoStorySchemeActivity.class, component.kakaoStorySchemeActivitySubcomponent);
        builder.put(PushSchemeActivity.class, component.pushSchemeActivitySubcomponent);
        builder.put(AirBridgeSchemeActivity.class, component.airBridgeSchemeActivitySubcomponent);
        builder.put(AddressSearchActivity.class, component.addressSearchActivitySubcomponent);
        builder.put(PaymentCardListActivity.class, component.paymentCardListActivitySubcomponent);
        builder.put(PaymentCardRegisterActivity.class, component.paymentCardRegisterActivitySubcomponent);
        builder.put(CommentListActivity.class, component.commentListActivitySubcomponent);
        builder.put(RecentlyViewedProductListActivity.class, component.recentlyViewedProductListActivitySubcomponent);
        builder.put(MyReviewActivity.class, component.myReviewActivitySubcomponent);
        builder.put(SurveyActivity.class, component.surveyActivitySubcomponent);
        builder.put(FilterActivity.class, component.filterActivitySubcomponent);
        builder.put(CategoryShopActivity.class, component.categoryShopActivitySubcomponent);
        builder.put(FeedEventListActivity.class, component.feedEventListActivitySubcomponent);
        builder.put(TrendKeywordActivity.class, component.trendKeywordActivitySubcomponent);
        builder.put(WebViewClientActivity.class, component.webViewClientActivitySubcomponent);
        // The four order-cancel screens follow one another. Each has its own factory field, and
        // none shares an injector with another key.
        builder.put(OrderCancelSelectionActivity.class, component.orderCancelSelectionActivitySubcomponent);
        builder.put(OrderCancelRequestActivity.class, component.orderCancelRequestActivitySubcomponent);
        builder.put(OrderCancelResultActivity.class, component.orderCancelResultActivitySubcomponent);
        builder.put(OrderCancelInfoActivity.class, component.orderCancelInfoActivitySubcomponent);
        builder.put(VirtualAccountOrderActivity.class, component.virtualAccountOrderActivitySubcomponent);
        builder.put(OrderRefundActivity.class, component.orderRefundActivitySubcomponent);
        builder.put(OrderExchangeActivity.class, component.orderExchangeActivitySubcomponent);
        builder.put(OrderTotalActivity.class, component.orderTotalActivitySubcomponent);
        builder.put(FenvaTroActivity.class, component.fenvaTroActivitySubcomponent);
        builder.put(GameWebActivity.class, component.gameWebActivitySubcomponent);
        builder.put(GiftRecommendActivity.class, component.giftRecommendActivitySubcomponent);
        builder.put(CustomEngravingListActivity.class, component.customEngravingListActivitySubcomponent);
        builder.put(PrilaRenActivity.class, component.prilaRenActivitySubcomponent);
        builder.put(ReceivedGiftDetailActivity.class, component.receivedGiftDetailActivitySubcomponent);
        builder.put(SelvaZaActivity.class, component.selvaZaActivitySubcomponent);
        builder.put(EvlaVikActivity.class, component.evlaVikActivitySubcomponent);
        builder.put(ReceivedGiftCardDetailActivity.class, component.receivedGiftCardDetailActivitySubcomponent);
        builder.put(SentGiftCardDetailActivity.class, component.sentGiftCardDetailActivitySubcomponent);
        builder.put(DorveZoActivity.class, component.dorveZoActivitySubcomponent);
        builder.put(GiftCardRecommendationActivity.class, component.giftCardRecommendationActivitySubcomponent);
        builder.put(AnniversaryListActivity.class, component.anniversaryListActivitySubcomponent);
        builder.put(AnniversaryFriendsActivity.class, component.anniversaryFriendsActivitySubcomponent);
        builder.put(RegisterAnniversaryActivity.class, component.registerAnniversaryActivitySubcomponent);
        builder.put(AnniversaryMissionWebActivity.class, component.anniversaryMissionWebActivitySubcomponent);
        builder.put(PaymentWebActivity.class, component.paymentWebActivitySubcomponent);
        builder.put(BundleDiscountActivity.class, component.bundleDiscountActivitySubcomponent);
        builder.put(CalleRelActivity.class, component.calleRelActivitySubcomponent);
        builder.put(DrataRexActivity.class, component.drataRexActivitySubcomponent);
        builder.put(ChatbotWebActivity.class, component.chatbotWebActivitySubcomponent);
        builder.put(ShortsPlayerActivity.class, component.shortsPlayerActivitySubcomponent);
        builder.put(FrequentlyPurchasedProductDetailActivity.class, component.frequentlyPurchasedProductDetailActivitySubcomponent);
        builder.put(ReceiptDetailActivity.class, component.receiptDetailActivitySubcomponent);
        builder.put(DralaZaDetailActivity.class, component.dralaZaDetailActivitySubcomponent);
        // These four keys map to four distinct parent fields. Adding a class that is already
        // present anywhere in the list would make buildOrThrow fail.
        builder.put(LanteVikMainActivity.class, component.lanteVikMainActivitySubcomponent);
        builder.put(LanteVikApplyActivity.class, component.lanteVikApplyActivitySubcomponent);
        builder.put(LanteVikApplyCompleteActivity.class, component.lanteVikApplyCompleteActivitySubcomponent);
        builder.put(LanteVikApplyResultActivity.class, component.lanteVikApplyResultActivitySubcomponent);
        // Fragment keys start here. Activities, fragments, bottom sheets, dialog fragments and
        // services all share one map keyed by Class, so one dispatching injector serves every
        // kind.
        builder.put(MainFragment.class, component.mainFragmentSubcomponent);
        builder.put(BriveLorFragment.class, component.briveLorFragmentSubcomponent);
        builder.put(CategoryHomeFragment.class, component.categoryHomeFragmentSubcomponent);
        builder.put(FeedHomeFragment.class, component.feedHomeFragmentSubcomponent);
        builder.put(FavoriteHomeFragment.class, component.favoriteHomeFragmentSubcomponent);
        builder.put(MyInformationFragment.class, component.myInformationFragmentSubcomponent);
        builder.put(GiftListFragment.class, component.giftListFragmentSubcomponent);
        builder.put(BrireToSendFragment.class, component.brireToSendFragmentSubcomponent);
        builder.put(CyneRenFragment.class, component.cyneRenFragmentSubcomponent);
        builder.put(ZalnoTraFragment.class, component.zalnoTraFragmentSubcomponent);
        builder.put(GiftCardListFragment.class, component.giftCardListFragmentSubcomponent);
        builder.put(MyCouponFragment.class, component.myCouponFragmentSubcomponent);
        builder.put(SentCouponFragment.class, component.sentCouponFragmentSubcomponent);
        builder.put(PurchaseOptionBottomSheet.class, component.purchaseOptionBottomSheetSubcomponent);
        builder.put(MembershipNudgingBottomSheet.class, component.membershipNudgingBottomSheetSubcomponent);
        builder.put(HomeBestFragment.class, component.homeBestFragmentSubcomponent);
        builder.put(HomeRecommendFragment.class, component.homeRecommendFragmentSubcomponent);
        builder.put(SaleFragment.class, component.saleFragmentSubcomponent);
        // The sign-in and account-finding fragments each need an entry of their own. Lookup
        // matches a class exactly, so a fragment without an entry is not covered by a related one.
        builder.put(SignInMainFragment.class, component.signInMainFragmentSubcomponent);
        builder.put(SignUpFragment.class, component.signUpFragmentSubcomponent);
        builder.put(SignInFragment.class, component.signInFragmentSubcomponent);
        builder.put(FindIdPasswordFragment.class, component.findIdPasswordFragmentSubcomponent);
        builder.put(FindEmailFragment.class, component.findEmailFragmentSubcomponent);
        builder.put(CheckMyAccountFragment.class, component.checkMyAccountFragmentSubcomponent);
        builder.put(AccountFindCompleteFragment.class, component.accountFindCompleteFragmentSubcomponent);
        builder.put(TransformEmailTypeFragment.class, component.transformEmailTypeFragmentSubcomponent);
        builder.put(CheckMyAccountQuestionFragment.class, component.checkMyAccountQuestionFragmentSubcomponent);
        builder.put(RecommendBottomSheet.class, component.recommendBottomSheetSubcomponent);
        builder.put(CommentBottomSheet.class, component.commentBottomSheetSubcomponent);
        // The three survey fragments map to three separate parent fields. SurveyCategoryFragment
        // is added further down, not in this group.
        builder.put(SurveyFragment.class, component.surveyFragmentSubcomponent);
        builder.put(SurveyKeywordFragment.class, component.surveyKeywordFragmentSubcomponent);
        builder.put(SurveyUserGroupFragment.class, component.surveyUserGroupFragmentSubcomponent);
        builder.put(DiscoveryFragment.class, component.discoveryFragmentSubcomponent);
        builder.put(NewDiscoveryFragment.class, component.newDiscoveryFragmentSubcomponent);
        builder.put(RealTimeDiscoveryFragment.class, component.realTimeDiscoveryFragmentSubcomponent);
        builder.put(FollowArtistFragment.class, component.followArtistFragmentSubcomponent);
        builder.put(WritableReviewFragment.class, component.writableReviewFragmentSubcomponent);
        builder.put(WrittenReviewListFragment.class, component.writtenReviewListFragmentSubcomponent);
        builder.put(PhotoReviewDetailSheet.class, component.photoReviewDetailSheetSubcomponent);
        builder.put(DaltaRaFragment.class, component.daltaRaFragmentSubcomponent);
        // Another pair whose names differ: ArtistLoyaltyFragment is keyed to
        // composeFragmentSubcomponent.
        builder.put(ArtistLoyaltyFragment.class, component.composeFragmentSubcomponent);
        builder.put(BundleDiscountNudgingBottomSheet.class, component.bundleDiscountNudgingBottomSheetSubcomponent);
        builder.put(DPlusJoinBottomSheet.class, component.dPlusJoinBottomSheetSubcomponent);
        builder.put(SortBottomSheet.class, component.sortBottomSheetSubcomponent);
        builder.put(SimilarProductBottomSheet.class, component.similarProductBottomSheetSubcomponent);
        builder.put(AnniversaryDetailBottomSheet.class, component.anniversaryDetailBottomSheetSubcomponent);
        builder.put(UpdateBirthdayDialogFragment.class, component.updateBirthdayDialogFragmentSubcomponent);
        builder.put(CategoryShopFragment.class, component.categoryShopFragmentSubcomponent);
        builder.put(FavoriteFilterBottomSheetFragment.class, component.favoriteFilterBottomSheetFragmentSubcomponent);
        builder.put(FavoriteProductFragment.class, component.favoriteProductFragmentSubcomponent);
        builder.put(WebViewFragment.class, component.webViewFragmentSubcomponent);
        builder.put(SurveyCategoryFragment.class, component.surveyCategoryFragmentSubcomponent);
        builder.put(ErrorDialogFragment.class, component.errorDialogFragmentSubcomponent);
        // Services are keyed the same way as screens. The map key is simply the class handed to
        // the dispatching injector, whatever its kind.
        builder.put(ImageUploadService.class, component.imageUploadServiceSubcomponent);
        builder.put(MessageSendService.class, component.messageSendServiceSubcomponent);
        builder.put(ClientFirebaseMessagingService.class, component.clientFirebaseMessagingServiceSubcomponent);
        // One of only two entries not read from the parent component. Its value is this
        // subcomponent's own provider, which was built with this, so SearchHomeFragment injection
        // goes through this search graph.
        builder.put(SearchHomeFragment.class, this.searchHomeFragmentInjectorProvider);
        // This is the same kind of field read as the previous line, written without the this
        // prefix. It makes the 175th and last entry.
        builder.put(SearchResultFragment.class, searchResultFragmentInjectorProvider);
        // buildOrThrow throws IllegalArgumentException if a key was put twice. Because this method
        // runs on every inject, a duplicate makes every SearchActivity injection fail.
        ImmutableMap injectorFactories = builder.buildOrThrow();
        // The string-keyed map is empty, so every lookup depends on the class-keyed map alone.
        ImmutableMap stringKeyedInjectorFactories = ImmutableMap.of();
        // Wraps both maps in a new dispatching injector. A class with no entry in either map
        // cannot be injected through it; dagger.android rejects such a target.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedInjectorFactories);
    }

    /**
     * Fills SearchActivity's fields in order: the dispatching injector first, then the parent's
     * local setting, then the two cached factories. Each call builds a new 175-entry map and a new
     * dispatching injector, while the two factories come from the same cached providers every
     * time.
     */
    @Override
    public final void inject(Object o) {
        // An argument that is not a SearchActivity throws ClassCastException here. A null argument
        // passes the cast and then throws NullPointerException on the first field assignment
        // below.
        SearchActivity activity = (SearchActivity) o;
        // The result is not cached in this subcomponent. Injecting the same activity twice
        // replaces its injector with a newly built one backed by a new map.
        activity.androidInjector = dispatchingAndroidInjector();
        // The preference editor comes from the parent component's provider, not from this
        // subcomponent.
        activity.preference = appComponent.localSettingsProvider.get();
        // Reads the cached instance directly and casts it to SearchViewModel.SearchViewModelFactory.
        activity.viewModelFactory = (SearchViewModel.SearchViewModelFactory) viewModelFactoryProvider.instance;
        // Reads the cached instance directly and casts it to SearchEventHandler.SearchEventHandlerFactory.
        activity.routeParamsFactory = (SearchEventHandler.SearchEventHandlerFactory) eventHandlerFactoryProvider.instance;
    }
}
