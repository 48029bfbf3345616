/*
 * Builds and edits the ordered list of row view models that the product detail screen shows. It
 * turns a product info response, review summary, artist profile and pages of reviews or comments
 * into typed items. rebuildProductDetailItems clears the list and appends every section in a fixed
 * order. The comment, review and review-more methods later splice rows in right after a section
 * header item, which they find by its viewType2. Those header rows must already be in the list
 * before child rows can be added, and changes reach the screen only when postItemsUpdatedEvent
 * hands the shared list to the view model.
 */
package kr.zalnobex.me.idus.presentation.product.detail.viewmodel.manager

import androidx.core.content.ContextCompat
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableField

import cyrenix.CyreNixItemViewModel
import lanbetec.ArtistAllReviewItemViewModel

import app.badge2.BadgeItem
import badge.BadgeMapper.toBadgeItem
import badge.BadgeMapper.toBadgeItemList

import benefitbanner.BenefitBannerItemViewModel
import benefitbanner.BenefitBannerListViewModel
import benefitbanner.BenefitBannerSectionViewModel

import bundlediscount.BundleDiscountItem
import kr.zalnobex.me.idus.presentation.bundlediscount.viewmodel.BundleDiscountViewModel

import bundlerecommend.ReviewItemViewModel
import bundlerecommend.ReviewMoreItemViewModel
import bundlerecommend.ReviewSectionViewModel

import app.util3.TextUtils2.parseColorOrNull

import comment.CommentItemViewModel
import commentreply.CommentReplyItemViewModel

import commentdata.CommentData

import description.DescriptionBlankItem
import app.product.description.DescriptionDividerItem
import description.DescriptionFooterItem
import app.product.description.DescriptionImageItem
import description.DescriptionLineItem
import app.product.description.DescriptionQuoteItem
import app.product.description.DescriptionSubjectItem
import app.product.description.DescriptionTextItem

import detailtype.DetailViewItem

import event.ProductDetailViewEvent

import giftpackaging.GiftPackagingItem

import infodetail.ProductInfoDetailViewModel

import itemfactory.ProductDetailItemFactory

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.product.DescriptionType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.review.list.ReviewListResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.common.util.buildDecoratedText
import kr.zalnobex.me.idus.common.util.getUrlWithResolution
import kr.zalnobex.me.idus.common.util.toDecoratedText
import kr.zalnobex.me.idus.presentation.product.detail.item.detail.images.ProductImagesItemViewModel
import product.price.ProductTitlePriceItemViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.StringProviderHelper.PriceTextHelper
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel

import monopolynotice.MonopolyNoticeItemViewModel

import noticeinfo.NoticeInfoData
import noticeinfoitem.NoticeInfoItemViewModel

import orderguide.DecoratedStringItem

import paymentpromotion.PaymentPromotionData

import pinned.PinnedItemViewModel

import productdetail.BundleBenefitInfo
import productdetail.PaymentPromotionState
import app.productdetail.ProductDetailInfo

import producttab.ProductTabContainerItemViewModel

import productpromotion.ProductPromotionItemViewModel

import remainingtime.RemainingTime

import reviewsummary.ReviewSummary
import app.review.summary.ReviewSummaryItemViewModel

import salespolicy.SalesPolicyItemViewModel

import spacer.SpacerItemViewModel

import statistic.StatisticItem

import tagfactory.ReviewTagFactory

import titledescription.TitleAndDescriptionItemViewModel

import trustcenter.TrustCenterItemViewModel

import tune.ProductTitleInfoViewModel

import webdescription.DescriptionWebViewItemViewModel

/**
 * Owns the row list for one product detail screen. stringProvider supplies strings and the Android
 * context used for colors. viewModel is passed into many row view models and receives posted
 * events.
 */
class ProductDetailDataManager(
    private val stringProvider: ProductDetailStringProvider,
    private val viewModel: ProductDetailViewModel
) {
    /* items list */
    val items = arrayListOf<DetailViewItem>()

    // Same instance as items, sent with ItemsUpdatedEvent
    val itemsAlias: ArrayList<DetailViewItem> = items

    /* Pinned item */
    var pinnedItem: PinnedItemViewModel? = null

    // Description items that come after the divider following the first image
    private val pendingDescriptionItems = arrayListOf<DetailViewItem>()

    /**
     * Replaces every comment and reply row with rows built from comments and places them directly
     * after the PRODUCT_COMMENT header row. When isNeedNotify is true, an update is posted on both
     * the early-return path and the normal path.
     */
    fun addCommentItems(
        style: String?,
        comments: List<ArtistProfileComment>,
        isNeedNotify: Boolean
    ) {
        // Old rows are removed first, so repeated calls with a fresh page do not stack duplicates.
        // This removal happens even when the header row is absent.
        items.removeAll {
            it.viewType2 == DetailViewType.PRODUCT_COMMENT_ITEM ||
                it.viewType2 == DetailViewType.PRODUCT_COMMENT_ITEM_REPLY
        }

        // Without the header row there is nothing to insert after, so the method stops once the
        // old comment rows are gone.
        if (indexOfViewType(DetailViewType.PRODUCT_COMMENT) == -1) {
            if (isNeedNotify) {
                postItemsUpdatedEvent()
            }
            return
        }

        val commentItems = ArrayList<DetailViewItem>()
        comments.forEachIndexed { index, comment ->
            val isReply = comment.isReply ?: false
            val isMyComment = comment.userUuid == style
            // Hidden comments show their replacement text
            val content =
                if (comment.isHidden == true) {
                    // Null texts fall back to empty strings, so no null text reaches CommentData.
                    comment.hiddenContent ?: ""
                } else {
                    comment.content ?: ""
                }
            // The two index flags mark a comment's position in the page. For three comments they
            // are (false, false), (true, false) and (true, true): the first is true for every
            // comment but the first, the second only for the last.
            val commentData =
                CommentData(
                    comment.name ?: "",
                    comment.profileImage?.url ?: "",
                    content,
                    comment.createdAt ?: "",
                    isReply,
                    false,
                    index != 0,
                    index == comments.size - 1,
                    viewModel
                )
            // Replies and top-level comments use separate row classes that wrap the same
            // CommentData shape.
            if (isReply) {
                commentItems.add(CommentReplyItemViewModel(commentData))
            } else {
                commentItems.add(CommentItemViewModel(commentData))
            }
        }

        // The header index is looked up again because the removal above can shift positions.
        // addAll at index + 1 keeps the comments in input order directly under the header, and an
        // empty page adds nothing.
        if (commentItems.isNotEmpty()) {
            items.addAll(
                indexOfViewType(DetailViewType.PRODUCT_COMMENT) + 1,
                commentItems
            )
        }

        if (isNeedNotify) {
            postItemsUpdatedEvent()
        }
    }

    /**
     * Appends a spacer row at the end of the list. rebuildProductDetailItems uses it before the
     * notice info block and as its final row.
     */
    fun addSpacerItem() {
        items.add(SpacerItemViewModel())
    }

    /**
     * Rebuilds the whole list from one product response, appending sections in display order:
     * pinned item, images, header, title and price, bundle discount, promotion, tune message,
     * purchase info, benefit banners, review summary, bundle recommendation, tabs, notices,
     * description, notice info, sales policy, trust center, spacer. When productInfoResponse is
     * null the list stays empty. sendPageSlideLog still runs at the end in both cases.
     */
    fun rebuildProductDetailItems(
        productDetailInfo: ProductDetailInfo,
        productTabContainerItemViewModel: ProductTabContainerItemViewModel,
        reviewSummary: ReviewSummary?,
        bundleDiscountImpressionLogger: ObservableField<Map<String, Any>?>,
        remainingTime: RemainingTime,
        profile: ArtistQuickProfile?,
        sendPageSlideLog: () -> Unit
    ) {
        // Clearing first drops any rows spliced in earlier by the comment and review methods, so
        // those methods have to run again to restore them.
        items.clear()
        productDetailInfo.productInfoResponse?.let { detail ->
            removeItemByType(DetailViewType.PRODUCT_OFFER_BANNER)
            // Pinned item goes first
            pinnedItem?.let { items.add(0, it) }

            // At this point the list holds at most the pinned item. The event is built with
            // itemsAlias, the same list instance that the following steps keep filling.
            postItemsUpdatedEvent()

            // Images
            if (detail.images != null) {
                // The carousel row is built only when the response has an image list. Its badge
                // text comes from the first deal badge, or is empty when there is none.
                val imageCarouselItem =
                    ProductDetailItemFactory.createImageCarouselItem(detail, viewModel)
                items.add(
                    ProductImagesItemViewModel(
                        imageCarouselItem,
                        detail.dealBadges?.getOrNull(0)?.text.orEmpty(),
                        remainingTime,
                        viewModel
                    )
                )
            }

            // Header
            addProductHeaderItem(detail, -1)

            // Title
            val subtitle = productDetailInfo.tooltipMessage
            // For the title row, a missing name becomes an empty string and missing badges become
            // an empty list.
            val title = detail.name.orEmpty()
            val label = detail.badges?.map { toBadgeItem(it) } ?: listOf()
            val smartPricing = detail.smartPricing
            // The sale price goes through toDecoratedText, while the original and membership
            // prices go through buildDecoratedText with an empty prefix and a true flag. The
            // membership flag passed to the row is true only when smartPricing has a membership
            // object.
            val salePrice = toDecoratedText(smartPricing?.price?.salePrice, applyStyle = false)
            val salePriceBadges = toBadgeItemList(smartPricing?.price?.salePriceBadges)
            val originalPrice = buildDecoratedText("", smartPricing?.price?.originalPrice, true)
            val originalPriceBadges = toBadgeItemList(smartPricing?.price?.originalPriceBadges)
            val membershipPrice = buildDecoratedText("", smartPricing?.price?.membershipPrice, true)
            val membershipPriceBadges = toBadgeItemList(smartPricing?.price?.membershipPriceBadges)
            items.add(
                ProductTitlePriceItemViewModel(
                    title,
                    label,
                    salePrice,
                    salePriceBadges,
                    originalPrice,
                    originalPriceBadges,
                    membershipPrice,
                    membershipPriceBadges,
                    smartPricing?.membership != null,
                    subtitle,
                    viewModel
                )
            )

            // BundleDiscount
            if (smartPricing != null) {
                // This whole block runs only when smartPricing is non-null, so without it no
                // BundleDiscountViewModel row is added.
                val membershipBanner = smartPricing.membershipBanner
                val membershipBannerText =
                    toDecoratedText(membershipBanner?.title, applyStyle = false)
                val calculator = smartPricing.calculator

                // Regular discounts come first, then extra discounts. Only the last regular
                // discount gets a true fourth flag, and only when extra discounts follow: two
                // discounts and one extra give the flags false, true, false. A null calculator
                // yields an empty list.
                val bundleDiscountItems =
                    calculator?.let { bundleDiscount ->
                        ArrayList<BundleDiscountItem>().apply {
                            val discounts = bundleDiscount.discounts
                            val extraDiscounts = bundleDiscount.extraDiscounts
                            if (discounts != null) {
                                discounts.forEachIndexed { index, item ->
                                    this.add(
                                        BundleDiscountItem(
                                            toDecoratedText(item.title, applyStyle = false),
                                            toDecoratedText(item.price, applyStyle = false),
                                            toDecoratedText(item.description, applyStyle = false),
                                            index == discounts.size - 1 && extraDiscounts.isNullOrEmpty().not(),
                                            item.badges?.map { toBadgeItem(it) } ?: listOf()
                                        )
                                    )
                                }
                            }
                            extraDiscounts?.forEach { item ->
                                this.add(
                                    BundleDiscountItem(
                                        toDecoratedText(item.title, applyStyle = false),
                                        toDecoratedText(item.price, applyStyle = false),
                                        toDecoratedText(item.description, applyStyle = false),
                                        false,
                                        item.badges?.map { toBadgeItem(it) } ?: listOf()
                                    )
                                )
                            }
                        }
                    } ?: listOf()
                // isBundlePriceExist needs both a non-empty bundleDiscounts list and a membership
                // banner. A null calculator makes hasBundleDeal null, which counts as false.
                val hasBundleDeal = calculator?.bundleDiscounts?.isNotEmpty()
                val isBundlePriceExist = hasBundleDeal == true && membershipBanner != null
                // SellerInfo reuses the membership banner's title and link; the link is empty when
                // the banner is absent.
                val sellerInfo =
                    SellerInfo(
                        toDecoratedText(membershipBanner?.title, applyStyle = false),
                        membershipBanner?.linkUrl.orEmpty(),
                        viewModel
                    )
                // Only the first entry of bundleDiscounts becomes the deal row, which is null when
                // that list is missing or empty. Empty color strings are turned into null before
                // reaching BadgeItem.
                val bundleDealDiscount =
                    calculator?.bundleDiscounts?.firstOrNull()?.let { item ->
                        val badges =
                            item.badges?.map { badge ->
                                BadgeItem(
                                    badge.type,
                                    badge.title.orEmpty(),
                                    badge.displayType,
                                    badge.textColor.takeIf { !it.isNullOrEmpty() },
                                    badge.backgroundColor.takeIf { !it.isNullOrEmpty() },
                                    badge.actionTitle,
                                    badge.actionUrl
                                )
                            } ?: listOf()
                        BundleDiscountItem(
                            toDecoratedText(item.title, applyStyle = false),
                            toDecoratedText(item.price, applyStyle = false),
                            toDecoratedText(item.description, applyStyle = false),
                            false,
                            badges
                        )
                    }
                // hasProductSalePrice is true only when there is no bundle price and the banner
                // title text is non-empty. For example, a banner with a non-empty title and an
                // empty bundleDiscounts list gives isBundlePriceExist false and
                // hasProductSalePrice true.
                val hasBundleDiscount = bundleDiscountItems.isNotEmpty()
                val hasProductSalePrice = !isBundlePriceExist && membershipBannerText.isNotEmpty()
                val bundleDiscountViewModel =
                    BundleDiscountViewModel(
                        bundleDiscountItems,
                        sellerInfo,
                        bundleDealDiscount,
                        hasBundleDiscount,
                        isBundlePriceExist,
                        hasProductSalePrice,
                        viewModel
                    )

                items.add(bundleDiscountViewModel)
            }

            // Promotion
            val context = stringProvider.context
            // Payment promotions map to a PaymentPromotionState by count. A null or empty list
            // gives a hidden state with empty texts and no entries.
            val paymentPromotion = detail.paymentPromotions
            val paymentPromotionState =
                when {
                    paymentPromotion == null ->
                        PaymentPromotionState(false, false, "", "", "", listOf())
                    paymentPromotion.isEmpty() ->
                        PaymentPromotionState(false, false, "", "", "", listOf())
                    else -> {
                        val showMoreButton: Boolean
                        val secondPromotionDescription: CharSequence
                        // More than two promotions show a more button and leave the second line
                        // empty. Exactly two build the second line from the entry at index 1, and
                        // one promotion leaves it empty; with three promotions only the main line
                        // is filled.
                        if (paymentPromotion.size > 2) {
                            secondPromotionDescription = ""
                            showMoreButton = true
                        } else {
                            secondPromotionDescription =
                                if (paymentPromotion.size == 2) {
                                    // The second line uses the same layout as the main line: the
                                    // bold promotion name in a color resource, one space, then the
                                    // description.
                                    buildSpannedString {
                                        paymentPromotion.getOrNull(1)?.let { promotion ->
                                            color(ContextCompat.getColor(context, 2131099895)) {
                                                bold { append(promotion.name.orEmpty()) }
                                            }
                                            append(" ")
                                            append(promotion.description.orEmpty())
                                        }
                                    }
                                } else {
                                    ""
                                }
                            showMoreButton = false
                        }
                        // The main line always describes the first promotion; the list is known to
                        // be non-empty on this branch.
                        val mainPromotionDescription =
                            buildSpannedString {
                                paymentPromotion.firstOrNull()?.let { promotion ->
                                    color(ContextCompat.getColor(context, 2131099895)) {
                                        bold { append(promotion.name.orEmpty()) }
                                    }
                                    append(" ")
                                    append(promotion.description.orEmpty())
                                }
                            }
                        // Collects the names of every promotion after the first, skipping null or
                        // empty ones, joined by a comma and a space. For example, names A, empty,
                        // C give C.
                        val subPromotionNames =
                            paymentPromotion
                                .filterIndexed { index, _ -> index != 0 }
                                .filter { !it.name.isNullOrEmpty() }
                                .map {
                                    it.name
                                }.joinToString(", ")
                        // Unlike the names, this list keeps every promotion in order, including
                        // the first.
                        val subPromotionDescriptions =
                            paymentPromotion.map { data ->
                                PaymentPromotionData(
                                    data.name.orEmpty(),
                                    data.description.orEmpty()
                                )
                            }
                        PaymentPromotionState(
                            true,
                            showMoreButton,
                            mainPromotionDescription,
                            secondPromotionDescription,
                            subPromotionNames,
                            subPromotionDescriptions
                        )
                    }
                }

            val productInfo = detail.productInfo
            // A promotion row is added only for a visible state. Its second argument is true
            // exactly when the tune message row below will also be added.
            val productPromotion =
                if (paymentPromotionState.showPaymentPromotion == true) {
                    ProductPromotionItemViewModel(
                        paymentPromotionState,
                        (productInfo?.tuneMessage ?: "").isNotEmpty(),
                        viewModel
                    )
                } else {
                    null
                }
            productPromotion?.let { items.add(it) }

            // Tune message
            (productInfo?.tuneMessage ?: "").let { tuneMessage ->
                (productInfo?.tuneCtaUrl ?: "").let { tuneCtaUrl ->
                    if (tuneMessage.isNotEmpty()) {
                        // The tune row exists only when tuneMessage is non-empty; a missing CTA
                        // URL is passed as an empty string.
                        ProductTitleInfoViewModel(
                            tuneMessage = tuneMessage,
                            tuneCtaUrl = tuneCtaUrl
                        )
                    } else {
                        null
                    }
                }?.let { items.add(it) }
            }

            // PurchaseProperty
            val remain =
                productInfo
                    ?.stock
                    ?.let {
                        // stock is converted with toInt. A value of -1 selects the on-demand text,
                        // and any other value fills the remaining-stock format, so 5 is formatted
                        // with 5. A missing productInfo or stock leaves remain empty.
                        val remain = it.toInt()
                        // -1 marks a made-to-order product
                        if (remain == -1) {
                            stringProvider.getString(ProductDetailStringProvider.Code.ARTIST_ON_DEMAND_PRODUCT)
                        } else {
                            String.format(
                                stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_STOCK_REMAINING_FORMAT),
                                remain
                            )
                        }
                    } ?: ""

            val shipmentPrepareInfo = detail.shipmentPrepareInfo
            // Builds one StatisticItem per shipment statistic. Highlighted entries get a bold
            // label in sea_blue and the others a plain label in opal. The percent text is the bold
            // number followed by the localized percent string, so 80 becomes a bold 80 plus that
            // suffix.
            val statics =
                shipmentPrepareInfo?.statistics?.map {
                    val rate = it.label
                    val isHighlighted = it.isHighlighted
                    val rateText =
                        buildSpannedString {
                            color(
                                if (isHighlighted) {
                                    ContextCompat.getColor(context, R.color.sea_blue)
                                } else {
                                    ContextCompat.getColor(context, R.color.opal)
                                }
                            ) {
                                if (isHighlighted) bold { append(rate) } else append(rate)
                            }
                        }
                    val percent = it.percent
                    val percentText =
                        buildSpannedString {
                            bold { append(percent.toString()) }
                            append(stringProvider.getString(ProductDetailStringProvider.Code.PERCENT))
                        }
                    StatisticItem(rateText, percentText, percent, isHighlighted)
                } ?: listOf()

            val orderInfos =
                detail.orderGuides?.map { DecoratedStringItem(toDecoratedText(it, applyStyle = false)) } ?: listOf()
            // A presale product counts as having a desired ship date when presaleInfo exists; any
            // other product when desiredShipInfo has a shipDate.
            val hasDesiredShipDate =
                if (detail.isPresale == true) {
                    detail.presaleInfo != null
                } else {
                    detail.desiredShipInfo?.shipDate != null
                }
            val salesPolicy = detail.salesPolicy
            // The lowest price is first decorated, then highlighted, then formatted by
            // PriceTextHelper, with each step working on the previous result.
            val lowestPrice =
                PriceTextHelper.formatLowestPrice(
                    stringProvider,
                    PriceTextHelper.highlightPrice(
                        stringProvider,
                        buildDecoratedText("", salesPolicy?.lowestPrice, true)
                    )
                )
            val lowestPriceSuffix = salesPolicy?.lowestPriceSuffix.orEmpty()
            val deliveryInfo = toDecoratedText(shipmentPrepareInfo?.deliveryInfo, applyStyle = false)
            // claimCs and the gift add-fee flag are true only for an explicit true; null counts as
            // false.
            val claimCs = shipmentPrepareInfo?.claimCs == true
            val giftPackaging = detail.giftPackaging
            val giftPackagingTitle = toDecoratedText(giftPackaging?.title, applyStyle = false)
            val giftPackagingContents = giftPackaging?.contents.orEmpty()
            val giftWrappingAddFeeGuide = giftPackaging?.hasAddFee == true
            // Each gift packaging item carries its position in the list as its index.
            val giftPackagingContentsItems =
                giftPackaging?.items?.mapIndexed { index, item ->
                    GiftPackagingItem(index, item)
                } ?: listOf()
            // The purchase info row is added whenever the response exists, even if all its parts
            // are empty.
            items.add(
                ProductInfoDetailViewModel(
                    lowestPrice,
                    lowestPriceSuffix,
                    deliveryInfo,
                    claimCs,
                    remain,
                    giftPackagingTitle,
                    giftPackagingContents,
                    giftWrappingAddFeeGuide,
                    statics,
                    orderInfos,
                    giftPackagingContentsItems,
                    hasDesiredShipDate,
                    viewModel
                )
            )

            // Benefit banners of the artist profile
            val artistUuid = profile?.uuid ?: ""
            // Benefit banners need both a loyalCustomer and a non-empty banner list. Each banner
            // keeps its index and the artist uuid (empty when the profile is missing), and a null
            // background color becomes 0.
            val loyalCustomer = profile?.loyalCustomer
            if (loyalCustomer != null) {
                val benefitBanners = loyalCustomer.benefitBanners
                if (!benefitBanners.isNullOrEmpty()) {
                    val benefitBannerDataSet =
                        benefitBanners.mapIndexed { index, b ->
                            BenefitBannerItemViewModel(
                                index,
                                artistUuid,
                                b.title.orEmpty(),
                                toDecoratedText(b.description, applyStyle = false),
                                b.backgroundColor?.let { parseColorOrNull(it, "#F2F5FF") } ?: 0,
                                b.iconUrl.orEmpty(),
                                viewModel
                            )
                        }
                    val benefitBannerData = BenefitBannerListViewModel(benefitBannerDataSet)
                    items.add(BenefitBannerSectionViewModel(benefitBannerData, viewModel))
                }
            }

            // reviewSummary
            if (reviewSummary != null) {
                items.add(ReviewSummaryItemViewModel(reviewSummary, viewModel))
            }

            // Bundle recommendation section
            val isBundleBenefitVisible = detail.bundleDiscountBanner?.isVisible
            // The bundle recommendation section is built only when bundleDiscountRecommend exists.
            // A null id becomes 0 everywhere it is passed.
            val reviewSection =
                detail.bundleDiscountRecommend?.let { recommend ->
                    val reviewId = recommend.id ?: 0L
                    val count = recommend.productCount
                    // productCount drives three choices, with null treated as 0. Exactly 1 marks
                    // every product row as single, above 2 appends a more row, and above 20 sets
                    // hasManyProducts. A count of 25 gets both the more row and hasManyProducts; a
                    // count of 2 gets neither.
                    val isSingleProduct = (count ?: 0) == 1
                    val products = recommend.products
                    val reviewItems =
                        (
                            products?.mapIndexed { index, data ->
                                val priceInfo = data.priceInfo
                                val review = data.review
                                // Missing price and review data default to zero values. The
                                // discount flag is true only for a rate above 0 and the
                                // review-count flag only for a count above 0, and the Long price
                                // is converted to Float.
                                ReviewItemViewModel(
                                    index,
                                    reviewId,
                                    data.uuid,
                                    data.artistName,
                                    data.name.orEmpty(),
                                    priceInfo?.discountRate ?: 0,
                                    (priceInfo?.discountRate ?: 0) > 0,
                                    (priceInfo?.price ?: 0L).toFloat(),
                                    review?.rating ?: 0F,
                                    review?.content.orEmpty(),
                                    review?.count ?: 0,
                                    (review?.count ?: 0) > 0,
                                    review?.content.isNullOrEmpty().not(),
                                    data.isFavorite == true,
                                    data.thumbnailUrl.orEmpty(),
                                    isSingleProduct,
                                    viewModel
                                )
                            } ?: listOf()
                            ).toMutableList<Any>()
                    val reviewMoreMessage = (count ?: 0) > 2
                    val hasManyProducts = (count ?: 0) > 20
                    if (reviewMoreMessage) {
                        reviewItems.add(
                            ReviewMoreItemViewModel(
                                recommend.id ?: 0L,
                                viewModel
                            )
                        )
                    }
                    val header = recommend.header
                    // Header title and subtitle become empty char sequences when the header or its
                    // field is missing.
                    val headerTitle: CharSequence =
                        header?.title?.let { toDecoratedText(it, applyStyle = false) } ?: ""
                    val headerSubtitle: CharSequence =
                        header?.subtitle?.let { toDecoratedText(it, applyStyle = false) } ?: ""
                    val bundleTitle = recommend.title ?: ""
                    val reviewTags = ReviewTagFactory.createTags(0, viewModel, products)
                    // The benefit info carries at most one badge, built from recommend.badge with
                    // empty color strings turned into null. Its visibility is true only when
                    // bundleDiscountBanner.isVisible is true; null counts as false.
                    val availableBenefit =
                        BundleBenefitInfo(
                            detail.uuid.orEmpty(),
                            recommend.id ?: 0L,
                            toDecoratedText(recommend.benefitDescription, applyStyle = false),
                            recommend.badge
                                ?.let { listOf(it) }
                                ?.map { badge ->
                                    BadgeItem(
                                        badge.type,
                                        badge.title.orEmpty(),
                                        badge.displayType,
                                        badge.textColor.takeIf { !it.isNullOrEmpty() },
                                        badge.backgroundColor.takeIf { !it.isNullOrEmpty() },
                                        badge.actionTitle,
                                        badge.actionUrl
                                    )
                                }
                                ?: listOf(),
                            false,
                            isBundleBenefitVisible == true,
                            Section.bundle_benefit,
                            null,
                            null,
                            viewModel
                        )

                    ReviewSectionViewModel(
                        recommend.id ?: 0L,
                        headerTitle,
                        headerSubtitle,
                        bundleTitle,
                        reviewItems,
                        reviewTags,
                        availableBenefit,
                        reviewMoreMessage,
                        hasManyProducts,
                        bundleDiscountImpressionLogger,
                        viewModel
                    )
                }
            if (reviewSection != null) {
                items.add(reviewSection)
            }

            // tabsContainer
            items.add(productTabContainerItemViewModel)

            // noticeItem
            detail.monopolyNotice?.let {
                // The monopoly notice and cyreNix rows appear only when their objects exist, and a
                // null title or content is shown as empty.
                items.add(MonopolyNoticeItemViewModel(it.title.orEmpty(), it.content.orEmpty(), viewModel))
            }

            val cyreNix = detail.cyreNix
            cyreNix?.let {
                items.add(CyreNixItemViewModel(it.title.orEmpty(), it.content.orEmpty()))
            }

            val description = detail.titleAndDescription
            if (description != null) {
                items.add(TitleAndDescriptionItemViewModel(description))
            }

            // Description
            // divider 처리를 위한 변수지정.
            val divider = description != null || cyreNix != null
            // divider records whether a title-and-description row or a cyreNix row was added. If
            // so, two blank rows go in here, and the footer branch below skips its own two blanks,
            // so that branch never ends up with four.
            if (divider) {
                repeat(2) { items.add(DescriptionBlankItem()) }
            }

            // Exactly one description form is used. A non-empty descriptionUrl wins; otherwise
            // components are used when descriptionType is 2 and the list is non-empty (a null type
            // counts as 1); otherwise the plain text footer is shown.
            val linkUrl = detail.descriptionUrl
            if (linkUrl?.isNotEmpty() == true) {
                items.add(
                    DescriptionWebViewItemViewModel(linkUrl ?: "", viewModel)
                )
            } else if ((productInfo?.descriptionType ?: 1) == 2 &&
                (productInfo?.description?.components ?: listOf()).isNotEmpty()
            ) {
                // pendingDescriptionItems is a field, so it is cleared first to drop rows left
                // over from an earlier rebuild. It is not cleared afterwards, so its contents stay
                // until the next component description is built.
                detail.productInfo?.description?.components?.let { descriptions ->
                    // clear pendingDescriptionItems
                    pendingDescriptionItems.clear()

                    // Once the first image has been added, a divider is inserted and
                    // the remaining components go to pendingDescriptionItems.
                    var mutex = true
                    // imageCount only grows while mutex is true, so it stops at 1 once the divider
                    // has been placed.
                    var imageCount = 0
                    descriptions.forEach { component ->
                        if (descriptions.size > 1 && imageCount == 1 && mutex) {
                            items.add(viewModel.let { DescriptionDividerItem(it) })
                            mutex = false
                        }
                        val content = component.content
                        when (component.type) {
                            DescriptionType.SUBJECT -> {
                                val item = content?.let { DescriptionSubjectItem(it) }
                                if (mutex) item?.let { items.add(it) } else item?.let { pendingDescriptionItems.add(it) }
                            }
                            DescriptionType.TEXT -> {
                                val item = content?.let { DescriptionTextItem(it) }
                                if (mutex) item?.let { items.add(it) } else item?.let { pendingDescriptionItems.add(it) }
                            }
                            DescriptionType.IMAGE -> {
                                // first is true only for an image handled while imageCount is 0.
                                // An image whose content is null is skipped and does not count.
                                val first = imageCount == 0
                                val item =
                                    content?.let {
                                        DescriptionImageItem(
                                            it.getUrlWithResolution(ImageResolution.NORMAL_720) ?: "",
                                            component.ratio,
                                            first,
                                            viewModel
                                        )
                                    }
                                if (item != null) {
                                    if (mutex) {
                                        imageCount++
                                        items.add(item)
                                    } else {
                                        pendingDescriptionItems.add(item)
                                    }
                                }
                            }
                            DescriptionType.QUOTE -> {
                                val item = content?.let { DescriptionQuoteItem(it) }
                                if (mutex) item?.let { items.add(it) } else item?.let { pendingDescriptionItems.add(it) }
                            }
                            DescriptionType.LINE -> {
                                // LINE and BLANK rows need no content, so they are added even when
                                // content is null. Other types without content, and unknown types,
                                // add nothing.
                                val item = DescriptionLineItem()
                                if (mutex) items.add(item) else pendingDescriptionItems.add(item)
                            }
                            DescriptionType.BLANK -> {
                                val item = DescriptionBlankItem()
                                if (mutex) items.add(item) else pendingDescriptionItems.add(item)
                            }
                            else -> { /* EMPTY */ }
                        }
                    }
                    // Nothing else is added to items between the divider and this call, so the
                    // pending rows land right after the divider, in their original order.
                    items.addAll(pendingDescriptionItems)
                }
            } else {
                if (divider.not()) {
                    repeat(2) { items.add(DescriptionBlankItem()) }
                }

                // The footer text falls back to an empty string when productInfo or
                // textDescription is missing.
                items.add(DescriptionFooterItem(productInfo?.textDescription.orEmpty()))
            }

            // noticeInfo
            detail.productNoticeInfo?.let {
                // The notice info block gets its own spacer in front of it. It uses an empty list
                // when notices is null.
                addSpacerItem()

                items.add(
                    NoticeInfoItemViewModel(
                        it.notices?.map { data ->
                            NoticeInfoData(
                                data.title.orEmpty(),
                                data.content.orEmpty()
                            )
                        } ?: mutableListOf(),
                        viewModel
                    )
                )
            }

            // Delivery and exchange policy
            detail.salesPolicy?.let { policy ->
                val policyItems = ArrayList<SalesPolicyItemViewModel>()
                // Sales policy yields two rows, delivery first and then exchange. The delivery row
                // shows deliveryPeriod from shipmentPrepareInfo, and the exchange row takes the
                // exchange policy list as decorated text with an empty third argument.
                val deliveryPeriod =
                    productDetailInfo.productInfoResponse?.shipmentPrepareInfo?.deliveryPeriod
                val deliveryTitle =
                    stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_PROPERTY_TITLE)
                policyItems.add(
                    SalesPolicyItemViewModel(
                        policy.deliveryPolicy.orEmpty(),
                        deliveryTitle,
                        deliveryPeriod.orEmpty()
                    )
                )
                val exchangeTitle =
                    stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_EXCHANGE_PROPERTY_TITLE)
                val exchangePolicy =
                    toDecoratedText(policy.exchangePolicy ?: listOf(), applyStyle = false)
                policyItems.add(SalesPolicyItemViewModel(exchangePolicy, exchangeTitle, ""))
                items.addAll(policyItems)
            }

            // TrustCenter
            items.add(TrustCenterItemViewModel(detail.trustCenter?.url ?: "", viewModel))

            // The trust center row, with an empty URL when it is missing, and this spacer are the
            // last rows of a rebuilt list.
            addSpacerItem()
        }

        // Runs even when the response was null and the list stayed empty.
        sendPageSlideLog.invoke()
    }

    /**
     * Adds the product header item at the given position, or at the end when position is -1.
     */
    fun addProductHeaderItem(
        detail: ProductInfoResponse,
        position: Int
    ) {
        // -1 appends. Any other value must be a valid insertion index from 0 to items.size,
        // otherwise ArrayList.add throws IndexOutOfBoundsException.
        if (position == -1) {
            items.add(
                ProductDetailItemFactory.createHeaderItem(detail, stringProvider, viewModel)
            )
        } else {
            items.add(
                position,
                ProductDetailItemFactory.createHeaderItem(detail, stringProvider, viewModel)
            )
        }
    }

    /**
     * find the first item index of given type
     */
    fun indexOfViewType(type: DetailViewType): Int = items.indexOfFirst { it.viewType2 == type }

    /**
     * find the first item of given type
     */
    fun findItemByType(detailViewType: DetailViewType): DetailViewItem? =
        items.firstOrNull { it.viewType2 == detailViewType }

    /**
     * find the last item index of given type
     */
    fun lastIndexOfViewType(type: DetailViewType): Int = items.indexOfLast { it.viewType2 == type }

    /**
     * remove first item of given type
     */
    fun removeItemByType(type: DetailViewType) {
        // Only the first match is removed; with no match the list is left unchanged.
        items.firstOrNull { it.viewType2 == type }?.let {
            items.remove(it)
        }
    }

    fun postItemsUpdatedEvent() {
        // The event is built with itemsAlias, which is the items instance itself rather than a
        // separate list.
        viewModel.postEvent(
            ProductDetailViewEvent.ItemsUpdatedEvent(
                itemsAlias
            )
        )
    }

    /**
     * Replaces all review rows with rows for the given page, inserted right after the
     * PRODUCT_REVIEW header row. It posts no update event itself.
     */
    fun updateProductReviewItems(
        id: String?,
        productUuid: String,
        reviewListResponse: ReviewListResponse?
    ) {
        // Removal happens before the header check, so review rows disappear even when no header
        // row exists.
        items.removeAll { it.viewType2 == DetailViewType.PRODUCT_REVIEW_ITEM }

        if (indexOfViewType(DetailViewType.PRODUCT_REVIEW) == -1) {
            return
        }

        val reviewItems =
            ProductDetailItemFactory.createReviewItems(
                id,
                productUuid,
                reviewListResponse?.reviews,
                viewModel
            )

        if (reviewItems.isNotEmpty()) {
            // The header index is recomputed after the removal; an empty result from the factory
            // adds nothing.
            items.addAll(indexOfViewType(DetailViewType.PRODUCT_REVIEW) + 1, reviewItems)
        }
    }

    /**
     * Removes any existing review-more rows, then adds one only when hasNextPage is true. Both
     * paths post an update.
     */
    fun updateProductReviewMoreItem(hasNextPage: Boolean) {
        items.removeAll { it.viewType2 == DetailViewType.PRODUCT_REVIEW_MORE }

        if (!hasNextPage) {
            postItemsUpdatedEvent()
            return
        }

        // The row goes after the last review row, or right after the header when there are no
        // review rows. If neither exists, the index is -1 and the row is inserted at position 0.
        val index: Int =
            if (lastIndexOfViewType(DetailViewType.PRODUCT_REVIEW_ITEM) == -1) {
                indexOfViewType(DetailViewType.PRODUCT_REVIEW)
            } else {
                lastIndexOfViewType(DetailViewType.PRODUCT_REVIEW_ITEM)
            }
        items.add(
            index + 1,
            ArtistAllReviewItemViewModel(
                stringProvider.getString(ProductDetailStringProvider.Code.ARTIST_ALL_PRODUCT_REVIEW),
                viewModel
            )
        )

        postItemsUpdatedEvent()
    }
}
