/*
 * Wires dependency injection for ArtistMainActivity on top of a parent AppComponent. At
 * construction it builds a chain of factories: the parent's API providers feed ArtistMainUseCases,
 * which together with a context-based factory feeds ArtistMainAdapterFactory, held in a
 * CachingProvider. A second CachingProvider wraps ArtistProfileTrackerFactory, and four more
 * factories receive this component itself. When inject runs, it gives the activity three things.
 * The first is a DispatchingAndroidInjector that maps Android classes to the parent's
 * subcomponents or to this component's own factories. The other two are the values of the two
 * CachingProviders, cast to the factory types the activity expects.
 */
package component

import app.artist.tracking.ArtistProfileTracker
import artistmain.ArtistProfileTrackerFactory
import injection.AppComponent
import artistmain.ArtistMainAdapterFactory
import artistmain.ArtistMainUseCases
import com.google.android.gms.internal.ads.pz_2
import com.google.common.collect.ImmutableMap
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import fragmentfactory.ActivityFactory
import cache.CachingProvider
import injectorfactory.GiftCheckoutFactory
import injectorfactory.GiftPointFactory
import javax.inject.Provider
import app.factory.ProviderFactory
import providers.ServiceFactory
import app.usecase.factory.UseCaseProviderFactory
import presentation.artist.main.ArtistMainViewModel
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
import kr.zalnobex.me.idus.presentation.cart.option.view.OptionSelectorActivity
import kr.zalnobex.me.idus.presentation.cart.upsell.view.UpSellProductListActivity
import kr.zalnobex.me.idus.presentation.category.product.view.CategoryProductListActivity
import kr.zalnobex.me.idus.v2.presentation.category.shop.view.CategoryShopActivity
import kr.zalnobex.me.idus.presentation.fenvatro.FenvaTroActivity
import kr.zalnobex.me.idus.presentation.chatbot.ChatbotWebActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.comment.bottomsheet.view.CommentBottomSheet
import kr.zalnobex.me.idus.presentation.comment.list.view.CommentListActivity
import kr.zalnobex.me.idus.presentation.common.filter.views.FilterActivity
import kr.zalnobex.me.idus.presentation.common.image.view.ImagesDetailActivity
import kr.zalnobex.me.idus.presentation.coupon.main.view.CouponActivity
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
import errordialog.ErrorDialogFragment
import kr.zalnobex.me.idus.v2.scheme.view.DefaultSchemeActivity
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
import kr.zalnobex.me.idus.presentation.artist.loyalty.view.ArtistLoyaltyFragment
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
     * Holds the same reference as this, exposed as a plain field so code that receives the
     * component can reach it by name.
     */
    @JvmField val self: ArtistMainActivityComponent = this

    /**
     * These four factories are the values for the last four entries of the map in
     * activityInjector. They are keyed to LanbeTecFragment, ArtistProfileFragment, ArtistFragment
     * and ArtistProductFragment, so changing one changes how that fragment is injected.
     */
    @JvmField val introActivityFactory: ActivityFactory
    @JvmField val orderListActivityFactory: UseCaseProviderFactory
    @JvmField val giftCheckoutActivityFactory: GiftCheckoutFactory
    @JvmField val brireToActivityFactory: GiftPointFactory

    /**
     * Wraps ArtistProfileTrackerFactory. inject reads its value and casts it to
     * ArtistProfileTracker.Factory, so whatever this provider yields must be of that type or
     * inject throws ClassCastException.
     */
    @JvmField val mainActivityProvider: CachingProvider
    /**
     * Both of these are built from the parent's artistFavoriteApiProvider, the same provider that
     * also goes into ArtistMainUseCases. Each is given its own integer argument, passed through
     * unchanged.
     */
    @JvmField val daltaRenProvider: ServiceFactory
    @JvmField val accountRecoveryProvider: ProviderFactory
    /**
     * Ends the chain that starts with the parent's API providers. inject casts its value to
     * ArtistMainViewModel.Factory, so the object built here must implement that type.
     */
    @JvmField val injectorProvider: CachingProvider

    /**
     * Every val declared above without an initializer must be assigned exactly once in this block,
     * or the class does not compile. The order matters because later steps read locals produced by
     * earlier ones.
     */
    init {
        // The first four factories receive this while the block is still running. When their
        // constructors execute, fields assigned further down, such as mainActivityProvider and
        // injectorProvider, are still unset. Any read of those fields from inside these
        // constructors would therefore see no value.
        introActivityFactory = ActivityFactory(4, this)
        orderListActivityFactory = UseCaseProviderFactory(3, this)
        giftCheckoutActivityFactory = GiftCheckoutFactory(1, this)
        brireToActivityFactory = GiftPointFactory(1, this)
        // A fresh factory is created for each component instance and is handed straight to the
        // CachingProvider below. Nothing else in this class keeps a reference to it.
        val activityInjectorFactory = ArtistProfileTrackerFactory()
        mainActivityProvider = CachingProvider(2, activityInjectorFactory)
        // Read once into a local so the same provider object is shared by three consumers:
        // daltaRenProvider, accountRecoveryProvider and ArtistMainUseCases.
        val artistApiProvider = parentComponent.artistFavoriteApiProvider
        daltaRenProvider = ServiceFactory(artistApiProvider, 9)
        accountRecoveryProvider = ProviderFactory(artistApiProvider, 6)
        // These three parent providers are read only to be passed into ArtistMainUseCases,
        // alongside artistApiProvider.
        val miscApiProvider = parentComponent.miscApiProvider
        val messageApiProvider = parentComponent.messageApiProvider
        val couponApiProvider = parentComponent.couponApiProvider
        // Combines the four API providers from the parent with a trailing 0 argument. The
        // resulting object is stored only inside the holder built below, not in a field of this
        // component.
        val artistMainUseCases = ArtistMainUseCases(
                artistApiProvider,
                miscApiProvider,
                messageApiProvider,
                couponApiProvider,
                0,
        )
        val contextProvider = parentComponent.contextProvider
        // The package is written out in full because the simple name ServiceFactory is already
        // taken by the providers.ServiceFactory import used for daltaRenProvider. It wraps the
        // parent's contextProvider with the integer 26, passed through unchanged.
        val contextRepositoryFactory = app.di.ServiceFactory(contextProvider, 26)
        // The two objects built above are set onto a new pz_2 instance inside also, which returns
        // that same instance. The filled object is then the only argument to
        // ArtistMainAdapterFactory. Both assignments must happen before the adapter factory is
        // constructed from it.
        val adapterDependencies = pz_2().also {
            it.a = artistMainUseCases
            it.b = contextRepositoryFactory
        }
        // Receives the holder built above, so its inputs trace back to the parent's four API
        // providers and its context provider.
        val adapterFactory = ArtistMainAdapterFactory(adapterDependencies)
        // Assigned last, after every local it depends on exists. inject reads this provider's
        // value, so injection that runs before construction finishes would find nothing here.
        injectorProvider = CachingProvider(2, adapterFactory)
    }

    // Maps every injectable Android class to the factory of its injector.
    @Suppress("UNCHECKED_CAST")
    fun activityInjector(): DispatchingAndroidInjector<Any> {
        // Sized for exactly the 177 put calls that follow. Adding or removing an entry without
        // updating this number only affects the initial capacity, not correctness.
        val builder = ImmutableMap.builderWithExpectedSize<Class<*>, Any>(177)
        // A local alias for parentComponent, read once for all the subcomponent lookups below.
        val parent = parentComponent
        // Each entry pairs a class with the parent property of matching name. The map is keyed by
        // the exact Class object, so a subclass of one of these keys needs its own entry.
        builder.put(IntroActivity::class.java, parent.introActivitySubcomponent)
        builder.put(OrderListActivity::class.java, parent.orderListActivitySubcomponent)
        builder.put(GiftCheckoutActivity::class.java, parent.giftCheckoutActivitySubcomponent)
        builder.put(BrireToActivity::class.java, parent.brireToActivitySubcomponent)
        builder.put(MainActivity::class.java, parent.mainActivitySubcomponent)
        builder.put(DaltaRenActivity::class.java, parent.daltaRenActivitySubcomponent)
        builder.put(AccountRecoveryActivity::class.java, parent.accountRecoveryActivitySubcomponent)
        builder.put(ProductDetailActivity::class.java, parent.productDetailActivitySubcomponent)
        builder.put(ImagesDetailActivity::class.java, parent.imagesDetailActivitySubcomponent)
        builder.put(ProductReportActivity::class.java, parent.productReportActivitySubcomponent)
        builder.put(CategoryProductListActivity::class.java, parent.categoryProductListActivitySubcomponent)
        builder.put(SearchActivity::class.java, parent.searchActivitySubcomponent)
        builder.put(SinglePurchaseShoppingBasketActivity::class.java, parent.singlePurchaseShoppingBasketActivitySubcomponent)
        // Activity entries continue below. The grouping has no effect on lookups; order only
        // matters for duplicates, which buildOrThrow rejects.
        builder.put(LogInActivity::class.java, parent.logInActivitySubcomponent)
        builder.put(MagazineHomeActivity::class.java, parent.magazineHomeActivitySubcomponent)
        // ArtistMainActivity is mapped to the parent's own subcomponent here. The injector built
        // in this method is what inject installs on that activity, and it then serves any nested
        // fragments of those types.
        builder.put(ArtistMainActivity::class.java, parent.artistMainActivitySubcomponent)
        builder.put(CouponActivity::class.java, parent.couponActivitySubcomponent)
        builder.put(SendCouponActivity::class.java, parent.sendCouponActivitySubcomponent)
        builder.put(MessageListActivity::class.java, parent.messageListActivitySubcomponent)
        builder.put(MessageSendListActivity::class.java, parent.messageSendListActivitySubcomponent)
        builder.put(LandingPageActivity::class.java, parent.landingPageActivitySubcomponent)
        builder.put(UserInfoActivity::class.java, parent.userInfoActivitySubcomponent)
        builder.put(DeveloperModeActivity::class.java, parent.developerModeActivitySubcomponent)
        builder.put(NotificationSettingActivity::class.java, parent.notificationSettingActivitySubcomponent)
        builder.put(SignOutActivity::class.java, parent.signOutActivitySubcomponent)
        builder.put(ExhibitionDetailActivity::class.java, parent.exhibitionDetailActivitySubcomponent)
        builder.put(ReviewListActivity::class.java, parent.reviewListActivitySubcomponent)
        builder.put(ReviewWriteActivity::class.java, parent.reviewWriteActivitySubcomponent)
        builder.put(ReviewDetailActivity::class.java, parent.reviewDetailActivitySubcomponent)
        builder.put(PhotoReviewListActivity::class.java, parent.photoReviewListActivitySubcomponent)
        builder.put(PrineLorDetailActivity::class.java, parent.prineLorDetailActivitySubcomponent)
        builder.put(AboutIDusActivity::class.java, parent.aboutIDusActivitySubcomponent)
        builder.put(PointActivity::class.java, parent.pointActivitySubcomponent)
        builder.put(RefundAccountActivity::class.java, parent.refundAccountActivitySubcomponent)
        builder.put(RefundAccountChangeActivity::class.java, parent.refundAccountChangeActivitySubcomponent)
        builder.put(FaqCsWebViewActivity::class.java, parent.faqCsWebViewActivitySubcomponent)
        builder.put(ArtistSponsorActivity::class.java, parent.artistSponsorActivitySubcomponent)
        builder.put(NotificationListActivity::class.java, parent.notificationListActivitySubcomponent)
        builder.put(SolveViaListActivity::class.java, parent.solveViaListActivitySubcomponent)
        builder.put(SolveViaDetailActivity::class.java, parent.solveViaDetailActivitySubcomponent)
        builder.put(TelriRoActivity::class.java, parent.telriRoActivitySubcomponent)
        builder.put(FriendInviteActivity::class.java, parent.friendInviteActivitySubcomponent)
        builder.put(FriendInviteRankActivity::class.java, parent.friendInviteRankActivitySubcomponent)
        builder.put(ShareSnsActivity::class.java, parent.shareSnsActivitySubcomponent)
        builder.put(HomeBannerListActivity::class.java, parent.homeBannerListActivitySubcomponent)
        builder.put(MireTecActivity::class.java, parent.mireTecActivitySubcomponent)
        builder.put(RecommendationListSchemeActivity::class.java, parent.recommendationListSchemeActivitySubcomponent)
        builder.put(RecommendationListActivity::class.java, parent.recommendationListActivitySubcomponent)
        builder.put(AdRecommendationListActivity::class.java, parent.adRecommendationListActivitySubcomponent)
        builder.put(CartActivity::class.java, parent.cartActivitySubcomponent)
        builder.put(CouponMasterActivity::class.java, parent.couponMasterActivitySubcomponent)
        builder.put(UpSellProductListActivity::class.java, parent.upSellProductListActivitySubcomponent)
        builder.put(PritaNixListActivity::class.java, parent.pritaNixListActivitySubcomponent)
        builder.put(CheckoutActivity::class.java, parent.checkoutActivitySubcomponent)
        builder.put(OptionSelectorActivity::class.java, parent.optionSelectorActivitySubcomponent)
        builder.put(ShippingAddressListActivity::class.java, parent.shippingAddressListActivitySubcomponent)
        builder.put(InputShippingAddressActivity::class.java, parent.inputShippingAddressActivitySubcomponent)
        builder.put(OrderDetailActivity::class.java, parent.orderDetailActivitySubcomponent)
        builder.put(OrderQualaVikDetailActivity::class.java, parent.orderQualaVikDetailActivitySubcomponent)
        builder.put(SmsAuthActivity::class.java, parent.smsAuthActivitySubcomponent)
        // The key is DefaultSchemeActivity while the value is the parent's
        // bridgeActivitySubcomponent. The pairing written here, not the property name, decides
        // which factory injects that activity.
        builder.put(DefaultSchemeActivity::class.java, parent.bridgeActivitySubcomponent)
        builder.put(ApiSchemeActivity::class.java, parent.apiSchemeActivitySubcomponent)
        builder.put(AppLauncherActivity::class.java, parent.appLauncherActivitySubcomponent)
        builder.put(AppLinkSchemeActivity::class.java, parent.appLinkSchemeActivitySubcomponent)
        builder.put(KakaoLinkSchemeActivity::class.java, parent.kakaoLinkSchemeActivitySubcomponent)
        builder.put(KakaoStorySchemeActivity::class.java, parent.kakaoStorySchemeActivitySubcomponent)
        builder.put(PushSchemeActivity::class.java, parent.pushSchemeActivitySubcomponent)
        builder.put(AirBridgeSchemeActivity::class.java, parent.airBridgeSchemeActivitySubcomponent)
        builder.put(AddressSearchActivity::class.java, parent.addressSearchActivitySubcomponent)
        builder.put(PaymentCardListActivity::class.java, parent.paymentCardListActivitySubcomponent)
        builder.put(PaymentCardRegisterActivity::class.java, parent.paymentCardRegisterActivitySubcomponent)
        builder.put(CommentListActivity::class.java, parent.commentListActivitySubcomponent)
        builder.put(RecentlyViewedProductListActivity::class.java, parent.recentlyViewedProductListActivitySubcomponent)
        builder.put(MyReviewActivity::class.java, parent.myReviewActivitySubcomponent)
        builder.put(SurveyActivity::class.java, parent.surveyActivitySubcomponent)
        builder.put(FilterActivity::class.java, parent.filterActivitySubcomponent)
        builder.put(CategoryShopActivity::class.java, parent.categoryShopActivitySubcomponent)
        builder.put(FeedEventListActivity::class.java, parent.feedEventListActivitySubcomponent)
        builder.put(TrendKeywordActivity::class.java, parent.trendKeywordActivitySubcomponent)
        builder.put(WebViewClientActivity::class.java, parent.webViewClientActivitySubcomponent)
        builder.put(OrderCancelSelectionActivity::class.java, parent.orderCancelSelectionActivitySubcomponent)
        builder.put(OrderCancelRequestActivity::class.java, parent.orderCancelRequestActivitySubcomponent)
        builder.put(OrderCancelResultActivity::class.java, parent.orderCancelResultActivitySubcomponent)
        builder.put(OrderCancelInfoActivity::class.java, parent.orderCancelInfoActivitySubcomponent)
        builder.put(VirtualAccountOrderActivity::class.java, parent.virtualAccountOrderActivitySubcomponent)
        builder.put(OrderRefundActivity::class.java, parent.orderRefundActivitySubcomponent)
        builder.put(OrderExchangeActivity::class.java, parent.orderExchangeActivitySubcomponent)
        builder.put(OrderTotalActivity::class.java, parent.orderTotalActivitySubcomponent)
        builder.put(FenvaTroActivity::class.java, parent.fenvaTroActivitySubcomponent)
        builder.put(GameWebActivity::class.java, parent.gameWebActivitySubcomponent)
        builder.put(GiftRecommendActivity::class.java, parent.giftRecommendActivitySubcomponent)
        builder.put(CustomEngravingListActivity::class.java, parent.customEngravingListActivitySubcomponent)
        builder.put(PrilaRenActivity::class.java, parent.prilaRenActivitySubcomponent)
        builder.put(ReceivedGiftDetailActivity::class.java, parent.receivedGiftDetailActivitySubcomponent)
        builder.put(SelvaZaActivity::class.java, parent.selvaZaActivitySubcomponent)
        builder.put(EvlaVikActivity::class.java, parent.evlaVikActivitySubcomponent)
        builder.put(ReceivedGiftCardDetailActivity::class.java, parent.receivedGiftCardDetailActivitySubcomponent)
        builder.put(SentGiftCardDetailActivity::class.java, parent.sentGiftCardDetailActivitySubcomponent)
        builder.put(DorveZoActivity::class.java, parent.dorveZoActivitySubcomponent)
        builder.put(GiftCardRecommendationActivity::class.java, parent.giftCardRecommendationActivitySubcomponent)
        builder.put(AnniversaryListActivity::class.java, parent.anniversaryListActivitySubcomponent)
        builder.put(AnniversaryFriendsActivity::class.java, parent.anniversaryFriendsActivitySubcomponent)
        builder.put(RegisterAnniversaryActivity::class.java, parent.registerAnniversaryActivitySubcomponent)
        builder.put(AnniversaryMissionWebActivity::class.java, parent.anniversaryMissionWebActivitySubcomponent)
        builder.put(PaymentWebActivity::class.java, parent.paymentWebActivitySubcomponent)
        builder.put(BundleDiscountActivity::class.java, parent.bundleDiscountActivitySubcomponent)
        builder.put(CalleRelActivity::class.java, parent.calleRelActivitySubcomponent)
        builder.put(DrataRexActivity::class.java, parent.drataRexActivitySubcomponent)
        builder.put(ChatbotWebActivity::class.java, parent.chatbotWebActivitySubcomponent)
        builder.put(ShortsPlayerActivity::class.java, parent.shortsPlayerActivitySubcomponent)
        builder.put(FrequentlyPurchasedProductDetailActivity::class.java, parent.frequentlyPurchasedProductDetailActivitySubcomponent)
        builder.put(ReceiptDetailActivity::class.java, parent.receiptDetailActivitySubcomponent)
        builder.put(DralaZaDetailActivity::class.java, parent.dralaZaDetailActivitySubcomponent)
        builder.put(LanteVikMainActivity::class.java, parent.lanteVikMainActivitySubcomponent)
        builder.put(LanteVikApplyActivity::class.java, parent.lanteVikApplyActivitySubcomponent)
        builder.put(LanteVikApplyCompleteActivity::class.java, parent.lanteVikApplyCompleteActivitySubcomponent)
        builder.put(LanteVikApplyResultActivity::class.java, parent.lanteVikApplyResultActivitySubcomponent)
        // From here to ClientFirebaseMessagingService the keys are fragments, bottom sheets and
        // dialogs, still served by parent subcomponents.
        builder.put(MainFragment::class.java, parent.mainFragmentSubcomponent)
        builder.put(MyInformationFragment::class.java, parent.myInformationFragmentSubcomponent)
        builder.put(MyCouponFragment::class.java, parent.myCouponFragmentSubcomponent)
        builder.put(UpdateBirthdayDialogFragment::class.java, parent.updateBirthdayDialogFragmentSubcomponent)
        builder.put(SentCouponFragment::class.java, parent.sentCouponFragmentSubcomponent)
        builder.put(DaltaRaFragment::class.java, parent.daltaRaFragmentSubcomponent)
        builder.put(GiftListFragment::class.java, parent.giftListFragmentSubcomponent)
        builder.put(BrireToSendFragment::class.java, parent.brireToSendFragmentSubcomponent)
        builder.put(CyneRenFragment::class.java, parent.cyneRenFragmentSubcomponent)
        builder.put(ZalnoTraFragment::class.java, parent.zalnoTraFragmentSubcomponent)
        builder.put(AnniversaryDetailBottomSheet::class.java, parent.anniversaryDetailBottomSheetSubcomponent)
        builder.put(CategoryHomeFragment::class.java, parent.categoryHomeFragmentSubcomponent)
        builder.put(CategoryShopFragment::class.java, parent.categoryShopFragmentSubcomponent)
        builder.put(PurchaseOptionBottomSheet::class.java, parent.purchaseOptionBottomSheetSubcomponent)
        builder.put(MembershipNudgingBottomSheet::class.java, parent.membershipNudgingBottomSheetSubcomponent)
        builder.put(DPlusJoinBottomSheet::class.java, parent.dPlusJoinBottomSheetSubcomponent)
        builder.put(HomeRecommendFragment::class.java, parent.homeRecommendFragmentSubcomponent)
        builder.put(ErrorDialogFragment::class.java, parent.errorDialogFragmentSubcomponent)
        builder.put(SignInMainFragment::class.java, parent.signInMainFragmentSubcomponent)
        builder.put(SignUpFragment::class.java, parent.signUpFragmentSubcomponent)
        builder.put(SignInFragment::class.java, parent.signInFragmentSubcomponent)
        builder.put(FindIdPasswordFragment::class.java, parent.findIdPasswordFragmentSubcomponent)
        builder.put(FindEmailFragment::class.java, parent.findEmailFragmentSubcomponent)
        builder.put(CheckMyAccountFragment::class.java, parent.checkMyAccountFragmentSubcomponent)
        builder.put(AccountFindCompleteFragment::class.java, parent.accountFindCompleteFragmentSubcomponent)
        builder.put(TransformEmailTypeFragment::class.java, parent.transformEmailTypeFragmentSubcomponent)
        builder.put(CheckMyAccountQuestionFragment::class.java, parent.checkMyAccountQuestionFragmentSubcomponent)
        builder.put(RecommendBottomSheet::class.java, parent.recommendBottomSheetSubcomponent)
        builder.put(CommentBottomSheet::class.java, parent.commentBottomSheetSubcomponent)
        builder.put(WritableReviewFragment::class.java, parent.writableReviewFragmentSubcomponent)
        builder.put(WrittenReviewListFragment::class.java, parent.writtenReviewListFragmentSubcomponent)
        builder.put(PhotoReviewDetailSheet::class.java, parent.photoReviewDetailSheetSubcomponent)
        builder.put(SurveyUserGroupFragment::class.java, parent.surveyUserGroupFragmentSubcomponent)
        builder.put(SurveyCategoryFragment::class.java, parent.surveyCategoryFragmentSubcomponent)
        builder.put(SurveyFragment::class.java, parent.surveyFragmentSubcomponent)
        builder.put(SurveyKeywordFragment::class.java, parent.surveyKeywordFragmentSubcomponent)
        builder.put(FeedHomeFragment::class.java, parent.feedHomeFragmentSubcomponent)
        builder.put(SortBottomSheet::class.java, parent.sortBottomSheetSubcomponent)
        builder.put(BriveLorFragment::class.java, parent.briveLorFragmentSubcomponent)
        builder.put(GiftCardListFragment::class.java, parent.giftCardListFragmentSubcomponent)
        builder.put(FavoriteHomeFragment::class.java, parent.favoriteHomeFragmentSubcomponent)
        builder.put(FavoriteProductFragment::class.java, parent.favoriteProductFragmentSubcomponent)
        builder.put(FollowArtistFragment::class.java, parent.followArtistFragmentSubcomponent)
        builder.put(DiscoveryFragment::class.java, parent.discoveryFragmentSubcomponent)
        builder.put(SaleFragment::class.java, parent.saleFragmentSubcomponent)
        builder.put(RealTimeDiscoveryFragment::class.java, parent.realTimeDiscoveryFragmentSubcomponent)
        builder.put(NewDiscoveryFragment::class.java, parent.newDiscoveryFragmentSubcomponent)
        builder.put(HomeBestFragment::class.java, parent.homeBestFragmentSubcomponent)
        builder.put(FavoriteFilterBottomSheetFragment::class.java, parent.favoriteFilterBottomSheetFragmentSubcomponent)
        builder.put(BundleDiscountNudgingBottomSheet::class.java, parent.bundleDiscountNudgingBottomSheetSubcomponent)
        // ArtistLoyaltyFragment is paired with composeFragmentSubcomponent. Renaming either side
        // must keep this pairing, since lookups go through the key class only.
        builder.put(ArtistLoyaltyFragment::class.java, parent.composeFragmentSubcomponent)
        builder.put(SimilarProductBottomSheet::class.java, parent.similarProductBottomSheetSubcomponent)
        builder.put(WebViewFragment::class.java, parent.webViewFragmentSubcomponent)
        // The three services close the parent-provided entries. They share the same map with
        // activities and fragments because the value type is Any.
        builder.put(ImageUploadService::class.java, parent.imageUploadServiceSubcomponent)
        builder.put(MessageSendService::class.java, parent.messageSendServiceSubcomponent)
        builder.put(ClientFirebaseMessagingService::class.java, parent.clientFirebaseMessagingServiceSubcomponent)
        // The last four entries use this component's own factories rather than parent properties.
        // For example, a lookup for ArtistProfileFragment returns orderListActivityFactory, the
        // UseCaseProviderFactory built in init with 3 and this.
        builder.put(LanbeTecFragment::class.java, introActivityFactory)
        builder.put(ArtistProfileFragment::class.java, orderListActivityFactory)
        builder.put(ArtistFragment::class.java, giftCheckoutActivityFactory)
        builder.put(ArtistProductFragment::class.java, brireToActivityFactory)
        // Guava's buildOrThrow throws IllegalArgumentException if the same class was put twice. An
        // accidentally duplicated line above therefore fails at the first call rather than
        // silently overwriting an entry.
        val map = builder.buildOrThrow()
        // The string-keyed map is empty, so dispatch depends only on the class-keyed entries
        // above.
        val stringKeyedMap = ImmutableMap.of<String, Provider<AndroidInjector.Factory<*>>>()
        // The cast to Provider values is unchecked because the builder held Any. A value that is
        // not actually a Provider of an injector factory would pass this line and fail only when
        // the dispatching injector uses it.
        return DispatchingAndroidInjector_Factory.newInstance(
                map as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>,
                stringKeyedMap,
        )
    }

    /**
     * Accepts only ArtistMainActivity. The cast on the next line throws ClassCastException for any
     * other instance, so this component cannot be used as a general injector even though it is
     * typed with Any.
     */
    override fun inject(instance: Any) {
        val activity = instance as ArtistMainActivity
        // Calls activityInjector, which builds a new map and a new dispatching injector on every
        // call. Each injected activity therefore gets its own instance.
        activity.androidInjector = activityInjector()
        val tracker = parentComponent.analyticsTrackerProvider.get()
        // Throws ClassCastException if the provider's value is not an
        // ArtistProfileTracker.Factory. The provider was built from ArtistProfileTrackerFactory in
        // init.
        activity.menuBuilder = mainActivityProvider.value as ArtistProfileTracker.Factory
        // The cast has the same rule as the line above, with ArtistMainViewModel.Factory as the
        // expected type.
        activity.viewModelFactory = injectorProvider.value as ArtistMainViewModel.Factory
    }
}
