/*
 * Builds the application's dependency graph by hand. One instance, made from the modules and the
 * application passed to its constructor, owns an injector binding for each activity, fragment,
 * bottom sheet and service it maps. It also owns providers, wrapped by LazyProvider.of, for the
 * context, storage, HTTP clients, interceptors and many API interfaces. The constructor first
 * creates the screen bindings, each handed this component, then builds the shared providers in
 * dependency order, passing earlier provider fields into the factories of later ones.
 * activityInjector() gathers the bindings into a class-keyed map behind a
 * DispatchingAndroidInjector, and snsManager(), remoteUseCase() and createAffiliateManager() build
 * fresh helpers per call.
 */
package injection;

import android.content.Context;

import com.google.common.collect.ImmutableMap;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import kr.zalnobex.me.idus.IdusApplication;
import kr.zalnobex.me.idus.domain.ab.AbFeatureKeyProviders;
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService;
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService;
import kr.zalnobex.me.idus.legacy.message.MessageListActivity;
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity;
import kr.zalnobex.me.idus.legacy.message.MessageRoomListActivity;
import app.response.MessageRoomListFragment;
import app.injection.MessageRoomListInjector;
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity;
import kr.zalnobex.me.idus.presentation.account.main.SnsManager;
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
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment;
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity;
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

import okhttp3.logging.HttpLoggingInterceptor;

import abfeature.AbFeatureFactory;
import abservice.AbServiceFactory;
import api.abtest.AbGroupSource;
import adapter.AdapterFactory;
import app.model.AnalyticsTracker;
import anniversary.AnniversaryDetailBottomSheet;
import api2.AccountApi;
import api2.ArtistApi;
import api2.CartApi;
import api2.CategoryShopApi;
import api2.ChatbotApi;
import api2.CouponApi;
import api2.DiscoveryApi;
import api2.EventApi;
import api2.FavoriteApi;
import api2.FindAccountApi;
import api2.FriendAnniversaryApi;
import api2.GiftApi;
import api2.GiftCardApi;
import api2.ZalnoTraApi;
import api2.IntroApi;
import api2.MainApi;
import api2.MembershipApi;
import api2.MessageApi;
import api2.MiscApi;
import api2.OrderApi;
import api2.OrderApi2;
import api2.PhoneAuthApi;
import api2.PointApi;
import api2.ProductApi;
import api2.ReviewApi;
import api2.SaleApi;
import api2.SearchApi;
import api2.SurveyApi;
import api2.LanteVikApi;
import api2.UnifiedCommentApi;
import api2.UserApi;
import api2.VideoApi;
import apibinding.ApiBindingFactory;
import apis.ApiProvider;
import application.ApplicationModule;
import binder.BinderFactory;
import birthday.UpdateBirthdayDialogFragment;
import kr.zalnobex.me.idus.v2.scheme.view.DefaultSchemeActivity;
import app.observer.BundleDiscountNudgingBottomSheet;
import cache.CacheFactory;
import caching.CachingProvider;
import category.CategoryHomeFragment;
import app.categoryshop.view.CategoryShopFragment;
import component.ComponentFactory;
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment;
import configuration.ConfigurationProvider;
import context.ContextFactory;
import app.localdb.DatabaseManager;
import device.DeviceInfo;
import discovery.ui.DiscoveryFragment;
import app.ui.creditcard.DPlusJoinBottomSheet;
import errordialog.ErrorDialogFragment;
import event.EventProvider;
import eventdata.EventRepository;
import app.favorite.FavoriteHomeFragment;
import favoriteproduct.DeviceInfoFactory;
import favorite.product.list2.FavoriteProductFragment;
import app.feed.FeedHomeFragment;
import app.follow.artist.FollowArtistFragment;
import analytics.CognitoIdStore;
import kr.jalveren.iduscommon.v2.util.AnalyticsUtil;
import app.affiliate.ValueWrapper;
import app.di.ScreenProviderSwitch;
import app.injection.IndexedProvider;
import app.injection.ServiceProvider2;
import app.follow.artist.FollowArtistFactory;
import inapp.display.InAppActivityCallbacks;
import inapp.display.InAppDisplayManager;
import app.giftcard.ui.GiftCardListFragment;
import gift.list.ui.GiftListFragment;
import app.gift.contact.BrireToSendFragment;
import home.best.HomeBestFragment;
import home.discovery2.BriveLorFragment;
import http.ApiHeaders;
import http.ApiHttpClient;
import app.artist.ArtistModuleFactory;
import app.artist.api.ArtistRemoteDataSource;
import app.inject.LazyProvider;
import app.inject.Provider;
import app.http.AuthInterceptor;
import app.http.CategoryVersionInterceptor;
import app.network.api.IdusApi;
import app.network.api.ImageUploadApi;
import legacyauth.LegacyAuthApiFactory;
import lifecycle.ActivityChecker;
import login.LoginManager;
import app.daltara.DaltaRaFragment;
import user.session.LogoSchemeStore;
import app.prefs.PreferenceEditor;
import measurement.MeasurementConfig;
import app.coupon.my.MyCouponFragment;
import myinformation.MyInformationFragment;
import app.module.AbFeatureKeysProvider;
import app.module.AdapterModule;
import network.ArtistApiFactory;
import network.ArtistBaseProvider;
import network.BaseModule;
import app.module.ErrorInterceptorProvider;
import network.CategoryShopApiFactory;
import network.CommonModule;
import network.ConverterClientFactory;
import network.ConverterModule;
import network.CouponApiFactory;
import network.EventApiFactory;
import network.FavoriteApiFactory;
import network.FindAccountApiFactory;
import network.GiftShopApiFactory;
import app.module.AuthInterceptorProvider;
import network.IntroApiFactory;
import network.LegacyUploadApiFactory;
import network.LoggingInterceptorFactory;
import network.MainApiFactory;
import network.MembershipApiFactory;
import network.MessageApiFactory;
import network.MiscApiFactory;
import app.module.MoshiConverterProvider;
import network.NetworkClientFactory;
import app.module.NetworkModule;
import network.OrderApiFactory;
import network.PhoneAuthApiFactory;
import network.PointApiFactory;
import network.ProductApiFactory;
import network.RestClientFactory;
import network.SearchApiFactory;
import app.module.UserHeaderInterceptorProvider;
import network.SecondaryLoggingInterceptorFactory;
import discovery.newproduct.NewDiscoveryFragment;
import app.ops.MappingHelper;
import app.photoreview.PhotoReviewDetailSheet;
import brireto.DependencyProvider;
import brireto.CyneRenFragment;
import app.prefs.PreferenceStorage;
import app.prefs.PreferenceStore;
import realtime.discovery.ui.RealTimeDiscoveryFragment;
import refund.RefundAccountProvider;
import remote.RemoteSettings;
import remote.RemoteSettingsSourceFactory;
import app.intro.IntroApiHolder;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import sale2.SaleFragment;
import scheduler.SchedulerProvider;
import sentcoupon.HolderFactory;
import app.coupon.sent.SentCouponFragment;
import session.SessionFactory;
import app.similar.products.SimilarProductBottomSheet;
import app.sns.naver.NaverLoginManager;
import kakao.share.KakaoLoginHelper;
import app.sns.facebook.FacebookLoginHandler;
import app.filter.listener.SortBottomSheet;
import storage.StorageFactory;
import storefactory.PreferenceStoreFactory;
import app.survey2.SurveyFragment;
import survey.category.ui.SurveyCategoryFragment;
import app.survey.ui.SurveyKeywordFragment;
import app.survey.ui2.SurveyUserGroupFragment;
import usecase.RemoteUseCase;
import app.presentation.webview.WebViewFragment;
import app.ui.main.AppBarStateEventListener;
import wrapping.RelayFactory;
import wrapping.WrappingFactory;
import app.review.writable.WritableReviewFragment;
import app.review.view.WrittenReviewListFragment;

/**
 * Every field is public and final and is assigned exactly once in the constructor, so the graph
 * cannot be rewired after construction. Changing which object serves a screen or an API means
 * editing the constructor assignment and, for screens, the matching entry in activityInjector().
 */
public final class AppComponent {
    /**
     * Set by its field initializer, which runs before the constructor body, so it already refers
     * to this instance while the constructor's own assignments are still in progress.
     */
    public final AppComponent selfComponent = this;
    /**
     * The same object that the constructor wraps in the application factory; snsManager() passes
     * it to all three login handlers.
     */
    public final IdusApplication application;
    /**
     * Screen-binding fields start here. Each one is put in activityInjector()'s map under the
     * class its name describes, but its type is usually named after a different screen; this one
     * is mapped to IntroActivity although its type names the chatbot web screen. When tracing how
     * a screen is injected, follow the map key and the constructor's number, not the type name.
     */
    public final ChatbotWebSwitchingProvider introActivitySubcomponent;
    public final PaymentWebSwitchingProvider orderListActivitySubcomponent;
    public final AnniversaryListSwitchingProvider giftCheckoutActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider brireToActivitySubcomponent;
    public final DrataRexSwitchingProvider mainActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider daltaRenActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider accountRecoveryActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider productDetailActivitySubcomponent;
    public final CalleRelSwitchingProvider imagesDetailActivitySubcomponent;
    public final ProductReportSwitchingProvider productReportActivitySubcomponent;
    public final BundleDiscountSwitchingProvider categoryProductListActivitySubcomponent;
    /**
     * IndexedProvider and ServiceProvider2 come from app.injection rather than being
     * switching-provider types like their neighbours, yet they are built the same way: the
     * component first, then a number.
     */
    public final IndexedProvider searchActivitySubcomponent;
    /**
     * Like every binding field, its value is created once in the constructor and the same object
     * is reused by every activityInjector() call.
     */
    public final ServiceProvider2 singlePurchaseShoppingBasketActivitySubcomponent;
    public final ChatbotWebSwitchingProvider logInActivitySubcomponent;
    public final PaymentWebSwitchingProvider magazineHomeActivitySubcomponent;
    public final AnniversaryListSwitchingProvider artistMainActivitySubcomponent;
    public final BundleDiscountSwitchingProvider couponActivitySubcomponent;
    public final CalleRelSwitchingProvider sendCouponActivitySubcomponent;
    public final DrataRexSwitchingProvider messageListActivitySubcomponent;
    public final ProductReportSwitchingProvider messageSendListActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider landingPageActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider userInfoActivitySubcomponent;
    public final ServiceProvider2 developerModeActivitySubcomponent;
    public final DralaZaSwitchingProvider notificationSettingActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider signOutActivitySubcomponent;
    public final AnniversaryListSwitchingProvider exhibitionDetailActivitySubcomponent;
    public final IndexedProvider reviewListActivitySubcomponent;
    /**
     * The first field of this type. Its constructor takes the number before the component, the
     * opposite of IndexedProvider and several other binding types.
     */
    public final RegisterAnniversarySwitchingProvider reviewWriteActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider reviewDetailActivitySubcomponent;
    public final BundleDiscountSwitchingProvider photoReviewListActivitySubcomponent;
    public final CalleRelSwitchingProvider prineLorDetailActivitySubcomponent;
    public final DrataRexSwitchingProvider aboutIDusActivitySubcomponent;
    public final ChatbotWebSwitchingProvider pointActivitySubcomponent;
    public final ProductReportSwitchingProvider refundAccountActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider refundAccountChangeActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider faqCsWebViewActivitySubcomponent;
    public final ServiceProvider2 artistSponsorActivitySubcomponent;
    /**
     * DralaZaSwitchingProvider bindings are spread over notification screens, scheme entry points,
     * fragments and a service, so the type gives no hint of the screen; the map entry does.
     */
    public final DralaZaSwitchingProvider notificationListActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider solveViaListActivitySubcomponent;
    public final IndexedProvider solveViaDetailActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider telriRoActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider friendInviteActivitySubcomponent;
    public final PaymentWebSwitchingProvider friendInviteRankActivitySubcomponent;
    public final BundleDiscountSwitchingProvider shareSnsActivitySubcomponent;
    public final CalleRelSwitchingProvider homeBannerListActivitySubcomponent;
    public final DrataRexSwitchingProvider mireTecActivitySubcomponent;
    public final ChatbotWebSwitchingProvider recommendationListSchemeActivitySubcomponent;
    public final ProductReportSwitchingProvider recommendationListActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider adRecommendationListActivitySubcomponent;
    public final ServiceProvider2 cartActivitySubcomponent;
    public final DralaZaSwitchingProvider couponMasterActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider upSellProductListActivitySubcomponent;
    public final AnniversaryListSwitchingProvider pritaNixListActivitySubcomponent;
    public final IndexedProvider checkoutActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider optionSelectorActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider shippingAddressListActivitySubcomponent;
    public final PaymentWebSwitchingProvider inputShippingAddressActivitySubcomponent;
    public final BundleDiscountSwitchingProvider orderDetailActivitySubcomponent;
    public final CalleRelSwitchingProvider orderQualaVikDetailActivitySubcomponent;
    public final ChatbotWebSwitchingProvider smsAuthActivitySubcomponent;
    /**
     * Mapped to DefaultSchemeActivity, not to a class with "bridge" in its name; search the map
     * for this field rather than for the screen name.
     */
    public final ProductReportSwitchingProvider bridgeActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider apiSchemeActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider appLauncherActivitySubcomponent;
    public final ServiceProvider2 appLinkSchemeActivitySubcomponent;
    public final DralaZaSwitchingProvider kakaoLinkSchemeActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider kakaoStorySchemeActivitySubcomponent;
    public final AnniversaryListSwitchingProvider pushSchemeActivitySubcomponent;
    public final IndexedProvider airBridgeSchemeActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider addressSearchActivitySubcomponent;
    public final PaymentWebSwitchingProvider paymentCardListActivitySubcomponent;
    public final BundleDiscountSwitchingProvider paymentCardRegisterActivitySubcomponent;
    public final CalleRelSwitchingProvider commentListActivitySubcomponent;
    public final DrataRexSwitchingProvider recentlyViewedProductListActivitySubcomponent;
    public final ChatbotWebSwitchingProvider myReviewActivitySubcomponent;
    public final ProductReportSwitchingProvider surveyActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider filterActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider categoryShopActivitySubcomponent;
    public final ServiceProvider2 feedEventListActivitySubcomponent;
    public final DralaZaSwitchingProvider trendKeywordActivitySubcomponent;
    public final AnniversaryListSwitchingProvider webViewClientActivitySubcomponent;
    public final IndexedProvider orderCancelSelectionActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider orderCancelRequestActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider orderCancelResultActivitySubcomponent;
    public final PaymentWebSwitchingProvider orderCancelInfoActivitySubcomponent;
    public final BundleDiscountSwitchingProvider virtualAccountOrderActivitySubcomponent;
    public final CalleRelSwitchingProvider orderRefundActivitySubcomponent;
    public final DrataRexSwitchingProvider orderExchangeActivitySubcomponent;
    public final ChatbotWebSwitchingProvider orderTotalActivitySubcomponent;
    /**
     * The only screen binding of type CachingProvider. The application factory uses the same type
     * but is given the application instead of the component, with 2 instead of 1.
     */
    public final CachingProvider fenvaTroActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider gameWebActivitySubcomponent;
    public final ServiceProvider2 giftRecommendActivitySubcomponent;
    public final DralaZaSwitchingProvider customEngravingListActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider prilaRenActivitySubcomponent;
    public final AnniversaryListSwitchingProvider receivedGiftDetailActivitySubcomponent;
    public final IndexedProvider selvaZaActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider evlaVikActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider receivedGiftCardDetailActivitySubcomponent;
    public final PaymentWebSwitchingProvider sentGiftCardDetailActivitySubcomponent;
    public final BundleDiscountSwitchingProvider dorveZoActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider giftCardRecommendationActivitySubcomponent;
    public final AnniversaryListSwitchingProvider anniversaryListActivitySubcomponent;
    public final IndexedProvider anniversaryFriendsActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider registerAnniversaryActivitySubcomponent;
    public final AnniversaryMissionSwitchingProvider anniversaryMissionWebActivitySubcomponent;
    public final PaymentWebSwitchingProvider paymentWebActivitySubcomponent;
    public final BundleDiscountSwitchingProvider bundleDiscountActivitySubcomponent;
    public final CalleRelSwitchingProvider calleRelActivitySubcomponent;
    public final DrataRexSwitchingProvider drataRexActivitySubcomponent;
    public final ChatbotWebSwitchingProvider chatbotWebActivitySubcomponent;
    public final ShortsPlayerSwitchingProvider shortsPlayerActivitySubcomponent;
    public final FrequentlyPurchasedSwitchingProvider frequentlyPurchasedProductDetailActivitySubcomponent;
    public final ServiceProvider2 receiptDetailActivitySubcomponent;
    public final DralaZaSwitchingProvider dralaZaDetailActivitySubcomponent;
    public final GiftCardRecommendationSwitchingProvider lanteVikMainActivitySubcomponent;
    public final AnniversaryListSwitchingProvider lanteVikApplyActivitySubcomponent;
    public final IndexedProvider lanteVikApplyCompleteActivitySubcomponent;
    public final RegisterAnniversarySwitchingProvider lanteVikApplyResultActivitySubcomponent;
    /**
     * Mapped to the main screen's MainFragment imported at the top. The class-feature
     * MainFragments elsewhere in the map get their own injectors.
     */
    public final AnniversaryMissionSwitchingProvider mainFragmentSubcomponent;
    public final PaymentWebSwitchingProvider updateBirthdayDialogFragmentSubcomponent;
    public final CalleRelSwitchingProvider sentCouponFragmentSubcomponent;
    public final DrataRexSwitchingProvider daltaRaFragmentSubcomponent;
    public final ChatbotWebSwitchingProvider giftListFragmentSubcomponent;
    public final ProductReportSwitchingProvider brireToSendFragmentSubcomponent;
    public final ShortsPlayerSwitchingProvider anniversaryDetailBottomSheetSubcomponent;
    public final FrequentlyPurchasedSwitchingProvider categoryHomeFragmentSubcomponent;
    public final ServiceProvider2 cyneRenFragmentSubcomponent;
    public final DralaZaSwitchingProvider zalnoTraFragmentSubcomponent;
    public final GiftCardRecommendationSwitchingProvider categoryShopFragmentSubcomponent;
    public final AnniversaryListSwitchingProvider dPlusJoinBottomSheetSubcomponent;
    public final RegisterAnniversarySwitchingProvider bundleDiscountNudgingBottomSheetSubcomponent;
    public final AnniversaryMissionSwitchingProvider purchaseOptionBottomSheetSubcomponent;
    /**
     * Built with a no-argument constructor, so unlike every other binding it receives nothing from
     * this component when it is created.
     */
    public final MembershipNudgingBottomSheetFactory membershipNudgingBottomSheetSubcomponent;
    /**
     * Despite its name, activityInjector() puts this field under ArtistLoyaltyFragment.
     */
    public final BundleDiscountSwitchingProvider composeFragmentSubcomponent;
    public final CalleRelSwitchingProvider homeRecommendFragmentSubcomponent;
    public final DrataRexSwitchingProvider similarProductBottomSheetSubcomponent;
    public final ChatbotWebSwitchingProvider signInMainFragmentSubcomponent;
    public final ProductReportSwitchingProvider signUpFragmentSubcomponent;
    public final ShortsPlayerSwitchingProvider signInFragmentSubcomponent;
    public final FrequentlyPurchasedSwitchingProvider findIdPasswordFragmentSubcomponent;
    public final DralaZaSwitchingProvider findEmailFragmentSubcomponent;
    public final GiftCardRecommendationSwitchingProvider checkMyAccountFragmentSubcomponent;
    public final AnniversaryListSwitchingProvider accountFindCompleteFragmentSubcomponent;
    public final IndexedProvider transformEmailTypeFragmentSubcomponent;
    public final RegisterAnniversarySwitchingProvider checkMyAccountQuestionFragmentSubcomponent;
    /**
     * The same type as the converter binding made in the constructor; there it wraps
     * converterModule with 1, here the component with 0.
     */
    public final IndexedBinding recommendBottomSheetSubcomponent;
    public final PaymentWebSwitchingProvider commentBottomSheetSubcomponent;
    public final BundleDiscountSwitchingProvider writtenReviewListFragmentSubcomponent;
    public final CalleRelSwitchingProvider writableReviewFragmentSubcomponent;
    public final DrataRexSwitchingProvider photoReviewDetailSheetSubcomponent;
    public final ProductReportSwitchingProvider surveyUserGroupFragmentSubcomponent;
    public final ShortsPlayerSwitchingProvider surveyCategoryFragmentSubcomponent;
    public final FrequentlyPurchasedSwitchingProvider surveyFragmentSubcomponent;
    public final ServiceProvider2 surveyKeywordFragmentSubcomponent;
    public final DralaZaSwitchingProvider webViewFragmentSubcomponent;
    public final GiftCardRecommendationSwitchingProvider myInformationFragmentSubcomponent;
    public final AnniversaryListSwitchingProvider feedHomeFragmentSubcomponent;
    public final IndexedProvider sortBottomSheetSubcomponent;
    public final RegisterAnniversarySwitchingProvider briveLorFragmentSubcomponent;
    public final AnniversaryMissionSwitchingProvider favoriteHomeFragmentSubcomponent;
    public final BundleDiscountSwitchingProvider favoriteProductFragmentSubcomponent;
    public final CalleRelSwitchingProvider discoveryFragmentSubcomponent;
    public final DrataRexSwitchingProvider saleFragmentSubcomponent;
    public final ChatbotWebSwitchingProvider realTimeDiscoveryFragmentSubcomponent;
    public final ProductReportSwitchingProvider newDiscoveryFragmentSubcomponent;
    public final ShortsPlayerSwitchingProvider homeBestFragmentSubcomponent;
    public final FrequentlyPurchasedSwitchingProvider favoriteFilterBottomSheetFragmentSubcomponent;
    /**
     * Unlike the membership bottom sheet factory, this one is built with the component.
     */
    public final MyCouponFragmentFactory myCouponFragmentSubcomponent;
    /**
     * Both this and the next fields return to the switching-provider pattern after the
     * factory-typed my-coupon binding above.
     */
    public final DralaZaSwitchingProvider followArtistFragmentSubcomponent;
    public final GiftCardRecommendationSwitchingProvider giftCardListFragmentSubcomponent;
    public final IndexedProvider errorDialogFragmentSubcomponent;
    /**
     * Services use the same kind of binding field as activities and fragments; the three service
     * bindings sit at the end of the map.
     */
    public final RegisterAnniversarySwitchingProvider imageUploadServiceSubcomponent;
    public final AnniversaryMissionSwitchingProvider messageSendServiceSubcomponent;
    public final PaymentWebSwitchingProvider clientFirebaseMessagingServiceSubcomponent;
    /**
     * The root of the application-side providers: the context, analytics tracker, API client,
     * local cache and configuration factories are all built from it, so it is assigned before each
     * of them.
     */
    public final CachingProvider applicationFactory;
    /**
     * Context-derived providers hang off this one: the preference store, device info, both storage
     * providers, the settings holder, the network holder, the database manager, the Cognito id
     * store, the login manager and the gift checkout analytics helper.
     */
    public final Provider<Context> contextProvider;
    public final Provider<PreferenceStore> preferenceStoreProvider;
    /**
     * Read by both the analytics tracker and the API client factory, so it is built before either.
     */
    public final Provider<DeviceInfo> deviceInfoProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    /**
     * Its value is passed to OkHttpClient.Builder.addInterceptor in the event-stream client, so
     * ApiHttpClient is an okhttp3.Interceptor. It is also the first client argument of most API
     * factories below.
     */
    public final Provider<ApiHttpClient> apiHttpClientProvider;
    /**
     * Fills the logging slot of the API factories. The legacy upload API gets a separate secondary
     * logging interceptor in that slot, and the header factory behind apiHeadersProvider takes no
     * logging interceptor at all.
     */
    public final Provider<HttpLoggingInterceptor> httpLoggingInterceptorProvider;
    /**
     * Fills the auth slot of the API factories and is the second interceptor added to the
     * event-stream client. The product-API client behind lanteVikApiProvider takes a user-header
     * interceptor in this slot instead.
     */
    public final Provider<AuthInterceptor> authInterceptorProvider;
    /** The chatbot's own HTTP client for its event stream (no read timeout: the stream stays open). */
    public final Provider<okhttp3.OkHttpClient> sseOkHttpClientProvider;
    /**
     * Every factory below that takes apiHttpClientProvider also takes this interceptor; the
     * event-stream client is the one client built here without it.
     */
    public final Provider<CategoryVersionInterceptor> categoryVersionInterceptorProvider;
    /**
     * Only the intro, rest-client, converter-client, network-client and favorite factories take
     * this call-adapter factory. The coupon, legacy, artist, search, product, account and upload
     * factories are built without it.
     */
    public final Provider<CallAdapter.Factory> callAdapterFactoryProvider;
    /**
     * Built on commonModule rather than baseModule. remoteUseCase() reads it on each call.
     */
    public final Provider<IntroApi> introApiProvider;
    /**
     * Built by WrappingFactory with 23 over the remote-settings source singleton; the
     * configuration provider uses WrappingFactory too, with 16 over the application.
     */
    public final Provider<RemoteSettings> remoteSettingsProvider;
    /**
     * This field and the next come from two separate factory objects with equal arguments. They
     * are distinct provider objects, not aliases of one another as ioProvider is of
     * databaseManagerProvider.
     */
    public final Provider<PreferenceStorage> preferenceStorageProvider;
    public final Provider<PreferenceStorage> localStorageProvider;
    /**
     * Typed as IdusApi but built by CouponApiFactory with 1, while couponApiProvider uses 0 of the
     * same factory; the number selects which API the factory yields. The event source and the
     * favorite-artist data source both read it.
     */
    public final Provider<IdusApi> legacyApiProvider;
    /**
     * An AccountApi from app.network.api, a different type from the api2 AccountApi held by
     * accountApiProvider; keep the package prefix when changing either.
     */
    public final Provider<app.network.api.AccountApi> legacyAuthApiProvider;
    public final Provider<legacy.LegacyApi> legacyProductApiProvider;
    /**
     * One Retrofit provider that more than twenty API providers below are built from, among them
     * the point, misc, order, review, user, main, message, gift, cart, sale, chatbot and
     * membership APIs. A change to the client setup behind it reaches all of them.
     */
    public final Provider<Retrofit> clientFactoryProvider;
    /**
     * PointApiFactory with 0; friendAnniversaryApiProvider uses 1 of the same factory.
     */
    public final Provider<PointApi> pointApiProvider;
    /**
     * A LogoSchemeStore built by CacheFactory over the application factory, not over the context
     * provider.
     */
    public final Provider<LogoSchemeStore> localCacheProvider;
    /**
     * Built by ProductApiFactory from moshiConverterProvider with 1. The lanteVik client is the
     * same factory class but takes baseModule, a user-header interceptor and 0.
     */
    public final Provider<ProductApi> productApiProvider;
    /**
     * Built by HolderFactory over the context with 3; the A/B group source takes it as its third
     * argument.
     */
    public final Provider<PreferenceEditor> localSettingsProvider;
    /**
     * The end of a chain: converter client, then converter adapter, then A/B feature, then this
     * source, which also reads the local settings.
     */
    public final Provider<AbGroupSource> abGroupSourceProvider;
    public final Provider<AbFeatureKeyProviders> abFeatureKeyProvidersProvider;
    /**
     * Built by GiftShopApiFactory with 1 over the shared Retrofit provider; zalnoTraApiProvider is
     * the same factory with 0.
     */
    public final Provider<SurveyApi> surveyApiProvider;
    public final Provider<MiscApi> miscApiProvider;
    public final Provider<OrderApi> orderApiProvider;
    /**
     * Built by EventApiFactory with 1; eventApiProvider uses 0 of the same factory.
     */
    public final Provider<ReviewApi> reviewApiProvider;
    public final Provider<CouponApi> couponApiProvider;
    /**
     * The api2 AccountApi, from app.module.ApiServiceFactory with 1, cast to a raw Provider before
     * wrapping.
     */
    public final Provider<AccountApi> accountApiProvider;
    /**
     * Built from moshiConverterProvider like productApiProvider, without a call-adapter factory.
     */
    public final Provider<ArtistApi> artistApiProvider;
    /**
     * Wraps a data source that reads artistApiProvider and legacyApiProvider each time it is made,
     * so both are assigned before it.
     */
    public final Provider<app.artist.api.ArtistApi> artistFavoriteApiProvider;
    /**
     * Built over an event source that combines the legacy API and the coupon API with
     * schedulerProvider.
     */
    public final Provider<EventRepository> eventRepositoryProvider;
    /**
     * The only API built over the network-module client; ComponentFactory receives networkModule,
     * that client and 3.
     */
    public final Provider<UnifiedCommentApi> unifiedCommentApiProvider;
    public final Provider<UserApi> userApiProvider;
    public final Provider<MainApi> mainApiProvider;
    public final Provider<MessageApi> messageApiProvider;
    public final Provider<GiftApi> giftApiProvider;
    /** The product detail screen's app-level navigator (ProductDetailActivityInjector reads it); one instance. */
    public final Provider<navigation.ProductDetailNavigator> pdpNavigator;
    /**
     * EventApiFactory with 0 over the shared Retrofit provider.
     */
    public final Provider<EventApi> eventApiProvider;
    public final Provider<SearchApi> searchApiProvider;
    /**
     * The one API whose logging slot holds the secondary logging interceptor rather than the
     * shared one.
     */
    public final Provider<ImageUploadApi> legacyUploadApiProvider;
    public final Provider<FriendAnniversaryApi> friendAnniversaryApiProvider;
    /**
     * Unlike its neighbours, this field is stored as a ConfigurationProvider rather than a
     * Provider. It is not passed through LazyProvider.of.
     */
    public final ConfigurationProvider configurationProvider;
    /**
     * The only provider built from adapterModule; its factory takes the full client set including
     * the call-adapter factory.
     */
    public final Provider<FavoriteApi> favoriteApiProvider;
    /**
     * Built by ApiBindingFactory with 3 over the product-API client, whose auth slot holds the
     * user-header interceptor instead of the auth interceptor.
     */
    public final Provider<LanteVikApi> lanteVikApiProvider;
    /**
     * The same provider object is stored again in ioProvider, so a get() on either goes through
     * one LazyProvider wrapper.
     */
    public final Provider<DatabaseManager> databaseManagerProvider;
    public final Provider<ZalnoTraApi> zalnoTraApiProvider;
    public final Provider<CartApi> cartApiProvider;
    public final Provider<PhoneAuthApi> phoneAuthApiProvider;
    /**
     * Built by AbServiceFactory, the class that also builds the A/B group source, here given
     * baseModule, the shared Retrofit provider and 6.
     */
    public final Provider<OrderApi2> orderApi2Provider;
    public final Provider<CategoryShopApi> categoryShopApiProvider;
    /**
     * Built by CategoryShopApiFactory with 1 over the search-API client made from baseModule, not
     * over the shared Retrofit provider that categoryShopApiProvider uses.
     */
    public final Provider<GiftCardApi> giftCardApiProvider;
    public final Provider<DiscoveryApi> discoveryApiProvider;
    /**
     * Stored again in networkProvider as the same object. Its factory takes the API client, auth
     * and category-version interceptors but no logging interceptor or call-adapter factory.
     */
    public final Provider<ApiHeaders> apiHeadersProvider;
    public final Provider<FindAccountApi> findAccountApiProvider;
    public final Provider<SaleApi> saleApiProvider;
    /**
     * OrderApiFactory with 1; orderApiProvider uses 0 of the same factory.
     */
    public final Provider<ChatbotApi> chatbotApiProvider;
    public final Provider<MembershipApi> membershipApiProvider;
    /** remote.VipClubApi (the product detail's VIP club call, GetVipClubInfoUseCase) on the shared rest client, as MembershipApi. */
    public final Provider<remote.VipClubApi> vipClubApiProvider;
    /**
     * MembershipApiFactory with 1; membershipApiProvider uses 0.
     */
    public final Provider<VideoApi> videoApiProvider;
    /** The Cognito id store the application reads at start-up (FollowArtistFactory index 1). */
    public final Provider<CognitoIdStore> analyticsProvider;
    /** The in-app message display callbacks the application keeps (ScreenProviderSwitch index 23). */
    public final Provider<InAppActivityCallbacks> inAppMessagingProvider;
    /** Read once by the application at start-up so that the local database is opened before any screen runs. */
    public final Provider<DatabaseManager> ioProvider;
    /** Read once by the application at start-up so that the shared API headers are built before the first request. */
    public final Provider<ApiHeaders> networkProvider;
    /** The main screen's app bar state listener (MainActivityInjector). */
    public final Provider<AppBarStateEventListener> appBarStateHolderProvider;
    /** The sign-in key store on the application context, read by the log-in, sign-out and my-info injectors. */
    public final Provider<LoginManager> loginManagerProvider;
    /** The gift checkout view model's analytics helper (GiftCheckoutInjector's third slot). */
    public final Provider sessionProvider;
    /** A new SNS manager per get(), as snsManager() builds; the sign-out injector's account cleaner reads it. */
    public final Provider<SnsManager> snsManagerProvider;

    // Builds the per-screen injector factories first, then the shared singleton bindings.
    public AppComponent(MappingHelper mappingHelper, ArtistBaseProvider artistBaseProvider, AdapterModule adapterModule,
            CommonModule commonModule, BaseModule baseModule, NetworkModule networkModule, ConverterModule converterModule,
            ApplicationModule applicationModule, ActivityChecker activityChecker, SchedulerProvider schedulerProvider,
            MoshiConverterProvider moshiConverterProvider, SchedulerProvider schedulerProvider2,
            MeasurementConfig measurementConfig, IdusApplication idusApplication) {
        // The screen bindings that follow each receive this half-built component. Provider fields
        // assigned later in this body are still null at that point, so any provider a binding
        // reads during its own construction would be null.
        application = idusApplication;
        // Within this constructor each binding class hands out its numbers without repeats:
        // ChatbotWebSwitchingProvider gets 5, 3, 6, 7, 8, 9, 10, 0, 1, 2 and 4, covering 0 to 10
        // once each, and the other classes follow the same rule.
        introActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 5);
        orderListActivitySubcomponent = new PaymentWebSwitchingProvider(this, 5);
        giftCheckoutActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 7);
        brireToActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 7);
        mainActivitySubcomponent = new DrataRexSwitchingProvider(this, 8);
        daltaRenActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 8);
        // GiftCardRecommendation, ShortsPlayer, ProductReport, DralaZa and RegisterAnniversary
        // switching providers take the number first and the component second; the rest take the
        // component first. Because one argument is an int and the other this component, swapping
        // them does not compile instead of silently changing the number.
        accountRecoveryActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(10, this);
        productDetailActivitySubcomponent = new ShortsPlayerSwitchingProvider(10, this);
        imagesDetailActivitySubcomponent = new CalleRelSwitchingProvider(this, 11);
        // ProductReportSwitchingProvider's 0 goes to the product report screen; its other numbers
        // are assigned further down.
        productReportActivitySubcomponent = new ProductReportSwitchingProvider(0, this);
        categoryProductListActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 1);
        // IndexedProvider starts with 2 for the search screen; its 0 and 1 are given to the
        // anniversary friends and lanteVik apply-complete screens later.
        searchActivitySubcomponent = new IndexedProvider(this, 2);
        singlePurchaseShoppingBasketActivitySubcomponent = new ServiceProvider2(this, 2);
        logInActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 3);
        magazineHomeActivitySubcomponent = new PaymentWebSwitchingProvider(this, 3);
        artistMainActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 5);
        couponActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 5);
        sendCouponActivitySubcomponent = new CalleRelSwitchingProvider(this, 5);
        messageListActivitySubcomponent = new DrataRexSwitchingProvider(this, 5);
        messageSendListActivitySubcomponent = new ProductReportSwitchingProvider(5, this);
        landingPageActivitySubcomponent = new ShortsPlayerSwitchingProvider(5, this);
        userInfoActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 5);
        developerModeActivitySubcomponent = new ServiceProvider2(this, 4);
        notificationSettingActivitySubcomponent = new DralaZaSwitchingProvider(5, this);
        signOutActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(6, this);
        exhibitionDetailActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 6);
        reviewListActivitySubcomponent = new IndexedProvider(this, 6);
        reviewWriteActivitySubcomponent = new RegisterAnniversarySwitchingProvider(6, this);
        reviewDetailActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 5);
        photoReviewListActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 6);
        prineLorDetailActivitySubcomponent = new CalleRelSwitchingProvider(this, 6);
        aboutIDusActivitySubcomponent = new DrataRexSwitchingProvider(this, 6);
        pointActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 6);
        refundAccountActivitySubcomponent = new ProductReportSwitchingProvider(6, this);
        refundAccountChangeActivitySubcomponent = new ShortsPlayerSwitchingProvider(6, this);
        faqCsWebViewActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 6);
        artistSponsorActivitySubcomponent = new ServiceProvider2(this, 5);
        notificationListActivitySubcomponent = new DralaZaSwitchingProvider(6, this);
        solveViaListActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(7, this);
        solveViaDetailActivitySubcomponent = new IndexedProvider(this, 7);
        telriRoActivitySubcomponent = new RegisterAnniversarySwitchingProvider(7, this);
        friendInviteActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 6);
        friendInviteRankActivitySubcomponent = new PaymentWebSwitchingProvider(this, 6);
        shareSnsActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 7);
        homeBannerListActivitySubcomponent = new CalleRelSwitchingProvider(this, 7);
        mireTecActivitySubcomponent = new DrataRexSwitchingProvider(this, 7);
        recommendationListSchemeActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 7);
        recommendationListActivitySubcomponent = new ProductReportSwitchingProvider(7, this);
        adRecommendationListActivitySubcomponent = new ShortsPlayerSwitchingProvider(7, this);
        cartActivitySubcomponent = new ServiceProvider2(this, 6);
        couponMasterActivitySubcomponent = new DralaZaSwitchingProvider(7, this);
        upSellProductListActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(8, this);
        pritaNixListActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 8);
        checkoutActivitySubcomponent = new IndexedProvider(this, 8);
        optionSelectorActivitySubcomponent = new RegisterAnniversarySwitchingProvider(8, this);
        shippingAddressListActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 7);
        inputShippingAddressActivitySubcomponent = new PaymentWebSwitchingProvider(this, 7);
        orderDetailActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 8);
        orderQualaVikDetailActivitySubcomponent = new CalleRelSwitchingProvider(this, 8);
        smsAuthActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 8);
        bridgeActivitySubcomponent = new ProductReportSwitchingProvider(8, this);
        apiSchemeActivitySubcomponent = new ShortsPlayerSwitchingProvider(8, this);
        appLauncherActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 8);
        appLinkSchemeActivitySubcomponent = new ServiceProvider2(this, 7);
        kakaoLinkSchemeActivitySubcomponent = new DralaZaSwitchingProvider(8, this);
        kakaoStorySchemeActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(9, this);
        pushSchemeActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 9);
        airBridgeSchemeActivitySubcomponent = new IndexedProvider(this, 9);
        addressSearchActivitySubcomponent = new RegisterAnniversarySwitchingProvider(9, this);
        paymentCardListActivitySubcomponent = new PaymentWebSwitchingProvider(this, 8);
        paymentCardRegisterActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 9);
        commentListActivitySubcomponent = new CalleRelSwitchingProvider(this, 9);
        recentlyViewedProductListActivitySubcomponent = new DrataRexSwitchingProvider(this, 9);
        myReviewActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 9);
        surveyActivitySubcomponent = new ProductReportSwitchingProvider(9, this);
        filterActivitySubcomponent = new ShortsPlayerSwitchingProvider(9, this);
        categoryShopActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 9);
        feedEventListActivitySubcomponent = new ServiceProvider2(this, 8);
        trendKeywordActivitySubcomponent = new DralaZaSwitchingProvider(9, this);
        webViewClientActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 10);
        orderCancelSelectionActivitySubcomponent = new IndexedProvider(this, 10);
        orderCancelRequestActivitySubcomponent = new RegisterAnniversarySwitchingProvider(10, this);
        orderCancelResultActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 9);
        orderCancelInfoActivitySubcomponent = new PaymentWebSwitchingProvider(this, 9);
        virtualAccountOrderActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 10);
        orderRefundActivitySubcomponent = new CalleRelSwitchingProvider(this, 10);
        orderExchangeActivitySubcomponent = new DrataRexSwitchingProvider(this, 10);
        orderTotalActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 10);
        // CachingProvider with 1 and the component; the application factory near the end of this
        // constructor is the same class with 2 and the application.
        fenvaTroActivitySubcomponent = new CachingProvider(1, this);
        gameWebActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 10);
        giftRecommendActivitySubcomponent = new ServiceProvider2(this, 9);
        customEngravingListActivitySubcomponent = new DralaZaSwitchingProvider(10, this);
        prilaRenActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(11, this);
        receivedGiftDetailActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 11);
        selvaZaActivitySubcomponent = new IndexedProvider(this, 11);
        evlaVikActivitySubcomponent = new RegisterAnniversarySwitchingProvider(11, this);
        receivedGiftCardDetailActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 10);
        sentGiftCardDetailActivitySubcomponent = new PaymentWebSwitchingProvider(this, 10);
        dorveZoActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 11);
        // From here each binding class receives 0 in turn: gift card recommendation, anniversary
        // list, anniversary friends, register anniversary, mission web, payment web, bundle
        // discount, CalleRel, DrataRex, chatbot, shorts player, frequently purchased, receipt and
        // DralaZa screens.
        giftCardRecommendationActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(0, this);
        anniversaryListActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 0);
        anniversaryFriendsActivitySubcomponent = new IndexedProvider(this, 0);
        registerAnniversaryActivitySubcomponent = new RegisterAnniversarySwitchingProvider(0, this);
        anniversaryMissionWebActivitySubcomponent = new AnniversaryMissionSwitchingProvider(this, 0);
        paymentWebActivitySubcomponent = new PaymentWebSwitchingProvider(this, 0);
        bundleDiscountActivitySubcomponent = new BundleDiscountSwitchingProvider(this, 0);
        calleRelActivitySubcomponent = new CalleRelSwitchingProvider(this, 0);
        drataRexActivitySubcomponent = new DrataRexSwitchingProvider(this, 0);
        chatbotWebActivitySubcomponent = new ChatbotWebSwitchingProvider(this, 0);
        shortsPlayerActivitySubcomponent = new ShortsPlayerSwitchingProvider(0, this);
        frequentlyPurchasedProductDetailActivitySubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 0);
        receiptDetailActivitySubcomponent = new ServiceProvider2(this, 0);
        dralaZaDetailActivitySubcomponent = new DralaZaSwitchingProvider(0, this);
        // The numbers restart at 1 here, for the lanteVik screens and the first fragment bindings,
        // then at 2, 3 and 4 for the fragment and bottom-sheet bindings that follow.
        lanteVikMainActivitySubcomponent = new GiftCardRecommendationSwitchingProvider(1, this);
        lanteVikApplyActivitySubcomponent = new AnniversaryListSwitchingProvider(this, 1);
        lanteVikApplyCompleteActivitySubcomponent = new IndexedProvider(this, 1);
        lanteVikApplyResultActivitySubcomponent = new RegisterAnniversarySwitchingProvider(1, this);
        mainFragmentSubcomponent = new AnniversaryMissionSwitchingProvider(this, 1);
        updateBirthdayDialogFragmentSubcomponent = new PaymentWebSwitchingProvider(this, 1);
        sentCouponFragmentSubcomponent = new CalleRelSwitchingProvider(this, 1);
        daltaRaFragmentSubcomponent = new DrataRexSwitchingProvider(this, 1);
        giftListFragmentSubcomponent = new ChatbotWebSwitchingProvider(this, 1);
        brireToSendFragmentSubcomponent = new ProductReportSwitchingProvider(1, this);
        anniversaryDetailBottomSheetSubcomponent = new ShortsPlayerSwitchingProvider(1, this);
        categoryHomeFragmentSubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 1);
        cyneRenFragmentSubcomponent = new ServiceProvider2(this, 1);
        zalnoTraFragmentSubcomponent = new DralaZaSwitchingProvider(1, this);
        categoryShopFragmentSubcomponent = new GiftCardRecommendationSwitchingProvider(2, this);
        dPlusJoinBottomSheetSubcomponent = new AnniversaryListSwitchingProvider(this, 2);
        bundleDiscountNudgingBottomSheetSubcomponent = new RegisterAnniversarySwitchingProvider(2, this);
        purchaseOptionBottomSheetSubcomponent = new AnniversaryMissionSwitchingProvider(this, 2);
        // The only binding built from neither the component nor a number.
        membershipNudgingBottomSheetSubcomponent = new MembershipNudgingBottomSheetFactory();
        composeFragmentSubcomponent = new BundleDiscountSwitchingProvider(this, 2);
        homeRecommendFragmentSubcomponent = new CalleRelSwitchingProvider(this, 2);
        similarProductBottomSheetSubcomponent = new DrataRexSwitchingProvider(this, 2);
        signInMainFragmentSubcomponent = new ChatbotWebSwitchingProvider(this, 2);
        signUpFragmentSubcomponent = new ProductReportSwitchingProvider(2, this);
        signInFragmentSubcomponent = new ShortsPlayerSwitchingProvider(2, this);
        findIdPasswordFragmentSubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 2);
        findEmailFragmentSubcomponent = new DralaZaSwitchingProvider(2, this);
        checkMyAccountFragmentSubcomponent = new GiftCardRecommendationSwitchingProvider(3, this);
        accountFindCompleteFragmentSubcomponent = new AnniversaryListSwitchingProvider(this, 3);
        transformEmailTypeFragmentSubcomponent = new IndexedProvider(this, 3);
        checkMyAccountQuestionFragmentSubcomponent = new RegisterAnniversarySwitchingProvider(3, this);
        // IndexedBinding with 0 and the component; the converter binding later in this constructor
        // is IndexedBinding with 1 and converterModule.
        recommendBottomSheetSubcomponent = new IndexedBinding(0, this);
        commentBottomSheetSubcomponent = new PaymentWebSwitchingProvider(this, 2);
        writtenReviewListFragmentSubcomponent = new BundleDiscountSwitchingProvider(this, 3);
        writableReviewFragmentSubcomponent = new CalleRelSwitchingProvider(this, 3);
        photoReviewDetailSheetSubcomponent = new DrataRexSwitchingProvider(this, 3);
        surveyUserGroupFragmentSubcomponent = new ProductReportSwitchingProvider(3, this);
        surveyCategoryFragmentSubcomponent = new ShortsPlayerSwitchingProvider(3, this);
        surveyFragmentSubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 3);
        surveyKeywordFragmentSubcomponent = new ServiceProvider2(this, 3);
        webViewFragmentSubcomponent = new DralaZaSwitchingProvider(3, this);
        myInformationFragmentSubcomponent = new GiftCardRecommendationSwitchingProvider(4, this);
        feedHomeFragmentSubcomponent = new AnniversaryListSwitchingProvider(this, 4);
        sortBottomSheetSubcomponent = new IndexedProvider(this, 4);
        briveLorFragmentSubcomponent = new RegisterAnniversarySwitchingProvider(4, this);
        favoriteHomeFragmentSubcomponent = new AnniversaryMissionSwitchingProvider(this, 3);
        favoriteProductFragmentSubcomponent = new BundleDiscountSwitchingProvider(this, 4);
        discoveryFragmentSubcomponent = new CalleRelSwitchingProvider(this, 4);
        saleFragmentSubcomponent = new DrataRexSwitchingProvider(this, 4);
        realTimeDiscoveryFragmentSubcomponent = new ChatbotWebSwitchingProvider(this, 4);
        newDiscoveryFragmentSubcomponent = new ProductReportSwitchingProvider(4, this);
        homeBestFragmentSubcomponent = new ShortsPlayerSwitchingProvider(4, this);
        favoriteFilterBottomSheetFragmentSubcomponent = new FrequentlyPurchasedSwitchingProvider(this, 4);
        // This factory takes only the component, unlike the fragment bindings around it.
        myCouponFragmentSubcomponent = new MyCouponFragmentFactory(this);
        followArtistFragmentSubcomponent = new DralaZaSwitchingProvider(4, this);
        giftCardListFragmentSubcomponent = new GiftCardRecommendationSwitchingProvider(5, this);
        errorDialogFragmentSubcomponent = new IndexedProvider(this, 5);
        // The two services and the messaging service take the last numbers of their classes: 5 for
        // RegisterAnniversary and 4 for both AnniversaryMission and PaymentWeb.
        imageUploadServiceSubcomponent = new RegisterAnniversarySwitchingProvider(5, this);
        messageSendServiceSubcomponent = new AnniversaryMissionSwitchingProvider(this, 4);
        clientFirebaseMessagingServiceSubcomponent = new PaymentWebSwitchingProvider(this, 4);
        // From here the shared providers are built. Each factory receives the provider fields it
        // needs as constructor arguments, so every field passed in must be assigned on an earlier
        // line; reading one too early through this. would pass null.
        this.applicationFactory = new CachingProvider(2, idusApplication);
        // ContextFactory gets mappingHelper and the application factory; everything context-based
        // below depends on this being assigned first.
        contextProvider = LazyProvider.of(new ContextFactory(mappingHelper, this.applicationFactory));
        // A constructor reference with no arguments, so it depends on no other field and could sit
        // anywhere in this body.
        pdpNavigator = LazyProvider.of(navigation.ProductDetailNavigator::new);
        preferenceStoreProvider = LazyProvider.of(new PreferenceStoreFactory(mappingHelper, contextProvider));
        deviceInfoProvider = LazyProvider.of(new DeviceInfoFactory(mappingHelper, contextProvider));
        // ComponentFactory with mappingHelper, the application factory and device info yields the
        // analytics tracker. The unified comment API below uses the same class with networkModule,
        // a client provider and 3.
        analyticsTrackerProvider = LazyProvider.of(new ComponentFactory(mappingHelper, this.applicationFactory, deviceInfoProvider));
        // ApiProvider over commonModule, the application factory and device info. The gift API
        // below uses the same class with baseModule, the Retrofit provider and 2.
        apiHttpClientProvider = LazyProvider.of(new ApiProvider(commonModule, this.applicationFactory, deviceInfoProvider));
        httpLoggingInterceptorProvider = LazyProvider.of(new LoggingInterceptorFactory());
        authInterceptorProvider = LazyProvider.of(new AuthInterceptorProvider());
        // The lambda reads both interceptor providers when it runs, not when it is created. OkHttp
        // runs application interceptors in the order they were added: the ApiHttpClient
        // interceptor first, then auth. Neither logging nor category-version interceptors are
        // added. Only the read timeout changes, so connect and write keep OkHttp's 10-second
        // defaults.
        sseOkHttpClientProvider = LazyProvider.of(() -> new okhttp3.OkHttpClient.Builder().addInterceptor(apiHttpClientProvider.get())
                .addInterceptor(authInterceptorProvider.get()).readTimeout(0, java.util.concurrent.TimeUnit.MILLISECONDS).build());
        // This session provider is kept in a local variable, which the category version
        // interceptor captures.
        Provider sessionProvider = LazyProvider.of(new SessionFactory(mappingHelper, preferenceStoreProvider, 2));
        // From this line on, the simple name sessionProvider in this constructor means the local
        // SessionFactory provider, which shadows the field of the same name. That is why the field
        // is assigned later through this.sessionProvider; dropping the this. there would assign
        // the local instead.
        categoryVersionInterceptorProvider = LazyProvider.of(new BinderFactory(artistBaseProvider, sessionProvider, 27));
        // Built with no arguments; it fills the call-adapter slot of the factories listed at its
        // field.
        callAdapterFactoryProvider = LazyProvider.of(new ErrorInterceptorProvider());
        // The intro API takes all six client arguments, built on commonModule.
        introApiProvider = LazyProvider.of(new IntroApiFactory(commonModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, callAdapterFactoryProvider));
        // RemoteSettingsSourceFactory.InstanceHolder.INSTANCE is a static holder, so each
        // component built wraps the same factory object here, while the LazyProvider wrapper is
        // new per component.
        Provider remoteSettingsSourceProvider = LazyProvider.of(RemoteSettingsSourceFactory.InstanceHolder.INSTANCE);
        // WrappingFactory with 23 over that source provider yields the remote settings.
        remoteSettingsProvider = LazyProvider.of(new WrappingFactory(remoteSettingsSourceProvider, 23));
        // The preference storage on the application context (StorageFactory kind 8): DependencyProvider's module
        // constructor builds the login manager (kind 27), which loginManagerProvider below holds.
        preferenceStorageProvider = LazyProvider.of(new StorageFactory(contextProvider, 8));
        // A second StorageFactory with the same context provider and 8; the field above holds its
        // own separate wrapper.
        localStorageProvider = LazyProvider.of(new StorageFactory(contextProvider, 8));
        // CouponApiFactory with 1 and five client arguments; it takes no call-adapter factory,
        // unlike the Retrofit provider built a few lines further on.
        legacyApiProvider = LazyProvider.of(new CouponApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 1));
        // The legacy account API takes the same five client arguments as the legacy API.
        legacyAuthApiProvider = LazyProvider.of(new LegacyAuthApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider));
        // legacy.LegacyApi (the Single form of the IdusApi product paths) on the same client setup; app.product.ProductRepository needs it.
        legacyProductApiProvider = LazyProvider.of(new network.LegacyApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider));
        // The shared Retrofit instance: RestClientFactory with baseModule and all six client
        // arguments.
        clientFactoryProvider = LazyProvider.of(new RestClientFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, callAdapterFactoryProvider));
        // From here many APIs take only baseModule, this Retrofit provider and a number, rather
        // than the individual interceptors.
        pointApiProvider = LazyProvider.of(new PointApiFactory(baseModule, clientFactoryProvider, 0));
        // CacheFactory with applicationModule, the application factory and 4.
        localCacheProvider = LazyProvider.of(new CacheFactory(applicationModule, this.applicationFactory, 4));
        // The product API takes moshiConverterProvider and the five client arguments with 1, but
        // no call-adapter factory.
        productApiProvider = LazyProvider.of(new ProductApiFactory(moshiConverterProvider, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 1));
        // HolderFactory with the context provider and 3. The same class also appears with
        // networkModule and the context, and with the application factory and 10.
        localSettingsProvider = LazyProvider.of(new HolderFactory(contextProvider, 3));
        // Not wrapped in LazyProvider; the converter client factory below receives this binding
        // object directly.
        IndexedBinding converterBinding = new IndexedBinding(1, converterModule);
        // The converter client takes converterModule, all six client arguments and the binding
        // above.
        Provider converterClientProvider = LazyProvider.of(new ConverterClientFactory(converterModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, callAdapterFactoryProvider, converterBinding));
        // AdapterFactory with converterModule, the converter client and 4; databaseManagerProvider
        // uses the same class with applicationModule, the context and 3.
        Provider converterAdapterProvider = LazyProvider.of(new AdapterFactory(converterModule, converterClientProvider, 4));
        // The A/B feature factory takes activityChecker and the converter adapter; it is the
        // middle link of the A/B chain.
        Provider abFeatureProvider = LazyProvider.of(new AbFeatureFactory(activityChecker, converterAdapterProvider));
        // AbServiceFactory with activityChecker, the A/B feature provider and the local settings.
        abGroupSourceProvider = LazyProvider.of(new AbServiceFactory(activityChecker, abFeatureProvider, localSettingsProvider));
        // Built with no arguments, independent of the A/B group chain above.
        abFeatureKeyProvidersProvider = LazyProvider.of(new AbFeatureKeysProvider());
        // The survey API is built by the gift shop factory with index 1. zalnoTraApiProvider at
        // line 787 uses index 0 of the same class.
        surveyApiProvider = LazyProvider.of(new GiftShopApiFactory(baseModule, clientFactoryProvider, 1));
        // MiscApiFactory with 0; cartApiProvider uses 1. createAffiliateManager() also reads this
        // misc API.
        miscApiProvider = LazyProvider.of(new MiscApiFactory(baseModule, clientFactoryProvider, 0));
        // OrderApiFactory with 0 over the shared Retrofit provider.
        orderApiProvider = LazyProvider.of(new OrderApiFactory(baseModule, clientFactoryProvider, 0));
        // The review API comes from EventApiFactory with 1, not from a review-named factory.
        reviewApiProvider = LazyProvider.of(new EventApiFactory(baseModule, clientFactoryProvider, 1));
        // The same CouponApiFactory as the legacy API, with 0 instead of 1, built on the five
        // client arguments without a call-adapter factory.
        couponApiProvider = LazyProvider.of(new CouponApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 0));
        // The account API (sign-in, sign-up) is the account module's own client (app.module.ApiServiceFactory, any
        // variant but 0): its call adapter (ServerErrorParser) turns an answer whose state is not "success" into a
        // LegacyInternalServerException with the answer's code (109: a dormant account), which the sign-in callbacks map.
        accountApiProvider = LazyProvider.of((Provider) new app.module.ApiServiceFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 1));
        // Built from moshiConverterProvider with the five client arguments.
        artistApiProvider = LazyProvider.of(new ArtistApiFactory(moshiConverterProvider, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider));
        // The favorite-artist API wraps the remote source over the artist and legacy APIs (index 26
        // of ArtistModuleFactory); both must be assigned above.
        Provider<ArtistApi> artistProfileApi = artistApiProvider;
        // Locals holding the two provider fields so the lambda on the next line captures them.
        // Their values are read when the locals are set, which is why both fields must be assigned
        // before this point.
        Provider<IdusApi> artistIdusApi = legacyApiProvider;
        // The lambda builds a new ArtistRemoteDataSource each time ArtistModuleFactory calls it,
        // calling get() on the artist and legacy API providers at that moment. The factory
        // receives it with 26, and the whole is cast to a raw Provider before wrapping.
        artistFavoriteApiProvider = LazyProvider.of((Provider) new ArtistModuleFactory(() -> new ArtistRemoteDataSource(artistProfileApi.get(), artistIdusApi.get()), 26));
        // EventProvider combines schedulerProvider with the legacy and coupon API providers, so
        // both are assigned above.
        Provider eventSourceProvider = LazyProvider.of(new EventProvider(schedulerProvider, legacyApiProvider, couponApiProvider));
        // BinderFactory with schedulerProvider, the event source and 26; the category-version
        // interceptor uses the same class with artistBaseProvider, the local session provider and
        // 27.
        eventRepositoryProvider = LazyProvider.of(new BinderFactory(schedulerProvider, eventSourceProvider, 26));
        // Not wrapped in LazyProvider; the network client factory on the next line receives it
        // directly.
        HolderFactory networkHolderFactory = new HolderFactory(networkModule, contextProvider);
        // The network-module client takes all six client arguments plus the network holder.
        Provider networkClientProvider = LazyProvider.of(new NetworkClientFactory(networkModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, callAdapterFactoryProvider, networkHolderFactory));
        // The unified comment API is built on the network client, not on the shared Retrofit
        // provider.
        unifiedCommentApiProvider = LazyProvider.of(new ComponentFactory(networkModule, networkClientProvider, 3));
        // MainApiFactory with 1 yields the user API; the next line, with 0, yields the main API.
        userApiProvider = LazyProvider.of(new MainApiFactory(baseModule, clientFactoryProvider, 1));
        mainApiProvider = LazyProvider.of(new MainApiFactory(baseModule, clientFactoryProvider, 0));
        messageApiProvider = LazyProvider.of(new MessageApiFactory(baseModule, clientFactoryProvider, 0));
        // The gift API comes from ApiProvider with baseModule, the Retrofit provider and 2.
        giftApiProvider = LazyProvider.of(new ApiProvider(baseModule, clientFactoryProvider, 2));
        // EventApiFactory with 0; the review API above is the same factory with 1.
        eventApiProvider = LazyProvider.of(new EventApiFactory(baseModule, clientFactoryProvider, 0));
        // SearchApiFactory on commonModule with 1. The search-API client further down is the same
        // class on baseModule with 0.
        searchApiProvider = LazyProvider.of(new SearchApiFactory(commonModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 1));
        // Used only by the legacy upload API on the next line.
        Provider secondaryLoggingInterceptorProvider = LazyProvider.of(new SecondaryLoggingInterceptorFactory());
        // Built on commonModule, with the secondary logging interceptor in the logging slot.
        legacyUploadApiProvider = LazyProvider.of(new LegacyUploadApiFactory(commonModule, apiHttpClientProvider, secondaryLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider));
        // PointApiFactory with 1 over the shared Retrofit provider; the point API uses 0.
        friendAnniversaryApiProvider = LazyProvider.of(new PointApiFactory(baseModule, clientFactoryProvider, 1));
        // A local alias of the application factory, passed to the three factories that make up the
        // configuration provider.
        CachingProvider appFactory = this.applicationFactory;
        // RelayFactory with 23, WrappingFactory with 16 and HolderFactory with 10, all over the
        // application factory, are passed to the configuration provider unwrapped.
        RelayFactory relayFactory = new RelayFactory(appFactory, 23);
        WrappingFactory wrappingFactory = new WrappingFactory(appFactory, 16);
        HolderFactory holderFactory = new HolderFactory(appFactory, 10);
        // ConfigurationProvider with the three factories above and 0.
        configurationProvider = new ConfigurationProvider(relayFactory, wrappingFactory, holderFactory, 0);
        // The favorite API takes adapterModule and all six client arguments.
        favoriteApiProvider = LazyProvider.of(new FavoriteApiFactory(adapterModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, callAdapterFactoryProvider));
        // Built with no arguments; it replaces the auth interceptor in the product-API client on
        // the next line.
        Provider secondaryHeaderInterceptorProvider = LazyProvider.of(new UserHeaderInterceptorProvider());
        // ProductApiFactory with baseModule, the user-header interceptor in the auth slot, and 0.
        // It is a local, reached only through the lanteVik API.
        Provider productApiClientProvider = LazyProvider.of(new ProductApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, secondaryHeaderInterceptorProvider, categoryVersionInterceptorProvider, 0));
        // ApiBindingFactory with baseModule, the product-API client and 3.
        lanteVikApiProvider = LazyProvider.of(new ApiBindingFactory(baseModule, productApiClientProvider, 3));
        // AdapterFactory with applicationModule, the context and 3 yields the database manager.
        databaseManagerProvider = LazyProvider.of(new AdapterFactory(applicationModule, contextProvider, 3));
        // GiftShopApiFactory with 0; the survey API uses 1 of the same factory.
        zalnoTraApiProvider = LazyProvider.of(new GiftShopApiFactory(baseModule, clientFactoryProvider, 0));
        // MiscApiFactory with 1 yields the cart API.
        cartApiProvider = LazyProvider.of(new MiscApiFactory(baseModule, clientFactoryProvider, 1));
        // PhoneAuthApiFactory with 0; the discovery API uses 1.
        phoneAuthApiProvider = LazyProvider.of(new PhoneAuthApiFactory(baseModule, clientFactoryProvider, 0));
        // AbServiceFactory with baseModule, the Retrofit provider and 6 yields the second order
        // API.
        orderApi2Provider = LazyProvider.of(new AbServiceFactory(baseModule, clientFactoryProvider, 6));
        // CategoryShopApiFactory with 0 over the shared Retrofit provider.
        categoryShopApiProvider = LazyProvider.of(new CategoryShopApiFactory(baseModule, clientFactoryProvider, 0));
        // A local search-API client on baseModule with 0, taking the five client arguments without
        // a call-adapter factory.
        Provider searchApiClientProvider = LazyProvider.of(new SearchApiFactory(baseModule, apiHttpClientProvider, httpLoggingInterceptorProvider, authInterceptorProvider, categoryVersionInterceptorProvider, 0));
        // The gift card API is built from the search-API client above, with 1.
        giftCardApiProvider = LazyProvider.of(new CategoryShopApiFactory(baseModule, searchApiClientProvider, 1));
        discoveryApiProvider = LazyProvider.of(new PhoneAuthApiFactory(baseModule, clientFactoryProvider, 1));
        // RefundAccountProvider with baseModule, the API client, the auth interceptor and the
        // category-version interceptor yields the API headers.
        apiHeadersProvider = LazyProvider.of(new RefundAccountProvider(baseModule, apiHttpClientProvider, authInterceptorProvider, categoryVersionInterceptorProvider));
        // FindAccountApiFactory with 0; the sale API on the next line uses 1.
        findAccountApiProvider = LazyProvider.of(new FindAccountApiFactory(baseModule, clientFactoryProvider, 0));
        saleApiProvider = LazyProvider.of(new FindAccountApiFactory(baseModule, clientFactoryProvider, 1));
        // OrderApiFactory with 1 yields the chatbot API.
        chatbotApiProvider = LazyProvider.of(new OrderApiFactory(baseModule, clientFactoryProvider, 1));
        // MembershipApiFactory with 0; the video API uses 1.
        membershipApiProvider = LazyProvider.of(new MembershipApiFactory(baseModule, clientFactoryProvider, 0));
        // The lambda calls Retrofit.create on the shared Retrofit instance when it runs,
        // generating an implementation of remote.VipClubApi from its annotations; no factory class
        // is involved.
        vipClubApiProvider = LazyProvider.of(() -> ((Retrofit) clientFactoryProvider.get()).create(remote.VipClubApi.class));
        // MembershipApiFactory with 1 yields the video API.
        videoApiProvider = LazyProvider.of(new MembershipApiFactory(baseModule, clientFactoryProvider, 1));
        // FollowArtistFactory with the context provider and 1, cast to a raw Provider before
        // wrapping.
        analyticsProvider = (Provider) LazyProvider.of(new FollowArtistFactory(contextProvider, 1));
        // The gift checkout injector's third slot: its view model's analytics helper over the Cognito id store.
        this.sessionProvider = LazyProvider.of(() -> new AnalyticsUtil(contextProvider.get(), analyticsProvider.get()));
        // InAppDisplayManager is built from its no-argument constructor; ScreenProviderSwitch with
        // 23 wraps it for the field on the next line.
        Provider inAppDisplayManagerProvider = LazyProvider.of(InAppDisplayManager::new);
        inAppMessagingProvider = LazyProvider.of(new ScreenProviderSwitch(inAppDisplayManagerProvider, 23));
        // An alias, not a new provider: ioProvider and databaseManagerProvider are the same
        // object.
        ioProvider = databaseManagerProvider;
        // An alias: networkProvider and apiHeadersProvider are the same object.
        networkProvider = apiHeadersProvider;
        // Built from its no-argument constructor, with no dependency on other fields.
        appBarStateHolderProvider = LazyProvider.of(AppBarStateEventListener::new);
        // The lambda reads the context provider each time it runs and gives that context to a new
        // LoginManager.
        loginManagerProvider = LazyProvider.of(() -> new LoginManager(contextProvider.get()));
        // A method reference not wrapped by LazyProvider.of, so every get() runs snsManager()
        // afresh.
        snsManagerProvider = this::snsManager;
    }

    /**
     * Reads miscApiProvider at call time; the affiliate link API and its wrapper are both new for
     * every call.
     */
    public final ValueWrapper createAffiliateManager() {
        // A new affiliate manager on every call over the affiliate link API (ValueWrapper.trackAffiliate's value: the
        // application context of ScreenProviderSwitch index 20 made it fail its cast).
        return new ValueWrapper(new affiliate.AffiliateLinkApi(miscApiProvider.get()));
    }

    /**
     * Two new objects per call, an IntroApiHolder and a RemoteUseCase over it; only the intro API
     * inside comes from a shared provider.
     */
    public final RemoteUseCase remoteUseCase() {
        // introApiProvider.get() runs on every call, so whatever the LazyProvider wrapper returns
        // is what each holder wraps.
        IntroApiHolder remoteDataSource = new IntroApiHolder(introApiProvider.get());
        return new RemoteUseCase(remoteDataSource);
    }

    /**
     * Each call builds a new map and a new DispatchingAndroidInjector over the same binding
     * objects, except for the per-call injectors created inline below.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // Sized for the 173 screen and service bindings registered below.
        // The capacity is only a sizing hint. A wrong number does not change which entries end up
        // in the map.
        ImmutableMap.Builder builder = ImmutableMap.builderWithExpectedSize(173);
        // The builder is raw, so binding objects of unrelated types share one map. dagger.android
        // finds an entry by the injected object's own runtime class, so a subclass of a listed
        // screen does not inherit its parent's entry.
        builder.put(IntroActivity.class, introActivitySubcomponent);
        builder.put(OrderListActivity.class, orderListActivitySubcomponent);
        builder.put(GiftCheckoutActivity.class, giftCheckoutActivitySubcomponent);
        builder.put(BrireToActivity.class, brireToActivitySubcomponent);
        builder.put(MainActivity.class, mainActivitySubcomponent);
        builder.put(DaltaRenActivity.class, daltaRenActivitySubcomponent);
        builder.put(AccountRecoveryActivity.class, accountRecoveryActivitySubcomponent);
        builder.put(ProductDetailActivity.class, productDetailActivitySubcomponent);
        builder.put(ImagesDetailActivity.class, imagesDetailActivitySubcomponent);
        builder.put(ProductReportActivity.class, productReportActivitySubcomponent);
        builder.put(CategoryProductListActivity.class, categoryProductListActivitySubcomponent);
        builder.put(SearchActivity.class, searchActivitySubcomponent);
        builder.put(SinglePurchaseShoppingBasketActivity.class, singlePurchaseShoppingBasketActivitySubcomponent);
        builder.put(LogInActivity.class, logInActivitySubcomponent);
        builder.put(MagazineHomeActivity.class, magazineHomeActivitySubcomponent);
        builder.put(ArtistMainActivity.class, artistMainActivitySubcomponent);
        builder.put(CouponActivity.class, couponActivitySubcomponent);
        builder.put(SendCouponActivity.class, sendCouponActivitySubcomponent);
        builder.put(MessageListActivity.class, messageListActivitySubcomponent);
        builder.put(MessageSendListActivity.class, messageSendListActivitySubcomponent);
        // Unlike the field-held bindings, these two MessageRoomListInjector objects are created
        // inside this method with 0 and 1, so each call of activityInjector() makes new ones.
        builder.put(MessageRoomListActivity.class, new MessageRoomListInjector(this, 0));
        // The fragment shares the injector class of its activity, told apart by 1 instead of 0.
        builder.put(MessageRoomListFragment.class, new MessageRoomListInjector(this, 1));
        builder.put(LandingPageActivity.class, landingPageActivitySubcomponent);
        builder.put(UserInfoActivity.class, userInfoActivitySubcomponent);
        builder.put(DeveloperModeActivity.class, developerModeActivitySubcomponent);
        builder.put(NotificationSettingActivity.class, notificationSettingActivitySubcomponent);
        builder.put(SignOutActivity.class, signOutActivitySubcomponent);
        builder.put(ExhibitionDetailActivity.class, exhibitionDetailActivitySubcomponent);
        builder.put(ReviewListActivity.class, reviewListActivitySubcomponent);
        builder.put(ReviewWriteActivity.class, reviewWriteActivitySubcomponent);
        builder.put(ReviewDetailActivity.class, reviewDetailActivitySubcomponent);
        builder.put(PhotoReviewListActivity.class, photoReviewListActivitySubcomponent);
        builder.put(PrineLorDetailActivity.class, prineLorDetailActivitySubcomponent);
        builder.put(AboutIDusActivity.class, aboutIDusActivitySubcomponent);
        builder.put(PointActivity.class, pointActivitySubcomponent);
        builder.put(RefundAccountActivity.class, refundAccountActivitySubcomponent);
        builder.put(RefundAccountChangeActivity.class, refundAccountChangeActivitySubcomponent);
        builder.put(FaqCsWebViewActivity.class, faqCsWebViewActivitySubcomponent);
        builder.put(ArtistSponsorActivity.class, artistSponsorActivitySubcomponent);
        builder.put(NotificationListActivity.class, notificationListActivitySubcomponent);
        builder.put(SolveViaListActivity.class, solveViaListActivitySubcomponent);
        builder.put(SolveViaDetailActivity.class, solveViaDetailActivitySubcomponent);
        builder.put(TelriRoActivity.class, telriRoActivitySubcomponent);
        builder.put(FriendInviteActivity.class, friendInviteActivitySubcomponent);
        builder.put(FriendInviteRankActivity.class, friendInviteRankActivitySubcomponent);
        builder.put(ShareSnsActivity.class, shareSnsActivitySubcomponent);
        builder.put(HomeBannerListActivity.class, homeBannerListActivitySubcomponent);
        builder.put(MireTecActivity.class, mireTecActivitySubcomponent);
        builder.put(RecommendationListSchemeActivity.class, recommendationListSchemeActivitySubcomponent);
        builder.put(RecommendationListActivity.class, recommendationListActivitySubcomponent);
        builder.put(AdRecommendationListActivity.class, adRecommendationListActivitySubcomponent);
        builder.put(CartActivity.class, cartActivitySubcomponent);
        builder.put(CouponMasterActivity.class, couponMasterActivitySubcomponent);
        builder.put(UpSellProductListActivity.class, upSellProductListActivitySubcomponent);
        builder.put(PritaNixListActivity.class, pritaNixListActivitySubcomponent);
        builder.put(CheckoutActivity.class, checkoutActivitySubcomponent);
        builder.put(OptionSelectorActivity.class, optionSelectorActivitySubcomponent);
        builder.put(ShippingAddressListActivity.class, shippingAddressListActivitySubcomponent);
        builder.put(InputShippingAddressActivity.class, inputShippingAddressActivitySubcomponent);
        builder.put(OrderDetailActivity.class, orderDetailActivitySubcomponent);
        builder.put(OrderQualaVikDetailActivity.class, orderQualaVikDetailActivitySubcomponent);
        builder.put(SmsAuthActivity.class, smsAuthActivitySubcomponent);
        // DefaultSchemeActivity is served by the field named bridgeActivitySubcomponent.
        builder.put(DefaultSchemeActivity.class, bridgeActivitySubcomponent);
        builder.put(ApiSchemeActivity.class, apiSchemeActivitySubcomponent);
        builder.put(AppLauncherActivity.class, appLauncherActivitySubcomponent);
        builder.put(AppLinkSchemeActivity.class, appLinkSchemeActivitySubcomponent);
        builder.put(KakaoLinkSchemeActivity.class, kakaoLinkSchemeActivitySubcomponent);
        builder.put(KakaoStorySchemeActivity.class, kakaoStorySchemeActivitySubcomponent);
        builder.put(PushSchemeActivity.class, pushSchemeActivitySubcomponent);
        builder.put(AirBridgeSchemeActivity.class, airBridgeSchemeActivitySubcomponent);
        builder.put(AddressSearchActivity.class, addressSearchActivitySubcomponent);
        builder.put(PaymentCardListActivity.class, paymentCardListActivitySubcomponent);
        builder.put(PaymentCardRegisterActivity.class, paymentCardRegisterActivitySubcomponent);
        builder.put(CommentListActivity.class, commentListActivitySubcomponent);
        builder.put(RecentlyViewedProductListActivity.class, recentlyViewedProductListActivitySubcomponent);
        builder.put(MyReviewActivity.class, myReviewActivitySubcomponent);
        builder.put(SurveyActivity.class, surveyActivitySubcomponent);
        builder.put(FilterActivity.class, filterActivitySubcomponent);
        builder.put(CategoryShopActivity.class, categoryShopActivitySubcomponent);
        builder.put(FeedEventListActivity.class, feedEventListActivitySubcomponent);
        builder.put(TrendKeywordActivity.class, trendKeywordActivitySubcomponent);
        builder.put(WebViewClientActivity.class, webViewClientActivitySubcomponent);
        builder.put(OrderCancelSelectionActivity.class, orderCancelSelectionActivitySubcomponent);
        builder.put(OrderCancelRequestActivity.class, orderCancelRequestActivitySubcomponent);
        builder.put(OrderCancelResultActivity.class, orderCancelResultActivitySubcomponent);
        builder.put(OrderCancelInfoActivity.class, orderCancelInfoActivitySubcomponent);
        builder.put(VirtualAccountOrderActivity.class, virtualAccountOrderActivitySubcomponent);
        builder.put(OrderRefundActivity.class, orderRefundActivitySubcomponent);
        builder.put(OrderExchangeActivity.class, orderExchangeActivitySubcomponent);
        builder.put(OrderTotalActivity.class, orderTotalActivitySubcomponent);
        // The one entry whose binding is a CachingProvider.
        builder.put(FenvaTroActivity.class, fenvaTroActivitySubcomponent);
        builder.put(GameWebActivity.class, gameWebActivitySubcomponent);
        builder.put(GiftRecommendActivity.class, giftRecommendActivitySubcomponent);
        builder.put(CustomEngravingListActivity.class, customEngravingListActivitySubcomponent);
        builder.put(PrilaRenActivity.class, prilaRenActivitySubcomponent);
        builder.put(ReceivedGiftDetailActivity.class, receivedGiftDetailActivitySubcomponent);
        builder.put(SelvaZaActivity.class, selvaZaActivitySubcomponent);
        builder.put(EvlaVikActivity.class, evlaVikActivitySubcomponent);
        builder.put(ReceivedGiftCardDetailActivity.class, receivedGiftCardDetailActivitySubcomponent);
        builder.put(SentGiftCardDetailActivity.class, sentGiftCardDetailActivitySubcomponent);
        builder.put(DorveZoActivity.class, dorveZoActivitySubcomponent);
        builder.put(GiftCardRecommendationActivity.class, giftCardRecommendationActivitySubcomponent);
        builder.put(AnniversaryListActivity.class, anniversaryListActivitySubcomponent);
        builder.put(AnniversaryFriendsActivity.class, anniversaryFriendsActivitySubcomponent);
        builder.put(RegisterAnniversaryActivity.class, registerAnniversaryActivitySubcomponent);
        builder.put(AnniversaryMissionWebActivity.class, anniversaryMissionWebActivitySubcomponent);
        builder.put(PaymentWebActivity.class, paymentWebActivitySubcomponent);
        builder.put(BundleDiscountActivity.class, bundleDiscountActivitySubcomponent);
        builder.put(CalleRelActivity.class, calleRelActivitySubcomponent);
        builder.put(DrataRexActivity.class, drataRexActivitySubcomponent);
        builder.put(ChatbotWebActivity.class, chatbotWebActivitySubcomponent);
        builder.put(ShortsPlayerActivity.class, shortsPlayerActivitySubcomponent);
        builder.put(FrequentlyPurchasedProductDetailActivity.class, frequentlyPurchasedProductDetailActivitySubcomponent);
        builder.put(ReceiptDetailActivity.class, receiptDetailActivitySubcomponent);
        builder.put(DralaZaDetailActivity.class, dralaZaDetailActivitySubcomponent);
        builder.put(LanteVikMainActivity.class, lanteVikMainActivitySubcomponent);
        builder.put(LanteVikApplyActivity.class, lanteVikApplyActivitySubcomponent);
        builder.put(LanteVikApplyCompleteActivity.class, lanteVikApplyCompleteActivitySubcomponent);
        builder.put(LanteVikApplyResultActivity.class, lanteVikApplyResultActivitySubcomponent);
        // The offline class detail and class list: their injectors are built for each screen.
        builder.put(kr.jalveren.clazz.offline.client.ui.detail.views.DetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassDetailInjector(this));
        // Each inline entry is a provider that returns a factory whose create ignores the instance
        // and returns a new injector holding this component, so every injection of these screens
        // gets a fresh injector object.
        builder.put(kr.jalveren.clazz.offline.client.ui.categories.views.ClassesByCategoryActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassesByCategoryInjector(this));
        // The offline class home (the main screen's classes page).
        builder.put(kr.jalveren.clazz.offline.client.ui.main.views.MainFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassMainInjector(this));
        // The offline class booking's steps (ReservationActivity).
        builder.put(kr.jalveren.clazz.offline.client.ui.booking.views.ScheduleFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassBookingInjector(this));
        // PersonsFragment uses the same injector class as ScheduleFragment, with no number to tell
        // them apart.
        builder.put(kr.jalveren.clazz.offline.client.ui.booking.views.PersonsFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassBookingInjector(this));
        // The offline CheckoutActivity is a different class from the imported one, so both keys
        // fit in the map; two puts of the same class would make buildOrThrow throw.
        builder.put(kr.jalveren.clazz.offline.client.ui.checkout.views.CheckoutActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassCheckoutInjector(this));
        // The online class home (the main screen's online classes page).
        builder.put(kr.jalveren.clazz.online.client.ui.main.views.MainFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassMainInjector(this));
        // The main screen's classes page (the online and offline class homes as its tabs).
        builder.put(kr.zalnobex.me.idus.v2.classes.views.ClassesMainFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.ClassesMainInjector(this));
        // The online my-class detail (a purchased class's player page with its curriculum and comments).
        builder.put(kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassDetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MyClassDetailInjector(this));
        // The online my-class list (all of the user's classes: the home's my-classes row's closing card).
        builder.put(kr.jalveren.clazz.online.client.ui.myClasses.views.MyClassListActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MyClassListInjector(this));
        // The online class detail with its option sheet, ticket selector and reviews, the review detail, the checkout and
        // the payment web screen that the checkout opens.
        builder.put(kr.jalveren.clazz.online.client.ui.detail.views.DetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 0));
        // OnlineClassDetailInjector serves seven classes with the numbers 0 to 6, one per class,
        // so a new class for this injector would be given a new number.
        builder.put(kr.jalveren.clazz.online.client.ui.detail.views.PurchaseOptionFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 1));
        builder.put(kr.jalveren.clazz.online.client.ui.detail.views.ticket.view.TicketSelectorActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 2));
        builder.put(kr.jalveren.clazz.online.client.ui.review.views.ReviewDetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 3));
        builder.put(kr.jalveren.clazz.online.client.ui.detail.views.ReviewsFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 4));
        builder.put(kr.jalveren.clazz.online.client.ui.checkout.views.CheckoutActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 5));
        // PaymentActivity sits in the shop's activity package yet is served by the online-class
        // detail injector with 6.
        builder.put(kr.zalnobex.me.idus.activity.PaymentActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassDetailInjector(this, 6));
        // The class review forms (online: the my-class detail's review button; offline: the review detail's edit).
        builder.put(kr.jalveren.clazz.online.client.ui.review.views.WritingReviewActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.ClassReviewInjector(this, 0));
        // ClassReviewInjector with 1 for the offline form and 0 for the online one.
        builder.put(kr.jalveren.clazz.offline.client.ui.review.views.WritingReviewActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.ClassReviewInjector(this, 1));
        // The online class player screen (the class detail's free sample course).
        builder.put(kr.jalveren.clazz.online.client.ui.player.views.PlayerActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OnlineClassPlayerInjector(this));
        // The offline classes near the user's place (the offline class home's nearest section's "see all").
        builder.put(kr.jalveren.clazz.offline.client.ui.location.views.LocalClassesActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineLocalClassesInjector(this));
        // The offline class orders (the orders screen), an order's detail, its cancel request and the review it names.
        builder.put(kr.jalveren.clazz.offline.client.ui.order.views.OrdersFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassOrdersInjector(this, 0));
        // OfflineClassOrdersInjector uses 0 to 3 across the orders fragment, order detail, cancel
        // dialog and review detail.
        builder.put(kr.jalveren.clazz.offline.client.ui.order.views.OrderDetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassOrdersInjector(this, 1));
        builder.put(kr.jalveren.clazz.offline.client.ui.order.views.OrderCancelDialogFragment.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassOrdersInjector(this, 2));
        builder.put(kr.jalveren.clazz.offline.client.ui.review.views.ReviewDetailActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineClassOrdersInjector(this, 3));
        // The offline classes' location setting (the class home's nearest section's title).
        builder.put(kr.jalveren.clazz.offline.client.ui.location.views.SettingLocationActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.OfflineSettingLocationInjector(this));
        // The VIP club screens (join, the club page, its payment history, the team VIP screen) and the membership grade.
        builder.put(kr.zalnobex.me.idus.v2.membership.views.MemberShipJoinActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 0));
        // MembershipInjector uses 0 to 7 across eight classes, including the grade screen from the
        // my-info package.
        builder.put(kr.zalnobex.me.idus.v2.membership.views.MemberShipActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 1));
        builder.put(kr.zalnobex.me.idus.v2.membership.views.MemberShipHistoryActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 2));
        builder.put(kr.zalnobex.me.idus.v2.membership.team.vip.view.TeamMembershipActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 3));
        builder.put(kr.zalnobex.me.idus.v2.presentation.myinfo.membership.view.MembershipGradeActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 4));
        builder.put(kr.zalnobex.me.idus.v2.membership.views.MembershipPaymentActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 5));
        builder.put(kr.zalnobex.me.idus.v2.membership.benefit.view.MembershipBenefitActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 6));
        builder.put(kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity.class, (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> new app.injection.MembershipInjector(this, 7));
        // The imported MainFragment of the main screen, a different key from the offline and
        // online class MainFragments above.
        builder.put(MainFragment.class, mainFragmentSubcomponent);
        builder.put(UpdateBirthdayDialogFragment.class, updateBirthdayDialogFragmentSubcomponent);
        builder.put(SentCouponFragment.class, sentCouponFragmentSubcomponent);
        builder.put(DaltaRaFragment.class, daltaRaFragmentSubcomponent);
        builder.put(GiftListFragment.class, giftListFragmentSubcomponent);
        builder.put(BrireToSendFragment.class, brireToSendFragmentSubcomponent);
        builder.put(AnniversaryDetailBottomSheet.class, anniversaryDetailBottomSheetSubcomponent);
        builder.put(CategoryHomeFragment.class, categoryHomeFragmentSubcomponent);
        builder.put(CyneRenFragment.class, cyneRenFragmentSubcomponent);
        builder.put(ZalnoTraFragment.class, zalnoTraFragmentSubcomponent);
        builder.put(CategoryShopFragment.class, categoryShopFragmentSubcomponent);
        builder.put(DPlusJoinBottomSheet.class, dPlusJoinBottomSheetSubcomponent);
        builder.put(BundleDiscountNudgingBottomSheet.class, bundleDiscountNudgingBottomSheetSubcomponent);
        builder.put(PurchaseOptionBottomSheet.class, purchaseOptionBottomSheetSubcomponent);
        // The binding built without the component, put in the map like the rest.
        builder.put(MembershipNudgingBottomSheet.class, membershipNudgingBottomSheetSubcomponent);
        // ArtistLoyaltyFragment is served by the field named composeFragmentSubcomponent.
        builder.put(ArtistLoyaltyFragment.class, composeFragmentSubcomponent);
        builder.put(HomeRecommendFragment.class, homeRecommendFragmentSubcomponent);
        builder.put(SimilarProductBottomSheet.class, similarProductBottomSheetSubcomponent);
        builder.put(SignInMainFragment.class, signInMainFragmentSubcomponent);
        builder.put(SignUpFragment.class, signUpFragmentSubcomponent);
        builder.put(SignInFragment.class, signInFragmentSubcomponent);
        builder.put(FindIdPasswordFragment.class, findIdPasswordFragmentSubcomponent);
        builder.put(FindEmailFragment.class, findEmailFragmentSubcomponent);
        builder.put(CheckMyAccountFragment.class, checkMyAccountFragmentSubcomponent);
        builder.put(AccountFindCompleteFragment.class, accountFindCompleteFragmentSubcomponent);
        builder.put(TransformEmailTypeFragment.class, transformEmailTypeFragmentSubcomponent);
        builder.put(CheckMyAccountQuestionFragment.class, checkMyAccountQuestionFragmentSubcomponent);
        // RecommendBottomSheet is the one key served by an IndexedBinding.
        builder.put(RecommendBottomSheet.class, recommendBottomSheetSubcomponent);
        builder.put(CommentBottomSheet.class, commentBottomSheetSubcomponent);
        // The shipping date calendar (the cart's desired ship date row) has no members to inject.
        builder.put(kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog.class,
                (javax.inject.Provider<dagger.android.AndroidInjector.Factory>) () -> instance -> injected -> { });
        // The fragment bindings resume after the no-op calendar entry.
        builder.put(WrittenReviewListFragment.class, writtenReviewListFragmentSubcomponent);
        builder.put(WritableReviewFragment.class, writableReviewFragmentSubcomponent);
        builder.put(PhotoReviewDetailSheet.class, photoReviewDetailSheetSubcomponent);
        builder.put(SurveyUserGroupFragment.class, surveyUserGroupFragmentSubcomponent);
        builder.put(SurveyCategoryFragment.class, surveyCategoryFragmentSubcomponent);
        builder.put(SurveyFragment.class, surveyFragmentSubcomponent);
        builder.put(SurveyKeywordFragment.class, surveyKeywordFragmentSubcomponent);
        builder.put(WebViewFragment.class, webViewFragmentSubcomponent);
        builder.put(MyInformationFragment.class, myInformationFragmentSubcomponent);
        builder.put(FeedHomeFragment.class, feedHomeFragmentSubcomponent);
        builder.put(SortBottomSheet.class, sortBottomSheetSubcomponent);
        builder.put(BriveLorFragment.class, briveLorFragmentSubcomponent);
        builder.put(FavoriteHomeFragment.class, favoriteHomeFragmentSubcomponent);
        builder.put(FavoriteProductFragment.class, favoriteProductFragmentSubcomponent);
        builder.put(DiscoveryFragment.class, discoveryFragmentSubcomponent);
        builder.put(SaleFragment.class, saleFragmentSubcomponent);
        builder.put(RealTimeDiscoveryFragment.class, realTimeDiscoveryFragmentSubcomponent);
        builder.put(NewDiscoveryFragment.class, newDiscoveryFragmentSubcomponent);
        builder.put(HomeBestFragment.class, homeBestFragmentSubcomponent);
        builder.put(FavoriteFilterBottomSheetFragment.class, favoriteFilterBottomSheetFragmentSubcomponent);
        // Served by the factory that takes only the component.
        builder.put(MyCouponFragment.class, myCouponFragmentSubcomponent);
        builder.put(FollowArtistFragment.class, followArtistFragmentSubcomponent);
        builder.put(GiftCardListFragment.class, giftCardListFragmentSubcomponent);
        builder.put(ErrorDialogFragment.class, errorDialogFragmentSubcomponent);
        // Services are keyed in the same map as activities and fragments;
        // DispatchingAndroidInjector accepts any object type.
        builder.put(ImageUploadService.class, imageUploadServiceSubcomponent);
        builder.put(MessageSendService.class, messageSendServiceSubcomponent);
        builder.put(ClientFirebaseMessagingService.class, clientFirebaseMessagingServiceSubcomponent);
        // buildOrThrow throws IllegalArgumentException if any class was put twice, so a duplicate
        // entry fails on the first activityInjector() call rather than at compile time.
        ImmutableMap injectorFactories = builder.buildOrThrow();
        // DispatchingAndroidInjector merges class keys with class-name string keys; with this map
        // empty, the class-keyed map alone decides.
        ImmutableMap stringKeyedFactories = ImmutableMap.of();
        // The injector reads both maps as given; entries cannot be added afterwards because both
        // maps are immutable.
        return DispatchingAndroidInjector_Factory.newInstance(injectorFactories, stringKeyedFactories);
    }

    /**
     * A new SnsManager and three new login handlers on every call, all over the same application
     * object.
     */
    public final SnsManager snsManager() {
        IdusApplication app;
        // The assignment inside the first argument stores the application in app. Java evaluates
        // arguments left to right, so app is already set when the Kakao and Naver handlers receive
        // it.
        return new SnsManager(new FacebookLoginHandler(app = application), new KakaoLoginHelper(app), new NaverLoginManager(app));
    }
}
