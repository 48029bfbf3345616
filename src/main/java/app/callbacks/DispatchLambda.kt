package app.callbacks

import androidx.compose.runtime.State
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import kr.zalnobex.me.idus.api.model.search.SearchReviewProducts
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBanner
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import app.logging2.AppLog as ErrorLogger
import result.ApiResult
import session.UserSession
import myinfo.menu.MyInfoMenuViewModel
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem

/**
 * [kind] 에 따라 정해진 처리 하나를 골라 실행하는 단일 인자 콜백.
 *
 * 내부 동작:
 *  - 생성자에서 처리 종류(kind)와 처리 대상(target)을 저장하고, invoke 에서 종류에 맞는 처리를 실행한다.
 */
class DispatchLambda(
    private val kind: Int,
    private val target: Any,
) : (Any?) -> Any? {

    /**
     * Every branch casts target and value to the types its kind expects, so a mismatched pair
     * fails with ClassCastException at call time rather than at construction.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        // Kinds 0 and 11 return a DisposableResult; every other branch falls through to return
        // Unit.
        when (kind) {
            // 0 has no branch: a library DisposableEffect-style result over a shrunk class (ru.b_2), merged in by R8.
            1 -> {
                val callback = target as (Any?) -> Any?
                val item = (value as Item<*>).item
                callback.invoke(ApiResult.Success(item))
            }
            // 2 has no branch: a library callback between shrunk classes (b2.k0_2 / l4.g_2), merged in by R8.
            3 -> {
                val callback = target as (Any?) -> Any?
                val response = value as UpdateFriendInfoResponse
                callback.invoke(ApiResult.Success(response))
            }
            // Kind 4 has no branch: nothing builds it.
            5 -> {
                val alpha = target as State<*>
                val layer = value as androidx.compose.ui.graphics.GraphicsLayerScope
                layer.alpha = (alpha.value as Number).toFloat()
                // The value of 200 is scaled by layer.density, so the same setting gives 400 at
                // density 2.0.
                layer.cameraDistance = layer.density * 200
            }
            // 6 has no branch: compose-foundation's CombinedClickableNode click lambda (a private node class), merged in by R8.
            // Kind 7 has no branch: nothing builds it.
            8 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            9 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            // Kind 10 (a compose lazy-list items lambda over shrunk foundation internals m1/c1) has no branch: nothing builds it.
            // 11 has no branch: the same library disposable result over the shrunk l5_2, merged in by R8.
            12 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            13 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            14 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            15 -> {
                val callback = target as (Any?) -> Any?
                // A null data payload is reported as a Failure rather than as Empty, so callers
                // treat it as an error.
                val signIn = (value as LegacySingleModel<*>).item as SignInResponse?
                if (signIn != null) {
                    // The session is updated before the callback runs, so the callback already
                    // sees the signed-in user.
                    UserSession.updateUser(signIn)
                    callback.invoke(ApiResult.Success(signIn))
                } else {
                    callback.invoke(ApiResult.Failure<Nothing>(Exception("User Info is Empty from API")))
                }
            }
            16 -> {
                val callback = target as (Any?) -> Any?
                val items = value as Items<*>
                // Both a null list and an empty list produce Empty rather than a Success holding
                // no items.
                if (!items.items.isNullOrEmpty()) {
                    callback.invoke(ApiResult.Success(items.items))
                } else {
                    callback.invoke(ApiResult.Empty<Nothing>())
                }
            }
            17 -> {
                val callback = target as (Any?) -> Any?
                val items = value as Items<*>
                if (!items.items.isNullOrEmpty()) {
                    callback.invoke(ApiResult.Success(items.items))
                } else {
                    callback.invoke(ApiResult.Empty<Nothing>())
                }
            }
            18 -> {
                val callback = target as (Any?) -> Any?
                val response = value as SearchHomeUnitResponse
                callback.invoke(ApiResult.Success(response))
            }
            19 -> {
                val callback = target as (Any?) -> Any?
                val item = value as Item<*>
                val products = (item.item as SearchReviewProducts).products
                // Emptiness is judged by the products field, but a Success carries the whole
                // item.item.
                if (!products.isNullOrEmpty()) {
                    callback.invoke(ApiResult.Success(item.item))
                } else {
                    callback.invoke(ApiResult.Empty<Nothing>())
                }
            }
            20 -> (target as AdRecommendationListViewModel).handleResponse(value as ApiResult<*>)
            21 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            // Kind 22 has no branch: nothing builds it.
            23 -> {
                val callback = target as (Any?) -> Any?
                val response = value as FrequentlyPurchasedProductResponse
                // orEmpty makes a null products list count as empty, so it yields Empty rather
                // than Success.
                if (response.products.orEmpty().isEmpty()) {
                    callback.invoke(ApiResult.Empty<Nothing>())
                } else {
                    callback.invoke(ApiResult.Success(response))
                }
            }
            // Kind 24 has no branch: nothing builds it.
            25 -> {
                // The builder is MyInfoMenuViewModel.loadWeldaTro: the ad banner slot it holds is adBanner, set through
                // onAdBannerLoaded (a banner without items counts as none).
                val viewModel = target as MyInfoMenuViewModel
                when (val response = value as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        val banners = response.data as List<ShowroomBanner>
                        viewModel.onAdBannerLoaded(Result.success(ShowroomBannerItem(banners)))
                    }
                    is ApiResult.Empty<*> -> viewModel.adBanner.set(null)
                    is ApiResult.Failure<*> -> {
                        viewModel.onAdBannerLoaded(Result.failure(response.error))
                        ErrorLogger.log(response.error)
                    }
                }
            }
            // Kind 26 has no branch: nothing builds it; the anniversary friends view model subscribes to its friend-info
            // bus event itself.
            // Kind 27 (product detail point popup) has no branch: nothing builds it.
            28 -> {
                val callback = target as (Any?) -> Any?
                val response = value as PurchaseOptionResponse
                callback.invoke(ApiResult.Success(response))
            }
            else -> {
                val callback = target as (Any?) -> Any?
                // Any kind not listed here, including negative values, is handled as a cart
                // product. A null value or a null inner item yields Empty.
                val item = value as Item<*>?
                val cartProduct = item?.item as CartProduct?
                if (cartProduct != null) {
                    callback.invoke(ApiResult.Success(cartProduct))
                } else {
                    callback.invoke(ApiResult.Empty<Nothing>())
                }
            }
        }
        return Unit
    }
}
