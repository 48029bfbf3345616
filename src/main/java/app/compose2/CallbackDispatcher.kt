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
            // Kind 0 (a favourite update of ZalnoTraFragment's header products through productItem.favoriteState(): ObviRia has it in no version; the fragment passes the event to its VM itself) is built by nothing; dropped.
            // Kind 1 (snapshot.MutableValueState: in no version) is built by nothing; dropped.
            2 -> {
                (target as (Any?) -> Any?).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            // Kind 3 (a failure relay into assisted.factory.ShowroomActionHandler, which nothing constructs) is built by nothing; dropped.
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
            // Kind 7 (orderdetail.OrderDetail with orderService/orderRepository and the zip/mapping adapters: in no version) is built by nothing; dropped.
            // Kind 8 (the item handed to app.dratarex.DrataRexResponseHandler, which nothing builds: the listed DrataRexViewModel handles its page inline) is built by nothing; dropped.
            // Kind 9 (a sent-coupon page for a StatusViewModel with nextPage/footerItem/items/flags/resources, couponitems.CouponItem and couponstate.ItemStateFactory: in no version) is built by nothing; dropped.
            // Kind 10 (GameWebActivity.reload(): in no version; the activity reloads through its own loadStartUrl) is built by nothing; dropped.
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
            // Kind 14 (validation.AuthValidator and FormViewModel.isEmailInvalid: in no version) is built by nothing; dropped.
            15 -> {
                val pagerState = target as PagerState
                val delta = (p1 as Float).toFloat()
                // The pager's own raw-delta dispatch runs the whole step (sub-page remainder, clamping
                // to the first and last page, direction flags, in-place shift or relayout) and returns
                // the consumed amount.
                pagerState.dispatchRawDelta(delta)
            }
            // Kind 16 (snapshot.IntValueState and layout.Coordinates: in no version) is built by nothing; dropped.
            // Kind 17 (a refund result for an OrderDetailViewModel with loadingState/tracker: in no version) is built by nothing; dropped.
            18 -> {
                (target as (Any?) -> Any?)
                    .invoke(ApiResult.Success(p1 as PointHistory?))
                Unit
            }
            // Kind 19 (events.StateChangedEvent and ExhibitionDetailViewModel.isFirstLoad: in no version) is built by nothing; dropped.
            // Kind 20 (a similar-products page with SimilarProductViewModel.dispatchState/productImage/logService.adapterState, listadapter.ListAdapterState and SimilarProductsAdapterHolder: in no version) is built by nothing; dropped.
            21 -> {
                (target as ProductStateCallback).invoke(ApiResult.Failure<Any>(p1 as Throwable))
                Unit
            }
            // Kind 22 (AnniversaryListActivity's viewModel.loadHeader/loadAnniversaries/loadReminders/loadRecommendations: in no version) is built by nothing; dropped.
            // Kind 23 (affiliate.AffiliateCouponViewModel with its event and mapper: in no version) is built by nothing; dropped.
            // Kind 24 (navregistry.NavEntryRegistry and navdestination.NavDestinationEntry: in no version) is built by nothing; dropped.
            // Kind 25 (SaleChipActions.ChipClickHandler and SaleEvent.QuickFilterClicked: in no version) is built by nothing; dropped.
            // Kind 26 (the payment response handed to common.viewmodel.PaymentResultHandler, which nothing constructs; its payment path reads members in no version) is built by nothing; dropped.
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
