package app.dispatch8

import analytics.KinesisEvent
import android.os.Looper
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import app.callback.ResultDispatcher
import app.coupon9.ExhibitionRepository
import app.event4.FavoriteStatusChanged
import gift.occasion.OccasionProductItem as CalleRelItem
import gift.occasion.OccasionSeeMoreItem as DrataRexMoreItem
import syreno.OccasionItem as CalleRelBannerItem
import app.gift.occasion.event.CalleRelEvent
import callerel.SyreNoItem
import viewstate.ItemState as GiftTargetItem
import zalvoro.ProductItem2 as DrataRexItem
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.home.action.ListImpressionData as ImpressionLogItem
import helper.JsonObjects
import app.product.ui.ProductItemStateFactory
import app.productdetail.handler.ProductDetailLoadHandler
import app.recommend.RecommendationModel
import recommendation.badge.RecommendationBadgeItemViewModel
import telriro.TelriRoViewModel2
import app.util.Result2
import app.util3.isNotEmpty
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import com.google.android.gms.internal.ads.zh2
import org.json.JSONArray
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import kr.zalnobex.me.idus.api.model.product.ProductInfoResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.legacy.base.exception.NewInternalServerException
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.gift.occasion.view.SyreNoViewType
import kr.zalnobex.me.idus.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel

/**
 * Single callback class that switches on selector; selector picks the branch and captured must be
 * the type that branch casts it to, or invoke throws ClassCastException. Selectors outside 0..19
 * (and those without a branch) are rejected.
 */
class DispatchLambda(
    @JvmField val selector: Int,
    @JvmField val captured: Any?,
) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (selector) {
        // Kind 0 has no branch: app.dispatch8.PointViewModel.onItemsResult handles that result.
        1 -> {
            val cb = captured as ResultDispatcher
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        2 -> {
            val cb = captured as ProductDetailLoadHandler
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        3 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as LegacySingleModel<*>
            val item = result.item as ProductInfoResponse?
            if (item != null) {
                cb.invoke(Result2.Success(item))
            } else {
                cb.invoke(Result2.Empty<Nothing>())
            }
            Unit
        }
        4 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        5 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as Throwable
            cb.invoke(Result2.Failure<Nothing>(result))
            Unit
        }
        // kind 6 (no branch; nothing builds it): an anniversary card load result.
        7 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as ItemsNumber<*>
            cb.invoke(Result2.Success(result))
            Unit
        }
        8 -> {
            val vm = captured as RecommendationListSchemeViewModel
            val statusChanged = p as FavoriteStatusChanged
            val changedProductUuid = statusChanged.uuid
            val newStatus = statusChanged.isFavorite

            // When the changed product is not the page's own product, only the first matching
            // badge item is updated; otherwise the selected header takes the new state.
            if (vm.productUuid != changedProductUuid) {
                val changedItem = vm.items.filterIsInstance<RecommendationBadgeItemViewModel>()
                    .firstOrNull { it.badgeInfo.productResponse.uuid == changedProductUuid }
                changedItem?.badgeInfo?.isSelectedObservable?.set(newStatus)
            } else {
                val selected = vm.viewState.get()
                if (selected != null) {
                    selected.scheme.isSelectedObservable?.set(newStatus)
                }
            }
            Unit
        }
        // kind 9 (no branch; nothing builds it): CouponActivity's refresh on OnCouponStateChanged.
        // kind 10 (no branch; nothing builds it): app.presentation.webview.WebChromeClientImpl.loadUrl().
        11 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as DiscoveryTabMenuResponse
            cb.invoke(Result2.Success(result))
            Unit
        }
        12 -> {
            val vm = captured as TelriRoViewModel2
            val actionId = p as Int
            // Returns true only for the done action so the keyboard event counts as handled; an
            // empty text does nothing yet still consumes it.
            if (actionId == 6) {  // EditorInfo.IME_ACTION_DONE
                if (vm.text.isNotEmpty()) vm.submit()
                true
            } else false
        }
        // kind 13 (no branch; nothing builds it): a failure wrapper (Result2.Failure) for the camera handlers' merged dispatcher.
        // kind 14 (no branch; nothing builds it): a layout-coordinates callback.
        // kind 15 (no branch; nothing builds it): the gift card point screen's refresh flag on an order-state change, which that screen sets with its own subscriber.
        // kind 16 (no branch): compose-foundation's internal text context-menu runner (contextmenu.internal.a_2), merged in by R8.
        17 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as ExhibitionRepository.ExhibitionDataResponse
            cb.invoke(Result2.Success(result))
            Unit
        }
        // kind 18 (no branch; nothing builds it): an order cancel preview result (the view models load it inline).
        19 -> {
            val cb = captured as (Any?) -> Any?
            val result = p as WeldaTroResponse
            val products = result.items
            // Only an explicitly empty list yields Empty; a null product list still counts as
            // success.
            if (products != null && products.isEmpty()) {
                cb.invoke(Result2.Empty<Nothing>())
            } else {
                val resp = RecommendationModel(null, result)
                cb.invoke(Result2.Success(resp))
            }
            Unit
        }
        // An unknown selector is rejected (the default case, a ListingViewModel refresh request, has no branch: nothing builds
        // it).
        else -> throw IllegalArgumentException("DispatchLambda selector $selector")
    }
}
