/*
 * Builds the ordered rows of a product detail screen from a product response and passes the list
 * to the screen's view model as a DetailEvent.ProductItemsLoaded event. buildItems clears items
 * and refills it section by section: offer banner header, images, title and price, discounts,
 * coupon row, payment promotions, sale text, delivery, artist banner and profile, bundle
 * discounts, tab, notices, description, provisions, delivery policy and trust center. addComments,
 * addRecommendations and addUndiscovered then insert or append more rows into the same list.
 * addDescription splits description components between items and secondaryItems around a more-row.
 * The index helpers find rows by viewType2, so addComments only places comments when a
 * PRODUCT_COMMENT row is already present.
 */
package app.productdetail.items

import cyrenix.CyreNixItemViewModel
import android.text.SpannableStringBuilder
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.ObservableField
import app.productdetail.artist.ArtistProfileContainerItemViewModel
import sale.ProductSaleDescriptionItem
import ui.event2.EventTextHolder
import app.productdetail.bundle.BundleDiscountItemViewModel
import app.productdetail.bundle.BundleDiscountMoreItemViewModel
import app.productdetail.bundle.ProductDetailBundleDiscountContainerItemViewModel
import app.ui.productdetail.ProductDetailCommentReplyItemViewModel as ReviewCommentHighlightItem
import app.ui.productdetail.ProductDetailCommentItemViewModel as ReviewCommentItem
import app.product.tab.ProductTabItem
import product.price.ProductTitlePriceItemViewModel
import product.detail.delivery.ProductDeliveryContainerItemViewModel
import h61.PriviLiaLanteVik
import singletext.SingleTextModel as ShipInformationItem
import product.ProductModel
import kotlinx.coroutines.flow.StateFlow
import product.packaging.PackagingImageItemViewModel
import productdetail.carousel.ProductImageItem
import app.product.description.DescriptionDividerItem
import app.product.description.DescriptionImageItem
import app.product.description.DescriptionMoreItem
import app.product.description.DescriptionQuoteItem
import app.product.description.DescriptionSeparatorItem
import app.product.description.DescriptionSubjectItem
import app.product.description.DescriptionTextItem
import app.product.description.ProductDescriptionItem
import app.productdetail.handler.ArtistInfoItem
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.ArtistProfileComment
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.main.HomeUndiscoveredResponse
import kr.zalnobex.me.idus.api.model.product.DescriptionType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.product.detail.view.adapter.DetailViewType
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.ProductDetailViewModel
import product.detail.webview.PriviLia
import app.product.discount.ProductDiscountContainerItemViewModel
import app.product.discount.ProductDiscountItemViewModel
import app.util3.toBooleanOrFalse
import app.util3.toBooleanOrTrue
import app.util3.toColorOrNull
import app.product.detail.DetailHeaderItem
import presentation.property.ExpandablePropertyItemViewModel as ProductPropertyItem
import product.detail.foodbadge.FoodBadgeItemViewModel
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.productimages.ProductImagesItem
import app.labelvalue.LabelValue
import product.provision.ProvisionItem
import app.ops.MappingHelper
import s51.MonopolyNoticeItem
import product.offer.ProductOfferBannerItem
import app.model.DecoratedStringFormatter
import app.model.DecoratedTextUtils
import app.model.resizeImageUrl
import app.productdetail.BundleDiscountBannerItemViewModel
import app.productdetail.PayPromotionInfo
import app.productdetail.ProductDetailInfo
import productpromotion.ProductPromotionItemViewModel
import relatedrecommend.RelatedRecommendViewModel as RelatedRecommendItemViewModel
import productdetail.mapping.toInfoProduct
import productdetail.mapping.toPreviewImages
import app.productdetail.state3.DataModel
import app.stamp.banner.ImpressionItemState
import app.stamp.banner.StampBannerData as ItemState
import app.stamp.banner.StampRollingBannerContainer as ItemStateContainer
import itemdata.ItemData as UndiscoveredItem
import app.productlog.ProductLogItem
import app.delivery.DeliveryGraphItemViewModel
import app.relatedproducts.RelatedProductsContainerItemViewModel as RelatedProductsItemViewModel
import reviewcomment.ReviewInfo as FilterItem2
import badge.BadgeMapper
import app.product.ui.ProductItemStateFactory
import wrapper.ViewTypeWrapper
import app.badge2.BadgeItem
import detailtype.DetailViewItem
import product.coupon.ProductCouponItemViewModel
import com.google.android.gms.internal.ads.jc0_2
import app.detail.event.DetailEvent

/**
 * 상품 상세의 모듈별 아이템 생성
 */
class PriviLiaBuilder(
    val stringProvider: ProductDetailStringProvider,
    val viewModel: ProductDetailViewModel
) {
    /**
     * Kept across builds: buildItems removes the first PRODUCT_OFFER_BANNER row and puts this
     * banner back at index 0, so setting it before buildItems makes it the first row.
     */
    var header: ProductOfferBannerItem? = null

    // 전달할 아이템을 담는 리스트
    val items = arrayListOf<DetailViewItem>()

    // 더보기 아이템 뒤에 오는 설명 아이템을 담는 리스트
    val secondaryItems = arrayListOf<DetailViewItem>()

    // 뷰모델에 전달되는 리스트
    val itemsView: ArrayList<DetailViewItem> = items

    /**
     * Replaces all comment rows in one pass: it drops every old comment and reply row, rebuilds
     * them from comments and inserts them right after the PRODUCT_COMMENT anchor row. When
     * notifyChanged is true, the new list is sent to the view model even if nothing was inserted.
     */
    fun addComments(
        productUuid: String,
        comments: ArrayList<ArtistProfileComment>,
        notifyChanged: Boolean
    ) {
        // 기존 코멘트 아이템 제거
        items.removeAll { it is ReviewCommentItem || it is ReviewCommentHighlightItem }

        // The anchor is looked up after the old comments are removed, so the index never counts
        // stale comment rows.
        val productCommentIndex = indexOfType(DetailViewType.PRODUCT_COMMENT)
        // Without an anchor there is nowhere to place comments; the removal above still counts as
        // a change, so a notify is sent when asked for.
        if (productCommentIndex == -1) {
            if (notifyChanged) notifyChanged()
            return
        }

        // Rows are first collected here so they can be inserted as one block, which keeps their
        // order the same as comments.
        val tempCommentItems = arrayListOf<DetailViewItem>()

        comments.forEachIndexed { index, comment ->
            val isNotFirst = index != 0
            // With three comments, index 0 gets isNotFirst false and isLast false, index 1 gets
            // true and false, and index 2 gets true and true. A single comment gets isNotFirst
            // false and isLast true.
            val isLast = index == comments.size - 1
            // A null reply flag counts as a plain comment. The flag selects the row class below
            // and is also passed into the row data.
            val isHiddenHighlightComment = comment._isReply ?: false
            // isMine compares the writer's UUID with the productUuid argument exactly as passed,
            // with no other identity check.
            val isMine = comment._writerUUID == productUuid
            // Seller comments show the artist name and other comments show the user name. A
            // missing name becomes an empty string, not null.
            val nickname = if (comment._isSeller == true) comment._artistName.orEmpty() else comment._name.orEmpty()

            val filterItem2 = FilterItem2(
                comment._uuid.orEmpty(),
                comment._userPicture?.picUrl.orEmpty(),
                nickname,
                comment._comment.orEmpty(),
                isHiddenHighlightComment,
                isMine,
                isNotFirst,
                isLast,
                comment.isDeletable,
                viewModel
            )

            // The same FilterItem2 data backs either row class. Only the reply flag decides
            // between the highlight row and the plain comment row.
            if (isHiddenHighlightComment) {
                tempCommentItems.add(ReviewCommentHighlightItem(filterItem2))
            } else {
                tempCommentItems.add(ReviewCommentItem(filterItem2))
            }
        }

        if (tempCommentItems.isNotEmpty()) {
            // The anchor index is read again here, and the block goes at anchor + 1. For example,
            // with the anchor at 7, the comments take indexes 8 onward and later rows shift down.
            items.addAll(indexOfType(DetailViewType.PRODUCT_COMMENT) + 1, tempCommentItems)
        }

        // This also runs when comments was empty. In that case the list differs from before only
        // by the removed rows.
        if (notifyChanged) notifyChanged()
    }

    /**
     * 구분선 추가
     */
    fun addDivider() {
        // A DetailHeaderItem serves as the divider between modules and is always appended at the
        // end of items.
        items.add(
            DetailHeaderItem()
        )
    }

    /**
     * 취소 교환 반품
     */
    fun addDeliveryInfo(
        productInfo: ProductInfoResponse,
        productDetailInfo: ProductDetailInfo
    ) {
        // With no salesPolicy, neither property row is added, so the delivery and exchange rows
        // appear together or not at all.
        val deliveryInfo = productInfo.salesPolicy ?: return
        val properties = arrayListOf<DetailViewItem>()

        // The prepare-period message is read from productDetailInfo.productInfoResponse, not from
        // the productInfo argument. It stays null, and shows as an empty value, when either of
        // them is missing.
        var amountArea: String? = null
        productDetailInfo.productInfoResponse?.let {
            amountArea = it.shipmentPrepareInfo?.preparePeriodMessage
        }

        // Delivery row: the title comes from the string provider, the value is the prepare-period
        // message and the description is the making description.
        properties.add(
            ProductPropertyItem(
                propertyTitle = stringProvider.getMessage(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_PROPERTY_TITLE),
                propertyValue = amountArea ?: "",
                desc = deliveryInfo.makingDesc.orEmpty()
            )
        )

        // Exchange row: it has no value text, only a styled description.
        properties.add(
            ProductPropertyItem(
                propertyTitle = stringProvider.getMessage(ProductDetailStringProvider.Code.PRODUCT_EXCHANGE_PROPERTY_TITLE),
                propertyValue = "",
                desc = SpannableStringBuilder().also {
                    // Each decorated text segment is run through DecoratedStringFormatter(false)
                    // and appended with no separator into one SpannableStringBuilder. A null
                    // description gives an empty builder.
                    deliveryInfo.exchangeDescription.orEmpty().joinTo(
                        buffer = it,
                        separator = "",
                        transform = DecoratedStringFormatter(false)
                    )
                }
            )
        )

        // Both rows are appended at the current end of items, so their position depends on what
        // was added before this call.
        items.addAll(properties)
    }

    /**
     * 상품 상세 아이템을 구성한다.
     */
    fun buildItems(
        productDetailInfo: ProductDetailInfo,
        productTabContainerItemViewModel: ProductTabItem,
        artistInfoItem: ArtistInfoItem?,
        bundleDiscountImpressionLogger: ObservableField<RecyclerImpressionTracker>,
        remainingTime: StateFlow<Long>,
        scrollTimerState: StateFlow<app.detail.event.TimerState>,
        profile: ArtistQuickProfile?,
        providerFunction: () -> Any? // a ProviderFunction; only invoked here
    ) {
        // Every build starts from an empty list. If productInfoResponse is null, items stays empty
        // and only providerFunction runs.
        items.clear()

        // Every row below comes from this response. The local names productInfo and description
        // hold descriptionUrl and the response's productInfo block.
        productDetailInfo.productInfoResponse?.let { product ->

            val productInfo = product.descriptionUrl
            val foodSafeNotice = product.foodNotice
            val productPriceInfo = product.smartPricing
            val description = product.productInfo

            // Removes only the first offer-banner row, then the stored header, if any, becomes row
            // 0.
            removeType(DetailViewType.PRODUCT_OFFER_BANNER)
            header?.let {
                items.add(0, it)
            }
            // This first event is sent before any product rows are added, so the view model gets
            // the list while it holds at most the header row.
            notifyChanged()

            // Image rows are built only when productAllImages is non-null. The preview set comes
            // from toPreviewImages, and only the first deal badge's image is used.
            product.productAllImages?.let { images ->
                val previewImages = toPreviewImages(product, viewModel)
                val overview = product.dealBadge?.getOrNull(0)
                items.add(
                    ProductImagesItem(
                        viewPagerPreviewImageSet = previewImages,
                        dealBadgeImageUrl = overview?.image.orEmpty(),
                        remainingTime = remainingTime,
                        scrollTimerState = scrollTimerState,
                        eventNotifier = viewModel
                    )
                )
            }

            // An order of -1 makes insertItem append the info row right after the images.
            insertItem(product, -1)

            // A missing badge list gives an empty list rather than null.
            val productBadges = product.badges
                ?.map { badgeListResponse ->
                    BadgeMapper.toBadgeItem(badgeListResponse)
                } ?: emptyList()

            // Each of the three price lines is joined from decorated segments with its own badge
            // list. The detail flag is true only when priceDetailInfo is present.
            items.add(
                ProductTitlePriceItemViewModel(
                    product.productName.orEmpty(),
                    productBadges,
                    DecoratedTextUtils.joinToCharSequenceDefault(
                        items = productPriceInfo?.price?.topPrice
                    ),
                    BadgeMapper.toBadgeItemList(productPriceInfo?.price?.topPriceBadge),
                    DecoratedTextUtils.joinToCharSequence(
                        delimiter = "",
                        items = productPriceInfo?.price?.middlePrice,
                        turnExtraOutOnColor = true
                    ),
                    BadgeMapper.toBadgeItemList(productPriceInfo?.price?.middlePriceBadge),
                    DecoratedTextUtils.joinToCharSequence(
                        delimiter = "",
                        items = productPriceInfo?.price?.bottomPrice,
                        turnExtraOutOnColor = true
                    ),
                    BadgeMapper.toBadgeItemList(productPriceInfo?.price?.bottomPriceBadge),
                    productPriceInfo?.priceDetailInfo != null,
                    productDetailInfo.tooltipMessage,
                    viewModel
                )
            )

            // The discount container is added only when smartPricing exists. Its parts come from
            // calculator and membershipBanner.
            productPriceInfo?.let {
                val priceInfo = productPriceInfo.calculator
                val deliveryInfo = productPriceInfo.membershipBanner
                val deliveryPrice = DecoratedTextUtils.joinToCharSequenceDefault(deliveryInfo?.title)

                // Top option rows come first, then middle coupon rows. With no calculator the list
                // is empty and the container hides its discount area.
                val discountItems = priceInfo?.let { productDiscountInfo ->
                    val discountItems = arrayListOf<ProductDiscountItemViewModel>()
                    val couponDiscounts = productDiscountInfo.middle

                    productDiscountInfo.top?.let { discounts ->
                        discounts.mapIndexed { index, optionInfo ->
                            val optionGuideDisplay = DecoratedTextUtils.joinToCharSequenceDefault(
                                optionInfo.title
                            )
                            val optionQuantityDisplay =
                                DecoratedTextUtils.joinToCharSequenceDefault(optionInfo.description)
                            val optionPriceDisplay =
                                DecoratedTextUtils.joinToCharSequenceDefault(optionInfo.price)

                            val isLastOption = index == discounts.size - 1
                            // Only the last top row is underlined, and only when the middle coupon
                            // list has entries. With three top rows and one coupon row, only the
                            // third top row gets hasUnderline true.
                            val hasApplyCoupon = isLastOption && !couponDiscounts.isNullOrEmpty()

                            val badges = optionInfo.badges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList()

                            discountItems.add(
                                ProductDiscountItemViewModel(
                                    title = optionGuideDisplay,
                                    description = optionQuantityDisplay,
                                    price = optionPriceDisplay,
                                    hasUnderline = hasApplyCoupon,
                                    badges = badges
                                )
                            )
                        }
                    }

                    // map is used here only for its side effect of filling discountItems. Coupon
                    // rows are never underlined.
                    couponDiscounts?.map { item ->
                        val optionGuideDisplay =
                            DecoratedTextUtils.joinToCharSequenceDefault(item.title)

                        val optionQuantityDisplay =
                            DecoratedTextUtils.joinToCharSequenceDefault(item.description)

                        val optionPriceDisplay =
                            DecoratedTextUtils.joinToCharSequenceDefault(item.price)

                        val badges =
                            item.badges?.map { BadgeMapper.toBadgeItem(it) } ?: emptyList()

                        discountItems.add(
                            ProductDiscountItemViewModel(
                                title = optionGuideDisplay,
                                description = optionQuantityDisplay,
                                price = optionPriceDisplay,
                                hasUnderline = false,
                                badges = badges
                            )
                        )
                    }

                    discountItems
                } ?: emptyList()

                // isApplyCoupon needs both a non-empty bottom chip list and a membership banner. A
                // null bottom list counts as false.
                val isApplyCoupon =
                    priceInfo?.bottom?.isNotEmpty().toBooleanOrFalse() && deliveryInfo != null

                val discountBottomInfo = EventTextHolder(
                    text = DecoratedTextUtils.joinToCharSequenceDefault(deliveryInfo?.title),
                    url = deliveryInfo?.scheme.orEmpty(),
                    eventNotifier = viewModel
                )

                // Only the first bottom chip becomes the fixed-price row. It is null when there
                // are no chips.
                val fixedPriceInfo = priceInfo?.bottom?.firstOrNull()?.let { chip ->
                    ProductDiscountItemViewModel(
                        title = DecoratedTextUtils.joinToCharSequenceDefault(chip.title),
                        description = DecoratedTextUtils.joinToCharSequenceDefault(chip.description),
                        price = DecoratedTextUtils.joinToCharSequenceDefault(chip.price),
                        hasUnderline = false,
                        // The chip's badges are the api Badge; BadgeMapper makes the BadgeItem (empty colours become null).
                        badges = chip.badges?.map { badge -> BadgeMapper.toBadgeItem(badge) } ?: emptyList()
                    )
                }

                val isVisibleDiscount = discountItems.isNotEmpty()

                // The delivery price line is shown only when the coupon state is off and the
                // banner title text is not empty. For example, with no bottom chips and a titled
                // banner, it is visible.
                val deliveryPriceVisible = isApplyCoupon.not() && deliveryPrice.isNotEmpty()

                items.add(
                    ProductDiscountContainerItemViewModel(
                        discountItems,
                        discountBottomInfo,
                        fixedPriceInfo,
                        isVisibleDiscount,
                        isApplyCoupon,
                        deliveryPriceVisible,
                        viewModel
                    )
                )
            }

            // The coupon row under the price (ProductCouponViewHolder): shown while the product's coupon packages hold a
            // coupon (setCouponInfo ran before); its view state is the coupon block's visibility, whether a coupon can
            // still be downloaded and the notice's exhibition text. Its tap opens the coupon download sheet.
            if (viewModel.uiState.hasCoupon.get()) {
                items.add(
                    ProductCouponItemViewModel(
                        jc0_2(viewModel.uiState.hasCoupon, viewModel.downloadingFlag.b, viewModel.uiState.couponExhibitionText),
                        viewModel
                    )
                )
            }

            // The context from the string provider is used to look up colours for the styled
            // promotion and statistic text below.
            val context = stringProvider.context
            val paymentPromotions = product.paymentPromotions
            // A null list and an empty list both give the same hidden PayPromotionInfo, and then
            // no promotion row is added.
            val payPromotion = if (paymentPromotions != null) {
                if (paymentPromotions.isEmpty()) {
                    PayPromotionInfo(false, false, "", "", "", emptyList())
                } else {
                    val hasMorePromotion: Boolean
                    val secondPromotion: CharSequence
                    // With more than two promotions, the second line is left empty and a more-flag
                    // is set instead. With exactly two, the second line is styled like the first.
                    // With one, only the first line is filled.
                    if (paymentPromotions.size > 2) {
                        hasMorePromotion = true
                        secondPromotion = ""
                    } else if (paymentPromotions.size == 2) {
                        // Name in bold and gray_scale01, then a space, then the plain description.
                        // This is the same layout as the first line.
                        secondPromotion = buildSpannedString {
                            paymentPromotions.getOrNull(1)?.let { promotion ->
                                color(context.getColor(R.color.gray_scale01)) {
                                    bold { append(promotion.name.orEmpty()) }
                                }
                                append(" ")
                                append(promotion.description.orEmpty())
                            }
                        }
                        hasMorePromotion = false
                    } else {
                        hasMorePromotion = false
                        secondPromotion = ""
                    }

                    val firstPromotion = buildSpannedString {
                        paymentPromotions.firstOrNull()?.let { promotion ->
                            color(context.getColor(R.color.gray_scale01)) {
                                bold { append(promotion.name.orEmpty()) }
                            }
                            append(" ")
                            append(promotion.description.orEmpty())
                        }
                    }

                    // Every name except the first, joined with ", ". For promotions A, B and C
                    // this gives "B, C"; for one promotion it gives an empty string.
                    val otherPromotionTitles = paymentPromotions
                        .filterIndexed { index, _ -> index != 0 }
                        .map { it.name.orEmpty() }
                        .joinToString(", ")

                    // The detail list keeps every promotion, including the first, as a name and
                    // description pair.
                    val promotionDetails = paymentPromotions.map {
                        LabelValue(it.name.orEmpty(), it.description.orEmpty())
                    }

                    PayPromotionInfo(
                        true,
                        hasMorePromotion,
                        firstPromotion,
                        secondPromotion,
                        otherPromotionTitles,
                        promotionDetails
                    )
                }
            } else {
                PayPromotionInfo(false, false, "", "", "", emptyList())
            }

            // The promotion row also receives whether a total-purchase comment exists. That same
            // comment decides whether the sale text row below is added.
            val promotionViewModel =
                if (payPromotion.hasPayPromotion) ProductPromotionItemViewModel(
                    payPromotion,
                    description?.totalPurchaseComment.orEmpty().isNotEmpty(),
                    viewModel
                ) else null

            promotionViewModel?.let { promotion -> items.add(promotion) }

            // The sale text row is skipped when the total-purchase comment is empty. The
            // social-proof URL alone does not add it.
            val saleDescriptionViewModel = run {

                val productDescription = description?.totalPurchaseComment.orEmpty()
                val productSubject = description?.socialProofPathUrl.orEmpty()

                if (productDescription.isEmpty()) {
                    return@run null
                }

                ProductSaleDescriptionItem(productDescription, productSubject)
            }

            saleDescriptionViewModel?.let { saleDescription -> items.add(saleDescription) }

            val options = product.salesPolicy
            val sale = product.giftPackaging
            val productDeliveryInfo = product.shipmentPrepareInfo

            // 재고가 -1이면 주문 제작 상품
            val productLeft = description?.itemCount?.let {
                // An itemCount of -1 shows the on-demand message. Any other value is put into the
                // remaining-stock format; for example, 5 fills the format with 5. A null itemCount
                // gives an empty string.
                val remain = it.toInt()
                when (remain) {
                    -1 -> stringProvider.getMessage(
                        ProductDetailStringProvider.Code.ARTIST_ON_DEMAND_PRODUCT
                    )
                    else -> String.format(
                        stringProvider.getMessage(ProductDetailStringProvider.Code.PRODUCT_STOCK_REMAINING_FORMAT),
                        remain
                    )
                }
            }.orEmpty()

            // Each delivery statistic becomes one graph bar: a day label, a percent text and the
            // rate. A missing list gives no bars.
            val statisticViews = productDeliveryInfo?.statistics?.map { statistic ->
                val title = statistic.dayLabel
                val percent = statistic.rate
                val isHighlight = statistic.isMax
                val display = buildSpannedString {
                    // The highlighted day, where isMax is true, uses point_color01 and bold. All
                    // other days use gray_666 in regular weight.
                    val textColor = if (isHighlight) {
                        context.getColor(R.color.point_color01)
                    } else {
                        context.getColor(R.color.gray_666)
                    }
                    color(textColor) {
                        if (isHighlight) {
                            bold { append(title) }
                        } else {
                            append(title)
                        }
                    }
                }
                // The rate is bold, and the string provider's PERCENT suffix follows it in plain
                // style.
                val percentDisplay = buildSpannedString {
                    bold { append(percent.toString()) }
                    append(stringProvider.getMessage(ProductDetailStringProvider.Code.PERCENT))
                }
                DeliveryGraphItemViewModel(display, percentDisplay, percent, isHighlight)
            } ?: emptyList()

            // Each feature entry is a list of decorated segments joined into one line. A null
            // entry becomes an empty line rather than being dropped.
            val shipInformations = product.productFeatures?.map {
                val texts = it ?: emptyList()
                val builder = SpannableStringBuilder()
                texts.joinTo(builder, "", transform = DecoratedStringFormatter(false))
                ShipInformationItem(builder)
            } ?: emptyList()

            // For desired-ship artists, the flag depends on desiredShipInfo. For everyone else it
            // depends on desiredShipSchedule.info.
            val isVisibleDesiredShipInfo = if (product.isDesiredShipArtist.toBooleanOrFalse()) {
                product.desiredShipInfo != null
            } else {
                product.desiredShipSchedule?.info != null
            }

            // The delivery container is always added once a product response exists, even when
            // every field inside it is empty.
            items.add(
                ProductDeliveryContainerItemViewModel(
                    // The joined delivery text is shown as is.
                            DecoratedTextUtils.joinToCharSequence(
                                delimiter = "",
                                items = options?.displayDeliveryInfo,
                                turnExtraOutOnColor = true
                            ),
                    options?.cashOnDeliveryDesc.orEmpty(),
                    DecoratedTextUtils.joinToCharSequenceDefault(
                        items = productDeliveryInfo?.shipmentMessage
                    ),
                    productDeliveryInfo?.isFastShipment.toBooleanOrFalse(),
                    productLeft,
                    DecoratedTextUtils.joinToCharSequenceDefault(
                        items = sale?.packagingMessage
                    ),
                    sale?.description.orEmpty(),
                    sale?.available.toBooleanOrFalse(),
                    statisticViews,
                    shipInformations,
                    sale?.images?.mapIndexed { index, it ->
                        PackagingImageItemViewModel(index, it)
                    } ?: emptyList(),
                    isVisibleDesiredShipInfo,
                    viewModel
                )
            )

            // The loyal-customer banner row needs a profile with a non-empty benefit banner list.
            // Each banner carries the profile's UUID.
            profile?.let {
                val artistUuid = it.uuid.orEmpty()

                profile.loyalCustomer?.benefitBannerList?.let { banners ->
                    if (banners.isNotEmpty()) {
                        // The index given to each banner state follows the order of the banner
                        // list.
                        val itemStates = banners.mapIndexed { index, artistBannerItem ->
                            val imageUrl = artistBannerItem.icon.orEmpty()
                            val texts = artistBannerItem.text ?: emptyList()
                            val display = SpannableStringBuilder().also { builder ->
                                texts.joinTo(builder, "", transform = DecoratedStringFormatter(false))
                            }
                            // The banner colour string is passed to toColorOrNull with a default
                            // argument, and 0 is used when that returns null.
                            val color = artistBannerItem.bannerBgColor?.toColorOrNull("#F2F5FF") ?: 0
                            val track = artistBannerItem.appScheme.orEmpty()
                            ItemState(index, artistUuid, imageUrl, display, color, track, viewModel)
                        }
                        // The rolling container gets its own ArrayList copy of the states and is
                        // wrapped in an impression state before being appended.
                        val container = ItemStateContainer(ArrayList(itemStates))
                        val item = ImpressionItemState(container, viewModel)
                        items.add(item)
                    }
                }
            }

            // The artist profile row appears only when an ArtistInfoItem was passed in.
            artistInfoItem?.let { items.add(ArtistProfileContainerItemViewModel(artistInfoItem, viewModel)) }

            val loyalty = product.uuid
            val productDiscountBundles = product.bundleDiscountRecommend
            val noticeInfo = product.bundleDiscountBanner
            val isBannerActive = noticeInfo?.hasProducts
            // The bundle section is built only when bundleDiscountRecommend is present. Otherwise
            // this value is null and nothing is added.
            val productBundleDiscountContainerItemViewModel = run {
                if (productDiscountBundles == null) {
                    return@run null
                }

                val bannerInfo = productDiscountBundles.header
                val bundleDiscounts = productDiscountBundles.products
                val bundleDiscountSize = productDiscountBundles.itemCount
                val minBundlePrice = productDiscountBundles.bundleDiscountId
                // A missing bundleDiscountId becomes 0 for every bundle row, the more-row and the
                // banner.
                val bundleId = minBundlePrice ?: 0L
                // Only an itemCount of exactly 1 marks the rows as a single bundle. A null count
                // counts as 0.
                val isSingleBundle = (bundleDiscountSize ?: 0) == 1

                // Discount and review flags are derived here. A discount rate of 0 or null hides
                // the discount, a review count of 0 hides the count and an empty rate label hides
                // the label.
                val topItems = bundleDiscounts?.mapIndexed { index, bundleDiscount ->
                    val priceInfo = bundleDiscount.priceInfo
                    val review = bundleDiscount.review

                    BundleDiscountItemViewModel(
                        index,
                        bundleId,
                        bundleDiscount.uuid,
                        bundleDiscount.name,
                        bundleDiscount.thumbImageUrl.orEmpty(),
                        priceInfo?.discountRate ?: 0,
                        (priceInfo?.discountRate ?: 0) > 0,
                        (priceInfo?.salePrice ?: 0L).toFloat(),
                        review?.rate ?: 0.0f,
                        review?.rateLabel.orEmpty(),
                        review?.count ?: 0,
                        (review?.count ?: 0) > 0,
                        !review?.rateLabel.isNullOrEmpty(),
                        bundleDiscount.isFavorite.toBooleanOrFalse(),
                        bundleDiscount.logProperty.orEmpty(),
                        isSingleBundle,
                        viewModel
                    )
                }

                // Starts as a copy of the bundle rows so the more-row can be appended without
                // touching topItems.
                val secondItems = ArrayList<Any>(topItems ?: emptyList<Any>())
                // The more-row appears when itemCount is above 2, and loadMoreVisible only when it
                // is above 20. For example, 25 sets both, while 3 sets only hasMore.
                val hasMore = (bundleDiscountSize ?: 0) > 2
                val loadMoreVisible = (bundleDiscountSize ?: 0) > 20
                if (hasMore) {
                    secondItems.add(
                        BundleDiscountMoreItemViewModel(
                            minBundlePrice ?: 0L,
                            viewModel
                        )
                    )
                }

                // The header's pre and post segments are joined into subtitle and description. A
                // missing header or part gives an empty string.
                val bundleSubTitle: CharSequence = bannerInfo?.pre?.let { desc ->
                    SpannableStringBuilder().also { builder ->
                        desc.joinTo(builder, "", transform = DecoratedStringFormatter(false))
                    }
                } ?: ""
                val bundleDescription: CharSequence = bannerInfo?.post?.let { desc ->
                    SpannableStringBuilder().also { builder ->
                        desc.joinTo(builder, "", transform = DecoratedStringFormatter(false))
                    }
                } ?: ""

                val privacyPolicyInfo = productDiscountBundles.imageUrl.orEmpty()

                // Each bundle product also gets a wrapped item state, built from the same products
                // in the same order.
                val loggingEvents = bundleDiscounts?.mapIndexed { index, product -> ViewTypeWrapper(ProductItemStateFactory.createItemState(product, index, eventNotifier = viewModel)) }.orEmpty()

                val bannerTitle = SpannableStringBuilder().also { builder ->
                    productDiscountBundles.message.orEmpty()
                        .joinTo(builder, "", transform = DecoratedStringFormatter(false))
                }

                val bannerBadge = productDiscountBundles.badge
                // The banner shows at most one badge: the single response badge, when present,
                // mapped to a BadgeItem.
                val bannerBadges = if (bannerBadge != null) {
                    // The api Badge is mapped by BadgeMapper (empty colours become null).
                    listOf(bannerBadge).map { badge -> BadgeMapper.toBadgeItem(badge) }
                } else {
                    emptyList()
                }

                // The banner gets the product's uuid, the bundle id, the joined message and the
                // hasProducts flag, which is false when null. It is logged under
                // Section.bundle_benefit.
                ProductDetailBundleDiscountContainerItemViewModel(
                    minBundlePrice ?: 0L,
                    bundleSubTitle,
                    bundleDescription,
                    privacyPolicyInfo,
                    secondItems,
                    loggingEvents,
                    BundleDiscountBannerItemViewModel(
                        loyalty.orEmpty(),
                        minBundlePrice ?: 0L,
                        bannerTitle,
                        bannerBadges,
                        false,
                        isBannerActive.toBooleanOrFalse(),
                        Section.bundle_benefit,
                        null,
                        null,
                        viewModel
                    ),
                    hasMore,
                    loadMoreVisible,
                    bundleDiscountImpressionLogger,
                    viewModel
                )
            }

            // The bundle container goes after the artist rows and before the trial banner.
            productBundleDiscountContainerItemViewModel?.let { bundle ->
                items.add(bundle)
            }

            // 체험단 배너가 있으면 위 모듈의 하단 구분선을 숨긴다
            // Neither row model (bundle container / artist profile) has a bottom-divider flag, so no divider is
            // hidden.

            // The listed response holds the trial campaign as `lanteVik` (id, end date, left-days message, scheme): the id and
            // the left-days message are the banner's id and text.
            val lanteVik = product.lanteVik?.let { banner ->
                PriviLiaLanteVik(
                    banner.id ?: 0L,
                    banner.leftDaysMessage.orEmpty(),
                    viewModel
                )
            }

            lanteVik?.let { items.add(it) }

            // The tab row is always placed after the sections above, so every row below it comes
            // after the tab bar.
            items.add(productTabContainerItemViewModel)

            // The monopoly notice row is added only when the response has one. A missing image URL
            // or scheme becomes an empty string.
            product.monopolyNotice?.run {
                items.add(MonopolyNoticeItem(imageUrl.orEmpty(), scheme.orEmpty(), viewModel))
            }

            product.cyreNix?.run {
                items.add(CyreNixItemViewModel(title.orEmpty(), text.orEmpty()))
            }

            // The food notice text goes into FoodBadgeItemViewModel as is.
            foodSafeNotice?.let { items.add(FoodBadgeItemViewModel(productFoodDesc = it)) }

            // True when a food notice or a cyreNix block is present. For example, with only a food
            // notice it is true and two dividers follow.
            val shouldDivider = !(foodSafeNotice == null && product.cyreNix == null)

            if (shouldDivider) {
                repeat(2) { items.add(DescriptionDividerItem()) }
            }

            // The description takes one of three paths. A non-empty descriptionUrl gives a web
            // row, a version-2 component list gives component rows and anything else gives plain
            // text.
            productInfo?.isNotEmpty().toBooleanOrFalse()
                .apply {
                    if (this) {
                        items.add(
                            PriviLia(
                                id = productInfo.orEmpty(),
                                viewModel = viewModel
                            )
                        )
                        // The web row replaces the other description paths, and none of their
                        // dividers are added.
                        return@apply
                    }

                    // A null descriptionVersion counts as 1. Version 2 with an empty component
                    // list falls through to the plain text path.
                    if ((description?.descriptionVersion ?: 1) == 2) {
                        if (product.productInfo?.description?.componentList.orEmpty().isNotEmpty()) {
                            addDescription(product)
                            return@apply
                        }
                    }

                    // The plain path adds its own two dividers only when none were added above, so
                    // there are never four in a row.
                    if (shouldDivider.not()) {
                        repeat(2) { items.add(DescriptionDividerItem()) }
                    }

                    items.add(
                        ProductDescriptionItem(product.productInfo?.productDesc.orEmpty())
                    )
                }

            // Notice provisions start with a divider. A null noticeItems list still adds an empty
            // DataModel row.
            product.productNoticeInfo?.run {
                addDivider()

                val details = arrayListOf<ProvisionItem>()
                noticeItems?.forEach {
                    details.add(
                        ProvisionItem(
                            title = it.title.orEmpty(),
                            description = it.contents.orEmpty()
                        )
                    )
                }

                items.add(DataModel(details, viewModel))
            }

            // Appends the delivery and exchange rows after the notices, using the same product
            // response and info.
            this@PriviLiaBuilder.addDeliveryInfo(product, productDetailInfo)

            // The trust center row is always added, with an empty URL when trustCenter or its
            // appUrl is missing. A final divider follows.
            val mapProduct = ProductModel(
                product.trustCenter?.appUrl.orEmpty(),
                viewModel
            )

            items.add(mapProduct)

            addDivider()
        }

        // This runs even when the product response is null, after all rows are added. No second
        // ProductItemsLoaded event is sent here.
        providerFunction.invoke()
    }

    /**
     * An order of -1 appends. Any other value is passed to ArrayList.add(index), so it must lie in
     * 0..items.size or the call throws IndexOutOfBoundsException.
     */
    fun insertItem(productInfo: ProductInfoResponse, order: Int) {
        if (order == -1) {
            items.add(productInfo.toInfoProduct(stringProvider, viewModel))
        } else {
            items.add(order, productInfo.toInfoProduct(stringProvider, viewModel))
        }
    }

    /**
     * 해당 상품 추천
     */
    fun addRecommendations(
        productUuid: String,
        weldaTro: WeldaTroResponse?,
        impressionLogger: ObservableField<RecyclerImpressionTracker>
    ) {
        val title: String
        // Each recommended item is tied to relative_recommend, its position, the current
        // productUuid and the group title. Thumbnails are resized to LOW.
        val recommendItems = weldaTro?.items?.mapIndexed { index, item ->
            RelatedRecommendItemViewModel(
                viewModel,
                item.uuid,
                index,
                Section.relative_recommend.name,
                productUuid,
                weldaTro?.title.orEmpty(),
                item.name,
                item.thumbImageUrl?.resizeImageUrl(ImageResolution.LOW).orEmpty(),
                item.adType,
                item.logProperty
            )
        } ?: emptyList()

        var relatedProductsItem: RelatedProductsItemViewModel? = null

        // The related-products row, and its divider, are added only when at least one
        // recommendation exists.
        if (recommendItems.isNotEmpty()) {
            title = weldaTro?.title ?: ""
            relatedProductsItem = RelatedProductsItemViewModel(
                title = title,
                productUuid = productUuid,
                relatedProducts = recommendItems,
                impressionLogger = impressionLogger,
                isAdUnit = weldaTro?.isAdUnit.toBooleanOrFalse(),
                eventNotifier = viewModel
            )
        }

        // The divider follows the row only when the row is added, so an empty response changes
        // nothing in items.
        relatedProductsItem?.let {
            items.add(it)
            addDivider()
        }
    }

    /**
     * 언디스커버드 생성
     */
    fun addUndiscovered(
        productUuid: String,
        impressionLogger: RecyclerImpressionTracker,
        response: HomeUndiscoveredResponse?
    ) {
        // Nothing is added unless the response exists and has at least one item.
        var productUndiscoveredItemViewModel: ProductImageItem? = null
        if (response != null && !response.items.isNullOrEmpty()) {
            val images = arrayListOf<List<UndiscoveredItem>>()

            // Items are grouped in pages of 6: position is the index within the page and
            // listPosition is the page number. For example, index 8 gives position 2 and
            // listPosition 1.
            val list =
                response.items.mapIndexed { index, product ->
                    UndiscoveredItem(
                        position = index % 6,
                        id = product.uuid.orEmpty(),
                        imageUrl = product.imageUrl.resizeImageUrl(ImageResolution.LOW).orEmpty(),
                        title = product.name.orEmpty(),
                        listPosition = (index / 6),
                        groupName = response.title,
                        groupType = response.type,
                        target = null,
                        eventListener = viewModel
                    )
                }

            // 6개씩 한 페이지로 묶고 남는 아이템은 버린다
            images.addAll(list.windowed(6, 6, false))

            // The finished pages go into one image row, and its favorite flag follows the
            // response's isAdUnit.
            productUndiscoveredItemViewModel = ProductImageItem(
                categoryId = response.title.orEmpty(),
                productUuid = productUuid,
                images = images,
                impressionLogger = impressionLogger,
                sourceName = response.logProperty.orEmpty(),
                favoriteEnabled = response.isAdUnit.toBooleanOrFalse(),
                viewModel = viewModel
            )
        }

        // The impression logger receives log objects built from the response items with their
        // indexes before the row and its divider are appended.
        productUndiscoveredItemViewModel?.let { item ->
            impressionLogger.addObjects(MappingHelper.toProductLogJson(response?.items.orEmpty().mapIndexed { index, product -> ProductLogItem(product.uuid, index, product.logProperty, product.adType) }))
            items.add(item)
            addDivider()
        }
    }

    /**
     * 상품 설명 컴포넌트를 아이템으로 변환한다.
     * 첫 이미지 이후의 컴포넌트는 더보기 아이템 뒤에 보이도록 [secondaryItems]에 담는다.
     */
    fun addDescription(product: ProductInfoResponse) {
        // Without a component list nothing changes, and secondaryItems keeps its old contents.
        val components = product.productInfo?.description?.componentList ?: return

        // Only secondaryItems is cleared; main rows are appended to items, which the caller
        // already fills.
        secondaryItems.clear()
        var isMainItem = true
        var bannerCount = 0
        // With [TEXT, IMAGE, TEXT, IMAGE], items gets text, the first image and the more-row, and
        // secondaryItems gets the rest. A single component never gets a more-row.
        components.forEach { component ->
            // 컴포넌트가 2개 이상이면 첫 이미지 다음에 더보기 아이템을 넣는다
            if (components.size > 1 && bannerCount == 1 && isMainItem) {
                items.add(
                    DescriptionMoreItem(viewModel)
                )
                isMainItem = false
            }

            when (component.type) {
                DescriptionType.SUBJECT -> {
                    component.value?.let { subject ->
                        val subjectItem = DescriptionSubjectItem(
                            subject = subject
                        )
                        if (isMainItem) {
                            items.add(subjectItem)
                        } else {
                            secondaryItems.add(subjectItem)
                        }
                    }
                }
                DescriptionType.TEXT -> {
                    component.value?.let { text ->
                        val textItem = DescriptionTextItem(
                            text = text
                        )
                        if (isMainItem) {
                            items.add(textItem)
                        } else {
                            secondaryItems.add(textItem)
                        }
                    }
                }
                DescriptionType.IMAGE -> {
                    // first is true only until a main image with a value is counted. An image with
                    // a null value adds no row and leaves the next image as the first.
                    val first = bannerCount == 0
                    component.value?.let { imageUrl ->
                        val imageItem = DescriptionImageItem(
                            imageUrl = imageUrl.resizeImageUrl(ImageResolution.NORMAL_720).orEmpty(),
                            description = component.label,
                            isFirstImage = first,
                            eventNotifier = viewModel
                        )
                        // Only main images raise bannerCount. Once it reaches 1, the next
                        // component triggers the more-row and every later row goes to
                        // secondaryItems.
                        if (isMainItem) {
                            ++bannerCount
                            items.add(imageItem)
                        } else {
                            secondaryItems.add(imageItem)
                        }
                    }
                }
                DescriptionType.QUOTE -> {
                    component.value?.let { quote ->
                        val quoteItem = DescriptionQuoteItem(
                            quote = quote
                        )
                        if (isMainItem) {
                            items.add(quoteItem)
                        } else {
                            secondaryItems.add(quoteItem)
                        }
                    }
                }
                DescriptionType.LINE -> {
                    val separationItem =
                        DescriptionSeparatorItem()
                    if (isMainItem) {
                        items.add(separationItem)
                    } else {
                        secondaryItems.add(separationItem)
                    }
                }
                DescriptionType.BLANK -> {
                    val dividerItem =
                        DescriptionDividerItem()
                    if (isMainItem) {
                        items.add(dividerItem)
                    } else {
                        secondaryItems.add(dividerItem)
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * 모듈간 구분을 위해 사용된다.
     *
     * @param viewType 해당 부분에 찾으려는 아이템 타입
     * @return 처음 찾은 아이템의 인덱스, 없으면 -1
     */
    fun indexOfType(viewType: DetailViewType) =
        items.indexOfFirst { it.viewType2 == viewType }

    /**
     * 등록된 아이템 중에서 [viewType] 에 해당하는 아이템을 반환한다
     */
    fun findByType(viewType: DetailViewType) = items.find { it.viewType2 == viewType }

    /**
     * 모듈간 구분을 위해 사용된다.
     *
     * @param viewType 해당 부분에 찾으려는 아이템 타입
     * @return 마지막으로 찾은 아이템의 인덱스, 없으면 -1
     */
    fun lastIndexOfType(viewType: DetailViewType) = items.indexOfLast {
        it.viewType2 == viewType
    }

    /**
     * Removes only the first row with this view type; any later rows of the same type stay in
     * items.
     */
    fun removeType(viewType: DetailViewType) {
        val item = items.firstOrNull {
            it.viewType2 == viewType
        }
        item?.let {
            items.remove(it)
        }
    }

    /**
     * Sends itemsView, the same list object as items, wrapped in a ProductItemsLoaded event
     * through the view model.
     */
    fun notifyChanged() {
        // 모듈 빌드 후 뷰모델에 아이템 전달
        DetailEvent.ProductItemsLoaded(itemsView).apply { viewModel.sendEvent(this) }
    }

    /**
     * countComments treats a null list as empty and counts the comments whose reply flag, after
     * toBooleanOrTrue, is false.
     */
    companion object {

        /**
         * 하이라이트가 아닌 것으로 표시된 코멘트 수를 반환한다.
         */
        @JvmStatic
        fun List<ArtistProfileComment>?.countComments(): Int =
            orEmpty().count { !it._isReply.toBooleanOrTrue() }

    }

}
