package app.dispatch

import analytics.KinesisEvent
import analytics.logEvent
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import smsauth.SmsAuthViewModel
import smsauth.SmsAuthEvent
import app.address3.AddressData
import app.artist.favorite.ArtistFollowHandler
import app.util.Result2
import sale.bus.EventBus
import app.callback.ViewModelCallback
import app.home.survey.SurveyCategoryViewModel
import app.error.ErrorEvent
import app.event4.ArtistFavoriteStatusChanged
import app.event4.UpdateProductShippingDepartureDateItem
import app.follow.FollowCouponView
import app.follow.FollowView
import app.header.UnitHeaderMapper
import app.feed.home.HomeFeedViewModel
import app.product.impression.HomeTemplateLogger
import app.home.section.HomeSection
import app.ui.lambda.DralaZaItemViewModel
import app.ui.lambda.DralaZaSection
import app.logging2.AppLog as ErrorLogger
import app.payment.cardlist.PaymentCardListViewModel
import app.payment.cardlist.action.PaymentCardListAction
import app.share.ShareViewModel
import app.share2.ShareAction
import app.checkout.address.ShippingAddressListViewModel
import app.shipping.address.action.ShippingAddressListAction
import app.shipping.date2.ShippingDateConfirmArgs
import app.survey5.SurveyAction
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel
import survey.SurveyMoveState
import app.survey.usecase.CloseSurveyUseCase
import app.util3.TextUtils2.parseColorOrNull
import app.util3.setFalse
import app.util3.toYesNo
import com.google.android.gms.internal.ads.dn1
import com.google.android.gms.internal.ads.mk1
import com.google.android.gms.internal.ads.u41
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.cart.shipping.ProductShippingDepartureDate
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.main.HomeDralaZaResponse
import kr.zalnobex.me.idus.api.model.main.TemplateType
import kr.zalnobex.me.idus.api.model.share.ShortUrl
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.base.exception.ExceptionType
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.v2.presentation.artist.follow.view.IFollowCouponStringProvider
import kr.zalnobex.me.idus.presentation.cart.main.view.CartActivity
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.common.shipping.ShippingDateCalendarDialog
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.payment.card.list.view.PaymentCardListStringProvider
import kr.zalnobex.me.idus.presentation.share.enums.ShareChannel
import result.ApiResult
import org.json.JSONObject

/** Callback that runs one of several handlers, chosen by [id], on [receiver] and [argument]. */
class SwitchLambda(
    val receiver: Any?,
    val id: Int,
    val argument: Any?,
) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(input: Any?): Any? {
        // Each id expects its own fixed types for receiver, argument and input. A mismatch throws
        // ClassCastException at the first cast. Every branch returns Unit.
        return when (id) {
            0 -> {
                val activity = receiver as CartActivity
                val cartHandler = argument as u41
                val args = input as ShippingDateConfirmArgs
                val logService = activity.cartLogService
                // A null artist uuid is logged as an empty string, so the click is still recorded.
                val artistUuid = args.artistUuid ?: ""
                logEvent(
                    pageName = logService.pageName,
                    section = Section.popup,
                    eventName = EventName.CLICK,
                    objectName = "change_shipping_date",
                    stringProps = mapOf(PropertyKey.artist_uuid to artistUuid),
                )
                // onConfirm is attached before the dialog is shown, so confirming in the dialog
                // always reaches the cart handler together with these same args.
                args.confirm = CallbackLambda(cartHandler, 0, args)
                val dialog = ShippingDateCalendarDialog()
                val supportFragmentManager = activity.supportFragmentManager
                dialog.show(args, supportFragmentManager)
                Unit
            }
            1 -> {
                val viewModel = receiver as ShippingAddressListViewModel
                val address = argument as AddressData
                val result = input as ApiResult<*>
                (viewModel.viewState.isLoading as ObservableBoolean).setFalse()
                if (result is ApiResult.Success) {
                    val logService = viewModel.logService
                    val addressId = address.addressId
                    val isDefault = address.isDefaultAddress
                    // Only logged when the deleted address differs from the one already tracked
                    if (logService.selectedAddressId != addressId) {
                        val properties = logService.baseProperties()
                        properties[PropertyKey.address_id] = addressId
                        properties[PropertyKey.is_default_address] = isDefault.toYesNo()
                        logEvent(
                            pageName = PageName.shipping_address_list,
                            eventName = EventName.BG,
                            objectName = "address_delete",
                            stringProps = properties,
                        )
                    }
                    val message = viewModel.stringProvider.getString(R.string.deleted_shipping_address)
                    viewModel.postAction(ShippingAddressListAction.ShowMessage(message))
                    viewModel.loadAddressList(true)
                } else if (result is ApiResult.Failure) {
                    viewModel.handleError(result.throwable, false)
                }
                Unit
            }
            2 -> {
                val viewModel = receiver as SurveyCategoryViewModel
                val disposables = viewModel.compositeDisposable
                val useCases = viewModel.useCase
                val networkState = viewModel.viewState
                val moveType = argument as MoveType
                val result = input as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        val items = viewModel.displayItems
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        // Clearing and then adding replaces the previous items instead of
                        // appending to them.
                        items.clear()
                        items.addAll(viewModel.createItems())
                        if (moveType == MoveType.CLOSE) {
                            (useCases.closeSurvey as CloseSurveyUseCase).execute(disposables, DispatchLambda(2, viewModel))
                        } else {
                            viewModel.postAction(SurveyAction.Move(moveType))
                        }
                    }
                    is ApiResult.Failure -> {
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        // When the user is closing, the survey is closed even though saving
                        // failed, so the screen can still be left. Other moves report the error
                        // instead.
                        when (moveType) {
                            MoveType.CLOSE ->
                                (useCases.closeSurvey as CloseSurveyUseCase).execute(disposables, DispatchLambda(2, viewModel))
                            else -> viewModel.handleError(result.throwable, false)
                        }
                    }
                    is ApiResult.Loading -> {
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    }
                }
                Unit
            }
            3 -> {
                val departureDates = receiver as List<ProductShippingDepartureDate>
                val viewModel = argument as CartViewModel
                val result = input as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        // Only the product ids of the submitted dates are broadcast. An empty list
                        // posts an event with no ids.
                        EventBus.post(UpdateProductShippingDepartureDateItem(ArrayList(departureDates.map { it.productId })))
                    }
                    is ApiResult.Loading -> {}
                    is ApiResult.Failure -> viewModel.handleError(result.throwable, false)
                }
                // The cart reloads after every result, including Loading and Failure, so the
                // departure dates shown are refreshed whether or not the update succeeded.
                viewModel.loadCart()
                Unit
            }
            // Dropped (library case, decision e): compose's draw-with-content path border lambda (drawContent, then the
            // path painted over a ContentCanvasScope / PaintSource / PathPainter - copies of its internals).
            4 -> Unit
            5 -> {
                val viewModel = receiver as SurveyKeywordViewModel
                val disposables = viewModel.disposable
                val useCases = viewModel.useCase
                val networkState = viewModel.loadingState
                val moveType = argument as MoveType
                val result = input as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                        // The items are replaced as a whole rather than merged with the earlier
                        // list.
                        viewModel.items = viewModel.createItems()
                        if (moveType == MoveType.CLOSE) {
                            (useCases.d as CloseSurveyUseCase).execute(disposables, ViewModelCallback(15, viewModel))
                        } else {
                            viewModel.postAction(SurveyMoveState.MoveToStep(moveType))
                        }
                    }
                    is ApiResult.Failure -> {
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                        // Closing goes ahead even after a failed save. Other move types show the
                        // error.
                        when (moveType) {
                            MoveType.CLOSE ->
                                (useCases.d as CloseSurveyUseCase).execute(disposables, ViewModelCallback(15, viewModel))
                            else -> viewModel.handleError(result.throwable, false)
                        }
                    }
                    is ApiResult.Loading -> {
                        (networkState.status as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    }
                }
                Unit
            }
            6 -> {
                val followHandler = receiver as ArtistFollowHandler
                val artistUuid = argument as String
                val result = input as ApiResult<*>
                val view = followHandler.view
                val stringProvider = followHandler.stringProvider
                (view as FollowView).hideLoading()
                if (result is ApiResult.Success) {
                    // A successful follow without a coupon shows the plain follow message instead
                    // of a coupon.
                    val coupon = (result.data as FavoriteArtistManageResponse).couponItem
                    if (coupon != null) {
                        val discountType = coupon.discountType
                        val isPercentage = discountType == DiscountType.PERCENTAGE
                        // Missing coupon amounts are passed as 0.0, so text is still produced for
                        // a coupon with partial data.
                        val discountText = stringProvider.getDiscountText(coupon.discountAmount ?: 0.0f, isPercentage)
                        val isPercentageCondition = discountType == DiscountType.PERCENTAGE
                        val conditionText = stringProvider.getConditionText(
                            coupon.requirementAmount ?: 0.0f,
                            coupon.maxDiscountAmount ?: 0.0f,
                            isPercentageCondition,
                        )
                        (view as FollowCouponView).showCoupon(mk1(discountText, conditionText))
                    } else {
                        (view as FollowCouponView).showMessage(
                            stringProvider.getMessage(IFollowCouponStringProvider.Code.ADD_FOLLOW)
                        )
                    }
                    // The favorite status is broadcast for every successful follow, with or
                    // without a coupon.
                    EventBus.post(ArtistFavoriteStatusChanged(artistUuid, true))
                } else if (result is ApiResult.Failure) {
                    (view as FollowView).showError(ErrorEvent(result.throwable, false))
                }
                Unit
            }
            // Dropped (library case, decision e): compose-ui's platform font-family typeface resolution (system /
            // named / preloaded families, typeface.* copies of its internals, "Could not load font").
            7 -> Unit
            8 -> {
                val viewModel = receiver as PaymentCardListViewModel
                val cardName = argument as String
                val result = input as ApiResult<*>
                val loadingState = viewModel.loadingState
                val stringProvider = viewModel.stringProvider
                (loadingState.first as ObservableBoolean).setFalse()
                if (result is ApiResult.Success) {
                    val message = cardName + stringProvider.getString(R.string.idCl_BklErDesc1)
                    viewModel.postAction(PaymentCardListAction.ShowMessage(message))
                    viewModel.loadCards()
                } else {
                    val message = stringProvider.getMessage(PaymentCardListStringProvider.Code.FAIL_CHANGE_CARD)
                    viewModel.postAction(PaymentCardListAction.ShowMessage(message))
                }
                Unit
            }
            9 -> {
                val section = receiver as HomeSection
                val viewModel = argument as HomeFeedViewModel
                val result = input as ApiResult<*>
                if (result is ApiResult.Success) {
                    val response = result.data as HomeDralaZaResponse
                    val stringProvider = viewModel.stringProvider
                    // When the response has no products the section is still updated, with an
                    // empty item list, and an empty impression batch is logged.
                    val items = response.products?.mapIndexed { index, item ->
                        DralaZaItemViewModel(
                            index,
                            item.id ?: 0L,
                            item.title ?: "",
                            item.description ?: "",
                            item.imageUrl ?: "",
                            item.link ?: "",
                            item.backgroundColor?.let { parseColorOrNull(it, "#99000000") } ?: 0,
                            item.overlayColor?.let { parseColorOrNull(it, "#99000000") } ?: 0,
                            section.position,
                            viewModel,
                        )
                    } ?: emptyList()
                    val header = response.unitHeader?.let { UnitHeaderMapper.map(it, stringProvider.headerSource) }
                    viewModel.updateViralSection(DralaZaSection(section, header, items))
                    val templateLogger = viewModel.templateLogger
                    val impressions = items.map { item ->
                        val json = JSONObject()
                        json.put("viral_id", item.viralId)
                        // Logged positions are 1-based: the item at index 0 is logged with
                        // position 1.
                        json.put("position", item.position + 1)
                        json
                    }
                    val impressionLogger = templateLogger.impressionLogger
                    val unitPosition = section.position
                    val builder = KinesisEvent.Builder()
                    builder.pageName(PageName.home)
                    builder.section = HomeTemplateLogger.sectionOf(TemplateType.VIRAL_REFERRAL_PRODUCT)
                    builder.eventName(EventName.IMPRESSION)
                    // The unit position is also shifted to 1-based, so section.position 0 is
                    // logged as 2 only if position is 1. In general the logged value is always
                    // position + 1.
                    builder.property(PropertyKey.unit_position, unitPosition + 1)
                    impressionLogger.logImpressions(impressions, KinesisEvent(builder))
                } else {
                    // Loading and Failure both count as a failed section here, because only
                    // Success is handled above.
                    viewModel.onViralSectionFailed(section)
                }
                Unit
            }
            10 -> {
                // The SMS sign-up check (app/response/ResponseHandler kind 4, its only builder): ResultMapper 6 passes
                // Success(Unit), MultiActionHandler 8 the Failure; the results go out on the view model's action channel.
                val viewModel = receiver as SmsAuthViewModel
                val targetId = argument as String
                val result = input as Result2<*>
                if (result is Result2.Success<*>) {
                    viewModel.postAction(SmsAuthEvent.Result.Certified(targetId))
                } else if (result is Result2.Failure<*>) {
                    val throwable = result.error
                    // Any throwable that is not NewInternalServerException leaves exception null,
                    // so type is null and mapping becomes -1.
                    val exception = if (throwable is NewInternalServerException) throwable else null
                    val type: ExceptionType? = exception?.exceptionType
                    val mapping = if (type == null) {
                        -1
                    } else {
                        // Looks up the ExceptionType by ordinal in the generated switch table. A
                        // non-server throwable, or one with no type, gets -1, which always falls
                        // through to handleError.
                        // (the table is in no version: its case 2 is the duplicate-number rejection)
                        if (type == ExceptionType.DuplicateCellphoneException) 2 else -1
                    }
                    // Only table value 2 is shown to the user as a rejection carrying the server
                    // message. Every other mapped type goes through the generic error path.
                    if (mapping == 2) {
                        val message = (throwable as NewInternalServerException).message
                        // A rejection whose exception has no message still posts, with an empty
                        // string.
                        viewModel.postAction(SmsAuthEvent.Result.MemberFound(targetId, message ?: ""))
                    } else {
                        viewModel.handleError(throwable, false)
                    }
                }
                Unit
            }
            // Dropped (library case, decision e): compose-ui's layout placement lambda (places fixed and lazily offset
            // Placeables through the shrunk PlacementScope.v).
            11 -> Unit
            12 -> {
                val viewModel = receiver as ShareViewModel
                val channel = argument as ShareChannel
                val result = input as ApiResult<*>
                when (result) {
                    is ApiResult.Success -> {
                        // The short url is stored before dispatching, so the share action that
                        // follows can read it.
                        viewModel.shortUrl = result.data as ShortUrl
                        val viewState = viewModel.viewState
                        val content = viewModel.content
                        // Every channel passes the current share option state together with the
                        // content and the channel itself.
                        when (channel) {
                            ShareChannel.kakaotalk -> {
                                val isEnabled = viewState.shareOption.isEnabled
                                viewModel.dispatchShare(ShareAction.Kakaotalk(content, channel, isEnabled))
                            }
                            ShareChannel.instagram -> {
                                val isEnabled = viewState.shareOption.isEnabled
                                viewModel.dispatchShare(ShareAction.Instagram(content, channel, isEnabled))
                            }
                            ShareChannel.copy_url -> {
                                val isEnabled = viewState.shareOption.isEnabled
                                viewModel.dispatchShare(ShareAction.CopyUrl(content, channel, isEnabled))
                            }
                            ShareChannel.others -> {
                                val isEnabled = viewState.shareOption.isEnabled
                                viewModel.dispatchShare(ShareAction.Others(content, channel, isEnabled))
                            }
                        }
                    }
                    is ApiResult.Loading -> {}
                    is ApiResult.Failure -> ErrorLogger.log(result.throwable)
                }
                Unit
            }
            else -> {
                // Any id outside 0..12 chains two callbacks. Both receive the same input, first
                // runs before second, and their return values are discarded.
                val first = receiver as (Any?) -> Any?
                val second = argument as (Any?) -> Any?
                first.invoke(input)
                second.invoke(input)
                Unit
            }
        }
    }
}
