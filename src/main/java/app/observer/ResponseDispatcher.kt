package app.observer

import android.text.SpannableStringBuilder

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import com.google.android.gms.internal.ads.bi2

import io.reactivex.internal.operators.observable.ObservableFlatMapSingle
import io.reactivex.internal.operators.observable.ObservableFromIterable
import io.reactivex.internal.operators.observable.ObservableReduceWithSingle as n_2

import java.util.Date
import java.util.Locale

import kotlin.Function2

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryType
import kr.zalnobex.me.idus.api.model.artist.solvevia.SolveViaDetailResponse
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.checkout.OrderInfoResponse
import kr.zalnobex.me.idus.api.model.checkout.SelectedCoupon
import kr.zalnobex.me.idus.api.model.checkout.request.ValidationIdusCoupon
import kr.zalnobex.me.idus.api.model.coupon.CouponShareResponse
import kr.zalnobex.me.idus.api.model.coupon.DiscountType
import kr.zalnobex.me.idus.api.model.sale.SaleInstantDiscountResponse
import kr.zalnobex.me.idus.api.model.sale.SaleTemplateResponse
import kr.zalnobex.me.idus.api.model.share.ShareShortUrlResponse
import kr.zalnobex.me.idus.api.model.share.ShareTooltipMessageResponse
import kr.zalnobex.me.idus.api.model.survey.SurveyKeyword
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel
import kr.zalnobex.me.idus.presentation.artist.profile.view.ArtistProfileStringProvider
import kr.zalnobex.me.idus.presentation.common.shipping.ShipDateType
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

import app.anniversary.AnniversaryEvent
import app.artist.comment2.ArtistCommentItem
import app.artistcomment.UserCommentItem
import artist.profile2.ArtistProfileData
import app.artist.profile.ArtistProfileViewModel
import app.artistprofileevent.ArtistProfileEvent
import app.util3.orFalse
import app.util3.setTrue
import app.util3.setFalse
import app.binding.ValueExt
import sale.bus.EventBus as RxBus
import kr.zalnobex.me.idus.presentation.checkout.viewmodel.CheckoutViewModel
import checkoutmodel.CheckoutEvent
import app.checkoutitems.CheckoutItemFactory
import app.model.DecoratedStringFormatter
import kr.jalveren.iduscommon.util.DecoratedStringUtil
import app.common.ImageUrlResolver
import app.composeruntime.ObservedState
import app.di.ContactUploadUseCase
import app.contact.SyncCountReducer
import app.contactsync.SyncSeedSupplier
import app.content.ContentEventHandler
import app.content.ContentEventRelay
import app.couponshare.CouponShareViewModel
import app.drawing.DrawingScope
import app.events.AnniversaryUpdated
import app.events.ContentPositionChanged
import app.events.ContentStatusChanged
import app.event4.LikeReviewChanged
import app.events.SetProductEvent
import app.event4.UpdateFriendInfo
import app.graphics.ColorValue
import app.keywordevent.SurveyKeywordEvent
import keyworditem.KeywordItem
import app.load.LoadErrorHandler
import app.loadstatus.LoadStatusViewModel
import app.mapping.ProfileMappers
import app.notice.NoticeText
import app.notice.NoticeItem
import cart.option.OptionSelectorViewModel
import app.optionevent.OptionSelectorEvent
import app.payment.PaymentItemFactory
import app.price.PriceDisplayMapper
import price.PriceItem
import app.profileempty.ProfileEmptyItem
import app.profileitem.ProfileItem
import result.ApiResult
import app.rxadapter.RxFunctionAdapter
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsTarget
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import kr.zalnobex.me.idus.domain.share.ShortUrlResultHandler
import app.shipping.date.ShippingStartDateItemViewModel
import app.support.CouponTexts
import app.support.DrawHelpers
import kr.zalnobex.me.idus.v2.presentation.home.survey.keyword.viewmodel.SurveyKeywordViewModel
import app.ui.ValueChangeEvent
import app.ui.ValueConverter

/**
 * Callback that routes an incoming value to [target], with [kind] selecting how the value is handled.
 */
class ResponseDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : (Any?) -> Any? {

    /**
     * Each kind fixes both the runtime type expected for target and for value. A mismatched pair
     * fails with ClassCastException at the first cast, not with a fallback.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Used only by kind 26, as the related-product text when the coupon has none.
        val empty = ""
        // Every branch returns Unit except kinds 4 and 22, which return a stream and a new offset.
        when (kind) {
            0 -> {
                val activity = target as ProductDetailActivity
                // The cast only asserts that a Throwable arrived. The failure itself is not passed
                // on, and the view model handles every load failure the same way.
                value as Throwable
                activity.productDetailViewModel.handleLoadFailure()
            }

            1 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                // The throwable is wrapped unchanged, so the handler sees the original error
                // inside ApiResult.Error.
                handler.invoke(ApiResult.Error<Any>(value as Throwable))
            }

            2 -> {
                val dispatcher = target as ResponseDispatcher
                // Re-enters a second dispatcher with the response wrapped as Complete. The nested
                // dispatcher's kind decides how it is handled, and any cast failure surfaces
                // there.
                dispatcher.invoke(ApiResult.Complete(value as DefaultStateResponse))
            }

            3 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete(value as ItemsNumber<*>))
            }

            4 -> {
                val useCase = target as ContactUploadUseCase
                val contacts = value as List<*>
                // The size is taken before chunking so the seed holds the total contact count, not
                // the chunk count.
                val size = contacts.size
                // Contacts are uploaded in chunks of 1000, the last chunk may be smaller
                val chunks = contacts.windowed(1000, 1000, true)
                val source = ObservableFromIterable(chunks)
                val uploader = RxFunctionAdapter(6, ActionHandler(5, useCase))
                // Each chunk becomes one upload Single. The flat-map merges their results as they
                // complete, so results may arrive out of chunk order.
                val single = ObservableFlatMapSingle(source, uploader, false)
                val seed = SyncSeedSupplier(size, 0)
                val reducer = RxBiFunctionAdapter(4, SyncCountReducer(0))
                // The merged upload results are folded into the seed built from the total size.
                // The returned stream is the caller's to subscribe to; nothing uploads until then.
                return n_2(single, seed, reducer)
            }

            5 -> {
                val handler = target as ShortUrlResultHandler
                val model = value as LegacySingleModel<*>
                // Only a "success" status with non-null data counts as complete. Every other
                // status, and a success with null data, becomes an Error with a bare Throwable
                // that carries no message.
                if (model.state == "success") {
                    val data = model.item as ShareShortUrlResponse?
                    if (data != null) {
                        handler.invoke(ApiResult.Complete(data))
                    } else {
                        handler.invoke(ApiResult.Error<Any>(Throwable()))
                    }
                } else {
                    handler.invoke(ApiResult.Error<Any>(Throwable()))
                }
            }

            6 -> {
                val function = target as Function2<Any?, Any?, Any?>
                val event = value as ValueChangeEvent
                // The current value is passed first and the converted raw value second. Swapping
                // them changes what the two-argument callback receives.
                function.invoke(event.current.value, ValueConverter.DEFAULT.transform.invoke(event.raw))
            }

            7 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete((value as Item<*>).data))
            }

            8 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Complete((value as Item<*>).data))
            }

            9 -> {
                val viewModel = target as AnniversaryDetailViewModel
                val response = value as ApiResult<*>
                // Loading is cleared before the result is examined, so it ends on success, error
                // and empty alike.
                (viewModel.loadingState.isLoading).setFalse()
                when (response) {
                    is ApiResult.Complete -> {
                        val detail = viewModel.detail
                        // A friend's birthday publishes a friend-info update, with 0 as the id
                        // when none is known. Any other type sends Completed to the host if one is
                        // attached.
                        if (detail?.type == AnniversaryType.FRIEND_BIRTHDAY) {
                            RxBus.publish(UpdateFriendInfo(detail?.friendId ?: 0L))
                        } else {
                            viewModel.host?.eventSender?.send(AnniversaryEvent.Completed)
                        }
                        // Published for every successful update, whatever the type, after the
                        // type-specific event.
                        RxBus.publish(AnniversaryUpdated)
                        viewModel.onUpdated?.invoke()
                    }

                    is ApiResult.Error -> viewModel.handleError(response.error, false)

                    is ApiResult.Empty -> Unit
                }
            }

            10 -> {
                val viewModel = target as ShippingStartDateItemViewModel
                // The date value is not read. Any selection only marks that a date was chosen.
                value as Date
                viewModel.isDateSelected.set(true)
            }

            11 -> {
                val viewModel = target as SolveViaDetailViewModel
                val response = value as ApiResult<*>
                // The pending load is disposed on every result, including Empty, so a late
                // emission cannot arrive after this one.
                viewModel.pendingDisposable?.dispose()
                if (response is ApiResult.Complete) {
                    val type = ContentType.WEEKLY_ARTIST
                    val artistId = viewModel.artistId
                    // The position published is one less than the current position. Empty results
                    // publish nothing and change no state.
                    val position = viewModel.currentPosition - 1
                    RxBus.publish(ContentPositionChanged(position, artistId, type, false))
                } else if (response is ApiResult.Error) {
                    (viewModel.uiState.showError).setTrue()
                    // On error, the view moves back to the current position after the error flag
                    // is raised, before the error is reported.
                    viewModel.moveTo(viewModel.currentPosition)
                    viewModel.handleError(response.error, false)
                }
            }

            12 -> {
                val handler = target as LoadErrorHandler
                handler.invoke(ApiResult.Error<Any>(value as Throwable))
            }

            13 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as ShareTooltipMessageResponse
                // A null data object, null messages or an empty list all produce Empty rather than
                // an empty string.
                if (!response.item?.message.isNullOrEmpty()) {
                    val builder = DecoratedStringUtil.join(" ", (response.item?.message ?: emptyList()).filterNotNull())
                    // The handler receives the spannable builder itself, not a String, so any
                    // spans survive.
                    handler.invoke(ApiResult.Complete(builder))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            14 -> {
                val relay = target as ContentEventRelay
                val event = value as ContentStatusChanged
                val handler = relay.eventHandler
                val contentType = event.contentType
                val contentId = event.contentId
                (handler as ContentEventHandler).onStatusChanged(event.count, contentId, contentType, event.isActive)
            }

            15 -> {
                val colorState = target as ObservedState
                val scope = value as DrawingScope
                // The observed state must hold a ColorValue. The packed value is compared, not the
                // wrapper.
                val color = (colorState.value as ColorValue).packed
                // Nothing is drawn while the color is unspecified
                if (!ColorValue.samePacked(color, ColorValue.UNSPECIFIED)) {
                    // Fills the scope at offset 0 with a 0 size argument, the color read above and
                    // blend value 126.
                    DrawHelpers.fillRect(scope, color, 0L, 0L, 0.0f, 126)
                }
            }

            16 -> {
                val label = target as String
                val receiver = value as SemanticsTarget
                // The label is set on the receiver first, and then the value 5 through the second
                // call.
                receiver.contentDescription = label
                receiver.role = Role.Image
            }

            17 -> {
                val viewModel = target as LoadStatusViewModel
                val error = value as Throwable
                // The failure status is posted before the error event, so observers of the status
                // see it first. The error is paired with false.
                viewModel.networkStatus.k(NetworkStatus.FAILURE)
                val errorEvent = viewModel.errorEvent
                errorEvent.k(Pair(error, false))
            }

            18 -> {
                val activity = target as ReviewDetailActivity
                val event = value as LikeReviewChanged
                val viewModel = activity.viewModel
                val reviewId = event.reviewId
                val isLiked = event.isLike
                val likeCount = event.likeCount
                val state = viewModel.state
                val review = viewModel.review
                // The event is applied only when a review is loaded and its id matches, so events
                // for other reviews are ignored.
                if (review != null && reviewId == review.id) {
                    state.isLiked.set(isLiked)
                    state.likeCount.set(likeCount)
                }
            }

            19 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val items = value as Items<*>
                // A null or empty list becomes Empty. A non-empty result passes the whole Items
                // wrapper, not just the list.
                if (!items.data.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(items))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            20 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val item = (value as SolveViaDetailResponse).item
                // A missing data object becomes Empty; it is not treated as an error.
                if (item == null) {
                    handler.invoke(ApiResult.Empty<Any>())
                } else {
                    handler.invoke(ApiResult.Complete(item))
                }
            }

            21 -> {
                val viewModel = target as SurveyKeywordViewModel
                val uiState = viewModel.uiState
                val statusHolder = viewModel.statusHolder
                val response = value as ApiResult<*>
                when (response) {
                    is ApiResult.Complete -> {
                        val keywordItems = viewModel.keywordItems
                        // The old items are cleared before the new list is added, so a repeated
                        // response replaces the items and does not append.
                        keywordItems.clear()
                        val keywords = (response.data as Items<SurveyKeyword>).data
                        val stringProvider = viewModel.stringProvider
                        keywordItems.addAll(
                            keywords?.map { keyword ->
                                val id = keyword.id ?: 0
                                val name = keyword.name
                                val displayName = name?.let {
                                    String.format(
                                        stringProvider.context.getString(R.string.survey_keyword_display_format),
                                        it
                                    )
                                } ?: ""
                                KeywordItem(id, name ?: "", displayName, keyword.isSelected.orFalse(), viewModel)
                            } ?: emptyList()
                        )
                        // The keyword list is sent before the over-limit message is computed, so
                        // that lookup sees the refreshed items.
                        viewModel.sendEvent(SurveyKeywordEvent.ShowKeywords(keywordItems))
                        val overLimitMessage = viewModel.findOverLimitMessage()
                        viewModel.overLimitMessage = overLimitMessage
                        // The limit notice is only turned on here, never off. A response without a
                        // message leaves an earlier true in place.
                        if (overLimitMessage != null) {
                            (statusHolder.hasLimitNotice as ObservableBoolean).set(true)
                        }
                        uiState.showRetry.set(false)
                        (statusHolder.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    }

                    is ApiResult.Error -> {
                        uiState.showRetry.set(true)
                        (statusHolder.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
                    }

                    is ApiResult.Empty -> {
                        (statusHolder.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                    }
                }
            }

            // kind 22 dropped (lead's decision e): compose-foundation gestures' internal offset transform (shrunk l_2 state), merged in by R8.

            23 -> {
                val viewModel = target as ArtistProfileViewModel
                val state = viewModel.uiState
                val response = value as ApiResult<*>
                if (response is ApiResult.Complete) {
                    val profileData = response.data as ArtistProfileData
                    val commentItems = viewModel.commentItems
                    val profileItems = viewModel.profileItems
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    state.hasMoreComments.set(
                        profileData.artistComment.isNotEmpty() && profileData.commentCount > profileData.loadedCommentCount
                    )
                    val profile = profileData.artistProfile
                    val weeklyArtists = profile.weeklyArtists
                    viewModel.artistName = profile.artistName
                    // The index is -1 when there are no weekly artists, so no item is ever marked
                    // as last.
                    val lastIndex = (weeklyArtists?.size ?: 0) - 1
                    val weeklyItems = weeklyArtists?.mapIndexed { index, artist ->
                        ProfileMappers.toSolveViaItem(
                            viewModel.artistResources,
                            artist,
                            index == 0,
                            index == lastIndex,
                            viewModel
                        )
                    } ?: emptyList()
                    // Items are added to the existing list without clearing it, so each Complete
                    // appends after the earlier profile items.
                    profileItems.addAll(weeklyItems)
                    val noSolveVia = weeklyItems.isEmpty()
                    val profiles = profile.profiles?.mapIndexed { index, item ->
                        val imageUrl = ImageUrlResolver.resolve(item.image, ImageResolution.NORMAL) ?: ""
                        val nickname = item.nickname ?: ""
                        val grade = item.grade ?: ""
                        // The story mark shows only on the first profile, and only when at least
                        // one weekly artist exists.
                        val showStoryMark = index == 0 && !noSolveVia
                        ProfileItem(imageUrl, nickname, grade, showStoryMark)
                    } ?: emptyList()
                    // With no profiles, a single empty-state notice is added after the weekly
                    // artist items.
                    if (profiles.isEmpty()) {
                        val stringProvider = viewModel.stringProvider
                        val code = ArtistProfileStringProvider.Code.EMPTY
                        val message = when (code) {
                            ArtistProfileStringProvider.Code.EMPTY ->
                                stringProvider.getString(R.string.artist_home_profile_empty)
                        }
                        profileItems.add(ProfileEmptyItem(NoticeText(message)))
                    }
                    profileItems.addAll(profiles)
                    val comments = profileData.artistComment
                    val userUuid = viewModel.userUuid
                    val newCommentItems = ArrayList<Any>()
                    comments.forEachIndexed { index, comment ->
                        val hasTopSpace = index != 0
                        val regDate = comment.regDate
                        val picture = comment.picture
                        val isArtistComment = comment.isArtist.orFalse()
                        // This comparison's result is discarded, so it has no effect on the item
                        // built.
                        comment.userUuid == userUuid
                        // Reply comments show the reply nickname, other comments the nickname, and
                        // either falls back to an empty string.
                        val nickname = if (comment.isReply == true) {
                            comment.replyNickname ?: ""
                        } else {
                            comment.nickname ?: ""
                        }
                        val imageUrl = picture?.imageUrl ?: ""
                        val date = regDate ?: ""
                        if (isArtistComment) {
                            // The artist flag alone picks the item type, with null treated as
                            // false. Both types take the same display data.
                            newCommentItems.add(ArtistCommentItem(bi2(imageUrl, nickname, date, hasTopSpace)))
                        } else {
                            newCommentItems.add(UserCommentItem(bi2(imageUrl, nickname, date, hasTopSpace)))
                        }
                    }
                    commentItems.addAll(newCommentItems)
                    viewModel.sendEvent(ArtistProfileEvent.ShowProfile(profileItems))
                    viewModel.sendEvent(ArtistProfileEvent.ShowComments(commentItems))
                } else if (response is ApiResult.Error) {
                    state.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.handleError(response.error, false)
                }
            }

            24 -> {
                val viewModel = target as OptionSelectorViewModel
                val response = value as ApiResult<*>
                // Success is set before inspecting the result, then overwritten on Error. Empty
                // therefore reports success.
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                if (response is ApiResult.Complete) {
                    // Completion publishes a product event with 0 and clears the media state. No
                    // response data is read.
                    RxBus.publish(SetProductEvent(0))
                    viewModel.sendEvent(OptionSelectorEvent.EmptyMediaState)
                } else if (response is ApiResult.Error) {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.handleError(response.error, false)
                }
            }

            25 -> {
                val viewModel = target as CheckoutViewModel
                val response = value as ApiResult<*>
                val networkStatus = viewModel.networkStatus
                val noticeState = viewModel.noticeState
                val productItems = viewModel.productItems
                val ordererItem = viewModel.ordererItem
                val shippingItem = viewModel.shippingItem
                val addressItem = viewModel.addressItem
                val stringProvider = viewModel.stringProvider
                val items = viewModel.items
                // The status is set to success before branching, so Empty leaves SUCCESS with no
                // items added.
                networkStatus.set(NetworkStatus.SUCCESS)
                if (response is ApiResult.Complete) {
                    val order = response.data as OrderInfoResponse
                    val userInfo = order.userInfo
                    val priceInfo = order.priceInfo
                    val products = order.products
                    // The orderer text has the form "name(phone)". A missing part becomes empty,
                    // so no user info gives "()".
                    ordererItem.ordererText.set("${userInfo?.name ?: ""}(${userInfo?.phone ?: ""})")
                    ordererItem.name.set(userInfo?.name ?: "")
                    ordererItem.phone.set(userInfo?.phone ?: "")
                    // Items are appended in display order: orderer, address, shipping, delivery,
                    // coupon, payment, price, then notices. Nothing is cleared first.
                    items.add(ordererItem)
                    items.add(addressItem)
                    shippingItem.summary = priceInfo?.summary ?: ""
                    shippingItem.products = products
                    // True when any cart product has an assigned ship date
                    shippingItem.hasAssignedShipDate = products?.any { info ->
                        info.cartProducts?.any { it.shipDateType == ShipDateType.ASSIGNED } == true
                    } == true
                    items.add(shippingItem)
                    items.add(viewModel.deliveryItem)
                    // Only the product list is cleared and rebuilt. The main item list is appended
                    // to.
                    productItems.clear()
                    productItems.addAll(CheckoutItemFactory.productItems(products, stringProvider, viewModel))
                    // The factory receives the previous coupon item. The field is overwritten even
                    // when the result is null, and a null item is not added.
                    val couponItem = CheckoutItemFactory.couponItem(viewModel.couponItem, order, stringProvider, viewModel)
                        ?.also { items.add(it) }
                    viewModel.couponItem = couponItem
                    val paymentItem = PaymentItemFactory.create(order, stringProvider, viewModel)
                    items.add(paymentItem)
                    viewModel.bindPaymentItem(paymentItem)
                    // The point flag is read from validation state before this response updates
                    // that state further.
                    val hasUsedPoint = viewModel.validationOrderInfo.usedPoint > 0L
                    // With no price info there is no price item, and the field is set to null.
                    // Missing amounts default to 0.0.
                    val priceItem = priceInfo?.let { price ->
                        val displays = order.priceInfoDisplay?.let {
                            PriceDisplayMapper.toDisplayItems(it, stringProvider)
                        } ?: emptyList()
                        PriceItem(
                            displays,
                            price.productAmount ?: 0.0,
                            price.paymentAmount ?: 0.0,
                            hasUsedPoint,
                            price,
                            viewModel
                        )
                    }?.also { items.add(it) }
                    viewModel.priceItem = priceItem
                    items.addAll(
                        order.noticeInfos?.mapIndexed { index, info ->
                            val title = info.title ?: ""
                            val builder = SpannableStringBuilder()
                            (info.messages ?: emptyList()).joinTo(
                                builder,
                                " ",
                                transform = DecoratedStringFormatter(false)
                            )
                            // Every notice except the first is marked by the index check. A
                            // missing title becomes empty.
                            NoticeItem(title, builder, index != 0, viewModel)
                        } ?: emptyList()
                    )
                    // The step is reset and the address bound before the items are shown. The
                    // address's selected id is read afterwards for validation.
                    viewModel.updateStep(0)
                    addressItem.bind(order.address, false)
                    viewModel.sendEvent(CheckoutEvent.ItemsChanged(items))
                    viewModel.validationOrderInfo.ordererIdentifier = ValueExt.normalize(order.userInfo?.identifier)
                    val validationOrderInfo = viewModel.validationOrderInfo
                    // An unselected address is recorded as an empty id, not null.
                    validationOrderInfo.addressId = addressItem.addressState.selectedAddress?.id ?: ""
                    val selectedCoupon: SelectedCoupon? = viewModel.couponItem?.selectedCoupon
                    // The coupon is cleared when none is selected. Missing id or code become empty
                    // strings.
                    validationOrderInfo.idusCoupon = if (selectedCoupon != null) {
                        ValidationIdusCoupon(selectedCoupon.id ?: "", selectedCoupon.couponUserId ?: "")
                    } else {
                        null
                    }
                    // Validation runs only after the orderer, address and coupon are all written.
                    viewModel.validate()
                    val noticeText = noticeState.text as ObservableField<Any?>
                    val noticeBuilder = SpannableStringBuilder()
                    (order.noticeMessages ?: emptyList()).joinTo(
                        noticeBuilder,
                        " ",
                        transform = DecoratedStringFormatter(false)
                    )
                    noticeText.set(noticeBuilder)
                    (noticeState.visible as ObservableBoolean).set(true)
                    // The total is sent last, 0.0 when price info is absent.
                    viewModel.sendEvent(CheckoutEvent.TotalPaymentChanged(priceInfo?.paymentAmount ?: 0.0))
                } else if (response is ApiResult.Error) {
                    networkStatus.set(NetworkStatus.FAILURE)
                    viewModel.handleError(response.error, true)
                }
            }

            26 -> {
                val viewModel = target as CouponShareViewModel
                val response = value as ApiResult<*>
                // Success is set before branching and never changed on Error; only handleError
                // reports the failure.
                viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                when (response) {
                    is ApiResult.Complete -> {
                        val coupon = response.data as CouponShareResponse
                        viewModel.shareInfo = coupon.shareInfo
                        val form = viewModel.couponForm
                        // The form is marked loaded before its texts are filled.
                        (form.isLoaded).setTrue()
                        val stringProvider = viewModel.stringProvider
                        val discountType = coupon.parsedDiscountType
                        val discountValue = coupon.discountAmount
                        form.title.set(CouponTexts.issueAmountText(stringProvider, discountType, discountValue ?: 0.0f))
                        form.description.set(coupon.description ?: "")
                        val discount = discountValue ?: 0.0f
                        val maxDiscount = coupon.maxDiscountAmount ?: 0.0f
                        val minOrderPrice = coupon.requirementAmount ?: 0.0f
                        // A percentage coupon appends a second, maximum-discount line only when
                        // the cap is above 0. Other types use a single price-discount format.
                        val condition = if (discountType == DiscountType.PERCENTAGE) {
                            val builder = StringBuilder()
                            // A fixed locale keeps number formatting the same whatever the device
                            // locale.
                            val locale = Locale.KOREA
                            builder.append(
                                String.format(
                                    locale,
                                    stringProvider.getString(R.string.format_coupon_condition_for_percent_discount),
                                    minOrderPrice,
                                    discount
                                )
                            )
                            if (maxDiscount > 0.0f) {
                                builder.append("\n")
                                builder.append(
                                    String.format(
                                        locale,
                                        stringProvider.getString(R.string.format_max_discount),
                                        maxDiscount
                                    )
                                )
                            }
                            builder.toString()
                        } else {
                            String.format(
                                Locale.KOREA,
                                stringProvider.getString(R.string.format_coupon_condition_for_price_discount),
                                minOrderPrice,
                                discount
                            )
                        }
                        form.condition.set(condition)
                        val startDate = coupon.fromDate ?: ""
                        val endDate = coupon.toDate ?: ""
                        val expireNote = coupon.expireNote ?: ""
                        val period = StringBuilder()
                        period.append(
                            String.format(
                                Locale.KOREA,
                                stringProvider.getString(R.string.date_period),
                                startDate,
                                endDate
                            )
                        )
                        // The expiry note is appended in parentheses only when non-empty, as in
                        // "period (note)".
                        if (expireNote.length > 0) {
                            period.append(" ($expireNote)")
                        }
                        form.availablePeriod.set(period.toString())
                        val relatedProduct = coupon.relatedProduct
                        form.relatedProduct.set(if (relatedProduct != null) relatedProduct else empty)
                    }

                    is ApiResult.Error -> viewModel.handleError(response.error, true)

                    is ApiResult.Empty -> Unit
                }
            }

            27 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as SaleInstantDiscountResponse
                // A null or empty product list becomes Empty; otherwise the whole response passes
                // through.
                if (!response.products.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(response))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            28 -> {
                val handler = target as ((ApiResult<Any?>) -> Unit)
                val response = value as SaleTemplateResponse
                // A null or empty unit list becomes Empty; otherwise the whole response passes
                // through.
                if (!response.units.isNullOrEmpty()) {
                    handler.invoke(ApiResult.Complete(response))
                } else {
                    handler.invoke(ApiResult.Empty<Any>())
                }
            }

            else -> {
                // Any unlisted kind, including a negative one, is treated as a failure and
                // requires a Throwable value.
                val handler = target as ((ApiResult<Any?>) -> Unit)
                handler.invoke(ApiResult.Error<Any>(value as Throwable))
            }
        }
        return Unit
    }
}
