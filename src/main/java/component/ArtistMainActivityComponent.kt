package component

import app.injection.ActivityInjector
import app.injection.ActivityInjectorFactory
import artistmain.ArtistMainAdapter
import artistmain.ArtistMainAdapterFactory
import artistmain.ArtistMainUseCases
import com.google.android.gms.internal.ads.pz_2
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import datasource.DataSourceFactory
import fragmentfactory.ActivityFactory
import injectorfactory.CachingProvider
import injectorfactory.GiftCheckoutFactory
import injectorfactory.GiftPointFactory
import javax.inject.Provider
import providerfactory.ProviderFactory
import repository.RepositoryFactory
import servicefactory.ServiceFactory
import usecase.UseCaseFactory
import app.usecase.factory.UseCaseProviderFactory
import viewmodels.ArtistMainSubViewModel
import viewmodels.ArtistMainSubViewModelFactory
import presentation.artist.main.ArtistMainViewModel
import viewmodels.ArtistMainViewModelFactory
import kr.zalnobex.me.idus.legacy.data.service.ImageUploadService
import kr.zalnobex.me.idus.legacy.data.service.MessageSendService
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.legacy.message.MessageSendListActivity
import kr.zalnobex.me.idus.presentation.about.view.AboutIDusActivity
import kr.zalnobex.me.idus.presentation.account.recovery.view.AccountRecoveryActivity
import kr.zalnobex.me.idus.v2.presentation.address.search.view.AddressSearchActivity
import kr.zalnobex.me.idus.presentation.anniversary.friends.view.AnniversaryFriendsActivity
import kr.zalnobex.me.idus.presentation.anniversary.list.view.AnniversaryListActivity
import kr.zalnobex.me.idus.presentation.anniversary.mission.view.AnniversaryMissionWebActivity
import kr.zalnobex.me.idus.presentation.anniversary.register.view.RegisterAnniversaryActivity
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import kr.zalnobex.me.idus.presentation.artist.sponsor.view.ArtistSponsorActivity
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.bannerlist.view.HomeBannerListActivity
import kr.zalnobex.me.idus.presentation.bundlediscount.view.BundleDiscountActivity
import kr.zalnobex.me.idus.presentation.cart.alternative.view.PritaNixListActivity
import kr.zalnobex.me.idus.presentation.cart.coupon.view.CouponMasterActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.view.SinglePurchaseShoppingBasketActivity
import kr.zalnobex.me.idus.v2.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.v2.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.v2.presentation.coupon.main.view.CouponActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.crm.keyword.view.TrendKeywordActivity
import kr.zalnobex.me.idus.presentation.developer.view.DeveloperModeActivity
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.v2.presentation.favorite.content.product.view.FavoriteFilterBottomSheetFragment
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.game.view.GameWebActivity
import kr.zalnobex.me.idus.presentation.gift.checkout.view.GiftCheckoutActivity
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity
import kr.zalnobex.me.idus.presentation.gift.detail.received.view.ReceivedGiftDetailActivity
import kr.zalnobex.me.idus.presentation.gift.detail.sent.view.PrilaRenActivity
import kr.zalnobex.me.idus.presentation.gift.occasion.view.CalleRelActivity
import kr.zalnobex.me.idus.presentation.gift.point.container.view.BrireToActivity
import kr.zalnobex.me.idus.presentation.gift.recommend.view.GiftRecommendActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.gift.survey.view.SelvaZaActivity
import kr.zalnobex.me.idus.presentation.gift.theme.view.DrataRexActivity
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.received.view.ReceivedGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.detail.sent.view.SentGiftCardDetailActivity
import kr.zalnobex.me.idus.presentation.giftcard.point.view.DorveZoActivity
import kr.zalnobex.me.idus.presentation.giftcard.recommend.view.GiftCardRecommendationActivity
import kr.zalnobex.me.idus.presentation.home.miretec.view.MireTecActivity
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.home.survey.main.view.SurveyActivity
import kr.zalnobex.me.idus.presentation.intro.view.IntroActivity
import kr.zalnobex.me.idus.presentation.landingpage.view.LandingPageActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.check.view.CheckMyAccountFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.complete.view.AccountFindCompleteFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.email.view.FindEmailFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view.TransformEmailTypeFragment
import kr.zalnobex.me.idus.presentation.login.content.find.view.FindIdPasswordFragment
import kr.zalnobex.me.idus.presentation.login.content.main.view.SignInMainFragment
import kr.zalnobex.me.idus.presentation.login.content.signin.view.SignInFragment
import kr.zalnobex.me.idus.presentation.login.content.signup.view.SignUpFragment
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import kr.zalnobex.me.idus.presentation.magazine.view.MagazineHomeActivity
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.myinfo.faq.view.FaqCsWebViewActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.invite.view.FriendInviteActivity
import kr.zalnobex.me.idus.presentation.myinfo.friends.rank.view.FriendInviteRankActivity
import kr.zalnobex.me.idus.presentation.myinfo.notification.view.NotificationListActivity
import kr.zalnobex.me.idus.presentation.myinfo.point.view.PointActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.detail.view.RefundAccountActivity
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.view.NotificationSettingActivity
import kr.zalnobex.me.idus.presentation.order.cancel.info.view.OrderCancelInfoActivity
import kr.zalnobex.me.idus.presentation.order.cancel.request.view.OrderCancelRequestActivity
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailActivity
import kr.zalnobex.me.idus.presentation.order.exchange.view.OrderExchangeActivity
import kr.zalnobex.me.idus.presentation.order.frequently.view.FrequentlyPurchasedProductDetailActivity
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.order.receipt.view.ReceiptDetailActivity
import kr.zalnobex.me.idus.presentation.order.refund.view.OrderRefundActivity
import kr.zalnobex.me.idus.presentation.order.qualavik.view.OrderQualaVikDetailActivity
import kr.zalnobex.me.idus.presentation.order.total.view.OrderTotalActivity
import kr.zalnobex.me.idus.presentation.order.virtualaccount.view.VirtualAccountOrderActivity
import kr.zalnobex.me.idus.presentation.daltaren.view.DaltaRenActivity
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListActivity
import kr.zalnobex.me.idus.presentation.payment.card.register.view.PaymentCardRegisterActivity
import kr.zalnobex.me.idus.presentation.payment.view.PaymentWebActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.MembershipNudgingBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
import kr.zalnobex.me.idus.presentation.product.detail.view.RecommendBottomSheet
import kr.zalnobex.me.idus.presentation.product.report.view.ProductReportActivity
import kr.zalnobex.me.idus.presentation.push.notification.ClientFirebaseMessagingService
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.recommendation.ad.view.AdRecommendationListActivity
import kr.zalnobex.me.idus.presentation.recommendation.scheme.view.RecommendationListSchemeActivity
import kr.zalnobex.me.idus.presentation.recommendation.view.RecommendationListActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.review.list.view.ReviewListActivity
import kr.zalnobex.me.idus.presentation.review.my.main.view.MyReviewActivity
import kr.zalnobex.me.idus.presentation.review.photo.list.view.PhotoReviewListActivity
import kr.zalnobex.me.idus.presentation.review.write.view.ReviewWriteActivity
import kr.zalnobex.me.idus.presentation.search.main.view.SearchActivity
import kr.zalnobex.me.idus.presentation.share.view.ShareSnsActivity
import kr.zalnobex.me.idus.presentation.shipping.addresslist.view.ShippingAddressListActivity
import kr.zalnobex.me.idus.presentation.shipping.inputaddress.view.InputShippingAddressActivity
import kr.zalnobex.me.idus.presentation.shorts.view.ShortsPlayerActivity
import kr.zalnobex.me.idus.presentation.signout.view.SignOutActivity
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.lantevik.apply.view.LanteVikApplyActivity
import kr.zalnobex.me.idus.presentation.lantevik.applycomplete.view.LanteVikApplyCompleteActivity
import kr.zalnobex.me.idus.presentation.lantevik.applyresult.view.LanteVikApplyResultActivity
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.userinfo.view.UserInfoActivity
import kr.zalnobex.me.idus.presentation.viralproductdetail.view.DralaZaDetailActivity
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.view.SolveViaDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.list.view.SolveViaListActivity
import kr.zalnobex.me.idus.scheme.view.AirBridgeSchemeActivity
import kr.zalnobex.me.idus.scheme.view.ApiSchemeActivity
import kr.zalnobex.me.idus.scheme.view.AppLauncherActivity
import kr.zalnobex.me.idus.scheme.view.AppLinkSchemeActivity
import kr.zalnobex.me.idus.scheme.view.KakaoLinkSchemeActivity
import kr.zalnobex.me.idus.scheme.view.KakaoStorySchemeActivity
import kr.zalnobex.me.idus.scheme.view.PushSchemeActivity
import myinformation.MyInformationFragment
import app.coupon.my.MyCouponFragment
import birthday.UpdateBirthdayDialogFragment
import app.coupon.sent.SentCouponFragment
import app.daltara.DaltaRaFragment
import gift.list.ui.GiftListFragment
import app.gift.contact.BrireToSendFragment
import brireto.CyneRenFragment
import anniversary.AnniversaryDetailBottomSheet
import category.CategoryHomeFragment
import app.categoryshop.view.CategoryShopFragment
import app.ui.creditcard.DPlusJoinBottomSheet
import response.ResponseFragment
import legacy.LegacyEntryActivity
import app.review.writable.WritableReviewFragment
import app.review.view.WrittenReviewListFragment
import app.photoreview.PhotoReviewDetailSheet
import app.survey.ui2.SurveyUserGroupFragment
import survey.category.ui.SurveyCategoryFragment
import app.survey2.SurveyFragment
import app.survey.ui.SurveyKeywordFragment
import app.feed.FeedHomeFragment
import app.filter.listener.SortBottomSheet
import home.discovery2.BriveLorFragment
import app.giftcard.ui.GiftCardListFragment
import app.favorite.FavoriteHomeFragment
import favorite.product.list2.FavoriteProductFragment
import app.follow.artist.FollowArtistFragment
import discovery.ui.DiscoveryFragment
import sale2.SaleFragment
import realtime.discovery.ui.RealTimeDiscoveryFragment
import discovery.newproduct.NewDiscoveryFragment
import home.best.HomeBestFragment
import app.observer.BundleDiscountNudgingBottomSheet
import app.loyalty.stamp.ComposeFragment
import app.similar.products.SimilarProductBottomSheet
import app.presentation.webview.WebViewFragment
import app.lanbetec.LanbeTecFragment
import artistprofile.ArtistProfileFragment
import app.dialog2.ArtistFragment
import app.fragment.lazy.ArtistProductFragment

class ArtistMainActivityComponent(
    @JvmField val parentComponent: AppComponent
) : AndroidInjector<Any> {

    /**
     * self refers to this same instance. It is declared before init, so it is never null while
     * init runs.
     */
    @JvmField val self: ArtistMainActivityComponent = this

    @JvmField val introActivityFactory: ActivityFactory
    @JvmField val orderListActivityFactory: UseCaseProviderFactory
    @JvmField val giftCheckoutActivityFactory: GiftCheckoutFactory
    @JvmField val brireToActivityFactory: GiftPointFactory

    @JvmField val mainActivityProvider: CachingProvider
    @JvmField val daltaRenProvider: ServiceFactory
    @JvmField val accountRecoveryProvider: ProviderFactory
    @JvmField val injectorProvider: CachingProvider

    init {
        // Passing this lets each factory reach back into this component. That is why these four
        // fields are assigned first in init, before the map in activityInjector() can hand them
        // out.
        introActivityFactory = ActivityFactory(4, this)
        orderListActivityFactory = UseCaseProviderFactory(3, this)
        giftCheckoutActivityFactory = GiftCheckoutFactory(1, this)
        brireToActivityFactory = GiftPointFactory(1, this)
        val activityInjectorFactory = ActivityInjectorFactory()
        mainActivityProvider = CachingProvider(2, activityInjectorFactory)
        // parentComponent is a constructor property, so it is already set when init runs and its
        // providers can be read here.
        val artistApiProvider = parentComponent.artistApiProvider
        val artistRepositoryFactory = RepositoryFactory(artistApiProvider, 8)
        daltaRenProvider = ServiceFactory(artistApiProvider, 9)
        accountRecoveryProvider = ProviderFactory(artistApiProvider, 6)
        val miscApiProvider = parentComponent.miscApiProvider
        val miscDataSourceFactory = DataSourceFactory(miscApiProvider, 11)
        val miscRepositoryFactory = RepositoryFactory(miscApiProvider, 4)
        val miscServiceFactory = ServiceFactory(miscApiProvider, 7)
        val commonApiProvider = parentComponent.commonApiProvider
        val commonUseCaseFactory = UseCaseFactory(commonApiProvider, 22)
        val artistMainUseCases = ArtistMainUseCases(
                artistRepositoryFactory,
                daltaRenProvider,
                accountRecoveryProvider,
                miscDataSourceFactory,
                miscRepositoryFactory,
                miscServiceFactory,
                commonUseCaseFactory,
                0,
        )
        val contextProvider = parentComponent.contextProvider
        val contextRepositoryFactory = RepositoryFactory(contextProvider, 26)
        val adapterDependencies = pz_2(artistMainUseCases, contextRepositoryFactory)
        val adapterFactory = ArtistMainAdapterFactory(adapterDependencies)
        // The adapter factory is wrapped in a CachingProvider, like mainActivityProvider. inject()
        // then reads the value of both through .value rather than building the factories again.
        injectorProvider = CachingProvider(2, adapterFactory)
    }

    // Maps every injectable Android class to the factory of its injector.
    @Suppress("UNCHECKED_CAST")
    fun activityInjector(): DispatchingAndroidInjector<Any> {
        // The size is only a capacity hint for the builder. Adding more entries than this still
        // works, so the number does not have to be kept in step with the list below.
        val builder = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(177)
        val parent = parentComponent
        builder.put(IntroActivity::class.java, parent.introActivityInjector)
        builder.put(OrderListActivity::class.java, parent.orderListActivityInjector)
        builder.put(GiftCheckoutActivity::class.java, parent.giftCheckoutActivityInjector)
        builder.put(BrireToActivity::class.java, parent.brireToActivityInjector)
        builder.put(MainActivity::class.java, parent.mainActivityInjector)
        builder.put(DaltaRenActivity::class.java, parent.daltaRenActivityInjector)
        builder.put(AccountRecoveryActivity::class.java, parent.accountRecoveryActivityInjector)
        builder.put(ProductDetailActivity::class.java, parent.productDetailActivityInjector)
        builder.put(ImagesDetailActivity::class.java, parent.imagesDetailActivityInjector)
        builder.put(ProductReportActivity::class.java, parent.productReportActivityInjector)
        builder.put(CategoryProductListActivity::class.java, parent.categoryProductListActivityInjector)
        builder.put(SearchActivity::class.java, parent.searchActivityInjector)
        builder.put(SinglePurchaseShoppingBasketActivity::class.java, parent.singlePurchaseShoppingBasketActivityInjector)
        builder.put(LogInActivity::class.java, parent.logInActivityInjector)
        builder.put(MagazineHomeActivity::class.java, parent.magazineHomeActivityInjector)
        builder.put(ArtistMainActivity::class.java, parent.artistMainActivityInjector)
        builder.put(CouponActivity::class.java, parent.couponActivityInjector)
        builder.put(SendCouponActivity::class.java, parent.sendCouponActivityInjector)
        builder.put(MessageListActivity::class.java, parent.messageListActivityInjector)
        builder.put(MessageSendListActivity::class.java, parent.messageSendListActivityInjector)
        builder.put(LandingPageActivity::class.java, parent.landingPageActivityInjector)
        builder.put(UserInfoActivity::class.java, parent.userInfoActivityInjector)
        builder.put(DeveloperModeActivity::class.java, parent.developerModeActivityInjector)
        builder.put(NotificationSettingActivity::class.java, parent.notificationSettingActivityInjector)
        builder.put(SignOutActivity::class.java, parent.signOutActivityInjector)
        builder.put(ExhibitionDetailActivity::class.java, parent.exhibitionDetailActivityInjector)
        builder.put(ReviewListActivity::class.java, parent.reviewListActivityInjector)
        builder.put(ReviewWriteActivity::class.java, parent.reviewWriteActivityInjector)
        builder.put(ReviewDetailActivity::class.java, parent.reviewDetailActivityInjector)
        builder.put(PhotoReviewListActivity::class.java, parent.photoReviewListActivityInjector)
        builder.put(PrineLorDetailActivity::class.java, parent.prineLorDetailActivityInjector)
        builder.put(AboutIDusActivity::class.java, parent.aboutIDusActivityInjector)
        builder.put(PointActivity::class.java, parent.pointActivityInjector)
        builder.put(RefundAccountActivity::class.java, parent.refundAccountActivityInjector)
        builder.put(RefundAccountChangeActivity::class.java, parent.refundAccountChangeActivityInjector)
        builder.put(FaqCsWebViewActivity::class.java, parent.faqCsWebViewActivityInjector)
        builder.put(ArtistSponsorActivity::class.java, parent.artistSponsorActivityInjector)
        builder.put(NotificationListActivity::class.java, parent.notificationListActivityInjector)
        builder.put(SolveViaListActivity::class.java, parent.solveViaListActivityInjector)
        builder.put(SolveViaDetailActivity::class.java, parent.solveViaDetailActivityInjector)
        builder.put(TelriRoActivity::class.java, parent.telriRoActivityInjector)
        builder.put(FriendInviteActivity::class.java, parent.friendInviteActivityInjector)
        builder.put(FriendInviteRankActivity::class.java, parent.friendInviteRankActivityInjector)
        builder.put(ShareSnsActivity::class.java, parent.shareSnsActivityInjector)
        builder.put(HomeBannerListActivity::class.java, parent.homeBannerListActivityInjector)
        builder.put(MireTecActivity::class.java, parent.mireTecActivityInjector)
        builder.put(RecommendationListSchemeActivity::class.java, parent.recommendationListSchemeActivityInjector)
        builder.put(RecommendationListActivity::class.java, parent.recommendationListActivityInjector)
        builder.put(AdRecommendationListActivity::class.java, parent.adRecommendationListActivityInjector)
        builder.put(CartActivity::class.java, parent.cartActivityInjector)
        builder.put(CouponMasterActivity::class.java, parent.couponMasterActivityInjector)
        builder.put(UpSellProductListActivity::class.java, parent.upSellProductListActivityInjector)
        builder.put(PritaNixListActivity::class.java, parent.pritaNixListActivityInjector)
        builder.put(CheckoutActivity::class.java, parent.checkoutActivityInjector)
        builder.put(OptionSelectorActivity::class.java, parent.optionSelectorActivityInjector)
        builder.put(ShippingAddressListActivity::class.java, parent.shippingAddressListActivityInjector)
        builder.put(InputShippingAddressActivity::class.java, parent.inputShippingAddressActivityInjector)
        builder.put(OrderDetailActivity::class.java, parent.orderDetailActivityInjector)
        builder.put(OrderQualaVikDetailActivity::class.java, parent.orderQualaVikDetailActivityInjector)
        builder.put(SmsAuthActivity::class.java, parent.smsAuthActivityInjector)
        builder.put(LegacyEntryActivity::class.java, parent.legacyEntryActivityInjector)
        builder.put(ApiSchemeActivity::class.java, parent.apiSchemeActivityInjector)
        builder.put(AppLauncherActivity::class.java, parent.appLauncherActivityInjector)
        builder.put(AppLinkSchemeActivity::class.java, parent.appLinkSchemeActivityInjector)
        builder.put(KakaoLinkSchemeActivity::class.java, parent.kakaoLinkSchemeActivityInjector)
        builder.put(KakaoStorySchemeActivity::class.java, parent.kakaoStorySchemeActivityInjector)
        builder.put(PushSchemeActivity::class.java, parent.pushSchemeActivityInjector)
        builder.put(AirBridgeSchemeActivity::class.java, parent.airBridgeSchemeActivityInjector)
        builder.put(AddressSearchActivity::class.java, parent.addressSearchActivityInjector)
        builder.put(PaymentCardListActivity::class.java, parent.paymentCardListActivityInjector)
        builder.put(PaymentCardRegisterActivity::class.java, parent.paymentCardRegisterActivityInjector)
        builder.put(CommentListActivity::class.java, parent.commentListActivityInjector)
        builder.put(RecentlyViewedProductListActivity::class.java, parent.recentlyViewedProductListActivityInjector)
        builder.put(MyReviewActivity::class.java, parent.myReviewActivityInjector)
        builder.put(SurveyActivity::class.java, parent.surveyActivityInjector)
        builder.put(FilterActivity::class.java, parent.filterActivityInjector)
        builder.put(CategoryShopActivity::class.java, parent.categoryShopActivityInjector)
        builder.put(FeedEventListActivity::class.java, parent.feedEventListActivityInjector)
        builder.put(TrendKeywordActivity::class.java, parent.trendKeywordActivityInjector)
        builder.put(WebViewClientActivity::class.java, parent.webViewClientActivityInjector)
        builder.put(OrderCancelSelectionActivity::class.java, parent.orderCancelSelectionActivityInjector)
        builder.put(OrderCancelRequestActivity::class.java, parent.orderCancelRequestActivityInjector)
        builder.put(OrderCancelResultActivity::class.java, parent.orderCancelResultActivityInjector)
        builder.put(OrderCancelInfoActivity::class.java, parent.orderCancelInfoActivityInjector)
        builder.put(VirtualAccountOrderActivity::class.java, parent.virtualAccountOrderActivityInjector)
        builder.put(OrderRefundActivity::class.java, parent.orderRefundActivityInjector)
        builder.put(OrderExchangeActivity::class.java, parent.orderExchangeActivityInjector)
        builder.put(OrderTotalActivity::class.java, parent.orderTotalActivityInjector)
        builder.put(FenvaTroActivity::class.java, parent.fenvaTroActivityInjector)
        builder.put(GameWebActivity::class.java, parent.gameWebActivityInjector)
        builder.put(GiftRecommendActivity::class.java, parent.giftRecommendActivityInjector)
        builder.put(CustomEngravingListActivity::class.java, parent.customEngravingListActivityInjector)
        builder.put(PrilaRenActivity::class.java, parent.prilaRenActivityInjector)
        builder.put(ReceivedGiftDetailActivity::class.java, parent.receivedGiftDetailActivityInjector)
        builder.put(SelvaZaActivity::class.java, parent.selvaZaActivityInjector)
        builder.put(EvlaVikActivity::class.java, parent.evlaVikActivityInjector)
        builder.put(ReceivedGiftCardDetailActivity::class.java, parent.receivedGiftCardDetailActivityInjector)
        builder.put(SentGiftCardDetailActivity::class.java, parent.sentGiftCardDetailActivityInjector)
        builder.put(DorveZoActivity::class.java, parent.dorveZoActivityInjector)
        builder.put(GiftCardRecommendationActivity::class.java, parent.giftCardRecommendationActivityInjector)
        builder.put(AnniversaryListActivity::class.java, parent.anniversaryListActivityInjector)
        builder.put(AnniversaryFriendsActivity::class.java, parent.anniversaryFriendsActivityInjector)
        builder.put(RegisterAnniversaryActivity::class.java, parent.registerAnniversaryActivityInjector)
        builder.put(AnniversaryMissionWebActivity::class.java, parent.anniversaryMissionWebActivityInjector)
        builder.put(PaymentWebActivity::class.java, parent.paymentWebActivityInjector)
        builder.put(BundleDiscountActivity::class.java, parent.bundleDiscountActivityInjector)
        builder.put(CalleRelActivity::class.java, parent.calleRelActivityInjector)
        builder.put(DrataRexActivity::class.java, parent.drataRexActivityInjector)
        builder.put(ChatbotWebActivity::class.java, parent.chatbotWebActivityInjector)
        builder.put(ShortsPlayerActivity::class.java, parent.shortsPlayerActivityInjector)
        builder.put(FrequentlyPurchasedProductDetailActivity::class.java, parent.frequentlyPurchasedProductDetailActivityInjector)
        builder.put(ReceiptDetailActivity::class.java, parent.receiptDetailActivityInjector)
        builder.put(DralaZaDetailActivity::class.java, parent.dralaZaDetailActivityInjector)
        builder.put(LanteVikMainActivity::class.java, parent.lanteVikMainActivityInjector)
        builder.put(LanteVikApplyActivity::class.java, parent.lanteVikApplyActivityInjector)
        builder.put(LanteVikApplyCompleteActivity::class.java, parent.lanteVikApplyCompleteActivityInjector)
        builder.put(LanteVikApplyResultActivity::class.java, parent.lanteVikApplyResultActivityInjector)
        builder.put(MainFragment::class.java, parent.mainFragmentInjector)
        builder.put(MyInformationFragment::class.java, parent.myInformationFragmentInjector)
        builder.put(MyCouponFragment::class.java, parent.myCouponFragmentInjector)
        builder.put(UpdateBirthdayDialogFragment::class.java, parent.updateBirthdayDialogFragmentInjector)
        builder.put(SentCouponFragment::class.java, parent.sentCouponFragmentInjector)
        builder.put(DaltaRaFragment::class.java, parent.daltaRaFragmentInjector)
        builder.put(GiftListFragment::class.java, parent.giftListFragmentInjector)
        builder.put(BrireToSendFragment::class.java, parent.brireToSendFragmentInjector)
        builder.put(CyneRenFragment::class.java, parent.cyneRenFragmentInjector)
        builder.put(ZalnoTraFragment::class.java, parent.zalnoTraFragmentInjector)
        builder.put(AnniversaryDetailBottomSheet::class.java, parent.anniversaryDetailBottomSheetInjector)
        builder.put(CategoryHomeFragment::class.java, parent.categoryHomeFragmentInjector)
        builder.put(CategoryShopFragment::class.java, parent.categoryShopFragmentInjector)
        builder.put(PurchaseOptionBottomSheet::class.java, parent.purchaseOptionBottomSheetInjector)
        builder.put(MembershipNudgingBottomSheet::class.java, parent.membershipNudgingBottomSheetInjector)
        builder.put(DPlusJoinBottomSheet::class.java, parent.dPlusJoinBottomSheetInjector)
        builder.put(HomeRecommendFragment::class.java, parent.homeRecommendFragmentInjector)
        builder.put(ResponseFragment::class.java, parent.responseFragmentInjector)
        builder.put(SignInMainFragment::class.java, parent.signInMainFragmentInjector)
        builder.put(SignUpFragment::class.java, parent.signUpFragmentInjector)
        builder.put(SignInFragment::class.java, parent.signInFragmentInjector)
        builder.put(FindIdPasswordFragment::class.java, parent.findIdPasswordFragmentInjector)
        builder.put(FindEmailFragment::class.java, parent.findEmailFragmentInjector)
        builder.put(CheckMyAccountFragment::class.java, parent.checkMyAccountFragmentInjector)
        builder.put(AccountFindCompleteFragment::class.java, parent.accountFindCompleteFragmentInjector)
        builder.put(TransformEmailTypeFragment::class.java, parent.transformEmailTypeFragmentInjector)
        builder.put(CheckMyAccountQuestionFragment::class.java, parent.checkMyAccountQuestionFragmentInjector)
        builder.put(RecommendBottomSheet::class.java, parent.recommendBottomSheetInjector)
        builder.put(CommentBottomSheet::class.java, parent.commentBottomSheetInjector)
        builder.put(WritableReviewFragment::class.java, parent.writableReviewFragmentInjector)
        builder.put(WrittenReviewListFragment::class.java, parent.writtenReviewListFragmentInjector)
        builder.put(PhotoReviewDetailSheet::class.java, parent.photoReviewDetailSheetInjector)
        builder.put(SurveyUserGroupFragment::class.java, parent.surveyUserGroupFragmentInjector)
        builder.put(SurveyCategoryFragment::class.java, parent.surveyCategoryFragmentInjector)
        builder.put(SurveyFragment::class.java, parent.surveyFragmentInjector)
        builder.put(SurveyKeywordFragment::class.java, parent.surveyKeywordFragmentInjector)
        builder.put(FeedHomeFragment::class.java, parent.feedHomeFragmentInjector)
        builder.put(SortBottomSheet::class.java, parent.sortBottomSheetInjector)
        builder.put(BriveLorFragment::class.java, parent.briveLorFragmentInjector)
        builder.put(GiftCardListFragment::class.java, parent.giftCardListFragmentInjector)
        builder.put(FavoriteHomeFragment::class.java, parent.favoriteHomeFragmentInjector)
        builder.put(FavoriteProductFragment::class.java, parent.favoriteProductFragmentInjector)
        builder.put(FollowArtistFragment::class.java, parent.followArtistFragmentInjector)
        builder.put(DiscoveryFragment::class.java, parent.discoveryFragmentInjector)
        builder.put(SaleFragment::class.java, parent.saleFragmentInjector)
        builder.put(RealTimeDiscoveryFragment::class.java, parent.realTimeDiscoveryFragmentInjector)
        builder.put(NewDiscoveryFragment::class.java, parent.newDiscoveryFragmentInjector)
        builder.put(HomeBestFragment::class.java, parent.homeBestFragmentInjector)
        builder.put(FavoriteFilterBottomSheetFragment::class.java, parent.favoriteFilterBottomSheetFragmentInjector)
        builder.put(BundleDiscountNudgingBottomSheet::class.java, parent.bundleDiscountNudgingBottomSheetInjector)
        builder.put(ComposeFragment::class.java, parent.composeFragmentInjector)
        builder.put(SimilarProductBottomSheet::class.java, parent.similarProductBottomSheetInjector)
        builder.put(WebViewFragment::class.java, parent.webViewFragmentInjector)
        builder.put(ImageUploadService::class.java, parent.imageUploadServiceInjector)
        builder.put(MessageSendService::class.java, parent.messageSendServiceInjector)
        builder.put(ClientFirebaseMessagingService::class.java, parent.clientFirebaseMessagingServiceInjector)
        // These four entries use factories owned by this component rather than injectors from the
        // parent. They are the only places here where the component's own fields enter the map.
        builder.put(LanbeTecFragment::class.java, introActivityFactory)
        builder.put(ArtistProfileFragment::class.java, orderListActivityFactory)
        builder.put(ArtistFragment::class.java, giftCheckoutActivityFactory)
        builder.put(ArtistProductFragment::class.java, brireToActivityFactory)
        // buildOrThrow throws IllegalArgumentException if any class was put twice. Each Android
        // class may appear only once in the list above.
        val map = builder.buildOrThrow()
        // No injectors are registered by class name, so lookup in the dispatching injector goes
        // only through the class-keyed map.
        val stringKeyedMap = ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>()
        // The map is declared with Any values, so it is cast unchecked to the provider type Dagger
        // expects. Every value put above must therefore really be a provider of an injector
        // factory, or the failure shows up only when that class is injected.
        return DispatchingAndroidInjector_Factory.newInstance(
                map as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                stringKeyedMap,
        )
    }

    /**
     * Only an ArtistMainActivity can be injected here, although the type parameter is Any.
     */
    override fun inject(instance: Any) {
        // Any other instance fails this cast with ClassCastException before any field is set.
        val activity = instance as ArtistMainActivity
        // Each call builds a fresh class-to-injector map, so repeated injection never shares the
        // map with an earlier one.
        activity.useCaseProviderFactory = activityInjector()
        // View model creators for this screen; the map is built but not kept.
        val subViewModelFactory = ArtistMainSubViewModelFactory.Holder.instance
        val creators = ImmutableMap.of(
                ArtistMainViewModel::class.java,
                ArtistMainViewModelFactory.Holder.instance,
                ArtistMainSubViewModel::class.java,
                subViewModelFactory,
        )
        val tracker = parentComponent.analyticsTrackerProvider.get()
        // The cached value is cast to the activity's expected factory type. A provider holding any
        // other type fails here at injection time.
        activity.injectorFactory = mainActivityProvider.value as ActivityInjector.Factory
        // The cast has the same rule as the line above, with ArtistMainAdapter.Factory as the
        // expected type.
        activity.adapterFactory = injectorProvider.value as ArtistMainAdapter.Factory
    }
}
