/*
 * Turns a product-detail load result into view-model state. A successful result that carries
 * product info fills in several things: the checkout button, the artist quick-profile header, the
 * bundle-discount banner, impression logging, the shipping-date pickers, the recently viewed
 * history and a few one-shot events. A failure or empty result posts a not-exists message instead.
 * The handler keeps no state of its own and writes only into the wrapped ProductDetailViewModel,
 * its UI state, its purchase option view model and its preferences. Order matters: vm.productInfo
 * and pods.artistUuid are assigned before later steps read them back, and section binding runs
 * after the profile holder and impression event exist. Reviews, comments, artist products and
 * recommendations are fetched together on the IO scheduler and handed to onOtherInfoLoaded on the
 * main thread, and onLoadFinished is called last for every result.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import artistfollow.createArtistFollowState
import app.badge2.BadgeItem
import sale.bus.EventBus as RxBus
import app.calendar.CalendarModel
import checkout.ProductCheckoutConfig
import decoration.DecoratedStringTransformer
import detailevent.ProductDetailEvent
import detailui.ArtistProfileHolder
import detailui.ProductMessageAction
import extensions.assertFalse
import extensions.assertTrue
import extensions.isEmptyValue
import extensions.orDefault
import images.createProductImages
import impression.ProductImpressionEvent
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import analytics.KinesisEvent
import kotlinx.coroutines.launch
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.CommentStyle
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.event.EventType
import kr.zalnobex.me.idus.api.model.loyalty.LoyalType
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import kr.zalnobex.me.idus.presentation.artist.main.header.QuickProfileHeaderViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import reporter.ErrorReporter
import loyalty.benefitBannersOf
import app.util.Result2 as Result
import org.json.JSONArray
import preference.SharedPreferenceStore
import app.productdetail.BundleDiscountBannerItemViewModel
import productdetail.ProductDetailData
import share.ProductInfoEvent
import shipping.formatStartDateTitle
import app.shipping.date2.ShippingDateConfirmArgs
import app.shipping.date.ShippingStartDateItemViewModel
import user.session.UserSession as UserInfoManager

/**
 * 상품 상세 응답 처리.
 * 성공 시 상품 정보를 화면 상태에 반영하고 리뷰 / 댓글 / 작가의 다른 상품 / 광고 등 부가 정보를 함께 불러오며,
 * 실패 시 상품이 없다는 안내 메시지를 띄운다.
 */
class ProductDetailResponseHandler(
    val viewModel: ProductDetailViewModel,
) : (Result<ProductDetailData>) -> Unit {
    /**
     * Called with the result of a product-detail load. The class implements a function type, so an
     * instance can be passed directly as the load callback.
     */
    override fun invoke(res: Result<ProductDetailData>) {
        val vm = viewModel
        val str = vm.stringProvider
        when (res) {
            is Result.Success -> {
                val data = res.data
                // Stored before the productInfoResponse check, so productOptionState is set even
                // when the response carries no product info. The section bind further down reads
                // it back through vm.productOptionState.
                vm.productOptionState = data
                val pid = vm.productUuid
                val logService = vm.logService
                val pods = vm.purchaseOptionViewModel
                val state = vm.productDetailUiState

                // Everything below depends on productInfoResponse. When it is null, this branch
                // posts no message, and productOptionState is the only thing changed before
                // onLoadFinished.
                data.productInfoResponse?.let { productInfoResponse ->
                    val isDesiredShipArtist = productInfoResponse.isDesiredShipArtist
                    val bundleDiscountRecommend = productInfoResponse.bundleDiscountRecommend
                    val bundleDiscountBanner = productInfoResponse.bundleDiscountBanner
                    val logProperty = productInfoResponse.logProperty
                    // Assigned first so that logs sent by the log service during the rest of this
                    // handler carry the new product's property.
                    logService.logProperty = logProperty
                    val checkoutConfig = productInfoResponse.checkOutConfig
                    // A missing productInfo or itemCount counts as zero stock.
                    val stock = productInfoResponse.productInfo?.itemCount ?: 0
                    val buttonStatus =
                        try {
                            // valueOf throws for a null status or for any name that matches no
                            // ProductState constant, and the catch then falls back to ACTIVE.
                            ProductState.valueOf(checkoutConfig?.buttonStatus ?: "")
                        } catch (e: Exception) {
                            ProductState.ACTIVE
                        }
                    // Purchase needs the config flag and also a status other than VACATION or
                    // ACTIVE_VIP. For example, a VACATION status with the flag set still yields
                    // false. The gift flag has no status check.
                    val isPurchaseEnable = checkoutConfig?.isPurchaseEnable.assertFalse()
                            && buttonStatus != ProductState.VACATION
                            && buttonStatus != ProductState.ACTIVE_VIP
                    val isGiftEnable = checkoutConfig?.isGiftEnable.assertFalse()
                    val buttonText =
                        checkoutConfig?.buttonLabel.orDefault(
                            str.getMessage(ProductDetailStringProvider.Code.PRODUCT_PURCHASE_TITLE),
                        )
                    // A null alert message falls back to the ERROR_VACATION text, whatever the
                    // button status is.
                    val stockEmptyDes =
                        checkoutConfig?.buttonAlertMessage ?: str.getMessage(
                            ProductDetailStringProvider.Code.ERROR_VACATION,
                        )
                    // Traced: a stock of -1 becomes 999, and any other value passes through, so 0
                    // stays 0 and 5 stays 5.
                    val itemCount = if (stock == -1) 999 else stock
                    val quotaMessage = checkoutConfig?.quotaMessage.orEmpty()

                    // The checkout config keeps the derived values, so later purchase code sees
                    // ACTIVE instead of an unknown status and 999 instead of -1.
                    vm.productCheckoutConfig =
                        ProductCheckoutConfig(
                            isPurchaseEnable,
                            isGiftEnable,
                            buttonText,
                            stockEmptyDes,
                            buttonStatus,
                            itemCount,
                            quotaMessage,
                            checkoutConfig?.isValidation.assertTrue(),
                        )

                    // These observables must be set before the color choice below, which reads
                    // isGiftEnabled and isVacation back from the state rather than from the local
                    // values.
                    state.isPurchaseEnabled.set(isPurchaseEnable)
                    state.isGiftEnabled.set(isGiftEnable)
                    state.isVacation.set(buttonStatus == ProductState.VACATION)

                    val context = str.context
                    // The gift flag is checked first. Gift enabled with vacation gives gray_333,
                    // gift enabled without vacation gives white, and gift disabled gives
                    // color_c2c2c2 whatever the vacation or purchase state.
                    val buttonColor =
                        if (state.isGiftEnabled.get()) {
                            if (state.isVacation.get()) {
                                context.getColor(R.color.gray_333)
                            } else {
                                context.getColor(R.color.white)
                            }
                        } else {
                            context.getColor(R.color.color_c2c2c2)
                        }
                    val buttonTitle =
                        SpannableStringBuilder()
                            .apply {
                                // On a fresh builder the length is 0, so the color span covers the
                                // whole button text. The result is copied into an immutable
                                // SpannedString before it is stored.
                                val start = length
                                append(buttonText)
                                setSpan(
                                    ForegroundColorSpan(buttonColor),
                                    start,
                                    length,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                )
                            }.let { SpannedString(it) }
                    state.purchaseButtonText.set(buttonTitle)

                    // Assigned here because later steps (the exhibition timer, activity mission
                    // nudging and the loyal welcome) read vm.productInfo rather than the local
                    // response.
                    vm.productInfo = productInfoResponse
                    // Must come before the follow state below and the artist-products request,
                    // since both read pods.artistUuid.
                    pods.artistUuid = productInfoResponse.artistUuid

                    // Only the first weekly artist feeds the follow state, and a null or empty
                    // list leaves artistFollowState unchanged. Without a quick profile no header
                    // is built, and the section bind receives whatever artistProfileHolder the
                    // view model held before.
                    data.artistQuickProfile?.let { artistQuickProfile ->
                        artistQuickProfile.weeklyArtists?.firstOrNull()?.let { solveVia ->
                            vm.artistFollowState =
                                createArtistFollowState(
                                    pods.artistUuid,
                                    solveVia,
                                    true,
                                    true,
                                    vm,
                                )
                        }
                        // Missing texts mostly default to empty, counts to 0 and the rating to 0f.
                        // The review, follower and support statistic texts default to "0" instead,
                        // while the favorite text defaults to empty.
                        run {
                            val artistMain = vm.artistMainStringProvider
                            val lc = artistQuickProfile.loyalCustomer
                            val stats = artistQuickProfile.statistics
                            // Only the first coupon notice is used. With none, the coupon id is 0L
                            // and its title, text and price are empty.
                            val cc = artistQuickProfile.couponNotices?.firstOrNull()
                            val profileUuid = artistQuickProfile.uuid.orEmpty()
                            val profileName = artistQuickProfile.name.orEmpty()
                            val profileImg = artistQuickProfile.profileImageUrl.orEmpty()
                            val coverImg = artistQuickProfile.backgroundImageUrl.orEmpty()
                            val awardImg = artistQuickProfile.awardImageUrl.orEmpty()
                            val introduce = artistQuickProfile.introduce.orEmpty()
                            val reviewRate = stats?.reviewAverage ?: 0f
                            val reviewCount = stats?.reviewCount ?: 0
                            val followerCount = stats?.followerCount ?: 0
                            val tTexts = artistQuickProfile.statisticTexts
                            val reviewCountText = tTexts?.reviewCount ?: "0"
                            val followerCountText = tTexts?.followerCount ?: "0"
                            val supportedCountText = tTexts?.supportCount ?: "0"
                            val favoriteCountText = tTexts?.favoriteCount.orEmpty()
                            val isOnVacation = artistQuickProfile.isVacation.assertTrue()
                            val isAdultArtist = artistQuickProfile.isLiquor.assertTrue()
                            val couponCenterId = cc?.id ?: 0L
                            val couponCenterText = cc?.text.orEmpty()
                            val couponCenterTitle = cc?.title.orEmpty()
                            val couponCenterPrice = cc?.price.orEmpty()
                            val couponCenterData =
                                artistMain.createCouponText(couponCenterTitle, couponCenterPrice)
                            val tooltip = artistQuickProfile.tooltip
                            val starText = tooltip?.preText.orEmpty()
                            val improveText = tooltip?.centralText.orEmpty()
                            val sustainText = tooltip?.postText.orEmpty()
                            // The tooltip is built as preText, a space, centralText in bold, a
                            // space, then postText. For the parts "A", "B" and "C" the result
                            // reads "A B C" with only "B" bold, because the bold span starts at
                            // the length recorded after the first append.
                            val tooltipText =
                                SpannableStringBuilder()
                                    .apply {
                                        append("$starText ")
                                        val loc = length
                                        append(improveText)
                                        setSpan(
                                            StyleSpan(Typeface.BOLD),
                                            loc,
                                            length,
                                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
                                        )
                                        append(" $sustainText")
                                    }.let { SpannedString(it) }
                            val nextGrade = ""
                            val loyalCustomerData =
                                benefitBannersOf(
                                    lc?.benefitBannerList,
                                )
                            val loyalCustomerText = lc?.gradeLabel.orEmpty()
                            val headerViewModel =
                                QuickProfileHeaderViewModel(
                                    profileUuid,
                                    profileName,
                                    profileImg,
                                    coverImg,
                                    awardImg,
                                    introduce,
                                    reviewRate,
                                    reviewCount,
                                    followerCount,
                                    reviewCountText,
                                    followerCountText,
                                    supportedCountText,
                                    favoriteCountText,
                                    isOnVacation,
                                    true,
                                    isAdultArtist,
                                    couponCenterId,
                                    couponCenterText,
                                    couponCenterData,
                                    tooltipText,
                                    nextGrade,
                                    loyalCustomerText,
                                    loyalCustomerData,
                                    null,
                                    vm,
                                )

                            // Runs only while the header marks the coupon tooltip as visible. The
                            // stored close date can then only keep it visible or hide it, never
                            // turn it on.
                            headerViewModel.isCouponTooltipVisible.takeIf { it.get() }?.let {
                                // The close date is kept in client preferences as a yyyy-MM-dd
                                // string. A missing or unparseable value counts as never closed.
                                val lastCloseDate =
                                    vm.clientPreference
                                        .getString("pref_key_pdp_artist_follow_coupon_tooltip_close_date", null)
                                        ?.let { value ->
                                            try {
                                                SimpleDateFormat("yyyy-MM-dd", Locale.KOREA).parse(value)
                                            } catch (e: Exception) {
                                                null
                                            }
                                        }
                                // The tooltip is hidden only when it was closed on today's
                                // calendar day, comparing day-of-year and year. Closed earlier
                                // today hides it; closed yesterday, or on the same day-of-year in
                                // another year, shows it.
                                val canShow =
                                    if (lastCloseDate == null) {
                                        true
                                    } else {
                                        val today =
                                            Calendar.getInstance().apply {
                                                firstDayOfWeek = Calendar.SUNDAY
                                                time = Date()
                                            }
                                        val closedDay =
                                            Calendar.getInstance().apply {
                                                firstDayOfWeek = Calendar.SUNDAY
                                                time = lastCloseDate
                                            }
                                        !(
                                            today.get(Calendar.DAY_OF_YEAR) == closedDay.get(Calendar.DAY_OF_YEAR) &&
                                                today.get(Calendar.YEAR) == closedDay.get(Calendar.YEAR)
                                        )
                                    }
                                it.set(canShow)
                            }

                            // Built after the tooltip check, so the holder later passed to the
                            // section bind carries the final tooltip visibility.
                            vm.artistProfileHolder = ArtistProfileHolder(headerViewModel, vm)
                        }
                    }

                    // A missing nudging message gives a remaining time of 0.
                    val remainTime =
                        vm.productInfo
                            ?.exhibitionNudgingMessageInfo
                            ?.message
                            ?.remainTime
                            ?: 0L
                    // Milliseconds become nanoseconds, so 90000 ms becomes 90000000000 ns. Both
                    // the remaining time and the System.nanoTime start point are set before
                    // startExhibitionNudgingTimer runs.
                    vm.exhibitionRemainingNanos = TimeUnit.MILLISECONDS.toNanos(remainTime)
                    vm.exhibitionStartNanos = System.nanoTime()
                    vm.startExhibitionNudgingTimer()

                    // Visibility depends only on whether the banner exists. The bundle products
                    // are loaded in viewModelScope only when the banner is visible and
                    // state.bundleDiscountList isEmptyValue.
                    state.isBundleBannerVisible.set(bundleDiscountBanner != null)
                    if (state.isBundleBannerVisible.get() && state.bundleDiscountList.isEmptyValue()) {
                        vm.viewModelScope.launch {
                            vm.loadBundleDiscountProducts()
                        }
                    }

                    bundleDiscountBanner?.let {
                        val productUuid = vm.productUuid
                        // Without a bundle recommendation, the banner gets benefit id 0L.
                        val bundleBenefitId = bundleDiscountRecommend?.bundleBenefitId ?: 0L
                        val isAppliedCart = it.hasProducts.assertTrue()
                        val content = it.message.orEmpty()
                        val title =
                            SpannableStringBuilder().apply {
                                // Each element of the message is passed through
                                // DecoratedStringTransformer and appended with no separator,
                                // building one styled title.
                                content.joinTo(this, separator = "", transform = DecoratedStringTransformer(false))
                            }
                        // The single optional badge becomes a list of at most one BadgeItem. Empty
                        // font or background colors are passed as null, and a missing badge gives
                        // an empty list.
                        val badges =
                            it.badge
                                ?.let { bundleBadge -> listOf(bundleBadge) }
                                ?.map { bdg ->
                                    BadgeItem(
                                        bdg.badgeType,
                                        bdg.label.orEmpty(),
                                        bdg.badgeDisplayType,
                                        bdg.fontColor?.takeIf { color -> color.isNotEmpty() },
                                        bdg.backgroundColor?.takeIf { color -> color.isNotEmpty() },
                                        bdg.imageUrl,
                                        bdg.logValue,
                                    )
                                }.orEmpty()
                        val bannerItem =
                            BundleDiscountBannerItemViewModel(
                                productUuid,
                                bundleBenefitId,
                                title,
                                badges,
                                false,
                                isAppliedCart,
                                Section.cta_section,
                                null,
                                null,
                                vm,
                            )
                        // The same banner instance is placed in both the screen state and the
                        // purchase option view model.
                        state.bundleDiscountBanner.set(bannerItem)
                        pods.bundleDiscountBanner.set(bannerItem)
                    }

                    // The average rating defaults to 0f when any link of the allReviewRate chain
                    // is missing.
                    vm.averageReviewRate =
                        productInfoResponse.allReviewRate
                            ?.reviewRate
                            ?.rate
                            ?: 0f
                    logService.bundleBenefitId = bundleDiscountRecommend?.bundleBenefitId ?: 0L

                    // Reads the same bundleBenefitId again through data.productInfoResponse, which
                    // is the same object as productInfoResponse, so it matches the id given to the
                    // log service and is 0L in the same cases.
                    val impressionBenefitId =
                        data.productInfoResponse
                            ?.bundleDiscountRecommend
                            ?.bundleBenefitId
                            ?: 0L
                    // The log service owner must be a LifecycleOwner, or this cast throws
                    // ClassCastException. Its lifecycle goes into the impression event, together
                    // with a product_detail bundle_benefit IMPRESSION event carrying the product
                    // uuid and the benefit id.
                    val lifecycle = (logService.owner as LifecycleOwner).lifecycle
                    vm.bundleBenefitImpression.set(
                        ProductImpressionEvent(
                            lifecycle,
                            KinesisEvent.Builder()
                                .apply {
                                    setPageName(PageName.product_detail)
                                    section = Section.bundle_benefit
                                    setEventName(EventName.IMPRESSION)
                                    putString(PropertyKey.product_uuid, logService.productUuid)
                                    putNumber(PropertyKey.bundle_benefit_id, impressionBenefitId)
                                }.let { KinesisEvent(it) },
                            true,
                            12,
                        ),
                    )

                    // Binding comes after artistProfileHolder and bundleBenefitImpression are
                    // assigned above, so the adapter receives this load's values.
                    // productOptionState was set from this result at the start of the branch, and
                    // onSectionsBound runs when binding reports completion.
                    vm.productOptionState?.let { productData ->
                        vm.sectionAdapter.bind(
                            productData,
                            vm.getCommentItems(),
                            vm.artistProfileHolder,
                            vm.bundleBenefitImpression,
                            vm.exhibitionRemaining,
                            vm.isSaleEnded,
                            data.artistQuickProfile,
                        ) { vm.onSectionsBound() }
                    }

                    // 리뷰 / 포토 리뷰 / 리뷰 요약 / 댓글 / 작가의 다른 상품 / 광고 / 미발견 상품을 한 번에 불러온다.
                    val otherInfoLoader = vm.productRepository.otherInfoLoader
                    // An absent artist uuid is sent to getArtistProducts as an empty string.
                    val artistUuid = pods.artistUuid.orEmpty()
                    val onOtherInfoLoaded: (List<Any?>?) -> Unit = { results -> vm.onOtherInfoLoaded(results) }
                    val recommendApi = otherInfoLoader.recommendApi
                    // Each source replaces an error with a placeholder, so one failing request
                    // does not fail the zip. Reviews, photo reviews, the summary, comments and
                    // artist products fall back to Item(null).
                    val reviews =
                        otherInfoLoader.reviewApi
                            .getReviews(pid, null, null, 1, 10)
                            .onErrorResumeNext { Single.just(Item(null)) }
                    val reviewApi = otherInfoLoader.reviewApi
                    val photoReviews =
                        reviewApi
                            .getPhotoReviews(pid, 1, 20)
                            .onErrorResumeNext { Single.just(Item(null)) }
                    val reviewSummary =
                        reviewApi
                            .getReviewSummary(pid)
                            .onErrorResumeNext { Single.just(Item(null)) }
                    val productApi = otherInfoLoader.productApi
                    val commentStyle = CommentStyle.COMMENT_PRODUCT.style
                    // UserInfoManager.instance is created and stored on first use so the comments
                    // request can read userInfo. A null userInfo sends a null uuid.
                    var userInfoManager = UserInfoManager.instance
                    if (userInfoManager == null) {
                        userInfoManager = UserInfoManager()
                        UserInfoManager.instance = userInfoManager
                    }
                    val userInfo = userInfoManager.userInfo
                    val comments =
                        productApi
                            .getComments(1, commentStyle, pid, userInfo?.uuid)
                            .onErrorResumeNext { Single.just(Item(null)) }
                    val artistProducts =
                        productApi
                            .getArtistProducts(artistUuid)
                            .onErrorResumeNext { Single.just(Item(null)) }
                    // The two recommendation sources fall back to response objects whose fields
                    // are all null, rather than to Item(null).
                    val adRecommends =
                        recommendApi
                            .getAdRecommends(pid, 6)
                            .onErrorResumeNext(Single.just(Item(WeldaTroResponse(null, null, null, null, null))))
                    val undiscovered =
                        recommendApi
                            .getUndiscovered(pid)
                            .onErrorResumeNext(
                                Single.just(HomeUndiscoveredResponse(null, null, null, null, null, null, null, null)),
                            )
                    // zip waits for all seven sources and keeps a fixed order, from index 0 for
                    // reviews to index 6 for undiscovered. onOtherInfoLoaded receives them in this
                    // order, so reordering the arguments changes what each index holds. Requests
                    // are subscribed on the IO scheduler and results are delivered on the main
                    // thread.
                    val observed =
                        Single
                            .zip(
                                reviews,
                                photoReviews,
                                reviewSummary,
                                comments,
                                artistProducts,
                                adRecommends,
                                undiscovered,
                            ) { reviewResult, photoReviewResult, summaryResult, commentResult, artistProductResult,
                                weldaTroResult, undiscoveredResult ->
                                listOf<Any?>(
                                    reviewResult,
                                    photoReviewResult,
                                    summaryResult,
                                    commentResult,
                                    artistProductResult,
                                    weldaTroResult,
                                    undiscoveredResult,
                                )
                            }.subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                    // If the zipped Single still errors, onOtherInfoLoaded is called with null
                    // before the error continues downstream.
                    val withErrorHandler =
                        io.reactivex.internal.operators.single.SingleDoOnError(
                            observed,
                            Consumer<Throwable> { onOtherInfoLoaded(null) },
                        )
                    val disposable = withErrorHandler.subscribe { results -> onOtherInfoLoaded(results) }
                    // Added to the view model's composite disposable, so this subscription is
                    // disposed together with the view model's others.
                    vm.compositeDisposable.add(disposable)

                    val recentManager = vm.recentlyViewedProductManager
                    // Moves the current product to the front of the recent list. remove drops its
                    // first occurrence, the product is inserted at index 0, and the list is cut to
                    // 60 entries. For [a, b, pid, c] the stored list becomes [pid, a, b, c].
                    val recentUuids = recentManager.getRecentProductUuids().toMutableList()
                    recentUuids.remove(pid)
                    recentUuids.add(0, pid)
                    val limitedUuids = recentUuids.take(60)
                    // Saved as a JSON array string under the recently viewed key. The preference
                    // must be a SharedPreferenceStore, or the cast throws.
                    val uuidArray = JSONArray()
                    limitedUuids.map { uuidArray.put(it) }
                    (recentManager.preference as SharedPreferenceStore)
                        .putString("pref_key_recently_product_uuid_list", uuidArray.toString())

                    // Images are built before the last-viewed entry because its thumbnail is the
                    // first thumb image. With no thumb images the thumbnail url is null.
                    val productImages = createProductImages(productInfoResponse, vm)
                    vm.productImages = productImages

                    val lastViewedManager = vm.recentlyViewedProductManager
                    val thumbnailUrl = productImages.thumbImages.firstOrNull()?.url
                    val lastViewedProduct = LastViewedProduct(pid, thumbnailUrl)
                    // A serialization failure is reported through ErrorReporter, and null is
                    // written in place of the JSON.
                    val lastViewedJson =
                        try {
                            lastViewedManager.adapter.toJson(lastViewedProduct)
                        } catch (e: Exception) {
                            ErrorReporter.report(e)
                            null
                        }
                    lastViewedManager.preference.putString("pref_key_last_viewed_product", lastViewedJson)

                    // The favorite count arrives as formatted text. Commas are stripped before
                    // parsing, so "1,234" becomes 1234, and a null count becomes 0.
                    vm.updateFavoriteUi(
                        productInfoResponse.favoriteCount?.replace(",", "")?.toInt() ?: 0,
                    )

                    vm.applyProductInfo(productInfoResponse)

                    // Option calculators and finalPrice change only when smart pricing detail
                    // exists, with finalPrice defaulting to 0.0 when it is null. Otherwise both
                    // keep their previous values.
                    productInfoResponse.smartPricing
                        ?.priceDetailInfo
                        ?.let {
                            vm.optionCalculators = it.detailPrices.orEmpty()
                            state.finalPrice.set(it.finalPrice ?: 0.0)
                        }

                    val shippingStartDate = pods.shippingStartDate
                    val desiredShipSchedule = productInfoResponse.desiredShipSchedule
                    // isDesiredShipEnabled mirrors the artist flag, and the same flag picks which
                    // of the two shipping branches runs.
                    pods.isDesiredShipEnabled.set(isDesiredShipArtist.assertTrue())
                    if (isDesiredShipArtist.assertTrue()) {
                        // Desired-ship branch: the calendar opens from the schedule's startDate,
                        // and confirming calls onDesiredShipDateSelected with this schedule.
                        // Nothing is set when desiredShipSchedule is null.
                        desiredShipSchedule?.let { schedule ->
                            val exceptWeekDays = schedule.exceptWeekDays
                            val startDate = schedule.startDate
                            val action = { vm.onDesiredShipDateSelected(schedule) }
                            val title = schedule.title.orEmpty()
                            val header = schedule.header.orEmpty()
                            val btnLabel = str.getString(R.string.select_complete)
                            val calendarModel =
                                CalendarModel(
                                    startDate.orEmpty(),
                                    schedule.endDate.orEmpty(),
                                    exceptWeekDays.orEmpty(),
                                    null,
                                    schedule.holidays.orEmpty(),
                                )
                            val headerDsc = schedule.headerDescription.orEmpty()

                            pods.shippingDateConfirmArgs =
                                ShippingDateConfirmArgs(
                                    title,
                                    header,
                                    headerDsc,
                                    btnLabel,
                                    calendarModel,
                                    null,
                                    action,
                                    96,
                                )
                            val listener = { vm.showShippingDateSelector() }
                            val desiredShipInfo = schedule.desiredShipInfo
                            // The shown date is the chosen desiredShipInfo.date when there is one,
                            // otherwise the schedule's startDate.
                            val currentDate =
                                desiredShipInfo?.date
                                    ?: startDate.orEmpty()
                            val title1 = formatStartDateTitle(str, currentDate, exceptWeekDays.orEmpty())

                            // With a chosen date, the title is that choice's own title or the
                            // desired-date string. Without one, it is the fastest-date string, and
                            // canChange is true only when no date has been chosen.
                            val desiredTitle =
                                if (desiredShipInfo?.date.orEmpty().isNotEmpty()) {
                                    desiredShipInfo?.title
                                        ?: str.getString(R.string.shipping_start_date_desired)
                                } else {
                                    str.getString(R.string.shipping_start_date_fastest)
                                }
                            val canChange = desiredShipInfo?.date.orEmpty().isEmpty()
                            // The parsed date comes from startDate, not from the chosen date. A
                            // missing or unparseable start date yields null.
                            val date =
                                startDate?.let {
                                    try {
                                        SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.KOREA,
                                        ).parse(it)
                                    } catch (e: Exception) {
                                        null
                                    }
                                }

                            shippingStartDate.set(
                                ShippingStartDateItemViewModel(
                                    title1,
                                    desiredTitle,
                                    canChange,
                                    date,
                                    listener,
                                ),
                            )
                        }
                    } else {
                        val desiredShipInfo = productInfoResponse.desiredShipInfo
                        // Made-ship branch: runs only when both desiredShipSchedule and the
                        // response's desiredShipInfo exist. The calendar starts at info.startDate
                        // and carries info.fastestDate, and confirming calls
                        // onMadeShipDateSelected.
                        desiredShipSchedule?.let { schedule ->
                            val exceptWeekDays = schedule.exceptWeekDays
                            desiredShipInfo?.let { info ->
                                val canChangeDate = info.startDate
                                val action = { vm.onMadeShipDateSelected(schedule) }
                                val title = schedule.title.orEmpty()
                                val header = schedule.header.orEmpty()
                                val btnLabel = str.getString(R.string.select_complete)
                                val calendarModel =
                                    CalendarModel(
                                        canChangeDate.orEmpty(),
                                        schedule.endDate.orEmpty(),
                                        exceptWeekDays.orEmpty(),
                                        info.fastestDate,
                                        schedule.holidays.orEmpty(),
                                    )
                                pods.shippingDateConfirmArgs =
                                    ShippingDateConfirmArgs(
                                        title,
                                        header,
                                        schedule.headerDescription.orEmpty(),
                                        btnLabel,
                                        calendarModel,
                                        null,
                                        action,
                                        96,
                                    )
                                val listener = { vm.showShippingDateSelector() }
                                val label = info.label
                                // The shown date prefers a non-empty fastestDate and otherwise
                                // uses info.startDate. With fastestDate null and startDate set,
                                // the start date is shown.
                                val currentDate =
                                    info.fastestDate.takeIf { !it.isNullOrEmpty() } ?: canChangeDate.orEmpty()
                                val title1 = formatStartDateTitle(str, currentDate, exceptWeekDays.orEmpty())
                                // A null or empty label gives a null title. In this branch
                                // canChange is passed as true, and the parsed date follows
                                // currentDate, becoming null when parsing fails.
                                val desiredTitle = label?.takeIf { it.isNotEmpty() }
                                val date =
                                    try {
                                        SimpleDateFormat(
                                            "yyyy-MM-dd",
                                            Locale.KOREA,
                                        ).parse(currentDate)
                                    } catch (e: Exception) {
                                        null
                                    }
                                shippingStartDate.set(
                                    ShippingStartDateItemViewModel(
                                        title1,
                                        desiredTitle,
                                        true,
                                        date,
                                        listener,
                                    ),
                                )
                            }
                        }
                    }

                    // Notice visibility depends only on noticeInfo being non-null.
                    state.hasNotice.set(productInfoResponse.noticeInfo != null)

                    vm.productInfo
                        ?.activityMission
                        ?.rule
                        ?.value
                        ?.let { nudgingTime ->
                            val nudgingTimeMillis = nudgingTime.toInt() * 1000L

                            // Guarded by hasNudgingShown, so the countdown is set up and
                            // ScrollNudgingStarted is posted at most once per view model, even if
                            // the product loads again. The flow starts in the not-running state.
                            if (!vm.hasNudgingShown) {
                                vm.hasNudgingShown = true
                                vm.scrollRemainingNanos = TimeUnit.MILLISECONDS.toNanos(nudgingTimeMillis)
                                vm.scrollRemainingFlow.value = nudgingTimeMillis
                                vm.scrollRunningFlow.value = false
                                vm.postEvent(ProductDetailEvent.ScrollNudgingStarted)
                            }
                        }

                    val displayHistory = vm.displayHistory
                    // The welcome is reset to hidden first. It becomes visible only when the
                    // product has both an artist uuid and a loyal grade label and displayHistory
                    // allows the per-artist key.
                    state.isLoyalWelcomeVisible.set(false)
                    val currentProductInfo = vm.productInfo
                    val welcomeArtistUuid = currentProductInfo?.artistUuid
                    val loyalCustomerLabel = currentProductInfo?.loyalCustomer?.gradeLabel
                    if (welcomeArtistUuid != null && loyalCustomerLabel != null) {
                        val artistWelKey = "welcome_$welcomeArtistUuid"
                        // The key is per artist, so artist abc uses welcome_abc. The key is marked
                        // as shown right after the welcome event is posted.
                        if (displayHistory.canShow(artistWelKey)) {
                            // A missing loyalType falls back to LoyalType.UNKNOWN.
                            state.loyalType.set(vm.productInfo?.loyalCustomer?.loyalType ?: LoyalType.UNKNOWN)
                            state.loyalCustomerLabel.set(loyalCustomerLabel)
                            state.isLoyalWelcomeVisible.set(true)
                            vm.postEvent(ProductDetailEvent.ShowLoyalWelcome)
                            displayHistory.setShown(artistWelKey)
                        } else {
                            state.isLoyalWelcomeVisible.set(false)
                        }
                    }

                    // Publishes the share data on the bus. A missing url, thumbnail, name or log
                    // property is sent empty.
                    RxBus.publish(
                        ProductInfoEvent(
                            productInfoResponse.shareUrl.orEmpty(),
                            productInfoResponse.allImages
                                ?.productImages
                                ?.images
                                ?.thumbnailUrl
                                .orEmpty(),
                            productInfoResponse.name.orEmpty(),
                            logProperty.orEmpty(),
                        ),
                    )

                    // Only the first event that is both ongoing and of type CHASE is posted. With
                    // no such event, no chase event is sent.
                    productInfoResponse.eventInfos
                        ?.firstOrNull { chaseStatus ->
                            chaseStatus.isOngoing && chaseStatus.eventType == EventType.CHASE
                        }
                        ?.let {
                            vm.postEvent(ProductDetailEvent.ShowChaseEvent(it))
                        }
                }
            }

            is Result.Failure -> {
                // Failure and Empty are handled the same way, each posting the not-exists message
                // through ProductMessageAction.
                val msg = str.getMessage(ProductDetailStringProvider.Code.ERROR_NOT_EXIST_PRODUCT)
                vm.postEvent(
                    ProductDetailEvent.ShowMessage(
                        ProductMessageAction(
                            msg,
                            true,
                            vm,
                        ),
                    ),
                )
            }

            is Result.Empty -> {
                val msg = str.getMessage(ProductDetailStringProvider.Code.ERROR_NOT_EXIST_PRODUCT)
                vm.postEvent(
                    ProductDetailEvent.ShowMessage(
                        ProductMessageAction(
                            msg,
                            true,
                            vm,
                        ),
                    ),
                )
            }
        }

        // Runs after every branch, including a Success whose productInfoResponse is null, so load
        // completion is signalled whatever the outcome.
        vm.onLoadFinished()
    }
}
