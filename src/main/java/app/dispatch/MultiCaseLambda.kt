package app.dispatch

import app.mapper.toProfileSummary
import app.category.shortcut.ShortCutCategoryItem
import app.bridge.GenericCallbackHolder
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.text.SpannableStringBuilder
import androidx.compose.animation.core.Transition
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.ExoPlayer
import app.util.Result2
import animation.f1_2
import com.google.android.gms.internal.ads.mk1
import app.checkout.order.BaseOrderInfo
import category.shop.action.ShopCategoryInfo
import app.categoryshop.CategoryShopViewModel
import app.feed.event2.FeedEvent
import app.home.action.HomeFeedAction
import app.home.action.ListImpressionData
import app.home.action.TemplateItem2
import app.gift.shop.TaggedResponseHandler
import jt0.BaseItem
import kotlin.jvm.internal.Ref
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.artist.quickprofile.ArtistQuickProfile
import kr.zalnobex.me.idus.api.model.category.shop.CategoryResponse
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.main.HomeShowroomResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.checkout.view.CheckoutActivity
import kr.zalnobex.me.idus.presentation.giftcard.checkout.view.EvlaVikStringProvider
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.shorts.viewmodel.ShortsPlayerViewModel
import app.feed.home.HomeFeedViewModel
import app.search.state2.ListState
import app.util3.orFalse
import app.util3.setFalse
import app.util3.toYesNo
import app.header.toHeaderItem
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel
import survey.move.SurveyMoveAction
import analytics.KinesisEvent
import survey.product.SurveyProductViewModel
import api.container.SurveyRejector
import player.audio.PlayerController
import kr.zalnobex.me.idus.common.widget.videoplayer.manager.VideoPlayerManager
import user.session.UserSession
import app.model.DecoratedStringFormatter
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import app.model.DecoratedTextUtils
import app.showroom.ItemLabel
import app.showroom.ShowroomListItem
import app.media3.BufferConfig
import showroom.ProductItem2
import app.productdetail.ProductDetailInfo
import sale.bus.EventBus
import app.event4.ArtistFavoriteStatusChanged
import app.cart2.CartAction
import app.badge2.BadgeItem
import shoplist.CategoryShopListModel

/**
 * Callback whose behaviour is picked by [caseIndex]; the meaning of the two captured values depends on the case.
 */
class MultiCaseLambda(
    @JvmField val captureFirst: Any?,
    @JvmField val caseIndex: Int,
    @JvmField val captureSecond: Any?,
) : (Any?) -> Any? {

    // The secondary constructor (TextLinkScope, AnnotatedString range, interaction observer) for case 11 dropped with that case
    // (lead's decision e).

    /**
     * Each case casts captureFirst, captureSecond and arg to the types it expects. A mismatched
     * pairing with caseIndex throws ClassCastException.
     */
    override fun invoke(arg: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val activity = captureFirst as CartActivity
                val action = captureSecond as CartAction.ShowProducts
                val info = arg as BaseOrderInfo
                val launcher = activity.shippingLauncher
                val logInfo = action.logInfo
                launcher.launch(Intent(activity, CheckoutActivity::class.java).putExtra("key_order_info", info).putExtra("key_log_info", logInfo))
                Unit
            }
            1 -> {
                val outerTransition = captureFirst as Transition<*>
                val innerTransition = captureSecond as Transition<*>
                outerTransition.j.add(innerTransition)
                f1_2(outerTransition, innerTransition)
            }
            2 -> {
                val floatRef = captureFirst as Ref.FloatRef
                val updateDragState = captureSecond as (Any?) -> Any?
                val deltaYSum = arg as Float
                // The incoming delta is subtracted from the accumulated value, and the callback
                // receives the running total, not the delta.
                floatRef.element -= deltaYSum
                updateDragState.invoke(floatRef.element)
                Unit
            }
            3 -> {
                val viewModel = captureFirst as CategoryShopViewModel
                val shopCategoryInfo = captureSecond as ShopCategoryInfo
                val result = arg as Result2<CategoryResponse>
                // Any non-success result falls back to adding a plain entity item for the
                // category.
                if (result is Result2.Success) {
                    val categoryResponse = result.value
                    val itemList = ArrayList<ShortCutCategoryItem>()
                    itemList.addAll(categoryResponse.categories?.map {
                        // Missing ids and names become empty strings, and a null category list
                        // gives an empty shortcut list.
                        ShortCutCategoryItem(it.id ?: "", it.name ?: "", viewModel)
                    } ?: emptyList())
                    // The row goes in at its unit's position through the view model's bindModel (no version holds a
                    // categoryListModel field, replaceItem or addEntityItem).
                    viewModel.bindModel(CategoryShopListModel(shopCategoryInfo, itemList, viewModel))
                } else {
                    viewModel.bindModel(shopCategoryInfo)
                }
                Unit
            }
            // Dropped (library case, decision e): compose-runtime Recomposer's job-completion handler (stores the close
            // cause and sets State.ShutDown under its private lock - shrunk fields c/e/u).
            4 -> Unit
            5 -> {
                val viewModel = captureFirst as HomeFeedViewModel
                val logger = viewModel.templateState
                val templateItem = captureSecond as TemplateItem2
                val result = arg as Result2<HomeShowroomResponse>
                if (result is Result2.Success) {
                    val responseLogger = viewModel.homeLogger
                    // There is one impression logger per template item, and it is reused when the
                    // same template loads again.
                    val listLogger = logger.impressionLoggers.getOrPut(templateItem) { responseLogger.createListLogger(TemplateType.SHOWROOM) }
                    val response = result.value
                    val resolver = viewModel.stringProvider
                    val list = response.items
                    val showroom = response.showroom
                    val showroomId = showroom?.showroomId ?: 0
                    val instantDiscount = showroom?.isInstantDiscount.orFalse()
                    val hasStdMQPhrase = list?.any {
                        !it.priceInfo?.membershipNudge?.message.isNullOrEmpty()
                    }.orFalse()
                    // Card height depends on the discount label and on whether any product shows a membership message.
                    val itemHeight = if (!instantDiscount) 176 else if (hasStdMQPhrase) 238 else 216
                    val productItemList = list?.mapIndexed { index, it ->
                        ProductItem2(
                            productId = showroomId,
                            visible = instantDiscount,
                            showroomItem = BaseItem(
                                index = 0,
                                id = it.uuid ?: "",
                                productName = it.name ?: "",
                                imageUrl = it.imageUrl ?: "",
                                state = 1,
                                isSoldOut = it.isSoldOut.orFalse(),
                                logDetail = it.logProperty,
                                productItemCount = 1
                            ),
                            productInfo = it.priceInfo.toProfileSummary(),
                            columnCount = itemHeight,
                            rowIndex = index,
                            sectionId = templateItem.unitPosition,
                            titleColor = templateItem.sameUnitPosition,
                            eventLogger = viewModel
                        )
                    } ?: emptyList()
                    // The template keeps only the BaseItem of each product, in response order.
                    templateItem.productItemList = productItemList.map { it.showroomItem }
                    val newList = ArrayList<ProductItem2>()
                    newList.addAll(productItemList)
                    // Logged positions are 1-based, so the first product is position 1.
                    val logObjects = list?.mapIndexed { index, productPrototype ->
                        GenericCallbackHolder.createJsonObject(index + 1, "position").apply {
                            put("product_uuid", productPrototype.uuid)
                            put("product_log_detail", productPrototype.logProperty)
                        }
                    } ?: emptyList()
                    val showroomListItem = ShowroomListItem(
                        product = templateItem,
                        content = response.unitHeader?.toHeaderItem(resolver.unitHeaderStringProvider),
                        position = showroomId,
                        soldOut = instantDiscount,
                        name = response.title ?: "",
                        label = response.header?.let {
                            ItemLabel(
                                highlighted = it.isLinkAvailable.orFalse(),
                                enabled = it.isDplusMembership.orFalse(),
                                title = DecoratedTextUtils.toCharSequence(it.title1),
                                description = DecoratedTextUtils.toCharSequence(it.title2),
                                imageUrl = it.imageUrl ?: "",
                                linkUrl = it.scheme ?: ""
                            )
                        },
                        badges = response.badges?.map { badge ->
                            BadgeItem(
                                type = badge.badgeType,
                                label = badge.label ?: "",
                                displayType = badge.badgeDisplayType,
                                backgroundColor = badge.backgroundColor?.takeIf { it.isNotEmpty() },
                                textColor = badge.fontColor?.takeIf { it.isNotEmpty() },
                                imageUrl = badge.imageUrl,
                                logValue = badge.logValue
                            )
                        } ?: emptyList(),
                        tags = newList,
                        action = ListImpressionData(listLogger, logObjects, null, false),
                        stats = viewModel
                    )
                    viewModel.sendAction(HomeFeedAction.BindImpressionLogger(listLogger))
                    val eventBuilder = KinesisEvent.Builder().apply {
                        pageName(PageName.home)
                        pageType = responseLogger.pageTypeOf(TemplateType.SHOWROOM)
                        eventName(EventName.IMPRESSION)
                        putInt(PropertyKey.showroom_id, showroomId)
                        putString(PropertyKey.is_instant_discount, instantDiscount.toYesNo())
                        // Unit positions are 0-based in the template and sent 1-based in the
                        // event.
                        putInt(PropertyKey.same_unit_position, templateItem.sameUnitPosition + 1)
                        putInt(PropertyKey.unit_position, templateItem.unitPosition + 1)
                    }
                    listLogger.logImpressions(logObjects, KinesisEvent(eventBuilder))
                    viewModel.updateItem(showroomListItem)
                    viewModel.completeTemplate(templateItem)
                } else {
                    // A failed or empty load removes the template instead of showing an empty
                    // card.
                    viewModel.removeTemplate(templateItem)
                }
                Unit
            }
            6 -> {
                val artistId = captureFirst as String
                val viewModel = captureSecond as ShortsPlayerViewModel
                val stringsProvider = viewModel.artistMainStringProvider
                when (val result = arg as Result2<FavoriteArtistManageResponse>) {
                    is Result2.Success -> {
                        // Following is broadcast on success whether or not a coupon came back.
                        // Without a coupon a plain follow toast is shown. With a coupon its
                        // discount and condition texts are sent as an error event, with missing
                        // values read as 0.
                        EventBus.post(ArtistFavoriteStatusChanged(artistId, true))
                        result.value.couponItem.let {
                            if (it == null) {
                                viewModel.sendAction(
                                    FeedEvent.MessageEvent(
                                    stringsProvider.getFollowToastMessage(IFollowCouponStringProvider.Code.ADD_FOLLOW)
                                ))
                            } else {
                                viewModel.sendAction(FeedEvent.ErrorEvent(
                                    mk1(
                                        stringsProvider.couponDiscountText(
                                            it.discountType == DiscountType.PERCENTAGE,
                                            it.discountAmount ?: 0f
                                        ),
                                        stringsProvider.couponConditionText(
                                            it.discountType == DiscountType.PERCENTAGE,
                                            it.requirementAmount ?: 0f,
                                            it.maxDiscountAmount ?: 0f
                                        )
                                    )
                                ))
                            }
                        }
                    }
                    else -> Unit
                }
                Unit
            }
            7 -> {
                val viewModel = captureFirst as CheckoutViewModel
                val userPhones = captureSecond as String
                val result = arg as Result2<SignInResponse>
                (viewModel.loadingState.isLoading as ObservableBoolean).setFalse()
                when (result) {
                    is Result2.Success -> {
                        // The stored user info is updated only when a user is already stored. The
                        // form then shows userPhones, not the phone number from the response.
                        UserSession.Store.getUserInfo()?.apply {
                            phoneNumber = IDusCommonUtil.strPhoneNumber(result.value.phoneNumber ?: "")
                        }?.let {
                            UserSession.Store.saveUserInfo(it)
                        }
                        viewModel.phoneState.card?.form?.phoneNumber?.set(userPhones)
                        viewModel.onPhoneNumberUpdated()
                    }
                    else -> {
                        // The generic failure toast appears only when there is no error message,
                        // including results that are not Failure.
                        if ((result as? Result2.Failure)?.error?.message == null) {
                            viewModel.toaster.show(
                                EvlaVikStringProvider.Code.FAIL_REGISTER_PHONE_NUMBER)
                        }
                        viewModel.sendAction(ListState.Unknown())
                    }
                }
                Unit
            }
            8 -> {
                val viewModel = captureFirst as SurveyProductViewModel
                val disposeBag = viewModel.disposables
                val refProvider = viewModel.useCase
                val buttonState = viewModel.networkState
                val moveType = captureSecond as MoveType
                when (val result = arg as Result2<*>) {
                    is Result2.Success -> {
                        (buttonState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        // Only on success are the checked answers copied into the selected
                        // answers, replacing the earlier selection.
                        val selectedAnswers = viewModel.selectedAnswers
                        selectedAnswers.clear()
                        selectedAnswers.addAll(viewModel.checkedAnswers)
                        when(moveType) {
                            // A CLOSE move rejects the survey on both success and failure, so
                            // closing never depends on the save call.
                            MoveType.CLOSE -> {
                                (refProvider.rejector as SurveyRejector).rejectSurvey(
                                    disposeBag,
                                    TaggedResponseHandler(21, viewModel))
                            }
                            else -> {
                                viewModel.sendAction(SurveyMoveAction.Move(moveType))
                            }
                        }
                    }
                    is Result2.Failure -> {
                        (buttonState.status as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        when(moveType) {
                            MoveType.CLOSE -> {
                                (refProvider.rejector as SurveyRejector).rejectSurvey(
                                    disposeBag,
                                    TaggedResponseHandler(21, viewModel))
                            }
                            else -> {
                                viewModel.handleError(result.error, false)
                            }
                        }
                    }
                    is Result2.Empty -> {
                        (buttonState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    }
                }
                Unit
            }
            9 -> {
                val playerPool = captureFirst as PlayerController
                val context = captureSecond as Context
                val builder = arg as ExoPlayer.Builder
                var config = playerPool.createFactory()
                if (config != null) {
                    val cm = context.getSystemService("connectivity") as? ConnectivityManager
                    var multiplier = 1.0f
                    if (cm != null) {
                        val network = cm.getActiveNetwork()
                        if (network != null) {
                            val caps = cm.getNetworkCapabilities(network)
                            if (caps != null) {
                                if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || !caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                                    multiplier = 1.0f
                                } else {
                                    val downstreamKbps = caps.getLinkDownstreamBandwidthKbps()
                                    multiplier = when {
                                        downstreamKbps >= 10000 -> 1.0f
                                        downstreamKbps >= 2000 -> 2.0f
                                        else -> 3.0f
                                    }
                                }
                            } else {
                                multiplier = 3.0f
                            }
                        } else {
                            multiplier = 3.0f
                        }
                    }
                    // On slower mobile links the start buffers grow, capped at 80% of the minimum buffer.
                    if (multiplier != 1f) {
                        // The cap is at least 1 ms. For example, minBufferMs 2500 gives an
                        // initialMax of 2000, so a bufferForPlaybackMs of 1000 times 3 (3000) is
                        // clamped to 2000.
                        val initialMax = maxOf(1, (config.minBufferMs * 0.8f).toInt())
                        config = BufferConfig(
                            minBufferMs = config.minBufferMs,
                            maxBufferMs = config.maxBufferMs,
                            bufferForPlaybackMs = minOf((config.bufferForPlaybackMs * multiplier).toInt(), initialMax),
                            bufferForPlaybackAfterRebufferMs = minOf((config.bufferForPlaybackAfterRebufferMs * multiplier)
                                .toInt(), initialMax),
                            backBufferMs = config.backBufferMs,
                            prioritizeTimeOverSize = config.prioritizeTimeOverSize
                        )
                    }
                    with(config) {
                        // These checks must run before the DefaultLoadControl constructor, so a
                        // bad BufferConfig fails with a named message. Both start buffers must be
                        // between 0 and minBufferMs, and maxBufferMs must be at least minBufferMs.
                        // The clamp above keeps a scaled value within minBufferMs.
                        require(bufferForPlaybackMs >= 0) { "bufferForPlaybackMs cannot be less than 0" }
                        require(bufferForPlaybackAfterRebufferMs >= 0) { "bufferForPlaybackAfterRebufferMs cannot be less than 0" }
                        require(minBufferMs >= bufferForPlaybackMs) { "minBufferMs cannot be less than bufferForPlaybackMs" }
                        require(minBufferMs >= bufferForPlaybackAfterRebufferMs) { "minBufferMs cannot be less than bufferForPlaybackAfterRebufferMs" }
                        require(maxBufferMs >= minBufferMs) { "maxBufferMs cannot be less than minBufferMs" }
                        require(backBufferMs >= 0) { "backBufferDurationMs cannot be less than 0" }
                        // Each value is passed twice, once for the audio/video case and once for
                        // the video-only case. Both therefore share the same thresholds.
                        val loadControl = DefaultLoadControl.Builder()
                            .setBufferDurationsMs(
                                minBufferMs,
                                maxBufferMs,
                                bufferForPlaybackMs,
                                bufferForPlaybackAfterRebufferMs)
                            .setPrioritizeTimeOverSizeThresholds(prioritizeTimeOverSize)
                            .setBackBuffer(backBufferMs, true)
                            .setTargetBufferBytes(144179200)
                            .build()
                        // The builder may only be changed before build(), which setLoadControl
                        // checks itself.
                        builder.setLoadControl(loadControl)
                    }
                }
                // The media source factory is applied even when bufferConfig() returns null. In
                // that case only the load control keeps the builder's default.
                VideoPlayerManager.mediaSourceFactory?.also {
                    builder.setMediaSourceFactory(it)
                }
                Unit
            }
            10 -> {
                val legacySingleModel = captureFirst as LegacySingleModel<*>
                val shareResponse = captureSecond as ShareTooltipMessageResponse
                val artistQuickProfile = arg as ArtistQuickProfile
                // The legacy model's data must be a ProductInfoResponse. Affiliate messages are
                // joined with single spaces, and no messages give an empty label.
                ProductDetailInfo(
                    productInfoResponse = legacySingleModel.item as ProductInfoResponse,
                    tooltipMessage = SpannableStringBuilder(DecoratedStringUtil.join(" ", shareResponse.item?.message.orEmpty().filterNotNull())),
                    artistQuickProfile = artistQuickProfile
                )
            }
            // else (case 11) dropped (lead's decision e): compose-foundation TextLinkScope's link-style merge (shrunk ui-text
            // internals), merged in by R8; other cases now return Unit.
            else -> Unit
        }
    }
}
