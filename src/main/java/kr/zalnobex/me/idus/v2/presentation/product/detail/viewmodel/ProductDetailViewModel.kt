/*
 * Drives the product detail screen for one product uuid: it loads the product's base info through
 * the use cases, turns it into observable UI state (price and promotion texts, coupons, favourite
 * and follow counts, checkout config) and into list rows built by viewAdapter, and sends events
 * and navigations for the screen to act on. Event-bus subscriptions created with the view model
 * keep the screen in step with VIP, coupon, purchase, favourite and follow changes published
 * elsewhere, and onCleared disposes them together with the shared compositeDisposable. Clicks from
 * the rows come back through onBeforeEntityUpdated, which logs them, checks login where needed and
 * calls the matching use case. A scroll timer counts the activity mission's time down while the
 * list scrolls and submits the mission at zero. productCheckoutConfig is lateinit, so
 * applyCheckoutConfig must run, as a successful loadProduct does, before the purchase paths read
 * it.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import comment.toCommentItems
import app.productdetail.items.PriviLiaBuilder
import affiliate.AffiliateCouponPopup
import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import androidx.databinding.ObservableField
import artistprofile.ArtistProfile
import app.model.joinToCharSequence
import banner.ShowroomBannerMapper
import base.BaseViewModel
import bus.EventBus
import busevent.ArtistFollowChangedEvent
import busevent.CouponStatusChangedEvent
import busevent.FavoriteChangedEvent
import busevent.PurchaseCompletedEvent
import busevent.VipStatusChangedEvent
import checkout.ProductCheckoutConfig
import com.google.android.gms.internal.ads.we0_2
import comment.CommentSectionItem
import commentevent.CommentEvent
import couponbutton.CouponButtonEntity
import couponentity.CouponEntity
import couponitem.ProductDetailCouponItem
import couponmapper.CouponItemMapper
import app.coupon.my.CouponStringProvider
import detailevent.ArtistFollowEntity
import detailevent.ArtistProductEntity
import detailevent.ProductDetailEvent
import detailevent.ProductDetailNavigation
import detailevent.ReviewEntity
import detailevent.ReviewLikeEntity
import detailevent.TrustCenterEntity
import detailmapper.InfoProductMapper
import detailmapper.ReviewMapper
import detailmodel.PaymentPromotionInfo
import app.productdetail.ProductDetailInfo as ProductBaseInfo
import detailmodel.ProductDetailSubInfo
import detailmodel.ProductExtraInfo
import detailmodel.ReviewPreview
import event.LogEvent
import app.util3.orFalse
import favorite.FavoriteEvents
import fold.FoldAnchorItem
import fold.FoldEntity
import image.ImageUrlBuilder
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.zalnobex.me.idus.api.model.affiliate.AffiliateType
import kr.zalnobex.me.idus.api.model.coupon.AffiliateCouponInfo
import kr.zalnobex.me.idus.common.util.toDecoratedText
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.LogLabel
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.log.kinesis.model.Object as LogObject
import kr.zalnobex.me.idus.presentation.banner.item.BannerType
import kr.jalveren.iduscommon.v2.ui.enums.ActiveType
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.jalveren.iduscommon.v2.util.NumberSymbolUtil
import kr.zalnobex.me.idus.common.widget.tab.TabType
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistItems
import kr.zalnobex.me.idus.v2.api.model.artist.quickprofile.CouponNotice
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadResponse
import kr.zalnobex.me.idus.api.model.coupon.CouponDownloadType
import kr.zalnobex.me.idus.v2.api.model.coupon.CouponRequestBody
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.event.ConsumeType
import kr.zalnobex.me.idus.api.model.event.UserEventType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.v2.api.model.product.ReviewDisplayType
import kr.zalnobex.me.idus.api.model.review.list.ReviewListItem
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainStringProvider
import app.productlog.ProductDetailLogPresenter
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import loading.LoadingItem
import webbridge.WebBridgeAdapter
import app.prefs.PreferenceStore as AppPreferences
import preview.PreviewImageSet
import productinfo.ProductInfoItem
import promotion.PaymentPromotionItem
import recent.product.LastViewedProductStore
import app.util.Result2 as ApiResult
import reviewpreview.ReviewPreviewItem
import reviewpreview.ReviewPreviewMoreItem
import section.ArtistSectionItem
import section.OfferBannerState
import section.SaleStatePopup
import session.UserSession
import state.CommonLoadingItem
import tab.Tab
import app.product.tab.ProductTabItem
import timer.Timer
import loading.LoadingIndicator
import viewstate.ProductDetailViewState

class ProductDetailViewModel(
    val productUuid: String,
    val logService: ProductDetailLogPresenter,
    val orderStateViewModel: app.productdetail.handler.ProductOrderStateViewModel,
    val useCases: app.productdetail.domain.ProductDetailUseCases,
    val clientPreference: AppPreferences,
    val stringProvider: ProductDetailStringProvider,
    val couponStringProvider: CouponStringProvider,
    val artistMainStringProvider: ArtistMainStringProvider,
    val webBridgeAdapter: WebBridgeAdapter,
    val recentlyViewedProductManager: LastViewedProductStore,
    val loginStateStore: user.session.LoginStateStore
) : BaseViewModel() {

    /**
     * The coupon notice texts of the coupon section; setCouponInfo fills a missing notice, title
     * or text with default strings before the texts are shown.
     */
    var couponNotice: CouponNotice? = null

    /**
     * The artist section whose profile holds the follow state and follower count; while it is
     * null, follow clicks from logged-in users and follow events from the bus change nothing.
     */
    var artistSection: ArtistSectionItem? = null

    /**
     * The last successfully loaded base info, replaced by loadProduct and by the VIP refresh, but
     * not by the coupon refresh.
     */
    var productBaseInfo: ProductBaseInfo? = null

    var productSubInfo: ProductDetailSubInfo? = null

    var purchaseOption: PreviewImageSet? = null

    /**
     * Set to true when a logged-in user taps follow and the artist section exists; nothing in this
     * class resets it.
     */
    var isFollowClicked = false

    /**
     * The product's artist, taken from the product info in loadProduct after the rows are built;
     * it is null until then, and the logs send an empty string in its place.
     */
    var artistUuid: String? = null

    /**
     * The product response that purchase, review navigation and the scroll mission read;
     * loadProduct and the VIP refresh replace it, while the coupon refresh and
     * refreshProductInfoAndReviews leave it as it was.
     */
    var productInfo: ProductInfoResponse? = null

    /** The product's extra info (reviews, comments, the artist's other and related products) as last loaded. */
    var reviewState: app.productdetail.ProductDetailExtraInfo? = null

    /** Whether the product is loaded again on the screen's next resume. */
    var needsReload = false

    /** Set once the scroll nudging of this product started; it starts once per view model. */
    var hasNudgingShown = false

    /** Scrolling time still needed to complete the product's activity mission. */
    var scrollRemainingNanos = 0L

    /** [scrollRemainingNanos] in milliseconds, as the scroll timer shows it. */
    val scrollRemainingFlow = MutableStateFlow(0L)

    /** Whether the scroll timer is counting down (the list is being scrolled). */
    val scrollRunningFlow = MutableStateFlow(false)

    /** The running countdown; null while the scroll timer is paused. */
    var scrollTimerJob: Job? = null

    /** Whether the floating scroll timer is shown; the screen sets it as the list scrolls. */
    val isScrollTimerVisible = ObservableBoolean(false)

    /** Whether the sticky tab bar is shown; the screen sets it as the list scrolls. */
    val isStickyTabVisible = ObservableBoolean(false)

    /** The scroll timer counts only after the nudging started and while scrolling time remains. */
    val isScrollTimerEnabled: Boolean get() = hasNudgingShown && scrollRemainingNanos > 0L

    /**
     * Written only by applyCheckoutConfig; onPurchaseClicked checks isInitialized, and
     * startPurchase reaches checkSaleState only once productInfo is set, which happens right
     * before applyCheckoutConfig.
     */
    lateinit var productCheckoutConfig: ProductCheckoutConfig

    /**
     * Favourite taps of this product's heart are pushed here; the init block throttles them and
     * does the optimistic toggle and the wishlist call.
     */
    val favoritePublisher = PublishSubject.create<String>()

    /**
     * Observable flags and texts the screen's layouts bind to, such as the loading status,
     * favourite state and count, coupon texts and the purchase button state.
     */
    val uiState = CommonLoadingItem()

    /**
     * Shared by most use-case calls and subscriptions of this class and disposed in onCleared, so
     * responses that arrive after the screen is gone are not handled.
     */
    val compositeDisposable = CompositeDisposable()

    /**
     * Holds only the purchase validation call; it is cleared before each new validation, so only
     * the latest tap's response starts a purchase.
     */
    val validationDisposable = CompositeDisposable()

    // 할인 쿠폰
    val couponList = ArrayList<Any>()

    /**
     * setCouponInfo sets the ObservableBoolean it holds to the coupon package's isAskAble flag,
     * and each successful download sets it to whether any coupon item still has downloadState
     * true.
     */
    val downloadingFlag = we0_2(11)

    /**
     * The current offer banner as given to setOfferBanner.
     */
    val offerBannerState = ObservableField<OfferBannerState>()

    /**
     * The header's product info, rebuilt by applyProductInfo on each successful product load or
     * refresh.
     */
    val productInfoItem = ObservableField<ProductInfoItem>()

    /**
     * The VIP response from the latest successful getVipInfo call; the lazy timer reads its
     * remaining promotion time once, when it is first accessed.
     */
    val vipTimer = ObservableField<VipResponse>()

    /**
     * Builds and holds the detail rows, including the folded rows and the comment section, and
     * sends events back to this view model.
     */
    val viewAdapter = PriviLiaBuilder(stringProvider, this)

    val productDetailState = ObservableField<ProductDetailViewState>()

    val itemList = ArrayList<Any>()

    /** Impression tracker of the related-recommendation section; the screen creates and sets it. */
    val relativeRecommendTracker = ObservableField<ListImpressionLogger>()

    /** Impression tracker of the artist's other-products section; the screen creates and sets it. */
    val artistMoreItemsTracker = ObservableField<ListImpressionLogger>()

    /**
     * Each tab is paired with a fixed position, 0 through 3, in the order info, review, comment,
     * recommend (the sections the tab bar scrolls to).
     */
    val tabs: List<Tab> = listOf(
        Tab(TabType.PRODUCT_TAB_INFO, 0),
        Tab(TabType.PRODUCT_TAB_REVIEW, 1),
        Tab(TabType.PRODUCT_TAB_COMMENT, 2),
        Tab(TabType.PRODUCT_TAB_RECOMMEND, 3)
    )

    /** The sticky tab bar over [tabs]; selecting a tab asks this view model to move to its section. */
    val tabViewModel = ProductTabItem(tabs, this)

    // VIP 남은 시간 타이머
    val timer by lazy {
        // A missing VIP response, or a remain_promotion value that is not a whole number, gives
        // null; because the property is lazy, later updates of vipTimer do not change this timer.
        val remainSeconds = vipTimer.get()?.remain_promotion?.toLongOrNull()
        Timer(remainSeconds)
    }

    val tooltipTimer by lazy {
        // Hides the gift tooltip when it finishes; showGiftTooltip starts it each time the tooltip
        // is shown.
        Timer(5L, onFinish = { uiState.isGiftTooltipVisible.set(false) })
    }

    /**
     * When VIP status changes, the product is loaded again the way loadProduct does (fields,
     * product info, coupons, checkout config and rows, though not the favourite count or extra
     * info) and the VIP info is fetched again.
     */
    val vipStatusDisposable: Disposable = EventBus.listen(VipStatusChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            if (event.isChanged) {
                uiState.isVipRefreshing.set(true)
                // The loaded state is set again by the response callback, whether or not the load
                // succeeded.
                showLoadingState()
                useCases.getProductBaseInfoUseCase.loadProduct(productUuid, AffiliateType.PRODUCT) { response ->
                    if (response is ApiResult.Success<*>) {
                        val baseInfo = response.data as ProductBaseInfo
                        productBaseInfo = baseInfo
                        val productInfo = baseInfo.productInfoResponse
                        if (productInfo != null) {
                            this.productInfo = productInfo
                            applyProductInfo(productInfo)
                            setCouponInfo(productInfo)
                            // Rebuilt from the new response because the purchase button's state
                            // and label can depend on the VIP status.
                            applyCheckoutConfig(productInfo)
                        }
                        submitDetailItems(baseInfo)
                    }
                    showLoadedState()
                }.addTo(compositeDisposable)
                // Runs in parallel with the product load; vipTimer changes only on success.
                useCases.getVipInfo.execute { response ->
                    if (response is ApiResult.Success<*>) {
                        vipTimer.set(response.data as VipResponse)
                    }
                }.addTo(compositeDisposable)
            }
        }

    /**
     * Refetches the base info when a coupon status change is published, so the coupon list and
     * texts show the new download states.
     */
    val couponStatusDisposable: Disposable = EventBus.listen(CouponStatusChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            if (event.isChanged) {
                // Only the coupon section is rebuilt from fresh base info. Product info and the
                // cached productInfo are left as they were.
                showLoadingState()
                useCases.getProductBaseInfoUseCase.loadProduct(productUuid, AffiliateType.PRODUCT) { response ->
                    if (response is ApiResult.Success<*>) {
                        val productInfo = (response.data as ProductBaseInfo).productInfoResponse
                        if (productInfo != null) {
                            setCouponInfo(productInfo)
                        }
                    }
                    // Ends the loading state whatever the response was.
                    showLoadedState()
                }.addTo(compositeDisposable)
            }
        }

    /**
     * Runs for every published purchase result, so the purchase button that startPurchase disabled
     * is always enabled again, whether or not the purchase went through.
     */
    val purchaseDisposable: Disposable = EventBus.listen(PurchaseCompletedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            if (event.isPurchased.orFalse()) {
                // isPurchased may be null; orFalse treats null as not purchased.
                sendEvent(ProductDetailEvent.PurchaseCompleted)
            }
            if (event.moveToComplete) {
                sendNavigation(ProductDetailNavigation.MoveToPurchaseComplete)
            }
            uiState.isPurchaseInProgress.set(false)
            uiState.isPurchaseEnabled.set(true)
        }

    /**
     * Keeps the heart in step with favourite changes for this same product made on other screens;
     * events for other products are ignored.
     */
    val favoriteDisposable: Disposable = EventBus.listen(FavoriteChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            if (productUuid == event.productUuid) {
                val isFavorite = uiState.isFavorite
                // The throttled toggle in init publishes its own event after the state is already
                // flipped, so that event finds the values equal and sets nothing.
                if (isFavorite.get() != event.isFavorite) {
                    isFavorite.set(event.isFavorite)
                }
            }
        }

    /**
     * Only isFollow is read from the event; when it differs from the section's follow state, the
     * value toggle returns is taken as the new state and the follower count moves by one.
     */
    val artistFollowStatus: Disposable = EventBus.listen(ArtistFollowChangedEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            val isFollow = event.isFollow
            val section = artistSection
            if (section != null) {
                val isFollowing = section.artistProfile.isFollowing
                if (isFollowing.get() != isFollow) {
                    val toggled = LoadingIndicator.toggle(isFollowing)
                    // Example: a profile with 12 followers and not following gets an event with
                    // isFollow true; the toggle gives true and updateFollowerCount makes it 13.
                    updateFollowerCount(artistSection?.artistProfile, toggled)
                }
            }
        }

    init {
        // Binds the log presenter before any event is handled, so its productUuid and search data
        // are available to the click logs.
        logService.bind(this)
        // throttleFirst keeps the first tap and drops any further taps for the next 1000 ms, so a
        // double tap gives one toggle and one wishlist call.
        favoritePublisher
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                val isFavorite = uiState.isFavorite
                val wasFavorite = isFavorite.get()
                // The heart flips before the server answers; a failed call leaves it flipped, and
                // only a success publishes the change.
                isFavorite.set(!wasFavorite)
                var count = uiState.favoriteCount.get()
                val nowFavorite = uiState.isFavorite.get()
                // Example: count 10 and not a favourite becomes a favourite with count 11; tapping
                // again after a second gives 10.
                if (nowFavorite) {
                    count++
                } else {
                    count--
                }
                setFavoriteCount(count)
                useCases.updateFavoriteUseCase.addToWishlist(
                    compositeDisposable,
                    productUuid,
                    object : functions.Callback { override fun invoke(response: Any?): Any? = run {
                        if (response is ApiResult.Success<*>) {
                            EventBus.publisher.onNext(FavoriteChangedEvent(nowFavorite, false, productUuid))
                        }
                    } },
                    wasFavorite
                )
            }
            .addTo(compositeDisposable)
    }

    /**
     * Fills the review visibility flags and productInfoItem from one product response; nulls
     * throughout are replaced by empty strings, zero or empty lists, so a sparse response still
     * gives a complete item.
     */
    fun applyProductInfo(response: ProductInfoResponse) {
        val allReviewRate = response.allReviewRate
        uiState.allReviewRate.set(allReviewRate)
        // The display type picks which review block is shown: the product's own rating, the total
        // rating, or neither when the type is missing or any other value.
        when (allReviewRate?.reviewDisplayType) {
            ReviewDisplayType.PRODUCT -> {
                uiState.isProductReviewVisible.set(true)
                uiState.isTotalReviewVisible.set(false)
            }

            ReviewDisplayType.TOTAL -> {
                uiState.isProductReviewVisible.set(false)
                uiState.isTotalReviewVisible.set(true)
            }

            else -> {
                uiState.isProductReviewVisible.set(false)
                uiState.isTotalReviewVisible.set(false)
            }
        }

        val productReviewRate = allReviewRate?.productReviewRate
        // Without a product review rate, the rate is 0.0 and the count is 0, so the formatted text
        // still shows a rating.
        val rate = productReviewRate?.rate ?: 0.0f
        val reviewCount = productReviewRate?.count ?: 0
        val totalReviewRate = allReviewRate?.totalReviewRate
        val productName = response.productName.orEmpty()
        val artistName = response.artistName.orEmpty()
        // Thumbnail of the main image at LOW resolution, or an empty string when the builder gives
        // null.
        val imageUrl = ImageUrlBuilder.build(response.productAllImages?.productMainImage?.thumbImage?.picPath, ImageResolution.LOW).orEmpty()
        val uuid = response.uuid.orEmpty()
        val categoryUuid = response.categoryUuid.orEmpty()
        val productInfo = response.productInfo
        val discountRate = productInfo?.saleRate ?: 0
        val salePrice = productInfo?.saleProductPrice.orEmpty()
        val originalPrice = productInfo?.productPrice.orEmpty()
        val deliveryInfo = joinToCharSequence(list = response.salesPolicy?.displayDeliveryInfo)
        val deliveryFee = response.salesPolicy?.deliveryCharge.orEmpty()
        val pointInfo = response.productPointInfo
        val maxAddPointTitle = joinToCharSequence(list = pointInfo?.maxAddPoint?.label)
        val maxAddPointDescription = joinToCharSequence(list = pointInfo?.maxAddPoint?.desc)
        // The VIP part of the point popup counts as present whenever vipPointInfo exists, even
        // when its texts are null and become empty strings.
        val hasVipPointInfo = pointInfo?.pointPopup?.vipPointInfo != null
        val extraInfo = ProductExtraInfo(
            pointInfo?.pointPopup?.title.orEmpty(),
            pointInfo?.pointPopup?.buttonLabel.orEmpty(),
            pointInfo?.pointPopup?.titleAndDescriptionList ?: emptyList(),
            pointInfo?.pointPopup?.vipPointInfo?.title.orEmpty(),
            pointInfo?.pointPopup?.vipPointInfo?.desc.orEmpty(),
            pointInfo?.pointPopup?.vipPointInfo?.linkLabel.orEmpty(),
            pointInfo?.pointPopup?.vipPointInfo?.appScheme.orEmpty(),
            hasVipPointInfo
        )
        val badges = response.badges ?: emptyList()
        // The format string from the provider gets the rate and the count as its two arguments.
        val reviewRateText = String.format(
            stringProvider.get(ProductDetailStringProvider.Code.REVIEW_RATE_AND_COUNT_FORMAT),
            rate,
            reviewCount
        )
        val totalRate = totalReviewRate?.rate
        // The total rating is shown as the bold number followed by the out-of-five string, for
        // example a bold 4.8 and then that string; it is an empty string when no total rate
        // exists.
        val totalRateText: CharSequence = if (totalRate != null) {
            val totalRateValue = totalRate.toFloat()
            buildSpannedString {
                bold { append(totalRateValue.toString()) }
                append(stringProvider.get(ProductDetailStringProvider.Code.OUT_OF_FIVE))
            }
        } else {
            ""
        }

        val promotions = response.paymentPromotions
        // A null list and an empty list both give an inactive promotion info with empty texts and
        // no items.
        val promotionInfo = if (promotions != null) {
            if (promotions.isEmpty()) {
                PaymentPromotionInfo(false, false, "", "", "", emptyList())
            } else {
                val context = stringProvider.context
                val hasMorePromotions: Boolean
                val secondPromotionText: CharSequence
                // 결제 혜택이 3개 이상이면 두 번째 문구 대신 더보기로 노출
                if (promotions.size > 2) {
                    hasMorePromotions = true
                    secondPromotionText = ""
                } else {
                    secondPromotionText = if (promotions.size == 2) {
                        buildSpannedString {
                            val promotion = promotions.getOrNull(1)
                            if (promotion != null) {
                                color(ContextCompat.getColor(context, R.color.gray_scale01)) {
                                    bold { append(promotion.name.orEmpty()) }
                                }
                                append(" ")
                                append(promotion.description.orEmpty())
                            }
                        }
                    } else {
                        ""
                    }
                    hasMorePromotions = false
                }
                // The first line is the first promotion's name in bold with the gray_scale01
                // colour, then a space and its description.
                val firstPromotionText = buildSpannedString {
                    val promotion = promotions.firstOrNull()
                    if (promotion != null) {
                        color(ContextCompat.getColor(context, R.color.gray_scale01)) {
                            bold { append(promotion.name.orEmpty()) }
                        }
                        append(" ")
                        append(promotion.description.orEmpty())
                    }
                }
                // The names of every promotion after the first, skipping empty or null names,
                // joined with comma and space; with promotions A, B and C this is "B, C".
                val otherPromotionTitles = promotions
                    .filterIndexed { index, _ -> index != 0 }
                    .filter { !it.name.isNullOrEmpty() }
                    .map { it.name }
                    .joinToString(", ")
                // The full list is passed on as name and description pairs, including the first
                // promotion and those without names.
                val promotionItems = promotions.map {
                    PaymentPromotionItem(it.name.orEmpty(), it.description.orEmpty())
                }
                PaymentPromotionInfo(
                    true,
                    hasMorePromotions,
                    firstPromotionText,
                    secondPromotionText,
                    otherPromotionTitles,
                    promotionItems
                )
            }
        } else {
            PaymentPromotionInfo(false, false, "", "", "", emptyList())
        }
        // A missing checkout config or gift flag counts as not giftable.
        val isGiftable = response.checkOutConfig?.isGift.orFalse()
        productInfoItem.set(
            ProductInfoItem(
                productName,
                artistName,
                imageUrl,
                uuid,
                categoryUuid,
                discountRate,
                salePrice,
                originalPrice,
                deliveryInfo,
                deliveryFee,
                maxAddPointTitle,
                maxAddPointDescription,
                extraInfo,
                badges,
                reviewRateText,
                reviewCount,
                rate,
                totalRateText,
                promotionInfo,
                isGiftable,
                this
            )
        )
    }

    /**
     * Empty string when no user is signed in or the user info has no uuid.
     */
    fun getUserId(): String = UserSession.getInstance().userInfo?.uuid.orEmpty()

    // 팔로워 수는 1000 초과 시 더 이상 갱신하지 않음
    fun updateFollowerCount(artistProfile: ArtistProfile?, isFollow: Boolean) {
        // A null profile changes nothing; the count never goes below zero on unfollow.
        if (artistProfile != null) {
            var count = artistProfile.followerCount
            // Example: 1001 followers stay 1001 in both directions, while 1000 followed becomes
            // 1001 and is not changed again afterwards.
            if (count > 1000) {
                return
            }
            if (isFollow) {
                count++
            } else if (count > 0) {
                count--
            }
            artistProfile.followerCount = count
            // The text is the plain number, without the abbreviated forms used for favourites.
            artistProfile.followerCountText.set(count.toString())
        }
    }

    /**
     * Handles a successful single or all-coupon download, after the callers have already set the
     * downloaded items' downloadState to false, so the check of remaining downloadable coupons
     * counts this download.
     */
    fun onCouponDownloaded(result: ApiResult.Success<*>) {
        (downloadingFlag.b as ObservableBoolean).set(!allCoupons())
        // The server may have followed the artist as part of the download; only then is the follow
        // logged, applied to the artist section and published.
        val isFollowed = (result.data as CouponDownloadResponse).artistFollow?.isFollowed == true
        if (isFollowed) {
            val artistUuid = this.artistUuid
            KinesisLogger.log(
                logLabel = LogLabel.pdp_coupon,
                pageName = PageName.product_detail,
                section = Section.bottomsheet,
                eventName = EventName.BG,
                objectName = LogObject.follow_artist.name,
                stringProps = mapOf(
                    PropertyKey.product_uuid to logService.productUuid,
                    PropertyKey.artist_uuid to artistUuid.orEmpty(),
                    PropertyKey.action to ActiveType.on.name
                )
            )
            val section = artistSection
            if (section != null) {
                val artistProfile = section.artistProfile
                val isFollowing = artistProfile.isFollowing
                // Skipped when the section already shows following, so the count is not raised
                // twice.
                if (!isFollowing.get()) {
                    isFollowing.set(true)
                    artistProfile.isFollowTooltipVisible.set(false)
                    updateFollowerCount(artistProfile, true)
                }
            }
            // Other screens hear the follow; this view model's own listener finds the state
            // already true and does nothing.
            EventBus.publisher.onNext(ArtistFollowChangedEvent(this.artistUuid.orEmpty(), true))
        }
        // The success toast is shown for every successful download, followed or not.
        sendEvent(ProductDetailEvent.ShowToast(stringProvider.getString(R.string.coupon_to_pay_success)))
    }

    /**
     * Applies the showroom banners and the coupon section from a product response; it is called on
     * the first load, on VIP refresh and on coupon status changes.
     */
    fun setCouponInfo(response: ProductInfoResponse) {
        val showrooms = response.showrooms
        // Null and empty showroom lists both count as no showroom.
        uiState.hasShowroom.set(!showrooms.orEmpty().isEmpty())
        if (showrooms != null) {
            // Banners are sent whenever the list is non-null, so an empty list clears the banners
            // on the screen.
            val bannerItems = ShowroomBannerMapper.toBannerItems(showrooms, BannerType.SHOWROOM_COUPON, this)
            sendEvent(ProductDetailEvent.ShowShowroomBanners(bannerItems))
        }
        val packages = response.couponPackages
        val hasCoupon = uiState.hasCoupon
        // The section counts as having coupons only when the package exists and has at least one
        // item.
        hasCoupon.set(!packages?.items.orEmpty().isEmpty())
        if (hasCoupon.get()) {
            val notice = response.couponNotice
            // Without a notice from the server, the default exhibition and sale texts are used; a
            // notice that has them keeps its own.
            if (notice == null) {
                couponNotice = CouponNotice(
                    null,
                    stringProvider.get(ProductDetailStringProvider.Code.COUPON_GET_EXHIBITION),
                    null,
                    null,
                    stringProvider.get(ProductDetailStringProvider.Code.COUPON_GET_SALE)
                )
            } else {
                couponNotice = notice
                if (notice.title == null) {
                    couponNotice = notice.copy(
                        title = stringProvider.get(ProductDetailStringProvider.Code.COUPON_GET_EXHIBITION)
                    )
                }
                if (notice.text == null) {
                    // Builds on couponNotice, which may already carry the default title, so a
                    // notice missing both gets both defaults.
                    couponNotice = (couponNotice ?: notice).copy(
                        text = stringProvider.get(ProductDetailStringProvider.Code.COUPON_GET_SALE)
                    )
                }
            }
            val canDownloadAll = packages?.isAskAble.orFalse()
            val currentNotice = couponNotice
            val exhibitionText = currentNotice?.title.orEmpty()
            val saleText = currentNotice?.text.orEmpty()
            // When there are no coupon items, the coupon texts and couponList keep whatever they
            // held before.
            if (packages != null) {
                (downloadingFlag.b as ObservableBoolean).set(canDownloadAll)
                uiState.couponExhibitionText.set(exhibitionText)
                uiState.couponSaleText.set(saleText)
                // The list is replaced, not appended, so repeated calls do not duplicate coupons.
                couponList.clear()
                couponList.addAll(CouponItemMapper.map(packages.items.orEmpty(), couponStringProvider, this))
            }
        }
    }

    /**
     * Shows a preview of up to three of the first reviews and reports the total review count; a
     * response without items hides the preview and reports no count.
     */
    fun setReviews(response: ReviewListResponse) {
        uiState.isReviewPreviewVisible.set(false)
        val reviews = response.items ?: return
        // 내용이 있는 상위 3개 리뷰만 미리보기 대상
        val contentReviews = reviews.take(3).filter { it.contents.orEmpty().isNotEmpty() }
        val isReviewPreviewVisible = uiState.isReviewPreviewVisible
        // The preview is shown only when at least one previewed review is rated 4 or higher; a
        // missing rate counts as 0.
        if (contentReviews.isNotEmpty() && contentReviews.firstOrNull { (it.rate ?: 0.0f) >= 4.0f } != null) {
            // Example: first three reviews rated 3 with text, 5 with text and 4 without text keep
            // the first two, and the index of the 5 is 1; the preview then has those two items
            // plus the more item.
            val highRatingIndex = contentReviews.indexOfFirst { (it.rate ?: 0.0f) >= 4.0f }
            val artistUuid = this.artistUuid.orEmpty()
            val previewItems = contentReviews.map<ReviewListItem, Any> {
                ReviewPreviewItem(ReviewMapper.map(artistUuid, productUuid, it), this)
            }.toMutableList()
            isReviewPreviewVisible.set(previewItems.isNotEmpty())
            if (isReviewPreviewVisible.get()) {
                previewItems.add(ReviewPreviewMoreItem(productUuid, this.artistUuid ?: "", this))
                sendEvent(ProductDetailEvent.ShowReviewPreview(ReviewPreview(highRatingIndex, previewItems)))
            }
        } else {
            isReviewPreviewVisible.set(false)
        }
        // The count comes from pagination and is 0 when the pagination is missing.
        sendEvent(ProductDetailEvent.UpdateReviewCount(response.pagination?.totalItemSize ?: 0))
    }

    /**
     * Logs the order tap, then requires login, a loaded checkout config and, when the config asks
     * for it, a successful server validation before starting the purchase.
     */
    fun onPurchaseClicked() {
        val properties = mutableMapOf(PropertyKey.product_uuid to logService.productUuid)
        val searchWord = logService.searchWord
        // The search keyword and its channel are logged only when the product was reached with a
        // search word.
        if (searchWord.isNotEmpty()) {
            properties[PropertyKey.search_word] = searchWord
            properties[PropertyKey.keyword_channel] = logService.keywordChannel?.name.orEmpty()
        }
        val productLogDetail = logService.productLogDetail
        if (productLogDetail != null) {
            properties[PropertyKey.product_log_detail] = productLogDetail
        }
        KinesisLogger.log(
            pageName = PageName.product_detail,
            section = Section.cta_section,
            eventName = EventName.CLICK,
            objectName = LogObject.order.name,
            stringProps = properties
        )
        // 게스트 사용자 여부
        val userUuid = UserSession.getInstance().userInfo?.uuid
        // Missing or empty uuids, and the one fixed uuid compared below, count as a guest; any
        // exception during the check also counts as a guest.
        val isGuest = try {
            if (userUuid != null && "" != userUuid) {
                "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
            } else {
                true
            }
        } catch (e: Exception) {
            true
        }
        if (isGuest) {
            sendEvent(ProductDetailEvent.RequireLogin)
            return
        }
        // Before the product has loaded there is no config, and the tap does nothing.
        if (!::productCheckoutConfig.isInitialized) {
            return
        }
        if (productCheckoutConfig.needsValidation) {
            validationDisposable.clear()
            // A failed validation starts nothing and shows nothing from here.
            useCases.getPurchaseValidationUseCase.execute(productUuid, validationDisposable) { response ->
                if (response is ApiResult.Success<*>) {
                    startPurchase()
                }
            }
        } else {
            startPurchase()
        }
    }

    /**
     * Reports a user event on an offer; the result is not used.
     */
    fun consumeOffer(offerId: Long, consumeType: ConsumeType, eventType: UserEventType) {
        useCases.consumeOfferUseCase.logUserEvent(offerId, eventType, consumeType) { }
    }

    fun loadAffiliateInfo(affiliateCode: String) {
        // An empty affiliate code makes no request.
        if (affiliateCode.isEmpty()) {
            return
        }
        useCases.getAffiliateCouponUseCase.requestAffiliate(AffiliateType.PRODUCT, affiliateCode, compositeDisposable) { response ->
            if (response is ApiResult.Success<*>) {
                val couponInfo = response.data as AffiliateCouponInfo
                val couponId = couponInfo.couponId
                // With a coupon id, the coupon popup is shown. Without one, the server message is
                // shown as a toast, and only if it is not empty.
                if (couponId != null) {
                    val popup = AffiliateCouponPopup(
                        couponId,
                        couponInfo.imageUrl.orEmpty(),
                        toDecoratedText(couponInfo.title),
                        this
                    )
                    sendEvent(ProductDetailEvent.ShowAffiliateCoupon(popup))
                } else {
                    val message = couponInfo.existsCouponMessage
                    if (!message.orEmpty().isEmpty()) {
                        sendEvent(ProductDetailEvent.ShowToast(toDecoratedText(message, applyStyle = false).toString()))
                    }
                }
            }
        }
    }

    /**
     * Starts the three independent loads of the screen: the base info with its follow-up extra
     * info, the VIP info and the product's favourite state.
     */
    fun loadProduct() {
        // isLoaded is reset here because showLoadingState only changes the network status.
        uiState.isLoaded.set(false)
        showLoadingState()
        useCases.getProductBaseInfoUseCase.loadProduct(productUuid, AffiliateType.PRODUCT) { response ->
            if (response is ApiResult.Success<*>) {
                val baseInfo = response.data as ProductBaseInfo
                productBaseInfo = baseInfo
                val productInfo = baseInfo.productInfoResponse
                if (productInfo != null) {
                    this.productInfo = productInfo
                    applyProductInfo(productInfo)
                    // The heart's count: the product's favourite count (favorite_count).
                    setFavoriteCount(productInfo.favoriteCountValue)
                    setCouponInfo(productInfo)
                    applyCheckoutConfig(productInfo)
                }
                // Rows are built whenever the base info loaded, even when it holds no product
                // response.
                submitDetailItems(baseInfo)
                // The product's artist: the review list, comments and follow use it.
                artistUuid = productInfo?.artistUuid
                // The reviews, comments and other products follow the product's rows (ProductDetailLoadHandler adds them).
                useCases.getProductExtraInfoUseCase.execute(productUuid, productInfo?.artistUuid.orEmpty(),
                    app.productdetail.handler.ProductDetailLoadHandler(this, 1)).addTo(compositeDisposable)
            }
            // Runs for every response, so the loading state ends when the load fails too.
            showLoadedState()
        }.addTo(compositeDisposable)
        useCases.getVipInfo.execute { response ->
            if (response is ApiResult.Success<*>) {
                vipTimer.set(response.data as VipResponse)
            }
        }.addTo(compositeDisposable)
        useCases.getProductFavoriteInfoUseCase.execute(productUuid) { response ->
            if (response is ApiResult.Success<*>) {
                uiState.isFavorite.set(response.data as Boolean)
            }
        }
    }

    /**
     * True when no coupon item has downloadState true, which includes an empty coupon list;
     * mapping is used only to iterate and return early.
     */
    fun allCoupons(): Boolean {
        couponItems().map {
            if (it.downloadState.get()) {
                return false
            }
        }
        return true
    }

    /**
     * Returns true only for a purchasable state; STOP, SOLD_OUT and VACATION each show a popup and
     * return false, STOP and SOLD_OUT with a fixed message and VACATION with the checkout config's
     * alert message.
     */
    fun checkSaleState(): Boolean {
        val checkoutConfig = productCheckoutConfig
        val currentState = checkoutConfig.productState
        if (currentState == ProductState.STOP) {
            val message = stringProvider.get(ProductDetailStringProvider.Code.ERROR_NOT_SALE_PRODUCT)
            sendEvent(ProductDetailEvent.ShowSaleStatePopup(SaleStatePopup(message, false, this)))
            return false
        }
        if (currentState == ProductState.SOLD_OUT) {
            val message = stringProvider.get(ProductDetailStringProvider.Code.ERROR_SOLD_OUT_PRODUCT)
            sendEvent(ProductDetailEvent.ShowSaleStatePopup(SaleStatePopup(message, false, this)))
            return false
        }
        if (currentState == ProductState.VACATION) {
            sendEvent(
                ProductDetailEvent.ShowSaleStatePopup(SaleStatePopup(checkoutConfig.vacationMessage, false, this))
            )
            return false
        }
        return true
    }

    /**
     * Downloads one coupon by id; on success the matching item stops showing as downloadable and
     * onCouponDownloaded updates the flags, follow state and toast. A failure changes nothing.
     */
    fun downloadCoupon(couponIndex: Int) {
        useCases.downloadCouponUseCase.download(CouponRequestBody(intArrayOf(couponIndex))) { response ->
            if (response is ApiResult.Success<*>) {
                // No matching item is possible, for example after the list was rebuilt; the
                // download is still reported.
                val couponItem = couponItems().firstOrNull { it.coupon.id == couponIndex }
                couponItem?.downloadState?.set(false)
                onCouponDownloaded(response)
            }
        }.addTo(compositeDisposable)
    }

    /**
     * Opens the purchase option sheet for the loaded product and locks the purchase button until
     * the purchase listener hears a result.
     */
    fun startPurchase(purchaseType: PurchaseOptionType = PurchaseOptionType.BUY) {
        val currentProduct = productInfo
        // Without a loaded product, or when the sale state check fails and shows its popup,
        // nothing else happens and the button stays enabled.
        if (currentProduct != null && checkSaleState()) {
            val productData = InfoProductMapper.toIdusData(currentProduct)
            sendEvent(
                ProductDetailEvent.OpenPurchaseOption(
                    productData,
                    getUserId(),
                    purchaseType,
                    productCheckoutConfig,
                    currentProduct.checkOutConfig
                )
            )
            uiState.isPurchaseInProgress.set(true)
            uiState.isPurchaseEnabled.set(false)
        }
    }

    /**
     * Refetches the comments, rebuilds the comment section's adapter when that row exists, and
     * also sends the new comment items to the screen.
     */
    fun refreshComments() {
        showLoadingState()
        useCases.getCommentsUseCase.execute(productUuid) { response ->
            if (response is ApiResult.Success<*>) {
                val artistItems = response.data as ArtistItems<*>
                val comments = artistItems.items ?: emptyList()
                val commentItems = toCommentItems(comments, getUserId(), this, false)
                // The section is missing when the rows have not been built or have no comment row;
                // the event below is sent in either case.
                val commentSection = viewAdapter.findByType(DetailViewType.PRODUCT_COMMENT) as? CommentSectionItem
                if (commentSection != null) {
                    commentSection.comments = commentItems
                    // hasComments reflects the new list, so an empty response shows the empty
                    // comment state.
                    commentSection.hasComments.set(!commentItems.isEmpty())
                    val adapter = commentSection.adapter
                    adapter.clearItems()
                    adapter.addItems(commentSection.comments)
                }
                val updatedItems = toCommentItems(
                    artistItems.items ?: emptyList<Any?>(),
                    getUserId(),
                    this,
                    false
                )
                sendEvent(CommentEvent.UpdateComments(updatedItems))
            }
            showLoadedState()
        }
    }

    /**
     * Refreshes the header's product info and then the first page of reviews; the cached
     * productInfo and the coupons are not touched.
     */
    fun refreshProductInfoAndReviews() {
        showLoadingState()
        useCases.getProductBaseInfoUseCase.loadProduct(productUuid, AffiliateType.PRODUCT) { response ->
            if (response is ApiResult.Success<*>) {
                val productInfo = (response.data as ProductBaseInfo).productInfoResponse
                if (productInfo != null) {
                    applyProductInfo(productInfo)
                }
                // Loading is shown again for the review fetch; its callback ends it, and on a
                // failed product load the else branch does.
                showLoadingState()
                // Page 1 with 10 reviews, so setReviews sees at least the first three if the
                // product has them.
                useCases.getReviewsUseCase.fetchReviewList(productUuid, null, null, 1, 10, compositeDisposable) { reviews ->
                    if (reviews is ApiResult.Success<*>) {
                        setReviews(reviews.data as ReviewListResponse)
                    }
                    showLoadedState()
                }
                // The photo review result is not handled here.
                useCases.getPhotoReviews.fetchPhotoReviews(productUuid, 1, 20, compositeDisposable) { }
            } else {
                showLoadedState()
            }
        }.addTo(compositeDisposable)
    }

    /**
     * The handler receives the offer banner response for this view model.
     */
    fun loadOfferBanner() {
        useCases.getProductOfferBannerUseCase.execute(productUuid, app.productdetail.handler.ProductOfferHandler(this, 2))
    }

    /**
     * Stores the raw count and a shortened text for the heart; counts from 1,000,000 up also set
     * the over-million flag.
     */
    fun setFavoriteCount(count: Int) {
        uiState.favoriteCount.set(count)
        uiState.isFavoriteCountOverMillion.set(count >= 1000000)
        val symbolUnit = NumberSymbolUtil.SymbolUnit.KoreaSymbol
        // 천/만 단위 축약 표기 (소수점 한 자리)
        val countText = if (count < 0) {
            "0"
        } else if (count in 1000 until 10000) {
            val remainder = count % 1000
            val decimal = if (remainder >= 100) remainder / 100 else null
            val decimalText = decimal?.let { ".$it" } ?: ""
            "${count / 1000}$decimalText${symbolUnit.thousand}"
        } else if (count in 10000 until 1000000) {
            val remainder = count % 10000
            val decimal = if (remainder >= 1000) remainder / 1000 else null
            val decimalText = decimal?.let { ".$it" } ?: ""
            "${count / 10000}$decimalText${symbolUnit.tenThousand}"
        } else if (count >= 1000000) {
            symbolUnit.million
        } else {
            count.toString()
        }
        uiState.favoriteCountText.set(countText)
    }

    /**
     * Shows the gift tooltip at most five times in all, and only while the gift box count stored
     * by other code is below 2; a read that fails counts as 0.
     */
    fun showGiftTooltip(isTooltipExposed: Boolean) {
        var giftBoxCount = 0
        var tooltipCount = 0
        try {
            tooltipCount = clientPreference.preferences.getInt("pref_key_pdp_gift_tooltip", 0)
        } catch (e: Exception) {
        }
        try {
            giftBoxCount = clientPreference.preferences.getInt("pref_key_pdp_gift_box", 0)
        } catch (e: Exception) {
        }

        // An exposure reported by the caller sets the count to the limit, so the tooltip is not
        // shown now or later.
        if (isTooltipExposed) tooltipCount = 5

        // Example: a stored count of 4 and a gift box count of 0 show the tooltip once more and
        // store 5, so later calls do not show it.
        if (tooltipCount < 5 && giftBoxCount < 2) {
            uiState.isGiftTooltipVisible.set(true)
            tooltipTimer.start()
            tooltipCount++
        }

        // The count is written back on each call, including the forced 5.
        clientPreference.putInt(tooltipCount, "pref_key_pdp_gift_tooltip")
    }

    fun setOfferBanner(offerBanner: OfferBannerState) {
        offerBannerState.set(offerBanner)
        // A banner with no remaining time is kept in offerBannerState but reported as hidden.
        uiState.hasOfferBanner.set(offerBanner.remainTime > 0L)
        sendEvent(ProductDetailEvent.SetOfferBannerVisible(uiState.hasOfferBanner.get()))
    }

    /**
     * Drops the trailing loading row when asked, then sends the adapter's current rows to the
     * screen.
     */
    fun updateCommentsList(adapter: PriviLiaBuilder, removeLoadingItem: Boolean) {
        if (removeLoadingItem) {
            val items = adapter.items
            val lastItem = items.lastOrNull()
            // Only a loading row at the very end is removed; loading rows elsewhere stay.
            if (lastItem != null && lastItem is LoadingItem) {
                items.remove(lastItem)
            }
        }
        sendEvent(ProductDetailEvent.UpdateDetailItems(adapter.itemsView))
    }

    /**
     * Counts the remaining scroll time down every 100 ms while the list scrolls. At zero the
     * product's activity mission is submitted, and its granted message is posted by
     * ProductStateCallback.
     */
    fun resumeScrollTimer() {
        // Returns when the nudging has not started, no time remains, or a countdown is already
        // running, so repeated scroll callbacks start one job at most.
        if (!isScrollTimerEnabled || scrollTimerJob != null) return
        scrollRunningFlow.value = true
        scrollTimerJob = viewModelScope.launch {
            // Elapsed time is measured with nanoTime instead of assuming 100 ms per tick, because
            // delay can resume late.
            var lastTick = System.nanoTime()
            while (scrollRemainingNanos > 0L) {
                delay(100L)
                val now = System.nanoTime()
                // Example: 3,000,000,000 ns remaining and a tick that took 105 ms leaves
                // 2,895,000,000 ns, shown as 2,895 ms; the value never goes below zero.
                scrollRemainingNanos = (scrollRemainingNanos - (now - lastTick)).coerceAtLeast(0L)
                lastTick = now
                scrollRemainingFlow.value = TimeUnit.NANOSECONDS.toMillis(scrollRemainingNanos)
            }
            // Reached only when the countdown ends; cancelling the job in pauseScrollTimer stops
            // it at delay, so this and the mission submission do not run.
            scrollRunningFlow.value = false
            scrollTimerJob = null
            // Without an activity mission or mission id, the timer just stops and nothing is
            // submitted.
            val mission = productInfo?.activityMission ?: return@launch
            val missionId = mission.missionId ?: return@launch
            // Once the remaining time is zero, isScrollTimerEnabled is false, so later resumes
            // return at once and the mission is submitted once per view model.
            useCases.getActivityMissionResultUseCase.execute(missionId, mission.fingerPrint.orEmpty(), compositeDisposable) {
                app.productdetail.handler.ProductStateCallback(this@ProductDetailViewModel, 0)(it)
            }
        }
    }

    /** Stops the countdown; the remaining time is kept for the next resume. */
    fun pauseScrollTimer() {
        scrollTimerJob?.cancel()
        // Clearing the job lets resumeScrollTimer start a new countdown from the time that
        // remains.
        scrollTimerJob = null
        scrollRunningFlow.value = false
    }

    /**
     * Builds the detail rows (images, title and price, discounts, delivery, tabs, description, properties) from [baseInfo]
     * and hands a copy of them to the screen's list.
     */
    fun submitDetailItems(baseInfo: ProductBaseInfo) {
        // The rows get the scroll timer's remaining-time flow, so the countdown shows in the list
        // while it runs.
        viewAdapter.buildItems(baseInfo, tabViewModel, null, ObservableField(), scrollRemainingFlow,
            MutableStateFlow(app.detail.event.TimerState()), baseInfo.artistQuickProfile, { null })
        // A new ArrayList is sent, so the list the screen holds is a different object from
        // viewAdapter's itemsView.
        sendEvent(ProductDetailEvent.UpdateDetailItems(ArrayList(viewAdapter.itemsView)))
    }

    /**
     * The order button's configuration from the product's checkout config: an absent or unknown button status counts as
     * ACTIVE; buying needs the config's flag and a status other than VACATION and ACTIVE_VIP (a missing flag counts as
     * false); the label is the config's, or the default purchase title when it is absent or empty; a stock of -1 (made to
     * order) is capped to 999; a missing validation flag counts as true.
     */
    fun applyCheckoutConfig(response: ProductInfoResponse) {
        val checkoutConfig = response.checkOutConfig
        // valueOf throws for null, empty or unknown names, all of which fall back to ACTIVE; for
        // example, "SOLD_OUT" gives SOLD_OUT, "" gives ACTIVE.
        val buttonStatus = try {
            ProductState.valueOf(checkoutConfig?.buttonStatus ?: "")
        } catch (e: Exception) {
            ProductState.ACTIVE
        }
        val isPurchaseEnable = checkoutConfig?.isEnable == true &&
            buttonStatus != ProductState.VACATION && buttonStatus != ProductState.ACTIVE_VIP
        val buttonText = checkoutConfig?.buttonLabel.takeUnless { it.isNullOrEmpty() }
            ?: stringProvider.get(ProductDetailStringProvider.Code.PRODUCT_PURCHASE_TITLE)
        // A missing stock counts as 0; -1 becomes 999 and any other value is kept as is.
        val stock = response.productInfo?.itemCount ?: 0
        productCheckoutConfig = ProductCheckoutConfig(
            isPurchaseEnable,
            checkoutConfig?.isGift == true,
            buttonText,
            checkoutConfig?.buttonAlertMessage ?: stringProvider.get(ProductDetailStringProvider.Code.ERROR_VACATION),
            buttonStatus,
            if (stock == -1) 999 else stock,
            checkoutConfig?.quotaMessage.orEmpty(),
            checkoutConfig?.isValidation ?: true
        )
        // The bound purchase button follows the computed flag and label right away.
        uiState.isPurchaseEnabled.set(isPurchaseEnable)
        uiState.orderButtonText.set(buttonText)
        // The CTA's gift button (ProductDetailBinding3's gift container) follows the config's gift flag.
        uiState.isGiftVisible.set(checkoutConfig?.isGift == true)
    }

    /**
     * Marks the first load as finished and the network status as successful; every load path of
     * this class calls it when its callback runs.
     */
    fun showLoadedState() {
        uiState.isLoaded.set(true)
        uiState.networkStatus.set(NetworkStatus.SUCCESS)
    }

    /**
     * Only the network status changes; isLoaded is reset by loadProduct alone.
     */
    fun showLoadingState() {
        uiState.networkStatus.set(NetworkStatus.LOADING)
    }

    override fun onCleared() {
        // timer is lazy, so calling cancel here creates it if it was never used, reading vipTimer
        // at that moment.
        timer.cancel()
        tooltipTimer.cancel()
        // Disposing stops the use-case callbacks and the favourite stream; a disposed
        // CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
        validationDisposable.dispose()
        // The bus subscriptions are separate fields, not in compositeDisposable, so each is
        // disposed on its own.
        favoriteDisposable.dispose()
        artistFollowStatus.dispose()
        vipStatusDisposable.dispose()
        couponStatusDisposable.dispose()
        purchaseDisposable.dispose()
    }

    /** 이벤트 수신 */
    override fun onBeforeEntityUpdated(event: app.result5.UiEvent) {
        // A page of the image pager (ClickableImageBinding sends the page's index): the screen opens the product's
        // images full screen at that page, in the pager's order (images with a usable path, as toPreviewImages).
        if (event is app.outcome.Outcome.CodeOutcome) {
            val images = productInfo?.productAllImages?.productImages
                ?.mapNotNull { it.originImage?.picPath?.takeIf { path -> path != "none" } }.orEmpty()
            sendEvent(detailevent.ProductDetailNavigation.OpenImages(event.code, images.toTypedArray()))
            return
        }
        // The comments button (ItemButtonBinding2): the screen opens the product's comment list.
        if (event is app.ui.productdetail.DetailEvent.OpenCommentEvent) {
            sendEvent(comment.CommentEvent.MoreClick(event.productUuid, event.artistUuid))
            return
        }
        // The trust center row's report button (TitleButtonBinding sends the row's url): the screen opens the report page.
        if (event is app.detail.event.NavigationEvent.NavigationTarget) {
            sendNavigation(ProductDetailNavigation.OpenReport(event.destination))
            return
        }
        // The bundle list's more row (ShowMoreBindingImpl sends the bundle's id): the screen opens the bundle's products.
        if (event is app.detail.event.QuantityAction.QuantityChange.QuantityChangeDefault) {
            sendNavigation(ProductDetailNavigation.OpenBundleDiscount(event.value))
            return
        }
        // The photo review row's "more" tile (ThumbnailBinding2 sends MoreClicked) is the review section's photo review
        // more click: the screen opens the product's photo reviews.
        if (event is app.photo.review.PhotoReviewSummaryItem.MoreClicked) {
            onBeforeEntityUpdated(ReviewEntity.PhotoReviewMoreClick())
            return
        }
        // A photo of the row (ThumbnailBinding2 sends the review with the row's reviews): the screen opens the photo review sheet.
        if (event is app.photo.review.PhotoReviewSummaryItem.ReviewSelected) {
            sendEvent(event)
            return
        }
        // The artist row under the images (ArtistInfoBinding2 sends the artist's uuid and name): the screen opens the
        // artist page.
        if (event is app.detail.event.DetailAction.SelectOption) {
            sendEvent(event)
            return
        }
        // Events that are not LogEvent and not handled above are ignored.
        if (event !is LogEvent) return
        when (event) {
            is ArtistFollowEntity.CloseFollowCouponTooltip -> {
                // Stores today's date as yyyy-MM-dd with the Korean locale, so other code can
                // compare the day the follow coupon tooltip was closed; a formatting failure
                // stores null.
                val date = Date()
                val closeDate = try {
                    SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).format(date)
                } catch (e: Exception) {
                    null
                }
                clientPreference.putString("pref_key_pdp_artist_follow_coupon_tooltip_close_date", closeDate)
            }

            is ArtistFollowEntity.FollowClick -> {
                // The same guest check as onPurchaseClicked: missing, empty or the fixed uuid
                // means guest, and so does an exception.
                val userUuid = UserSession.getInstance().userInfo?.uuid
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    sendEvent(ProductDetailEvent.RequireLogin)
                    // Guest taps are still logged, with the first flag false.
                    logService.sendFollowArtistClick(false, false, artistUuid)
                } else {
                    val section = artistSection
                    if (section != null) {
                        // Follow is applied to the profile before the server answers; the count
                        // moves by one in the new direction.
                        isFollowClicked = true
                        val artistProfile = section.artistProfile
                        val isFollow = LoadingIndicator.toggle(artistProfile.isFollowing)
                        updateFollowerCount(artistProfile, isFollow)
                        logService.sendFollowArtistClick(true, isFollow, artistUuid)
                        val artistUuid = this.artistUuid
                        // The server call is made only when the artist uuid is known; without it
                        // the toggle stays local.
                        if (artistUuid != null) {
                            if (isFollow) {
                                useCases.addFollowArtistUseCase.execute(artistUuid) { response ->
                                    if (response is ApiResult.Success<*>) {
                                        // Published only on success; this view model's own
                                        // listener then finds the state already matching and does
                                        // nothing.
                                        EventBus.publisher.onNext(ArtistFollowChangedEvent(artistUuid, true))
                                    }
                                }
                            } else {
                                useCases.removeFollowArtistUseCase.execute(artistUuid) { response ->
                                    if (response is ApiResult.Success<*>) {
                                        EventBus.publisher.onNext(ArtistFollowChangedEvent(artistUuid, false))
                                    }
                                }
                            }
                        }
                    }
                }
            }

            is CouponEntity.ShowroomCouponClick -> {
                val couponItems = event.item.couponItems
                // Only showroom coupon packages are logged; other types do nothing here.
                if (couponItems.type == CouponDownloadType.SHOWROOM) {
                    val artistUuid = this.artistUuid
                    val showroomId = couponItems.id
                    KinesisLogger.log(
                        logLabel = LogLabel.pdp_coupon,
                        pageName = PageName.product_detail,
                        section = Section.bottomsheet,
                        eventName = EventName.CLICK,
                        objectName = showroomId.toString(),
                        objectType = ObjectType.showroom_id,
                        stringProps = mapOf(
                            PropertyKey.product_uuid to logService.productUuid,
                            PropertyKey.artist_uuid to (artistUuid ?: "")
                        )
                    )
                }
            }

            is CouponEntity.CouponClick -> {
                val coupon = event.item.coupon
                val couponId = coupon.id
                val artistUuid = this.artistUuid
                KinesisLogger.log(
                    logLabel = LogLabel.pdp_coupon,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = couponId.toString(),
                    objectType = ObjectType.coupon_id,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logService.productUuid,
                        PropertyKey.artist_uuid to (artistUuid ?: "")
                    )
                )
                // The coupon is downloaded right after the click is logged.
                downloadCoupon(coupon.id)
            }

            is CouponEntity.DownloadAllClick -> {
                val artistUuid = this.artistUuid
                KinesisLogger.log(
                    logLabel = LogLabel.pdp_coupon,
                    pageName = PageName.product_detail,
                    section = Section.bottomsheet,
                    eventName = EventName.CLICK,
                    objectName = LogObject.download_all.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logService.productUuid,
                        PropertyKey.artist_uuid to (artistUuid ?: "")
                    )
                )
                // Downloads all of the product's coupons in one call; on success every coupon item
                // is shown as downloaded before onCouponDownloaded checks them.
                useCases.downloadAllCouponsUseCase.downloadAll(CouponDownloadType.PRODUCT, productUuid) { response ->
                    if (response is ApiResult.Success<*>) {
                        couponItems().forEach { it.downloadState.set(false) }
                        onCouponDownloaded(response)
                    }
                }.addTo(compositeDisposable)
            }

            is ArtistProductEntity.ProductClick -> {
                val artistUuid = this.artistUuid
                // Only logged here; the product itself is opened by other code.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.artist_moreitems,
                    eventName = EventName.CLICK,
                    objectName = event.artistProductUuid,
                    objectType = ObjectType.product_uuid,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logService.productUuid,
                        PropertyKey.artist_uuid to (artistUuid ?: "")
                    )
                )
            }

            is ReviewEntity.WriteReviewClick -> {
                showLoadingState()
                // The loading state ends when the writable-review check answers, with any result.
                useCases.getReviewWritableUseCase.loadWritableReview(productUuid) { showLoadedState() }
                    .addTo(compositeDisposable)
            }

            is ReviewEntity.PhotoReviewMoreClick -> {
                val currentProduct = productInfo
                // Without a loaded product neither review navigation happens.
                if (currentProduct != null) {
                    sendNavigation(ProductDetailNavigation.OpenReviewPhotos(currentProduct.productName ?: ""))
                }
            }

            is ReviewEntity.ReviewMoreClick -> {
                val currentProduct = productInfo
                if (currentProduct != null) {
                    sendNavigation(
                        ProductDetailNavigation.OpenReviewList(
                            currentProduct.uuid ?: "",
                            currentProduct.productName ?: ""
                        )
                    )
                }
            }

            is FoldEntity.ToggleClick -> {
                val adapter = viewAdapter
                // Expanding inserts the folded rows just before the last FoldAnchorItem; example:
                // rows A, B, anchor, C with folded X, Y become A, B, X, Y, anchor, C.
                if (event.isExpand) {
                    val foldedItems = adapter.secondaryItems
                    if (foldedItems.isEmpty()) {
                        return
                    }
                    val items = adapter.items
                    // 마지막 접힘 기준 아이템 위치에 숨긴 아이템을 펼침
                    val anchorIndex = items.indexOfLast { it is FoldAnchorItem }
                    // indexOfLast gives -1 when no anchor exists, getOrNull then gives null, and
                    // the rows stay unchanged.
                    if (items.getOrNull(anchorIndex) != null) {
                        items.addAll(anchorIndex, foldedItems)
                        adapter.viewModel.sendEvent(ProductDetailEvent.ToggleFoldedItems(adapter.itemsView, true))
                    }
                    return
                }
                val foldedItems = adapter.secondaryItems
                if (foldedItems.isNullOrEmpty()) {
                    return
                }
                // Collapsing removes every row equal to a folded row, wherever it sits.
                adapter.items.removeAll(foldedItems)
                adapter.viewModel.sendEvent(ProductDetailEvent.ToggleFoldedItems(adapter.itemsView, false))
            }

            is FavoriteEvents.FavoriteClick -> {
                val target = event.target
                val isFavorite = target.isFavorite.get()
                // For other products' cards the state flips only after a successful response,
                // unlike this product's heart, which flips first.
                useCases.updateFavoriteUseCase.addToWishlist(
                    compositeDisposable,
                    target.product.uuid,
                    object : functions.Callback { override fun invoke(response: Any?): Any? = run {
                        if (response is ApiResult.Success<*>) {
                            target.isFavorite.set(!isFavorite)
                        }
                    } },
                    isFavorite
                )
            }

            is CouponButtonEntity.DownloadClick -> {
                // Guests are flagged for the coupon login prompt and asked to log in; no download
                // starts.
                val userUuid = UserSession.getInstance().userInfo?.uuid
                val isGuest = try {
                    if (userUuid != null && "" != userUuid) {
                        "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
                if (isGuest) {
                    uiState.isLoginRequiredForCoupon.set(true)
                    sendEvent(ProductDetailEvent.RequireLogin)
                    return
                }
                downloadCoupon(event.item.couponId)
            }

            is TrustCenterEntity.ReportClick -> {
                val artistUuid = this.artistUuid
                // Only logged here; the report page is opened through the navigation event handled
                // above.
                KinesisLogger.log(
                    pageName = PageName.product_detail,
                    section = Section.trust_center,
                    eventName = EventName.CLICK,
                    objectName = LogObject.trust_center_report.name,
                    stringProps = mapOf(
                        PropertyKey.product_uuid to logService.productUuid,
                        PropertyKey.artist_uuid to (artistUuid ?: "")
                    )
                )
            }

            is ReviewLikeEntity.LikeClick -> {
                val reviewId = event.reviewId
                val isLike = event.isLike
                val likeCount = event.likeCount
                val userUuid = UserSession.getInstance().userInfo?.uuid
                // Starts as guest and becomes a member only for a non-empty uuid other than the
                // fixed uuid; an exception keeps it a guest.
                var isGuest = true
                try {
                    if (userUuid != null && "" != userUuid) {
                        isGuest = "6f5bdbca-d1ba-11e3-8577-06f4fe0000b5" == userUuid
                    }
                } catch (e: Exception) {
                }
                if (isGuest) {
                    sendEvent(ProductDetailEvent.RequireLogin)
                    return
                }
                // The like result is not handled here.
                useCases.updateLikeReview.likeReview(reviewId, isLike, likeCount, compositeDisposable) { }
            }
        }
    }

    /**
     * A new list of only the ProductDetailCouponItem entries of couponList; any other entries are
     * skipped, and changing the result does not change couponList.
     */
    fun couponItems(): ArrayList<ProductDetailCouponItem> =
        couponList.filterIsInstanceTo(ArrayList<ProductDetailCouponItem>())

    /** Publishes a screen that the view model asks its screen to open. */
    fun sendNavigation(navigation: ProductDetailNavigation) = navigate(navigation)

    /** Builds the view model of one product with its log presenter and the shared order state. */
    interface Factory {
        fun create(
            productUuid: String,
            logPresenter: app.productlog.ProductDetailLogPresenter,
            orderStateViewModel: app.productdetail.handler.ProductOrderStateViewModel
        ): ProductDetailViewModel
    }
}
