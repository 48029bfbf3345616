package app.artist

import androidx.compose.ui.layout.Placeable
import app.order.detail.OrderDetailViewModel as ConfirmViewModel
import app.search.response.GiftListResponseHandler
import app.datepicker.FavoriteCallback
import app.gift.shop.ZalnoTraResponseHandler
import app.gift.shop.ZalnoTraResponseHandler3
import app.dispatch.SwitchLambda
import app.dispatch6.CallbackDispatcher
import app.result.handlers.ApiResultHandler
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraAnniversaryResponse
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraLineBannerResponse
import kr.zalnobex.me.idus.api.model.order.cancel.OrderCancelResponse
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.product.detail.viewmodel.PurchaseOptionViewModel
import app.callbacks2.ResponseDispatcher
import app.detail.event.PurchaseEvent
import app.util.Result2 as Result
import result.ApiResult
import app.review2.ReviewActionHandler
import app.util3.setFalse

// Shared callback body; kind selects which callback runs on target.
class ResultHandler(
    val kind: Int,
    val target: Any?,
) : (Any?) -> Any? {
  /**
   * Casts are unchecked against kind: passing a target or argument of the wrong type for the
   * chosen kind throws ClassCastException. Every branch returns Unit except kinds 8 and 11, which
   * return the invoked function's result and a disposer for the shown dialog.
   */
  override fun invoke(any: Any?): Any? {
    when (kind) {
      0 -> {
        val handler = target as ApiResultHandler
        val items = any as Items<*>
        handler.invoke(Result.Success(items))
      }
      1 -> {
        val dispatcher = target as ResponseDispatcher
        // Only the exact result text "success" counts as success; anything else becomes a failure
        // carrying a bare Throwable with no message.
        if ((any as LegacyError).state == "success") {
          dispatcher.invoke(Result.Success(Unit))
        } else {
          dispatcher.invoke(Result.Failure<Nothing>(Throwable()))
        }
      }
      2 -> {
        val model = target as CartViewModel
        val response = any as Result<*>
        // Loading is cleared before branching, so it is off for both outcomes; an Empty result
        // does nothing further.
        model.uiState.isLoading.setFalse()
        if (response is Result.Success<*>) {
          model.loadCart()
        } else if (response is Result.Failure) {
          model.handleError(response.error, false)
        }
      }
      3 -> {
        val placeable = target as Placeable
        with(any as Placeable.PlacementScope) { placeable.place(0, 0) }
      }
      4 -> {
        val dispatcher = target as CallbackDispatcher
        val item = (any as Item<*>).item
        // A null inner item is reported as Empty instead of a Success holding null.
        if (item == null) {
          dispatcher.invoke(Result.Empty<Nothing>())
        } else {
          dispatcher.invoke(Result.Success(item))
        }
      }
      // Kind 5 has no branch: Compose runtime's snapshot-observation invalidation lambda (internal scope set), merged in by R8.
      6 -> {
        val model = target as ConfirmViewModel
        val response = any as Result<*>
        model.loadingFlags.isLoading.setFalse()
        if (response is Result.Success<*>) {
          model.loadOrderDetail()
        } else if (response is Result.Failure) {
          model.handleError(response.error, false)
        }
      }
      // Kind 7 (a follow-change reaction of a detail VM) has no branch: built by nothing.
      8 -> return (target as Function0<*>).invoke()
      9 -> {
        val handler = target as ReviewActionHandler
        val response = any as WritableReviewListResponse
        // A null or empty item list is reported as Empty, not as a success with no rows.
        if (!response.items.isNullOrEmpty()) {
          handler.invoke(Result.Success(response))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
      10 -> {
        val activity = target as MainActivity
        activity.mainViewModel.refresh()
        activity.mainViewModel.updateBadges()
        activity.mainViewModel.loadUserInfo()
      }
      // Kind 11 (shows target Dialog) has no branch: built by nothing.
      // Kind 12 has no branch: built by nothing.
      13 -> {
        val handler = target as ApiResultHandler
        handler.invoke(Result.Success(any as List<*>))
      }
      // Kind 14 has no branch: CheckoutOrderViewModel.applyOrderInfo does that work.
      // Kind 15 (a sent-coupon result for a StatusViewModel) has no branch: built by nothing.
      // Kind 16 (a gift-point result passed to app.dispatch4.SwitchCallback, which takes no Result) has no branch: built by nothing.
      17 -> (target as FavoriteCallback).invoke(Result.Failure(any as Throwable))
      18 -> {
        val handler = target as GiftListResponseHandler
        val items = any as Items<*>
        // Only the non-empty inner list is passed on; a null or empty list becomes Empty.
        if (!items.items.isNullOrEmpty()) {
          handler.invoke(Result.Success(items.items))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
      // Kind 19 (category.CategorySelectableItem.update()) has no branch: built by nothing.
      // Kind 20 (an order-detail load) has no branch: built by nothing.
      // Kind 21 has no branch: built by nothing.
      // Kind 22 has no branch: Compose UI's internal child-placement lambda (layout node vector), merged in by R8.
      23 -> {
        val sender = target as PurchaseOptionViewModel
        sender.sendEvent(PurchaseEvent.ChangeDepth(any as PurchaseOptionViewModel.DEPTH))
      }
      // Kind 24 (a template option selection) has no branch: built by nothing.
      25 -> (target as SwitchLambda).invoke(Result.Failure<Any>(any as Throwable))
      // Kind 26 has no branch: built by nothing.
      27 -> (target as ZalnoTraResponseHandler3).invoke(ApiResult.Success(any as ZalnoTraAnniversaryResponse))
      28 -> (target as ZalnoTraResponseHandler).invoke(Result.Success(any as ZalnoTraLineBannerResponse))
      else -> {
        val handler = target as CallbackDispatcher
        val response = any as OrderCancelResponse?
        if (response != null) {
          handler.invoke(Result.Success(response))
        } else {
          handler.invoke(Result.Empty<Nothing>())
        }
      }
    }
    return Unit
  }
}
