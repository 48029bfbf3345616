/*
 * Adapts one-argument callbacks to many different receivers: each instance holds an integer kind
 * and a target, and invoke picks a branch by kind, casts the target and the argument to the types
 * that branch expects, and forwards the result. Most branches wrap the argument in a Result2 and
 * hand it to a callback. Throwables become Failure, and responses become Success or Empty
 * depending on whether the payload is present. Other branches publish a bus event, update a
 * LongState, react to a bottom-navigation reselection, build a text view, or test collection
 * membership. Kind and target are fixed at construction, so every call on one instance runs the
 * same branch.
 */
package app.handlers

import android.content.Context
import android.text.TextUtils

import androidx.appcompat.widget.AppCompatTextView

import artist.ArtistCallback

import app.api.holders.CallbackDispatcher2



import sale.bus.EventBus as RxBus

import app.callbacks.CallbackDispatcher


import cartitem.CartItemCallback




import app.observer.ResponseDispatcher2

import events.ItemStateEvent
import app.event4.OnReSelectedBottomNavigation


import favorite.FavoriteScreen

import functions.Callback

import giftaccept.GiftCardAcceptCallback

import giftcard.GiftCardCallback

import giftcardlist.GiftCardListCallback


import itemcount.ItemsNumberCallback

import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import kr.zalnobex.me.idus.api.model.giftcard.list.ReceivedGiftCardResponse
import kr.zalnobex.me.idus.api.model.order.OrderPaymentDetailResponse
import kr.zalnobex.me.idus.api.model.share.ArtistShareProducts
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.data.api.data.authentication.SmsAuthenticationNumberTimeLimitResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraCallback
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel



import longstate.LongState

import app.dispatch.SwitchLambda




import orders.OrderCallback
import order.OrderListCallback

import payment.PaymentDetailCallback

import app.util.Result2






import app.cart.usecase.ResponseCallback

import textfactory.LabelSpec




import util.scrollToFirstItem

/**
 * The constructor checks nothing, so a target whose runtime type does not match the cast in its
 * kind's branch fails with ClassCastException on the first invoke, not when the handler is built.
 */
class MultiActionHandler(@JvmField val kind: Int, @JvmField val target: Any?) : Callback {

    /**
     * Every branch returns Unit except 16 (a text view) and 25 (a Boolean), so
     * callers of those kinds rely on the returned value.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 (a review-detail load result) has no branch: nothing builds kind 0.
        1 -> {
            // Kinds 1, 2, 5, 8, 18 to 22 and 24 take the argument as a Throwable and deliver it as
            // Result2.Failure, so passing any other argument type throws ClassCastException.
            val app = target as CallbackDispatcher
            val throwable = p1 as Throwable
            app.invoke(Result2.Failure<Nothing>(throwable))
            Unit
        }
        2 -> {
            val dispatcher = target as ResponseDispatcher2
            val throwable = p1 as Throwable
            dispatcher.invoke(Result2.Failure<Nothing>(throwable))
            Unit
        }
        // Kind 3 (a cart result to Empty/Success) has no branch: nothing builds kind 3.
        4 -> {
            // This cast to a function type is unchecked, so the target's parameter and return
            // types are not verified here. The item's data is wrapped in Success as it is, without
            // the null check kind 17 makes.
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
            // Only a Success publishes, and Failure or Empty results are dropped. The event
            // carries the target string as its id and true as its flag.
            if (result is Result2.Success) {
                RxBus.publish(ItemStateEvent(id, true))
            }
            Unit
        }
        8 -> {
            val def = target as SwitchLambda
            val throwable = p1 as Throwable
            def.invoke(Result2.Failure<Nothing>(throwable))
            Unit
        }
        9 -> {
            val dispatcher = target as CallbackDispatcher2
            // The response goes straight into Success with no presence check.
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
            // Missing payloads map to Empty, so a LegacySingleModel whose item is null yields
            // Result2.Empty() and any other item yields Success(item).
            val value = kotlin.run<Result2<ArtistShareProducts>> {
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
            // The argument must be a boxed Long, because an Int argument fails the cast rather
            // than widening.
            val index = p1 as Long
            longState.update(index)
            Unit
        }

        // Kind 12 (a section list's scroll-to-top flag) has no branch: nothing builds kind 12.

        13 -> {
            val target = target as FavoriteScreen
            val event = p1 as OnReSelectedBottomNavigation
            // Reselecting any tab other than FAVORITE is ignored. The event's args are forwarded
            // unchanged, null included.
            if (BottomNavigationType.FAVORITE == event.bottomNavigationType) {
                target.onTabReselected(event.args)
            }
            Unit
        }

        14 -> {
            val target = target as HomeRecommendFragment
            val event = p1 as OnReSelectedBottomNavigation
            if (BottomNavigationType.MAIN == event.bottomNavigationType) {
                // A scroll needs all three conditions: the MAIN tab, no args and a resumed
                // fragment. A MAIN reselection that carries args, or one that arrives while the
                // fragment is not resumed, does nothing, and the binding is only read in the
                // resumed case.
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
            // This follows the same presence rule as kind 10: a null item gives Empty, otherwise
            // Success.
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
            // This branch returns the view itself instead of Unit, building a new
            // AppCompatTextView on each call. The label shows on at most two lines, with the rest
            // cut off by a trailing ellipsis.
            AppCompatTextView(context).apply {
                text = meta.label
                maxLines = 2
                ellipsize = TextUtils.TruncateAt.END
            }
        }
        17 -> {
            val target = target as CartItemCallback
            // Both the argument and its data may be null. Either null, carried through the safe
            // call, yields Empty instead of a failed cast.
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
            // Kinds 19 and 20 run identical code against OrderCallback.
            callback.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            Unit
        }
        20 -> {
            val callback = target as OrderCallback
            callback.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            Unit
        }
        21 -> {
            val callback = target as ZalnoTraCallback
            callback.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            Unit
        }
        22 -> {
            val callback = target as ArtistCallback
            callback.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            Unit
        }

        // Kind 23 (compose-ui text EditCommand debug-string lambda, merged in by R8) has no branch, nor its (EditCommand, ContentBlock) constructor: nothing builds kind 23.

        24 -> {
            val target = target as GiftCardListCallback
            val throwable = p1 as Throwable
            target.invoke(Result2.Failure<Nothing>(throwable))
            Unit
        }

        25 -> {
            val target = target as Collection<*>
            val element = p1
            // This branch returns the Boolean from contains. The argument may be null, which gives
            // true only if the collection holds a null element.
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
            // Because the cast is nullable, a null response maps to Empty instead of throwing.
            val result = p1 as GiftCardAcceptResponse?
            if (result != null) {
                target.invoke(Result2.Success(result))
            } else {
                target.invoke(Result2.Empty())
            }
            Unit
        }

        // Kind 28 (a QualaVik order detail load result) has no branch: nothing builds kind 28.
        else -> {
            // This branch catches every kind not matched above, including negative values and
            // values past 28, and treats it as a received-gift-card success. The casts throw
            // unless the target and argument fit these types.
            val target = target as GiftCardCallback
            val result = p1 as ReceivedGiftCardResponse
            target.invoke(Result2.Success(result))
            Unit
        }
    }
}
