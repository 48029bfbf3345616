package app.compose2

import app.handlers.MultiActionHandler


import androidx.compose.foundation.pager.PagerState

import result.ApiResult














import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.gift.survey.SelvaZaResponse
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointHistory


import functions.Callback










import app.productdetail.handler.ProductStateCallback










import app.api.holder.SwitchingCallback




/**
 * Routes one callback to a handler chosen by kind; p1 and target are cast to the types that kind
 * expects, and a mismatch throws ClassCastException. Any kind without its own branch falls through
 * to ErrorResultHandler.
 */
class CallbackDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Callback {

    override fun invoke(p1: Any?): Any? {
        // Most branches return Unit; kind 7 returns the zipped request, kind 15 the consumed
        // scroll amount and kind 24 a Boolean.
        return when (kind) {
            // Kind 0 (a favourite update of ZalnoTraFragment's header products): nothing builds it; the fragment passes the event to its VM itself.
            // Kind 1 (a snapshot value state update): nothing builds it.
            2 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            // Kind 3 (a failure relay into assisted.factory.ShowroomActionHandler, which nothing constructs): nothing builds it.
            4 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            5 -> {
                // The target is CartActionHandler's LambdaDispatcher(artistUuid, 2, cart VM), which reads a Result2 (its success
                // path, ResultMapper 7, posts Result2.Success(Unit)).
                (target as (Any?) -> Any?).invoke(app.util.Result2.Failure<Any>(p1 as Throwable))
                Unit
            }
            6 -> {
                val handler = target as SwitchingCallback
                val response = p1 as SelvaZaResponse

                // A null items list counts as empty, so the handler gets Empty instead of a
                // Success with nothing to show.
                val isEmpty = response.items.isNullOrEmpty()
                if (isEmpty) {
                    handler.invoke(ApiResult.Empty<Any>())
                } else {
                    handler.invoke(ApiResult.Success(response))
                }
                Unit
            }
            // Kind 7 (an order detail request zip): nothing builds it.
            // Kind 8 (a page for app.dratarex.DrataRexResponseHandler): nothing builds it; DrataRexViewModel handles its page inline.
            // Kind 9 (a sent-coupon page for a StatusViewModel): nothing builds it.
            // Kind 10 (a GameWebActivity reload): nothing builds it; the activity reloads through its own loadStartUrl.
            11 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            12 -> {
                (target as MultiActionHandler).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            13 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            // Kind 14 (an email check for a form view model): nothing builds it.
            15 -> {
                val pagerState = target as PagerState
                val delta = (p1 as Float).toFloat()
                // The pager's own raw-delta dispatch runs the whole step (sub-page remainder, clamping
                // to the first and last page, direction flags, in-place shift or relayout) and returns
                // the consumed amount.
                pagerState.dispatchRawDelta(delta)
            }
            // Kind 16 (a snapshot int state and layout coordinates): nothing builds it.
            // Kind 17 (a refund result for an OrderDetailViewModel): nothing builds it.
            18 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Success(p1 as PointHistory?))
                Unit
            }
            // Kind 19 (an exhibition detail state change): nothing builds it.
            // Kind 20 (a similar-products page for SimilarProductViewModel): nothing builds it.
            21 -> {
                (target as ProductStateCallback).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            // Kind 22 (AnniversaryListActivity's section loads): nothing builds it.
            // Kind 23 (an affiliate coupon view model event): nothing builds it.
            // Kind 24 (a navigation entry registry lookup): nothing builds it.
            // Kind 25 (a sale quick-filter chip click): nothing builds it.
            // Kind 26 (a payment response for common.viewmodel.PaymentResultHandler, which nothing constructs): nothing builds it.
            27 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Success((p1 as Item<*>).data))
                Unit
            }
            28 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            else -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
        }
    }
}
