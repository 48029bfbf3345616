/*
 * Handles the result of an asynchronous call for one of several screen models, choosing the
 * handling by the constructor's kind. The constructor fixes three things: the receiver (target),
 * the selector (kind) and an argument captured when the call was made (payload). invoke then gets
 * the call's result and casts all three to the types its branch expects. Most branches unwrap a
 * Result2: on Success they update the model's observable state, post an EventBus event or reload
 * data; on Failure they pass the error to the model's error handler; Empty does nothing. Kind 13
 * chains two functions, and any kind without its own branch falls to the final else branch.
 */
package app.cart.usecase

import androidx.databinding.ObservableBoolean
import app.cart.action.CartAction
import app.giftcard.DorveZoViewModel
import app.giftcard.PointCountDownTimer
import app.util.Result2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.logging2.AppLog
import app.badge2.BadgeItem
import app.event4.ArtistFavoriteStatusChanged
import app.event4.BagOrBuyShippingDepartureDateItem
import app.event4.DeletedShippingDepartureDateItem
import app.event4.GiverAddressInputChagned
import item.binding.ItemState
import app.notice2.NoticeItem
import app.productdetail.MembershipNudgingInfo
import app.productdetail.NudgingMenu
import app.result.handlers.PurchaseOptionWithMembershipNudging
import app.ui.event.UiEvent
import kotlin.Function0
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.artist.FavoriteArtistManageResponse
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventInfo
import kr.zalnobex.me.idus.api.model.coupon.DaltaRaEventStatus
import kr.zalnobex.me.idus.api.model.enums.PurchaseOptionType
import kr.zalnobex.me.idus.api.model.myinfo.setting.notification.UpdateNotificationSettingResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.IDusCommonUtil
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.PhoneAuthenticationResponse
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthActivity
import kr.zalnobex.me.idus.presentation.auth.sms.view.SmsAuthStringProvider
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.myinfo.setting.notification.item.NotificationSettingKey
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import app.notification3.NotificationSettingViewModel
import sale.bus.EventBus
import smsauth.SmsAuthViewModel
import smsauth.SmsAuthEvent
import phone.auth.PhoneAuthAction
import app.detail.event.PurchaseEvent2
import app.detail.event.PurchaseOptionClickButtonEntity
import lanretor.PrilaRenViewModel
import app.model.DecoratedTextUtils

/**
 * Each instance must pair its kind with a matching target and payload type, because every branch
 * uses unchecked casts and a mismatch throws ClassCastException only when invoke runs. A kind with
 * no branch, such as 1 or 12, reaches the else branch and is cast to PrilaRenViewModel.
 */
class ResponseHandler constructor(
    val target: Any?,
    val kind: Int,
    val payload: Any?
) : (Any?) -> Any? {
    /**
     * value is the result handed to the callback. The function is typed to return Any?, but every
     * path returns Unit, so a caller that uses it as a mapper gets nothing useful back.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                // The payload is the list of ids the request acted on. The loading flag is cleared
                // before the result is examined, so the spinner stops on success, failure and
                // empty alike.
                val model = target as CartViewModel
                val product = payload as ArrayList<String>
                val response = value as Result2<*>
                model.loadingState.isLoading.setFalse()
                when (response) {
                    is Result2.Success<*> -> {
                        // The cart reloads first, and then the same payload list is broadcast in
                        // DeletedShippingDepartureDateItem for listeners on EventBus.
                        model.refreshCart()
                        EventBus.post(DeletedShippingDepartureDateItem(product))
                    }
                    is Result2.Failure -> model.handleError(response.error, false)
                    is Result2.Empty -> Unit
                }
            }
            // Case 1 (a chip row: LazyListScope.items(size, null, ListItemKey(widgets), FilterChipContent(widgets, onChipClick)))
            // has no branch: nothing builds ResponseHandler(_, 1, _).
            // Case 2 has no branch: Compose animation-core's own lambda (Transition._animations registration), merged in.
            // Case 3 has no branch: Compose foundation's own lambda (the text magnifier modifier), merged in.
            // Case 4 (state.StateHolder.release(state.StateKey)) has no branch: nothing builds ResponseHandler(_, 4, _).
            // Case 5 has no branch: Compose foundation's own lambda (DraggableNode drag delta), merged in.
            6 -> {
                // The payload carries the changed phone number. A null number is requested as an
                // empty string through orEmpty, and the callback value is not read at all.
                val model=target as SmsAuthActivity
                val command=payload as PhoneAuthAction.PhoneNumberChanged
                model.viewModel.requestAuthCode(command.phoneNumber.orEmpty())
            }
            7 -> {
                val model=target as PurchaseOptionViewModel
                // networkStatus1 is the model's option UI state, whose networkStatus is set to
                // SUCCESS or FAILURE below. The payload records which purchase button started the
                // request.
                val networkStatus1= model.optionUiState
                val purchaseOptionType=payload as PurchaseOptionType
                val response = value as Result2<*>
                when (response) {
                    is Result2.Success<*> -> {
                        val shareViewModel = model.sharedViewModel
                        val purchaseOptions = response.value as PurchaseOptionWithMembershipNudging
                        networkStatus1.networkStatus.set(NetworkStatus.SUCCESS)
                        // A missing or empty sb_productuuid in the response is filled from
                        // model.productUuid, so the click entity built below gets a product uuid
                        // whenever the model has one.
                        if (purchaseOptions.purchaseOptionResponse.sb_productuuid.isNullOrEmpty()) {
                            purchaseOptions.purchaseOptionResponse.sb_productuuid =
                                model.productUuid
                        }
                        model.membershipNudging = purchaseOptions.membershipNudgingResponse
                        // This counts the nudging prices, and a null nudging or null price list
                        // counts as 0. Membership nudging is used only with at least two prices: 2
                        // prices give true and 1 gives false.
                        val nudgingInfo =model.membershipNudging?.prices?.size?: 0
                        val useMembership = nudgingInfo> 1
                        if (useMembership) {
                            // deliveryInfo receives a MembershipNudgingInfo built from the title
                            // (empty if null) and the first and last entries of the ordered menu
                            // list.
                            shareViewModel.deliveryInfo.set(
                                model.membershipNudging?.let { nudging ->
                                    arrayListOf<NudgingMenu>().also { li ->
                                        nudging.prices?.forEach {
                                            val priceLabel = DecoratedTextUtils.decorate(it.priceLabel, 3)
                                            val description = DecoratedTextUtils.decorate(it.description, 3)
                                            // A missing CTA label or scheme becomes an empty
                                            // string. The price label and description go through
                                            // DecoratedTextUtils.decorate.
                                            val buttonLabel = it.ctaLabel ?: ""
                                            val scheme = it.scheme ?: ""
                                            // A badge is built only when the price has one, and
                                            // empty or null colour strings become null through
                                            // takeIf.
                                            val badge = it.badge?.let { badgeModel ->
                                                BadgeItem(
                                                    type = badgeModel.badgeType,
                                                    label = badgeModel.label ?: "",
                                                    displayType = badgeModel.badgeDisplayType,
                                                    backgroundColor = badgeModel.backgroundColor.takeIf { color -> !color.isNullOrEmpty() },
                                                    textColor = badgeModel.fontColor.takeIf { color -> !color.isNullOrEmpty() },
                                                    imageUrl = badgeModel.imageUrl,
                                                    logValue = badgeModel.logValue
                                                )
                                            }
                                            val nudgingMenu = NudgingMenu(
                                                priceLabel,
                                                description,
                                                buttonLabel,
                                                scheme,
                                                badge = badge
                                            )
                                            // membership prices go last, the others in front
                                            if (it.isMembership.toBooleanOrFalse()) {
                                                li.add(nudgingMenu)
                                            } else {
                                                // Worked order: prices A (non-membership), M
                                                // (membership) and B (non-membership) give [A], then
                                                // [A, M], then [B, A, M]. first() is B and last() is
                                                // M, so any entries in between never reach
                                                // MembershipNudgingInfo.
                                                li.add(0, nudgingMenu)
                                            }
                                        }
                                    }.let { li ->
                                        MembershipNudgingInfo(nudging.title ?: "", li.first(), li.last())
                                    }
                                }
                            )
                        }
                        val cart = model.productData
                        val qty = model.totalQuantity
                        val keyword = model.searchWord
                        val channel = model.keywordChannel
                        val referrer = model.referrer
                        val pendingId = model.pendingId
                        // isBundleApplied stays null when sectionState holds no value.
                        val isDisCount = shareViewModel.sectionState.get()?.isBundleDiscountApplied

                        val clickOption = PurchaseOptionClickButtonEntity(
                            id = purchaseOptions.purchaseOptionResponse.id ?: "",
                            sbProductUuid = purchaseOptions.purchaseOptionResponse.sb_productuuid ?: "",
                            sbArtistUuid = purchaseOptions.purchaseOptionResponse.sb_artistuuid ?: "",
                            type = purchaseOptionType,
                            name = cart?.productName,
                            price = cart?.let {
                                // The sale price is used only when saleState equals "yes" and
                                // IDusCommonUtil does not treat salePrice as empty. Commas are
                                // stripped before parsing as Int, so "12,000" gives 12000.0, and
                                // null product data gives 0.0.
                                val price = if ("yes" == it.info.saleState && !IDusCommonUtil.isEmptyValue(it.info.salePrice)) it.info.salePrice else it.info.price
                                price.replace(",", "").toInt().toDouble()
                            } ?: 0.0,
                            category = cart?.categories?.getOrNull(0) ?: "",
                            quantity = qty,
                            searchWord = keyword,
                            keywordChannel = channel,
                            logProperty = referrer,
                            bundleId = pendingId,
                            hasMembershipNudgingInfo = useMembership,
                            isBundleApplied = isDisCount
                        )

                        // This when expression has no else, so it covers every PurchaseOptionType
                        // value. BUY maps to ClickCancelled, BAG and GIFT_BAG to ClickConfirmed,
                        // and GIFT to ClickRetried.
                        val clickEvent = when (purchaseOptionType) {
                            PurchaseOptionType.BUY -> PurchaseEvent2.PurchaseOptionClickEvent.ClickCancelled(clickOption)
                            PurchaseOptionType.BAG, PurchaseOptionType.GIFT_BAG -> PurchaseEvent2.PurchaseOptionClickEvent.ClickConfirmed(clickOption)
                            PurchaseOptionType.GIFT -> PurchaseEvent2.PurchaseOptionClickEvent.ClickRetried(clickOption)
                        }
                        model.onEntityUpdated(clickEvent)
                        // pending becomes false only when membership nudging is used and the type
                        // is BUY. For example, BUY with two prices gives false, while BAG with two
                        // prices or BUY with one price gives true.
                        model.pending = !(useMembership and (purchaseOptionType == PurchaseOptionType.BUY))

                        when (purchaseOptionType) {
                            // Only BAG and BUY post the memo event, with an empty string when
                            // requestMemo is null. GIFT and GIFT_BAG post nothing.
                            PurchaseOptionType.BAG, PurchaseOptionType.BUY -> EventBus.post(
                                BagOrBuyShippingDepartureDateItem(shareViewModel.requestMemo ?: ""))
                            else -> {}
                        }
                    }
                    is Result2.Failure -> {
                        // The status is marked FAILURE before the error handler runs, so the UI
                        // state already shows the failure when the error is shown.
                        networkStatus1.networkStatus.set(NetworkStatus.FAILURE)
                        model.handleError(response.error, false)
                    }
                    is Result2.Empty -> Unit
                }
            }
            8 -> {
                val model=target as SmsAuthViewModel
                // The payload is the phone number; it is returned unchanged in the Verified event
                // rather than read from the response.
                val phoneAuthenticationResponse = payload as String
                val command1 = value as Result2<*>
                when (command1) {
                    is Result2.Success<*> -> {
                        val response = command1.value as PhoneAuthenticationResponse
                        // The timer is cancelled on every success, but the Verified event is sent
                        // only when the response has an item. Its message falls back to the
                        // provider's complete-authentication text when the item has none.
                        model.timer?.cancel()
                        response.item?.let { phoneAuthentication ->
                            model.sendEvent(
                                SmsAuthEvent.Result.Verified(
                                    phoneNumber = phoneAuthenticationResponse,
                                    state = null,
                                    message = phoneAuthentication.message ?: model.stringProvider.getMessage(
                                        SmsAuthStringProvider.Code.COMPLETE_AUTHENTICATION
                                    )
                                )
                            )
                        }
                    }
                    is Result2.Failure -> model.handleError(command1.error, false)
                    is Result2.Empty -> Unit
                }
            }
            9 -> {
                val model=target as NotificationSettingViewModel
                // The payload key names which switch the response updates.
                val notificationSettingKey = payload as NotificationSettingKey
                val response = value as Result2<*>
                when (response) {
                    is Result2.Success<*> -> {
                        val settingData = response.value as UpdateNotificationSettingResponse
                        // The text event is sent even when the message is null, in which case it
                        // carries an empty string.
                        model.sendEvent(UiEvent.TextEvent(settingData.message ?: ""))
                        // The switch is turned on only when status is exactly 1; a null or any
                        // other status turns it off.
                        model.setSwitchState(
                            notificationSettingKey,
                            settingData.status?.let { it == 1 } ?: false
                        )
                    }

                    is Result2.Failure -> {
                        val error = response.error
                        // The error is logged and then posted to the model's error handling with a
                        // false flag.
                        AppLog.logError(error)
                        model.postError(error, false)
                    }

                    is Result2.Empty -> Unit
                }
            }
            // Case 10 has no branch: Compose foundation's own lambda (PagerState programmatic scroll target), merged in.
            11 -> {
                val model=target  as DorveZoViewModel
                // The optional callback runs in place of posting ItemsLoaded, both after a normal
                // load and for any result that is not a success.
                val result=payload
                        as Function0<Unit>?
                // A failed info arrives as the fetch's ApiResult.Failure (LambdaDispatcher kind 18): not a Result2, so
                // it takes the else branch (the callback loads the coupons all the same).
                val response = value as? Result2<*>
                val pageState = model.loadingState
                // PhoneMetadataLoader(3) holds the four flags as source/badges/map/builder; the generated SwipeListBinding reads
                // them as source/failOverState/parser/cache in that order: parser = map (the loading flag loadHistory sets),
                // cache = builder (the positional reading).
                (pageState.map as ObservableBoolean).setFalse()
                // Failure, Empty and non-Result2 values all reach the final else branch, which
                // only invokes the callback if one was given.
                when (response) {
                    is Result2.Success<*> -> {
                        val pageInfo = response.value as DaltaRaEventInfo
                        val items = model.items
                        (pageState.builder as ObservableBoolean).set(
                            pageInfo.eventStatus == DaltaRaEventStatus.NOT_FOUND_ROUND
                        )
                        // In the NOT_FOUND_ROUND case, a fail-over notice is shown with missing
                        // fields as empty strings. The source flag is cleared, and the emptied
                        // item list is posted. The callback is not run on this path.
                        when ((pageState.builder as ObservableBoolean).get()) {
                            true -> {
                                model.pageState.set(
                                    NoticeItem(
                                        title = pageInfo.failOver?.title ?: "",
                                        description = pageInfo.failOver?.description ?: "",
                                        label = model.stringProvider.getString(R.string.move_to_sale_products),
                                        url = pageInfo.failOver?.scheme ?: "",
                                        eventBus = model
                                    )
                                )
                                (pageState.source as ObservableBoolean).setFalse()
                                items.clear()
                                model.onEntityAdded(CartAction.ItemsLoaded(items))
                            }
                            else  -> {

                                // The head item inserted by the previous load is removed first, so
                                // repeated loads do not stack event items. The new item is then
                                // put at index 0 and stored as tickListener.
                                model.tickListener?.apply { items -= this }
                                val download =pageInfo.eventStatus == DaltaRaEventStatus.DOWNLOADABLE
                                val description = pageInfo.description ?: ""
                                val onEventDescription = pageInfo.onEventDescription ?: ""
                                val eventEndNotice = pageInfo.eventEndNotice ?: ""
                                // A missing limit or downloaded quantity defaults to 0, and a
                                // missing duration defaults to 0L.
                                val limitQuantity = pageInfo.limitQuantity ?: 0
                                val downloadedQuantity = pageInfo.downloadedQuantity ?: 0
                                val totalDuration = pageInfo.totalDuration ?: 0L
                                val infoImageUrl = pageInfo.infoImageUrl ?: ""
                                val guideScheme = pageInfo.guideScheme ?: ""
                                ItemState(
                                    isPriority = download,
                                    title = description,
                                    subtitle = onEventDescription,
                                    badge = eventEndNotice,
                                    progress = limitQuantity,
                                    progressValue = downloadedQuantity,
                                    durationMillis = totalDuration,
                                    code = infoImageUrl,
                                    label = guideScheme,
                                    status = model
                                ).let { item ->

                                    items.add(0, item)

                                    // For a non-downloadable status, the running timer is
                                    // cancelled but not replaced, and the field keeps its
                                    // reference.
                                    when (download) {
                                        true -> {
                                            // remainTime is multiplied by 1000 before it goes to
                                            // the timer, so 90 becomes 90000 milli. Any running
                                            // timer is cancelled before the new one starts, so the
                                            // old one does not keep ticking alongside it.
                                            val timer = pageInfo.remainTime ?: 0L
                                            item.updateRemainingTime(timer)
                                            model.countDownTimer?.cancel()
                                            model.countDownTimer = PointCountDownTimer(model,  milli = timer * 1000).apply { start() }
                                        }
                                        else -> model.countDownTimer?.cancel()
                                    }

                                    model.tickListener = item
                                }


                                // With a callback present, ItemsLoaded is not posted here, so the
                                // callback is responsible for whatever loading follows.
                                if (result != null)
                                    result()
                                else
                                    model.onEntityAdded(CartAction.ItemsLoaded(items))
                            }
                        }
                    }

                    else -> result?.invoke()
                }
            }
            // Case 12 (ProductApiDependencies.productApis.fetch(productId, artistId), returned to the caller) has no branch:
            // nothing builds ResponseHandler(_, 12, _), and api2.ProductApi holds no such call.
            13 -> {
                // Both target and payload are functions. target runs first and then payload, each
                // with the same value, and both results are discarded.
                val model=target as (Any?) -> Any?
                val task=payload as (Any?) -> Any?
                model.invoke(value)
                task.invoke(value)
            }
            14 -> {
                val model=target as TelriRoViewModel
                // The payload is the id posted with favorite status true in
                // ArtistFavoriteStatusChanged.
                val articleId=payload as String
                val response = value as Result2<*>
                when (response) {
                    is Result2.Success<*> -> {
                        // The response's couponItem is passed straight to updateFollowCoupon
                        // together with a followed flag of true.
                        val isFirstFollow = (response.value as FavoriteArtistManageResponse).couponItem
                        model.updateFollowCoupon(true, isFirstFollow)
                        EventBus.post(ArtistFavoriteStatusChanged(articleId, true))
                    }

                    is Result2.Failure -> model.handleError(response.error, false)
                    is Result2.Empty -> Unit
                }
            }
            else -> {
                val model=target as PrilaRenViewModel
                // The payload is the receiver order number used to reload after a success. The
                // loading flag is cleared first, whatever the outcome.
                val receiverOrderNumber=payload as String
                val command1= value as Result2<*>
                (model.loadingState.value as ObservableBoolean).setFalse()
                when (command1) {
                    is Result2.Success<*> -> {
                        // The address-change event is posted before the reload starts, so
                        // listeners hear of it even if loadPrilaRen fails later.
                        EventBus.post(GiverAddressInputChagned())
                        model.loadPrilaRen(receiverOrderNumber)
                    }
                    is Result2.Failure -> model.handleError(command1.error, false)
                    is Result2.Empty -> Unit
                }
            }
        }
        // Unit is returned for every kind, including kind 13, whose two function results are
        // dropped.
        return Unit
    }
}
