/*
 * Turns a product-detail API result into screen state for ProductDetailViewModel. On success it
 * derives the checkout button state, rebuilds the view adapter's item list from notices,
 * description blocks, notice info and delivery properties, and moves the product to the front of
 * the recently-viewed list. It then publishes gallery images, stock, delivery, VIP and
 * attribute-report state and emits a ProductViewEvent. The handler writes straight into vm fields
 * and vm.uiState ObservableFields, and some later steps read values written earlier in the same
 * call, so the order of steps matters. Delivery statistics come from
 * response.value.deliveryPrepare even when productInfoResponse is null, non-success results post a
 * screen-closing error dialog, and every path ends with showLoadedState.
 */
package kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel

import app.payment2.ProductDetailAction
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import cyrenix.CyreNixItem
import attributereport.AttributeReportHeader
import attributereport.AttributeReportItem
import checkout.CheckoutConfigState
import deliveryproperty.DeliveryPropertyItem
import descriptionblock.DividerBlock
import descriptionblock.ImageBlock
import descriptionblock.LineBreakBlock
import descriptionblock.LinkBlock
import descriptionblock.SectionTitle
import descriptionblock.SpaceBlock
import descriptionblock.SubTextBlock
import descriptionblock.TextBlock
import errordialog.ErrorDialogData
import event.ProductViewEvent
import eventbus.EventBus
import util.isTrue
import app.util3.orFalse
import footer.ProductFooterItem
import image.ImageUrlBuilder
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import kr.jalveren.iduscommon.util.IDusCommonUtil
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.product.DescriptionType
import kr.zalnobex.me.idus.api.model.product.ProductState
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipResponse
import kr.zalnobex.me.idus.presentation.product.detail.view.provider.ProductDetailStringProvider
import monopolynotice.MonopolyNoticeItem
import noticegroup.NoticeGroupItem
import noticeinfo.NoticeInfoItem
import org.json.JSONArray
import previewimage.PreviewImage
import preview.PreviewImageSet
import price.DiscountPriceUtils
import productdetail.ProductDetailData
import result.ApiResult
import statistic.StatisticItem
import titledescription.TitleDescriptionItem

/**
 * Implemented as a Function1 over ApiResult so an instance can be handed to a use case as its
 * result callback; it keeps no state of its own and works only through the view model passed in.
 */
private class GetProductInfoHandler(private val vm: ProductDetailViewModel) : Function1<ApiResult<ProductDetailData>, Unit> {
    /**
     * A single call handles one result completely; the when branches differ only in which state
     * they publish, and the loaded-state call at the end runs after whichever branch was taken.
     */
    override fun invoke(response: ApiResult<ProductDetailData>) {
        when (response) {
            is ApiResult.Success -> {
                // The whole response is stored as purchaseOption before anything else, because the
                // adapter rebuild below reads it back from the view model rather than from the
                // local value.
                vm.purchaseOption = response.value
                // When productInfoResponse is null, the whole product block below is skipped and
                // only the deliveryPrepare handling further down runs for this response.
                val productDetail = response.value.productInfoResponse
                if (productDetail != null) {
                    vm.logService.logProperty = productDetail.logProperty
                    // isTrue maps a null salesPolicy or a null isVip flag to false, so a missing
                    // policy shows the non-VIP layout.
                    vm.uiState.isVip.set(productDetail.salesPolicy?.isVip.isTrue())
                    // Only the first deal badge's image is used; a missing list, an empty list or
                    // a null image all give an empty string, which also sets hasBadge to false.
                    val badgeText = productDetail.dealBadges?.getOrNull(0)?.image.orEmpty()
                    vm.uiState.badgeText.set(badgeText)
                    vm.uiState.hasBadge.set(badgeText.isNotEmpty())

                    // The config is built even when checkOutConfig is null, so checkoutConfig is
                    // never null afterwards; in that case the defaults give state ACTIVE, not
                    // gift, not enabled, the purchase-title label, the vacation error text, quota
                    // 0 and no validation.
                    vm.checkoutConfig = productDetail.checkOutConfig.let { config ->
                        val state = config?.buttonStatus?.let { buttonStatus ->
                            try {
                                // valueOf throws for any name that isn't a ProductState constant;
                                // the catch turns that into null, and the elvis below then falls
                                // back to ACTIVE, so "VACATION" gives VACATION while an unknown or
                                // missing status gives ACTIVE.
                                ProductState.valueOf(buttonStatus)
                            } catch (e: Exception) {
                                null
                            }
                        } ?: ProductState.ACTIVE

                        // Gift purchase needs the server flag and is also forced off for VACATION
                        // and ACTIVE_VIP, e.g. isGift true with state VACATION gives isGiftEnabled
                        // false.
                        val isGift = (config?.isGift.orFalse()) && state != ProductState.VACATION && state != ProductState.ACTIVE_VIP
                        val isEnabled = config?.isEnable.orFalse()
                        val label = DiscountPriceUtils.valueOrDefault(
                            default = vm.stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_PURCHASE_TITLE),
                            value = config?.buttonLabel
                        )
                        // When the config has no alert message, the vacation error string is used
                        // as the message for every state.
                        val errMsg =
                            config?.buttonAlertMessage ?: vm.stringProvider.getString(ProductDetailStringProvider.Code.ERROR_VACATION)
                        // A missing quota becomes 0 and a missing quota message becomes an empty
                        // string, so CheckoutConfigState always receives non-null values.
                        val quota = config?.quota ?: 0
                        val quotaMessage = config?.quotaMessage ?: ""
                        val isValidation = config?.isValidation.isTrue()

                        CheckoutConfigState(
                            isGiftEnabled = isGift,
                            isEnabled = isEnabled,
                            label = label,
                            errorMessage = errMsg,
                            state = state,
                            quota = quota,
                            quotaMessage = quotaMessage,
                            isValidation = isValidation
                        )
                    }

                    // Copies the derived config into uiState before the label is built, because
                    // the label color below reads isEnabled and isVacation back from uiState.
                    vm.checkoutConfig?.let { config ->
                        vm.uiState.isGiftEnabled.set(config.isGiftEnabled)
                        vm.uiState.isEnabled.set(config.isEnabled)
                        vm.uiState.isVacation.set(config.state == ProductState.VACATION)
                        vm.uiState.purchaseLabel.set(
                            SpannableStringBuilder()
                                .apply {
                                    // Enabled and on vacation gives gray_333, enabled and not on
                                    // vacation gives white, and disabled gives color_c2c2c2
                                    // whatever the state is.
                                    val spanColor = ForegroundColorSpan(
                                        ContextCompat.getColor(
                                            vm.stringProvider.context,
                                            when {
                                                vm.uiState.isEnabled.get() -> {
                                                    when {
                                                        vm.uiState.isVacation.get() -> R.color.gray_333
                                                        else -> R.color.white
                                                    }
                                                }

                                                else -> R.color.color_c2c2c2
                                            }
                                        )
                                    )
                                    // The builder is new, so point is 0 and the color span covers
                                    // exactly the appended label text.
                                    val point = length
                                    append(config.label)
                                    setSpan(spanColor, point, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                }
                                .let { spanLabel ->
                                    SpannedString(spanLabel)
                                }
                        )

                        // The gift tooltip call is made only when gift purchase is allowed;
                        // nothing is called when it is off.
                        if (config.isGiftEnabled) {
                            vm.showGiftTooltip(false)
                        }
                    }

                    // productInfo and artistUuid are stored only after the checkout state is
                    // published; the extra-info request below also takes the artist uuid directly
                    // from productDetail.
                    vm.productInfo = productDetail
                    vm.artistUuid = productDetail.artistUuid

                    vm.purchaseOption?.let { purchaseOption ->
                        with(vm.viewAdapter) {
                            // The adapter's items are cleared and rebuilt from scratch on every
                            // successful response, so a repeated load replaces the list instead of
                            // appending to it.
                            items.clear()
                            purchaseOption.productInfoResponse?.let { info ->
                                info.monopolyNotice?.let {
                                    items.add(
                                        MonopolyNoticeItem(
                                            it.imageUrl.orEmpty(),
                                            it.scheme.orEmpty(),
                                            viewModel
                                        )
                                    )
                                }
                                // Null title or text fields become empty strings before the item
                                // is created.
                                info.cyreNix?.let {
                                    items.add(
                                        CyreNixItem(
                                            "${it.title.orEmpty()}",
                                            "${it.text.orEmpty()}"
                                        )
                                    )
                                }
                                // When either the food notice or the CyreNix block was added, two
                                // SpaceBlocks follow it; both description branches below rely on
                                // this when deciding their own spacing.
                                info.foodNotice?.let {
                                    items.add(TitleDescriptionItem(it))
                                }
                                (info.foodNotice != null || info.cyreNix != null)
                                    .also { isShow ->
                                        if (isShow) {
                                            // spaceView

                                            repeat(2) {
                                                // Two spacers are added here, and only when a notice
                                                // item above exists.
                                                items.add(SpaceBlock())
                                            }
                                        }
                                    }

                                // 작품 설명이 desc message 인 경우
                                if (info.productInfo?.descriptionVersion
                                        ?: 1 != 2 ||
                                    info.productInfo?.description?.descriptionComponents.orEmpty().isEmpty()
                                ) {
                                    (info.foodNotice != null || info.cyreNix != null)
                                        .also { isShow ->
                                            if (!isShow) {
                                                // spaceView
                                                repeat(2) {
                                                    // This adds two spacers only when no notice added
                                                    // them above, so the legacy layout always has
                                                    // exactly two spacers before its title.
                                                    items.add(SpaceBlock())
                                                }
                                            }
                                        }

                                    // This legacy branch runs when descriptionVersion (taken as 1
                                    // when absent) is not 2, or when there are no description
                                    // components; e.g. version 2 with an empty component list
                                    // still lands here and shows productDesc as a single
                                    // SectionTitle.
                                    items.add(SectionTitle(info.productInfo?.productDesc.orEmpty()))
                                } else {
                                    // description 블럭 추가

                                    info.productInfo?.description?.descriptionComponents?.let { componentList ->
                                        var isTop = true
                                        // isTop and isFirstImage together split the components.
                                        // Everything up to and including the first image goes into
                                        // items, then one divider is inserted, then the rest goes
                                        // into secondaryItems.
                                        var isFirstImage = true

                                        // secondaryItems is cleared only in this branch, so the
                                        // legacy branch above leaves whatever it held from an
                                        // earlier load.
                                        secondaryItems.clear()

                                        // Trace for [TEXT, IMAGE, TEXT, IMAGE]: TEXT goes to
                                        // items, the first IMAGE goes to items and clears
                                        // isFirstImage, and the next TEXT triggers the divider and
                                        // goes to secondaryItems, as does the last IMAGE. If the
                                        // first image is the last component, no divider is added.
                                        componentList.forEach { component ->
                                            // 첫 이미지 뒤에 divider를 넣고, 이후 블럭은 deferredItems로 보낸다

                                            val isCheck = componentList.count() > 1 && !isFirstImage && isTop
                                            // The divider check runs before the component's value
                                            // is read, so a component with a null value right
                                            // after the first image still triggers the divider
                                            // even though it is skipped itself.
                                            if (isCheck) {
                                                items.add(DividerBlock(viewModel))
                                                isTop = false
                                            }

                                            when (component.type) {
                                                DescriptionType.TEXT -> {
                                                    // A null value skips this component through
                                                    // return@forEach, which acts as continue for the
                                                    // loop, so no empty block is created.
                                                    TextBlock(text = component.value ?: return@forEach).also {
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                DescriptionType.HTML -> {
                                                    SubTextBlock(text = component.value ?: return@forEach).also {
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                DescriptionType.IMAGE -> {
                                                    // A null image path skips the component before
                                                    // isFirstImage changes, so the next image with a
                                                    // real value is still treated as the first; a null
                                                    // result from the URL builder becomes an empty URL
                                                    // instead of skipping.
                                                    ImageBlock(
                                                        imageUrl = ImageUrlBuilder.build(
                                                            component.value ?: return@forEach,
                                                            ImageResolution.NORMAL_720
                                                        ) ?: "",
                                                        directUrl = component.label,
                                                        eventNotifier = viewModel,
                                                        isFirst = isFirstImage
                                                    ).also {
                                                        // Only an image that was actually built clears
                                                        // isFirstImage, and that is what arms the divider
                                                        // check for the next component.
                                                        isFirstImage = false
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                DescriptionType.LINK -> {
                                                    LinkBlock(url = component.value ?: return@forEach).also {
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                DescriptionType.LINE_BREAK -> {
                                                    LineBreakBlock().also {
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                DescriptionType.SPACE -> {
                                                    SpaceBlock().also {
                                                        if (isTop) {
                                                            items.add(it)
                                                        } else {
                                                            secondaryItems.add(it)
                                                        }
                                                    }
                                                }

                                                else -> Unit
                                            }
                                        }
                                    }
                                }

                                // prepareSection is called before the notice group is added and
                                // again after the footer, so it runs twice when notice info exists
                                // and once otherwise.
                                info.productNoticeInfo
                                    ?.let { productNoticeInfo ->
                                        prepareSection()
                                        items.add(
                                            NoticeGroupItem(
                                                noticeInfoItems = productNoticeInfo.items?.map {
                                                    NoticeInfoItem(
                                                        "${it.title.orEmpty()}",
                                                        "${it.contents.orEmpty()}"
                                                    )
                                                } ?: ArrayList(),
                                                eventNotifier = viewModel
                                            )
                                        )
                                    }

                                // The two delivery property rows are added only when the product
                                // has a sales policy and the response also has deliveryPrepare; if
                                // either is missing, neither row appears.
                                info.salesPolicy
                                    ?.let { policy ->
                                        purchaseOption.deliveryPrepare?.let { deliveryPrepare ->
                                            items.addAll(
                                                with(stringProvider) {
                                                    listOf(
                                                        DeliveryPropertyItem(
                                                            title = getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_PROPERTY_TITLE),
                                                            contents = getString(
                                                                deliveryPrepare,
                                                                policy.makingTerm?.toInt() ?: 0
                                                            ),
                                                            description = "${policy.makingDesc.orEmpty()}"
                                                        ),
                                                        DeliveryPropertyItem(
                                                            title = getString(ProductDetailStringProvider.Code.PRODUCT_EXCHANGE_PROPERTY_TITLE),
                                                            contents = "",
                                                            description = DecoratedStringUtil.join("", policy.exchangeContents.orEmpty())
                                                        )
                                                    )
                                                }
                                            )
                                        }
                                    }

                                // The footer is always the last item added, whichever description
                                // branch ran.
                                items.add(ProductFooterItem(viewModel))

                                prepareSection()
                            }
                        }

                        // The comments list is refreshed only after the item list has been fully
                        // rebuilt.
                        vm.updateCommentsList(vm.viewAdapter, false)
                    }

                    // The extra-info request is started for every successful product load and
                    // reports back through ProductDetailViewModelExtraDataHandler; a null artist
                    // uuid is sent as an empty string.
                    val getReportJob = vm.useCases.getProductExtraInfoUseCase.execute(
                        vm.productUuid,
                        productDetail.artistUuid.orEmpty(),
                        ProductDetailViewModelExtraDataHandler(vm)
                    )
                    // Adding the returned job to compositeDisposable ties it to the view model's
                    // disposal, so it is cancelled together with the other subscriptions.
                    vm.compositeDisposable.add(getReportJob)

                    val productUuid = vm.productUuid
                    // The current uuid is removed and then inserted at the front, so revisiting
                    // moves it instead of duplicating it, e.g. [B, A, C] viewing A becomes [A, B,
                    // C].
                    val currentList = ArrayList(vm.recentlyViewedProductManager.recentUuids)
                    currentList.remove(productUuid)
                    currentList.add(0, productUuid)
                    // The list is capped at 60 entries after the insert, so the oldest uuid drops
                    // off when a new product pushes the count to 61.
                    val limitedList = currentList.take(60)
                    // The uuids are stored as a JSON array string under the recently-viewed
                    // preference key, replacing the previous value.
                    val jsonArray = JSONArray()
                    for (uuid in limitedList) {
                        jsonArray.put(uuid)
                    }
                    vm.recentlyViewedProductManager.preferences.putString(
                        "pref_key_recently_product_uuid_list",
                        jsonArray.toString()
                    )
                    // A view always sets this preference flag to true, whether or not the product
                    // was already in the list.
                    vm.myInfoMenuManager.preferences.putBoolean("idus_recent_icon_new", true)

                    // Two parallel lists are built from the same filtered images: 720-resolution
                    // PreviewImage entries for the picture set and LOW-resolution URL strings for
                    // the image set.
                    mutableListOf<PreviewImage>().also { previewPicture ->
                        mutableListOf<String>().also { previewImage ->
                            productDetail.productAllImages?.productImages
                                ?.filter { image ->
                                    image.originImage?.picPath != null
                                            && image.originImage?.picPath != "none" // 원본이 none인 상품 이미지는 제외
                                }
                                ?.forEachIndexed { index, image ->
                                    image.originImage?.let {
                                        // The index comes from forEachIndexed after filtering, so
                                        // indices stay contiguous across kept images even when
                                        // "none" entries were removed before them.
                                        val imageUrl = ImageUrlBuilder.build(
                                            it.picPath ?: return@forEachIndexed,
                                            ImageResolution.NORMAL_720
                                        ) ?: ""
                                        previewPicture.add(
                                            PreviewImage(
                                                index = index,
                                                url = imageUrl,
                                                eventNotifier = vm
                                            )
                                        )
                                        // The picPath is null-checked a second time, but the
                                        // filter above already excludes null paths, so both lists
                                        // receive an entry for each kept image.
                                        previewImage.add(
                                            ImageUrlBuilder.build(it.picPath ?: return@forEachIndexed, ImageResolution.LOW) ?: ""
                                        )
                                    }
                                }
                            // The set is built even when there are no images, in which case both
                            // lists are empty and the gallery action below still posts.
                            vm.imageSet = PreviewImageSet(
                                picture = previewPicture,
                                image = previewImage,
                                decoratedSpane = DecoratedStringUtil.toSpannable(productDetail.vipBannerLabel)
                            )
                            // imageSet was assigned just above, so this let always runs and posts
                            // the gallery action.
                            vm.imageSet?.let {
                                vm.postAction(ProductDetailAction.ImageGallery(it))
                            }
                        }
                    }
                    // Thousands separators are stripped before parsing, e.g. "1,234" becomes 1234,
                    // and a null count becomes 0.
                    vm.setFavoriteCount(productDetail.favoriteCount?.replace(",", "")?.toInt() ?: 0)
                    vm.applyShowroomAndCoupons(productDetail)
                    vm.applyProductInfo(productDetail)

                    // itemCount -1 means made-to-order and shows the on-demand text; any other
                    // value is formatted into the remaining-stock string, e.g. 5 gives that format
                    // with 5. A null count leaves stockText unchanged.
                    productDetail.productInfo?.itemCount?.toInt()?.let {
                        val stockText = when (it) {
                            -1 -> {
                                vm.stringProvider.getString(ProductDetailStringProvider.Code.ARTIST_ON_DEMAND_PRODUCT)
                            }

                            else -> {
                                // The format string comes from the string provider and receives
                                // the count as its only argument.
                                vm.stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_STOCK_REMAINING_FORMAT)
                                    .format(it)
                            }
                        }
                        vm.uiState.stockText.set(stockText)
                    }

                    // salesPolicy is stored into uiState first because the deliveryPrepare
                    // handling below reads makingTerm back from uiState.salesPolicy.
                    productDetail.salesPolicy?.let { salesPolicy ->
                        vm.uiState.salesPolicy.set(salesPolicy)
                        vm.uiState.vipClubIconText.set(
                            DiscountPriceUtils.replaceIcon(
                                DecoratedStringUtil.toSpannable(salesPolicy.deliveryOrigin),
                                vm.stringProvider.context,
                                "{vip_club_icon}"
                            )
                        )
                        // These locals are aliases for view-model state; each branch below either
                        // fills the VIP description or cancels the timer and clears VIP
                        // membership.
                        val vipInfo: ObservableField<VipResponse> = vm.vipInfo
                        val vipTimer = vm.vipTimer
                        val vipMessage = vm.uiState.vipMessage
                        val vipVisible = vm.uiState.isVipVisible

                        // deliveryStyle 0 takes the charge-based path, and any other style takes
                        // the cash-on-delivery path in the else branch. In the 0 path nothing
                        // below runs when deliveryCharge is null or can't be parsed.
                        if (salesPolicy.deliveryStyle == 0) {
                            salesPolicy.deliveryCharge?.let { deliveryCharge ->
                                DiscountPriceUtils.parseNumber(deliveryCharge)?.let { charge ->
                                    if (charge > 0) {
                                        val stringFormat =
                                            vm.stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_DESC2)

                                        // Commas and signs are stripped before parsing, e.g.
                                        // "-3,000" becomes 3000.0. If the text can't be parsed,
                                        // neither the description nor the VIP visibility is set.
                                        salesPolicy.deliveryDiscount
                                            ?.replace(",", "")
                                            ?.replace("+", "")
                                            ?.replace("-", "")
                                            ?.toFloatOrNull()
                                            ?.let { discount ->
                                                vm.uiState.vipDescription.set(stringFormat.format(discount))
                                                vipVisible.set(true)
                                            }
                                    } else {
                                        // When the parsed charge is 0 or less, the VIP timer is
                                        // cancelled and the VIP state is cleared; vipVisible is
                                        // left as it was in this branch.
                                        vipTimer.value.cancel()
                                        vipInfo.set(null)
                                        vm.uiState.isVipMember.set(false)
                                    }

                                    val displayDeliveryInfo = salesPolicy.displayDeliveryInfo
                                    // "No additional charge" is shown only when
                                    // displayDeliveryInfo exists and parses to 0; a null value
                                    // falls through to the formatted message with a null argument.
                                    val isNoAdditional = displayDeliveryInfo != null &&
                                            DiscountPriceUtils.parseNumber(displayDeliveryInfo) == 0
                                    vipMessage.set(
                                        if (isNoAdditional) {
                                            vm.stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_NO_ADDITIONAL)
                                        } else {
                                            vm.stringProvider.getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_DESC1)
                                                .format(IDusCommonUtil.formatNumericStringWithComma(displayDeliveryInfo))
                                        }
                                    )
                                }
                            }
                        } else {
                            // Any non-zero deliveryStyle clears the VIP state, hides the VIP row
                            // and shows the cash-on-delivery description, or an empty string when
                            // it is null.
                            vipTimer.value.cancel()
                            vipInfo.set(null)
                            vm.uiState.isVipMember.set(false)
                            vipVisible.set(false)
                            vipMessage.set(salesPolicy.cashOnDeliveryDesc ?: "")
                        }
                    }

                    // pendingItems is cleared on every successful load; without an attribute
                    // report it stays empty and no Attribute action is posted.
                    vm.pendingItems.run {
                        clear()

                        // Each description becomes an AttributeReportItem whose text joins its
                        // decorated strings with no separator, and a null icon URL becomes an
                        // empty string.
                        productDetail.attributeReport?.let { report ->
                            report.attributeReportDescriptions?.map {
                                AttributeReportItem(
                                    desc = DecoratedStringUtil.join("", it.decoratedStrings),
                                    iconUrl = it.iconUrl ?: ""
                                )
                            }.let {
                                // A null description list adds nothing but still produces a
                                // header, with visible set to false.
                                addAll(it ?: emptyList())
                                vm.artistFollowState.set(
                                    AttributeReportHeader(
                                        report = report.reportCenterUrl ?: "",
                                        visible = it?.isNotEmpty() ?: false,
                                        eventNotifier = vm
                                    )
                                )
                                // The action is given pendingItems itself (this of run), not a
                                // copy, so later changes to pendingItems show through it.
                                vm.postAction(ProductDetailAction.Attribute(this))
                            }
                        }
                    }

                    // The event is published on the shared bus once per successful load, with
                    // every null field replaced by an empty string.
                    EventBus.bus.onNext(
                        ProductViewEvent(
                            uuid = productDetail.uuid ?: "",
                            imageUrl = productDetail.productAllImages?.mainImage?.originImage?.picPath
                                ?: "",
                            productName = productDetail.productName ?: "",
                            productPrice = productDetail.logProperty ?: ""
                        )
                    )
                }

                // This block sits outside the productDetail null check, so delivery statistics and
                // texts are published whenever deliveryPrepare is present.
                response.value.deliveryPrepare?.let { deliveryPrepare ->
                    with(vm) {
                        with(stringProvider) {
                            postAction(
                                ProductDetailAction.DeliveryStatistics(
                                    deliveryPrepare.statistics?.map { statistic ->
                                        StatisticItem(
                                            label = SpannableStringBuilder()
                                                .apply {
                                                    // Highlighted statistics use point_color01 and bold,
                                                    // the others gray_666 and regular weight, and the
                                                    // color span covers the whole label.
                                                    val color = ContextCompat.getColor(
                                                        context,
                                                        if (statistic.isHighlighted) R.color.point_color01 else R.color.gray_666
                                                    ).let {
                                                        ForegroundColorSpan(it)
                                                    }
                                                    val point = length
                                                    // The bold span is applied only to highlighted
                                                    // labels and covers the same range as the color span
                                                    // set afterwards.
                                                    if (statistic.isHighlighted) {
                                                        val bold = StyleSpan(Typeface.BOLD)
                                                        val boldPoint = length
                                                        append(statistic.label)
                                                        setSpan(
                                                            bold,
                                                            boldPoint,
                                                            length,
                                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                        )
                                                    } else {
                                                        append(statistic.label)
                                                    }
                                                    // The end is exclusive, so text appended to the
                                                    // builder later would not take this color.
                                                    setSpan(
                                                        color,
                                                        point,
                                                        length,
                                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                    )
                                                }.let {
                                                    SpannedString(it)
                                                },
                                            percent = SpannableStringBuilder()
                                                .apply {
                                                    // The count is bold and the percent suffix appended
                                                    // after it is not, e.g. count 72 gives a bold "72"
                                                    // followed by the plain PERCENT string.
                                                    val bold = StyleSpan(Typeface.BOLD)
                                                    val point = length
                                                    append("${statistic.count}")
                                                    setSpan(
                                                        bold,
                                                        point,
                                                        length,
                                                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                                    )
                                                    // The suffix is appended after setSpan with an
                                                    // exclusive end, so it stays outside the bold span.
                                                    append(getString(ProductDetailStringProvider.Code.PERCENT))
                                                }.let {
                                                    SpannedString(it)
                                                },
                                            value = statistic.count,
                                            isHighlighted = statistic.isHighlighted
                                        )
                                    } ?: emptyList()
                                )
                            )

                            // Statistics visibility depends on whether the list object exists, so
                            // an empty but present list still counts as having statistics.
                            uiState.hasStatistics.set(deliveryPrepare.statistics != null)
                            uiState.isFastDeliveryVisible.set(deliveryPrepare.fastDelivery != null)

                            // The fast-delivery text is built only when fastDelivery has a label;
                            // otherwise fastDeliveryText keeps its previous value while the
                            // fast-delivery row is hidden.
                            deliveryPrepare.fastDelivery?.label?.let { label ->
                                SpannableStringBuilder()
                                    .apply {
                                        val desc = getString(ProductDetailStringProvider.Code.PRODUCT_DELIVERY_FAST)

                                        val color = ContextCompat.getColor(context, R.color.color_505fcd)
                                            .let { ForegroundColorSpan(it) }
                                        val point = length
                                        val bold = StyleSpan(Typeface.BOLD)
                                        val boldPoint = length
                                        // Bold and color are set right after the fixed description
                                        // is appended, so both cover only the description.
                                        append(desc)
                                        setSpan(
                                            bold,
                                            boldPoint,
                                            length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        setSpan(
                                            color,
                                            point,
                                            length,
                                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                        )
                                        // The label is appended after the spans were set with
                                        // exclusive ends, so it stays plain and unbolded,
                                        // separated from the description by one space.
                                        append(" $label")
                                        // getDimension returns pixels, and AbsoluteSizeSpan is
                                        // created with dip false, so the size is applied as pixels
                                        // to the description range only.
                                        context.resources.getDimension(R.dimen.default_space_14).toInt()
                                            .let { size ->
                                                val customFont = AbsoluteSizeSpan(size, false)
                                                setSpan(
                                                    customFont,
                                                    0,
                                                    desc.length,
                                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                                )
                                            }

                                        uiState.fastDeliveryText.set(
                                            SpannedString(this)
                                        )
                                    }
                            }
                            // makingTerm is read from uiState.salesPolicy as set above; when there
                            // was no product info or no sales policy, the previous uiState value
                            // or 0 is used.
                            uiState.deliveryPrepareText.set(
                                getString(
                                    deliveryPrepare,
                                    uiState.salesPolicy.get()?.makingTerm?.toInt() ?: 0
                                )
                            )


                            // Each branch sets deliveryLabelType as a side effect and returns the
                            // number stored in deliveryDays, so both fields are always updated
                            // together.
                            uiState.deliveryDays.set(
                                if (deliveryPrepare.statistics == null) {
                                    uiState.run {
                                        deliveryLabelType.set(0)
                                        0
                                    }
                                } else {
                                    // With statistics and a non-zero deliveryDays, the label type
                                    // is 3 and the number is the digit count plus 4, e.g. 12 days
                                    // gives 2 + 4 = 6.
                                    when (deliveryPrepare.deliveryDays != 0) {
                                        true -> {
                                            uiState.run {
                                                deliveryLabelType.set(3)
                                                "${deliveryPrepare.deliveryDays}".length + 4
                                            }
                                        }

                                        else -> {
                                            uiState.run {
                                                // When deliveryDays is 0, the stored number is the
                                                // length of the overnight-delivery string, and the
                                                // label type is 0.
                                                val length = vm.stringProvider.getString(ProductDetailStringProvider.Code.OVERNIGHT_DELIVERY)
                                                    .length
                                                deliveryLabelType.set(0)
                                                length
                                            }
                                        }
                                    }
                                }
                            )
                        }
                    }
                }
            }

            is ApiResult.Loading ->
                ErrorDialogData(
                    message = vm.stringProvider.getString(ProductDetailStringProvider.Code.ERROR_NOT_EXIST_PRODUCT),
                    isKillActivity = true,
                    eventNotifier = vm
                ).let { dialogData ->
                    vm.postAction(
                        ProductDetailAction.ErrorDialog(dialogData)
                    )
                }

            is ApiResult.Failure ->
                ErrorDialogData(
                    message = vm.stringProvider.getString(ProductDetailStringProvider.Code.ERROR_NOT_EXIST_PRODUCT),
                    isKillActivity = true,
                    eventNotifier = vm
                ).let {
                    // A failure posts an error dialog with the not-exist message, and
                    // isKillActivity is true so the dialog closes the screen.
                    vm.postAction(
                        ProductDetailAction.ErrorDialog(it)
                    )
                }

        }

        // This runs after every branch, including failure, so the loading state always ends once a
        // result arrives.
        vm.showLoadedState()
    }
}
