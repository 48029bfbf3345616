package app.handlers

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatTextView
import androidx.camera.core.impl.l1_2

import artist.ArtistCallback

import app.api.holders.CallbackDispatcher2

import app.badge2.BadgeItem

import block.ContentBlock

import sale.bus.EventBus as RxBus

import callbacks.CallbackDispatcher


import cartitem.CartItemCallback


import kr.zalnobex.me.idus.api.model.cart.CartResponse

import com.google.android.gms.internal.measurement.k4_2

import app.observer.ResponseDispatcher2

import events.ItemStateEvent
import app.event4.OnReSelectedBottomNavigation
import events.ScrollToTopEvent

import app.util3.setFalse
import app.util3.toBooleanOrFalse

import favorite.FavoriteScreen

import functions.Callback

import giftaccept.GiftCardAcceptCallback

import giftcard.GiftCardCallback

import giftcardlist.GiftCardListCallback

import imagepager.ImagePagerEvent

import itemcount.ItemsNumberCallback

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.api.model.reviewdetail.ReviewDetailResponse
import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraCallback
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.order.detail.view.OrderDetailStringProvider
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailStringProvider


import logging.record

import longstate.LongState

import orderdetail.OrderLambda
import app.dispatch.SwitchLambda

import orderguide.OrderGuide

import kr.zalnobex.me.idus.v2.api.model.gift.OrderInfo

import kr.zalnobex.me.idus.api.model.order.detail.OrderDetailItem

import orders.OrderCallback
import order.OrderListCallback

import payment.PaymentDetailCallback

import app.util.Result2

import reviewdetail.ReviewDetailEvent

import app.review.image.ReviewImageItem
import reviewimage.ReviewImageVo

import reviewmodel.ReviewDetailVo

import sectionlist.SectionListViewModel

import user.session.UserSession

import app.cart.usecase.ResponseCallback

import textfactory.LabelSpec

import androidx.compose.ui.text.input.BackspaceCommand
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.text.input.DeleteAllCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand
import androidx.compose.ui.text.input.EditCommand
import androidx.compose.ui.text.input.FinishComposingTextCommand
import androidx.compose.ui.text.input.MoveCursorCommand
import androidx.compose.ui.text.input.SetComposingRegionCommand
import androidx.compose.ui.text.input.SetComposingTextCommand
import androidx.compose.ui.text.input.SetSelectionCommand

import qualavik.QualaVikOrderDetailViewModel

import timedealstate.QualaVikOrderUiState

import app.model.resizeImageUrl
import util.scrollToFirstItem

/**
 * One Callback whose behaviour is chosen by kind; target is the captured receiver and p1 the
 * invoked argument, and each branch casts both to the types it expects, so a kind paired with the
 * wrong target or argument fails with ClassCastException at call time.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) : Callback {
    /**
     * Editor commands always take kind 23, so invoking this with another EditCommand produces a
     * one-line description of it, marked when it is the same instance; the block is accepted but
     * not stored.
     */
    constructor(command: EditCommand, block: ContentBlock<*>) : this(23, command)

    /**
     * Every branch returns Unit except 16 (a text view), 23 (a string) and 25 (a Boolean), so
     * callers of those kinds rely on the returned value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val meta = target as ReviewDetailViewModel
            val result = p1 as Result2<*>
            val interactionViewState = meta.viewState
            val stringProvider = meta.stringProvider
            // Loading is cleared before the result is examined, so the spinner stops on success,
            // empty and failure alike.
            interactionViewState.isLoading.setFalse()
            when (result) {
                is Result2.Success -> {
                    val responseDto = result.value as ReviewDetailResponse
                    val detail = responseDto.item

                    // Every missing field in the review falls back to an empty string, zero, false
                    // or an empty list, so a null review still builds a complete view object
                    // instead of failing.
                    val reviewId = detail?.reviewId ?: 0L
                    val userNickName = detail?.writer?.name ?: ""
                    val userProfileUrl = detail?.writer?.pictureUrl
                    val writerId = detail?.writer?.uuid ?: ""

                    val event = detail?.reviewTag?.displayTag

                    val createAt = detail?.createdDate ?: ""
                    val images = detail?.images ?: emptyList()
                    val isLiked = detail?.isLike.toBooleanOrFalse()
                    val likeCount = detail?.likeCount ?: ""

                    val section = detail?.section ?: emptyList()

                    val packageDetail = detail?.packageDetail ?: ""

                    val shippingFee = detail?.product?.shippingFee ?: ""
                    val discountFee = detail?.product?.discountFee ?: ""
                    val feeMessage = detail?.product?.feeMessage ?: ""
                    val rating = detail?.rate ?: 0f

                    val optionName = detail?.option ?: ""

                    val idusOrderNum = detail?.writer?.idusOrderNum ?: ""
                    val veritasOrderNum = detail?.writer?.veritasOrderNum ?: ""
                    val orderNum = detail?.writer?.orderNum ?: ""

                    val productId = detail?.productId

                    val isSellerReviewer = detail?.isSellerReviewer.toBooleanOrFalse()
                    val reviewCount = detail?.reviewCount ?: 0

                    // Empty icon and shape strings become null, so an empty string and an absent
                    // value are treated the same by the badge.
                    val badges = detail?.badges?.map {
                        val text = it.text ?: ""
                        BadgeItem(
                            it.type,
                            text,
                            it.displayType,
                            it.icon?.ifEmpty { null },
                            it.shape?.ifEmpty { null },
                            it.textColor,
                            it.borderColor
                        )
                    } ?: emptyList()

                    val image = detail?.image

                    val reviewDetailVo = ReviewDetailVo(
                        reviewId,
                        userNickName,
                        userProfileUrl,
                        writerId,
                        event,
                        createAt,
                        images,
                        isLiked,
                        likeCount,
                        section,
                        packageDetail,
                        shippingFee,
                        discountFee,
                        feeMessage,
                        rating,
                        optionName,
                        idusOrderNum,
                        veritasOrderNum,
                        orderNum,
                        productId,
                        isSellerReviewer,
                        reviewCount,
                        badges,
                        image
                    )
                    val imageItems = meta.imageItems

                    // The view model keeps this object before the view state is filled, so
                    // anything triggered by the updates below already sees the new review.
                    meta.reviewDetail = reviewDetailVo

                    val interaction = interactionViewState.interaction
                    val writerInteraction = interactionViewState.writerInteraction
                    val reactionInteraction = interactionViewState.reactionInteraction
                    val blockInteraction = interactionViewState.blockInteraction

                    // Block and reaction controls are enabled only when interaction is allowed and
                    // the review's idus order number equals the signed-in user id; in every other
                    // case both are forced off so stale values from an earlier review cannot
                    // remain.
                    if (interaction.get()) {
                        // Lazily creates the shared session before reading the signed-in user
                        var session = UserSession.instance
                        if (session == null) {
                            session = UserSession()
                            UserSession.instance = session
                        }
                        // A missing user or id becomes an empty string; an empty idus order number
                        // would then match it, so both being empty enables the controls.
                        val userId = UserSession.getUserInfo(session)?.id.orEmpty()

                        if (idusOrderNum == userId) {
                            blockInteraction.set(true)
                            reactionInteraction.set(isLiked)
                        } else {
                            blockInteraction.set(false)
                            reactionInteraction.set(false)
                        }
                    } else {
                        blockInteraction.set(false)
                        reactionInteraction.set(false)
                    }

                    interactionViewState.veritasOrderNum.set(veritasOrderNum)
                    interactionViewState.orderNum.set(orderNum)

                    // The action is shown only when the screen allows it, the review reports it as
                    // available, and the writer interaction is off; the two cases are mutually
                    // exclusive.
                    interactionViewState.isActionVisible.set(
                        meta.isActionEnabled && reviewDetailVo.isActionAvailable() && !writerInteraction.get()
                    )

                    // Fee fields are written only in writer mode, so outside it they keep whatever
                    // they held before.
                    if (writerInteraction.get()) {
                        interactionViewState.discountFee.set(discountFee)
                        interactionViewState.feeMessage.set(feeMessage)
                    }

                    interactionViewState.rating.set(rating)
                    interactionViewState.createAt.set(createAt)

                    interactionViewState.content.set(l1_2.f(stringProvider, writerId, event))
                    // A missing product id is stored as an empty string because the field does not
                    // take null.
                    interactionViewState.productId.set(productId ?: "")

                    interactionViewState.isSellerReviewer.set(isSellerReviewer)
                    interactionViewState.reviewCount.set(reviewCount)

                    interactionViewState.badges.set(badges)
                    interactionViewState.hasBadges.set(badges.isNotEmpty())

                    // Runs after all fields above are set so it reads a consistent state.
                    meta.updateInteraction()

                    val imageVo = images
                        .map {
                            // A thumbnail that cannot be produced becomes an empty URL rather than
                            // dropping the image, so the pager count matches the review's image
                            // count.
                            val thumbnailUrl = it.resizeImageUrl(
                                ImageResolution.HIGH) ?: ""

                            ReviewImageItem(
                                ReviewImageVo(thumbnailUrl, meta)
                            )
                        }

                    // The existing list is cleared and refilled in place rather than replaced, so
                    // holders of this list instance see the new images.
                    imageItems.clear()
                    imageItems.addAll(imageVo)

                    // The pager receives the filled list before the visibility flags change.
                    meta.sendEvent(ImagePagerEvent.SetImages(imageItems))

                    interactionViewState.hasImages.set(imageItems.isNotEmpty())
                    // Multiple-image indicators need at least two images; one image shows the
                    // pager without them.
                    interactionViewState.hasMultipleImages.set(imageItems.size > 1)

                    meta.loadProduct(reviewDetailVo.productUuid)

                    meta.sendEvent(ReviewDetailEvent.ShowReview(reviewDetailVo))
                }
                is Result2.Empty -> {
                    // An empty result carries no error, so one is built from the generic error
                    // string to reach the same popup path as a failure.
                    val cause = stringProvider.getString(ReviewDetailStringProvider.Code.ERROR)
                    meta.handleError(
                        cause = Throwable(cause),
                        showPopup = true
                    )
                }
                is Result2.Failure -> {
                    // Failures are recorded before being shown.
                    result.error.record()
                    meta.handleError(
                        cause = result.error,
                        showPopup = true
                    )
                }
            }
            Unit
        }
        1 -> {
            val app = target as CallbackDispatcher
            val throwable = p1 as Throwable
            app.invoke(Result2.Failure(throwable))
            Unit
        }
        2 -> {
            val dispatcher = target as ResponseDispatcher2
            val throwable = p1 as Throwable
            dispatcher.invoke(Result2.Failure(throwable))
            Unit
        }
        3 -> {
            val callback = target as (Any?) -> Any?
            val cartResponseHost = p1 as CartResponse
            // A cart with no items is reported as Empty rather than Success, so callers never
            // receive an empty cart as data.
            val result = if (cartResponseHost.items.isEmpty()) {
                Result2.Empty<CartResponse>()
            } else {
                Result2.Success(
                    cartResponseHost
                )
            }
            callback.invoke(result)
            Unit
        }
        4 -> {
            val callback = target as (Any?) -> Any?
            val cartProduct = (p1 as Item<*>).data
            callback.invoke(
                Result2.Success(
                    cartProduct
                )
            )
            Unit
        }
        5 -> {
            val callback = target as GiftCardCallback
            val throwable = p1 as Throwable
            callback.invoke(Result2.Failure(throwable))
            Unit
        }
        6 -> {
            val adRecommendationListViewModel = target as AdRecommendationListViewModel
            val result = p1 as Result2<*>
            adRecommendationListViewModel.handleResponse(result)
            Unit
        }
        7 -> {
            val id = target as String
            val result = p1 as Result2<*>
            // Only a successful result publishes the state change; empty and failure results are
            // silently ignored.
            if (result is Result2.Success) {
                RxBus.publish(ItemStateEvent(id, true))
            }
            Unit
        }
        8 -> {
            val def = target as SwitchLambda
            val throwable = p1 as Throwable
            def.invoke(Result2.Failure(throwable))
            Unit
        }
        9 -> {
            val dispatcher = target as CallbackDispatcher2
            val it = p1 as SmsAuthenticationNumberTimeLimitResponse
            dispatcher.invoke(
                Result2.Success(
                    it
                )
            )
            Unit
        }
        10 -> {
            val callback = target as ResponseCallback
            val value = kotlin.run<Result2<ArtistShareProducts>> {
                // A missing payload becomes Empty instead of a Success with null.
                val data = (p1 as LegacySingleModel<*>).item as ArtistShareProducts?
                if (data != null) {
                    Result2.Success(data)
                } else {
                    Result2.Empty()
                }
            }
            callback.invoke(value)
            Unit
        }
        11 -> {
            val longState = target as LongState
            val index = p1 as Long
            longState.update(index)
            Unit
        }

        12 -> {
            // The local name shadows the property; from here target is the view model.
            val target = target as SectionListViewModel
            val event = p1 as ScrollToTopEvent
            val menu = event.action
            val tab = event.enabled
            val ui = target.uiState.value
            // Only the first block item whose action matches the event is updated; no match, or no
            // state yet, does nothing.
            val item =
                ui?.block?.items?.firstOrNull {
                    it.action == menu
                }
            item?.scrollToTop?.value = tab
            Unit
        }

        13 -> {
            val target = target as FavoriteScreen
            val event = p1 as OnReSelectedBottomNavigation
            // Reselecting any other bottom tab is ignored by this screen.
            if (BottomNavigationType.FAVORITE == event.bottomNavigationType) {
                target.onTabReselected(event.args)
            }
            Unit
        }

        14 -> {
            val target = target as HomeRecommendFragment
            val event = p1 as OnReSelectedBottomNavigation
            if (BottomNavigationType.MAIN == event.bottomNavigationType) {
                // Scrolls to the top only for a reselect with no specific tab while the fragment
                // is resumed, so a background fragment is never scrolled.
                if (event.args == null) {
                    if (target.isResumed) {
                        target.binding.rvHome.scrollToFirstItem()
                    }
                }
            }
            Unit
        }

        15 -> {
            val target = target as PaymentDetailCallback
            val result = (p1 as LegacySingleModel<*>).item as OrderPaymentDetailResponse?
            if (result != null) {
                target.invoke(Result2.Success(result))
            } else {
                target.invoke(Result2.Empty())
            }
            Unit
        }
        16 -> {
            val meta = target as LabelSpec
            val context = p1 as Context
            // Labels are limited to two lines and truncated with an ellipsis at the end.
            AppCompatTextView(context).apply {
                text = meta.label
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        17 -> {
            val target = target as CartItemCallback
            // The argument itself may be null here, which is also reported as Empty.
            val cartProduct = (p1 as Item<*>?)?.data as CartProduct?
            if (cartProduct != null) {
                target.invoke(Result2.Success(cartProduct))
            } else {
                target.invoke(Result2.Empty())
            }
            Unit
        }
        18 -> {
            val callback = target as OrderListCallback
            callback.invoke(Result2.Failure(p1 as Throwable))
            Unit
        }
        19 -> {
            val callback = target as OrderCallback
            callback.invoke(Result2.Failure(p1 as Throwable))
            Unit
        }
        // Same handling as kind 19, kept under its own kind.
        20 -> {
            val callback = target as OrderCallback
            callback.invoke(Result2.Failure(p1 as Throwable))
            Unit
        }
        21 -> {
            val callback = target as ZalnoTraCallback
            callback.invoke(Result2.Failure(p1 as Throwable))
            Unit
        }
        22 -> {
            val callback = target as ArtistCallback
            callback.invoke(Result2.Failure(p1 as Throwable))
            Unit
        }

        23 -> {
            val selected = target as EditCommand
            val other = p1 as EditCommand

            buildString {
                // The prefix has the same width in both cases so marked and unmarked lines stay
                // aligned.
                append(if (selected === other) " > " else "   ")
                val command = other
                append(
                    when (command) {
                        is CommitTextCommand -> {
                            "CommitTextCommand(text.length=${command.annotatedString.text.length}, " +
                                "newCursorPosition=${command.newCursorPosition})"
                        }

                        is SetComposingTextCommand -> {
                            "SetComposingTextCommand(text.length=${command.annotatedString.text.length}, " +
                                "newCursorPosition=${command.newCursorPosition})"
                        }

                        is SetComposingRegionCommand -> {
                            command.toString()
                        }

                        is DeleteSurroundingTextCommand -> {
                            command.toString()
                        }

                        is DeleteSurroundingTextInCodePointsCommand -> {
                            command.toString()
                        }

                        is SetSelectionCommand -> {
                            command.toString()
                        }

                        is FinishComposingTextCommand -> {
                            "FinishComposingTextCommand()"
                        }

                        is BackspaceCommand -> {
                            "BackspaceCommand()"
                        }

                        is MoveCursorCommand -> {
                            "MoveCursorCommand(amount=0)"
                        }

                        is DeleteAllCommand -> {
                            "DeleteAllCommand()"
                        }

                        else -> {
                            "Unknown EditCommand: ${command::class.simpleName ?: "{anonymous EditCommand}"}"
                        }
                    }
                )
            }
        }

        24 -> {
            val target = target as GiftCardListCallback
            val throwable = p1 as Throwable
            target.invoke(Result2.Failure(throwable))
            Unit
        }

        25 -> {
            val target = target as Collection<*>
            val element = p1
            // Returns whether the captured collection holds the argument, compared with equals.
            target.contains(element)
        }

        26 -> {
            val target = target as ItemsNumberCallback
            val result = p1 as ItemsNumber<*>
            val ids = result.items as Collection<*>?
            if (ids.isNullOrEmpty()) {
                target.invoke(Result2.Empty())
            } else {
                target.invoke(Result2.Success(result))
            }
            Unit
        }

        27 -> {
            val target = target as GiftCardAcceptCallback
            val result = p1 as GiftCardAcceptResponse?
            if (result != null) {
                target.invoke(Result2.Success(result))
            } else {
                target.invoke(Result2.Empty())
            }
            Unit
        }

        28 -> {
            val target = target as QualaVikOrderDetailViewModel
            val result = p1 as Result2<*>
            if (result is Result2.Success) {
                val data = result.value as QualaVikOrderDetailResponse
                val uiState = target.uiState
                val stringProvider = target.stringProvider
                // Kind 4 selects the receipt action, tied to this data and view model.
                val receiptAction = OrderLambda(data, 4, target)
                val buttons = data.buttons
                val buttonGroup = k4_2.m(buttons)
                val guide = data.guide?.let {
                    OrderGuide(
                        it,
                        stringProvider.getString(kr.zalnobex.me.idus.R.string.order_qualavik_guide_message)
                    )
                }
                // Missing order fields are shown as empty strings; the buttons are converted a
                // second time for the order info rather than reusing buttonGroup.
                val orderInfo = OrderInfo(
                    data.orderNo ?: "",
                    data.orderDate ?: "",
                    data.productName ?: "",
                    data.optionName ?: "",
                    data.statusLabel ?: "",
                    k4_2.m(buttons)
                )
                val paymentMethod = data.paymentLabel?.let {
                    OrderDetailItem.Row(
                        stringProvider.getMessage(OrderDetailStringProvider.Code.PAYMENT_METHOD),
                        it
                    )
                }
                val totalAmount = data.totalAmount?.let {
                    OrderDetailItem.Row(
                        stringProvider.getString(kr.zalnobex.me.idus.R.string.id_OrderTotalDetailLabel1),
                        it
                    )
                }
                val receiptInfo = data.receiptInfo
                // The receipt action appears only when receipt info exists and has a URL.
                val showReceipt = if (receiptInfo != null && receiptInfo.url != null) {
                    OrderDetailItem.Action(
                        stringProvider.getMessage(OrderDetailStringProvider.Code.SHOW_RECEIPT),
                        receiptAction,
                        2
                    )
                } else {
                    null
                }
                // Absent rows are dropped, so the payment list holds zero to three items in this
                // order: method, total, receipt.
                val paymentItems = listOfNotNull(paymentMethod, totalAmount, showReceipt)
                // With no refund amount the refund list is null, not empty.
                val refundItems = data.refundAmount?.let {
                    listOf(
                        OrderDetailItem.Row(
                            stringProvider.getString(kr.zalnobex.me.idus.R.string.order_refund_amount),
                            it
                        )
                    )
                }
                val notice = data.notice ?: ""
                uiState.value = QualaVikOrderUiState(guide, orderInfo, paymentItems, refundItems, notice, buttonGroup)
            } else if (result is Result2.Failure) {
                // An Empty result neither updates the state nor reports an error.
                target.handleError(result.error, true)
            }

            // Loading is cleared after every outcome, including Empty.
            target.loadingState.isLoading.setFalse()
            Unit
        }
        else -> {
            val target = target as GiftCardCallback
            val result = p1 as ReceivedGiftCardResponse
            target.invoke(Result2.Success(result))
            Unit
        }
    }
}
