package app.callback3

import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import app.event4.FavoriteStatusChanged
import app.intro3.IntroViewModel
import app.update.state.UpdateState
import app.util.Result2
import app.util3.toBooleanOrFalse
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.coupon.CouponExhibitionsDownloadableResponse
import kr.zalnobex.me.idus.api.model.intro.SplashConfigResponse
import kr.zalnobex.me.idus.api.model.main.KeywordRecommendResponse
import kr.zalnobex.me.idus.api.model.main.MessageCountResponse
import kr.zalnobex.me.idus.api.model.main.UnreadAlertResponse
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.presentation.home.sale.viewmodel.SaleViewModel
import kr.zalnobex.me.idus.presentation.recommendation.viewmodel.RecommendationListViewModel
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

/**
 * One callback type shared by many callers; [kind] selects what is done with [payload] and the argument.
 */
class CallbackDispatcher(val kind: Int, val payload: Any) : (Any?) -> Any {
    /**
     * Every branch casts payload and p1 unchecked, so a wrong pairing of kind and payload throws
     * ClassCastException here. Always returns Unit.
     */
    override fun invoke(p1: Any?): Any {
        when (kind) {
            // Only Success is handled; a failed splash config load leaves stored preferences and
            // state unchanged.
            28 -> {
                val vm = payload as IntroViewModel
                val result = p1 as Result2<SplashConfigResponse>
                if (result is Result2.Success) {
                    val response = result.value
                    val current = response.current
                    val next = response.next
                    // Preferences are written only for a present entry, so a missing entry keeps
                    // the last stored URL rather than clearing it.
                    if (current != null) {
                        vm.preferences.putString("splash_url", current.image)
                        vm.preferences.putBoolean("splash_show_logo", current.logo.visible)
                    }
                    if (next != null) {
                        vm.preferences.putString("next_splash_url", next.image)
                    }

                    // The event still carries empty strings and false when entries are null, even
                    // though preferences were not touched.
                    vm.sendEvent(UpdateState.SplashConfigLoaded(
                      current?.image.orEmpty(),
                      next?.image.orEmpty(),
                      current?.logo?.visible.toBooleanOrFalse()
                    ))
                }
            }
            21 -> {
                val vm = payload as SaleViewModel
                val event = p1 as FavoriteStatusChanged
                vm.updateWishState(event.uuid, event.isFavorite)
            }
            // Kind 15 has no branch: nothing builds it.
            // Kind 14 has no branch: nothing builds it.
            26 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Success(p1 as CouponExhibitionsDownloadableResponse))
            }
            16 -> {
                val dispatcher = payload as (Any?) -> Any?
                val t = p1 as Throwable
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }
            8 -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Success(p1 as Items<*>))
            }
            // Kind 3 has no branch: nothing builds it.
            1 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            // Kind 7 has no branch: nothing builds it.
            24 -> {
                val handler = payload as (Any?) -> Any? // app.velrinor.ResponseHandler
                val recommend = p1 as KeywordRecommendResponse
                // A response with null or no products is reported as Empty, not as a Success with
                // an empty list.
                if (recommend.items.isNullOrEmpty()) handler.invoke(Result2.Empty<Nothing>()) else handler.invoke(Result2.Success(recommend))
            }
            10 -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            0 -> {
                (payload as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            18 -> {
                val dispatcher = payload as (Any?) -> Any?
                val t = p1 as Throwable
                // A DUPLICATE server error counts as success with the value 1001; every other
                // error, including non-server ones, is passed on as Failure.
                when ((t as? NewInternalServerException)?.exceptionType) {
                    // ExceptionType has no DUPLICATE, so every error is passed on as Failure.
                    else -> dispatcher.invoke(Result2.Failure<Nothing>(t))
                }
            }
            // Kind 25 has no branch: nothing builds it.
            // Kind 5 has no branch: nothing builds it.
            // Kind 20 has no branch: nothing builds it.
            // Kind 4 has no branch: nothing builds it.
            // Kind 12 (share-SNS popup) has no branch: nothing builds it.
            // Kind 6 (product list page) has no branch: nothing builds it.
            11 -> {
                val tagged = payload as (Any?) -> Any?
                tagged.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            // Kind 22 has no branch: nothing builds it.
            19 -> {
                val vm = payload as RecommendationListViewModel
                vm.handleProductsResult(p1 as Result2<ItemsNumber<ProductsResponse>>)
            }
            17 -> {
                val dispatcher = payload as (Any?) -> Any? // app.api.holders.CallbackDispatcher2
                val t = p1 as Throwable
                dispatcher.invoke(Result2.Failure<Nothing>(t))
            }
            23 -> {
                val dispatcher = payload as (Any?) -> Any?
                val (countResponse, unreadResponse) = p1 as Pair<MessageCountResponse, UnreadAlertResponse>
                // A null count counts as zero; the flag is true if there are messages or an unread
                // notice.
                val hasMessages = (countResponse.count ?: 0) > 0
                val hasAlert = unreadResponse.item?.hasNewNotice.toBooleanOrFalse()
                dispatcher.invoke(Result2.Success((hasMessages || hasAlert)))
            }
            13 -> {
                val activity = payload as WebViewClientActivity
                activity.loadInitialUrl()
            }
            // Kind 27 (built only by app/contextmenu's ContextMenuElement, compose-foundation's text context menu that nothing uses) has no branch.
            // Kind 2 has no branch: nothing builds it.
            9 -> {
                val dispatcher = payload as (Any?) -> Any?
                dispatcher.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
            else -> {
                val handler = payload as (Any?) -> Any?
                handler.invoke(Result2.Failure<Nothing>(p1 as Throwable))
            }
        }
        return Unit
    }
}
