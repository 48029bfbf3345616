package app.dispatch7

import bindings.PagerLayoutBinding
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.cart.item.RemoveCartItem
import kr.zalnobex.me.idus.api.model.event.EventShowRoomResponse
import kr.zalnobex.me.idus.api.model.main.HomeAnniversaryResponse
import kr.zalnobex.me.idus.api.model.main.HomeCasualGiftResponse
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikDetailResponse
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import result.ApiResult

/**
 * Callback whose behaviour is selected by [index]; [target] is the object the selected branch acts on.
 */
class SwitchFunction(val index: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Branch is chosen only by index; target and value are cast unchecked, so a mismatched pair
     * throws ClassCastException at call time, not at construction. Every branch returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> {
                val fragment = target as HomeRecommendFragment
                val recyclerView = fragment.binding.rvHome
                recyclerView.scrollToPosition(0)
                Unit
            }
            1 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success((value as Item<*>).data))
                Unit
            }
            2 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            3 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as EventShowRoomResponse))
                Unit
            }
            // Kind 4 (my-page offer banner) has no branch: nothing builds kind 4.
            // Kind 5 (homelist.PositionFilter position test) has no branch: nothing builds kind 5.
            6 -> {
                val handler = target as (Any?) -> Any?
                // A null item and an item with null data are both reported as Empty, not as an
                // error.
                val item = value as Item<*>?
                val removeCartItem = item?.data as RemoveCartItem?
                if (removeCartItem != null) {
                    handler.invoke(ApiResult.Success(removeCartItem))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            7 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            8 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            // Kind 9 (CategoryProductListActivity's reload through its productListViewModel) has no branch: nothing builds kind 9.
            // Kind 10 (hometab.HomeTabFragment's MAIN-tab reselect) has no branch: nothing builds kind 10.
            11 -> {
                val handler = target as (Any?) -> Any?
                val response = value as ShortCutResponse
                val shortCuts = response.items
                // A response with null or empty shortCuts is reported as Empty, so handlers never
                // receive a Success with nothing to show.
                if (shortCuts != null && !shortCuts.isEmpty()) {
                    handler.invoke(ApiResult.Success(response))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            12 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as QualaVikOrderDetailResponse))
                Unit
            }
            // Kind 13 (timedealorder.QualaVikOrderViewModel's cancel button) has no branch: nothing builds kind 13.
            // Kind 14 (selection.SelectionViewModel store lookup) has no branch: nothing builds kind 14.
            15 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            16 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            17 -> {
                val handler = target as (Any?) -> Any?
                // Completion carries no payload, so Success wraps Unit.
                handler.invoke(ApiResult.Success(Unit))
                Unit
            }
            // Kind 18 (inputform.InputFormViewModel submit flag) has no branch: nothing builds kind 18.
            // Kind 19 (category.CategoryCallback error) has no branch: nothing builds kind 19.
            20 -> {
                val binding = target as PagerLayoutBinding
                binding.pagerView.setViewPagerCurrentItem(value as Int)
                Unit
            }
            21 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success((value as Item<*>).data))
                Unit
            }
            22 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            23 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as LanteVikApplyDetailResponse))
                Unit
            }
            24 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Success(value as LanteVikDetailResponse))
                Unit
            }
            // Kind 25 (anniversary mission reward banner) has no branch: nothing builds kind 25.
            // Kind 26 (trialcampaignlist.LanteVikListViewModel page result) has no branch: nothing builds kind 26.
            27 -> {
                val handler = target as (Any?) -> Any?
                handler.invoke(ApiResult.Error<Nothing>(value as Throwable))
                Unit
            }
            28 -> {
                val handler = target as (Any?) -> Any?
                val response = value as HomeAnniversaryResponse
                val items = response.items
                // A response with null or empty items is reported as Empty rather than Success.
                if (items != null && !items.isEmpty()) {
                    handler.invoke(ApiResult.Success(response))
                } else {
                    handler.invoke(ApiResult.Empty<Nothing>())
                }
                Unit
            }
            else -> {
                // Every index outside 0 to 28, including negative values, lands here and is
                // treated as a casual-gift response.
                val callback = target as (Any?) -> Any?
                callback.invoke(ApiResult.Success(value as HomeCasualGiftResponse))
                Unit
            }
        }
    }
}
