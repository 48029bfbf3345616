package app.callbacks

import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger as EventLogger
import androidx.compose.runtime.internal.ComposableLambdaImpl
import friendlist.FriendListItem
import artistitem.WeeklyArtistProductItem
import app.event4.UpdateFriendInfo
import image.ImageUrlBuilder
import androidx.compose.runtime.State
import keyword.KeywordResult
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.product.CartProduct
import kr.zalnobex.me.idus.api.model.event.VerifyEventResponse
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.order.frequently.FrequentlyPurchasedProductResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.api.model.search.SearchReviewProducts
import kr.zalnobex.me.idus.api.model.search.main.SearchHomeUnitResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.purchase.PurchaseOptionResponse
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBanner
import kr.zalnobex.me.idus.presentation.anniversary.friends.viewmodel.AnniversaryFriendsViewModel
import kr.zalnobex.me.idus.presentation.home.recommend.view.RecommendFragment
import kr.zalnobex.me.idus.v2.presentation.product.detail.viewmodel.ProductDetailViewModel
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel
import lazyrow.ItemContent
import lazyrow.ItemContentType
import app.data.model.ItemKey
import app.logging2.AppLog as ErrorLogger
import detailevent.ProductDetailEvent
import product.ProductItemMapper
import result.ApiResult
import user.session.UserSession
import showroom.ShowroomViewModel
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.ShowroomBannerItem
import showroomevent.ShowroomEvent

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
            // 0: (dropped, decision e) a library DisposableEffect-style result over a shrunk class (ru.b_2), merged in by R8.
            1 -> {
                val callback = target as (Any?) -> Any?
                val item = (value as Item<*>).item
                callback.invoke(ApiResult.Success(item))
            }
            // 2: (dropped, decision e) a library callback between shrunk classes (b2.k0_2 / l4.g_2), merged in by R8.
            3 -> {
                val callback = target as (Any?) -> Any?
                val response = value as UpdateFriendInfoResponse
                callback.invoke(ApiResult.Success(response))
            }
            4 -> {
                val viewModel = target as SolveViaDetailViewModel
                val response = value as ApiResult<*>
                // Only a Success result updates state; Empty and Failure leave the list, count and
                // thumbnail exactly as they were.
                if (response is ApiResult.Success<*>) {
                    val products = response.data as List<ProductsResponse>
                    val state = viewModel.viewState
                    state.networkStatus.set(NetworkStatus.SUCCESS)
                    val items = viewModel.productList.items
                    // The list is cleared before refilling, so each success replaces the previous
                    // products instead of appending to them.
                    items.clear()
                    items.addAll(
                        products.map { product ->
                            val productItem = ProductItemMapper.map(product, 0, viewModel)
                            WeeklyArtistProductItem(productItem, viewModel)
                        }
                    )
                    // hasProducts is read after the refill, so an empty response sets it false and
                    // the thumbnail falls back to an empty string.
                    state.hasProducts.set(items.isNotEmpty())
                    val firstItem = items.firstOrNull()
                    val thumbnail = ImageUrlBuilder.build(firstItem?.product?.imageUrl, ImageResolution.LOW)
                    state.thumbnailUrl.set(thumbnail ?: "")
                    val size = items.size
                    // 100개 이상은 "99+" 로 표시한다.
                    state.productCount.set(if (size > 99) "99+" else size.toString())
                }
            }
            5 -> {
                val alpha = target as State<*>
                val layer = value as androidx.compose.ui.graphics.GraphicsLayerScope
                layer.alpha = (alpha.value as Number).toFloat()
                // The value of 200 is scaled by layer.density, so the same setting gives 400 at
                // density 2.0.
                layer.cameraDistance = layer.density * 200
            }
            // 6: (dropped, decision e) compose-foundation's CombinedClickableNode click lambda (a private node class), merged in by R8.
            7 -> (target as refresh.RefreshTarget).refreshPending = true
            8 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            9 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            10 -> {
                val list = target as List<*>
                val scope = value as m1.z_2
                val keyFactory = c1.w0_2(4)
                val size = list.size
                val key = ItemKey(keyFactory, 0, list)
                val contentType = ItemContentType(list, 0)
                val content = ItemContent(list)
                scope.a(size, key, contentType, ComposableLambdaImpl(802480018, content, true))
            }
            // 11: (dropped, decision e) the same library disposable result over the shrunk l5_2, merged in by R8.
            12 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            13 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            14 -> (target as (Any?) -> Any?).invoke(ApiResult.Failure<Nothing>(value as Throwable))
            15 -> {
                val callback = target as (Any?) -> Any?
                // A null data payload is reported as a Failure rather than as Empty, so callers
                // treat it as an error.
                val signIn = (value as LegacySingleModel<*>).data as SignInResponse?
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
            22 -> (target as RecommendFragment).viewModel.needsRefresh = true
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
            24 -> {
                val callback = target as (Any?) -> Any?
                val keywordResult = value as KeywordResult
                // Only a null payload yields Empty; an empty but non-null payload still counts as
                // Success.
                if (keywordResult.payload != null) {
                    callback.invoke(ApiResult.Success(keywordResult))
                } else {
                    callback.invoke(ApiResult.Empty<Nothing>())
                }
            }
            25 -> {
                val viewModel = target as ShowroomViewModel
                val state = viewModel.state
                when (val response = value as ApiResult<*>) {
                    is ApiResult.Success<*> -> {
                        val banners = response.data as List<ShowroomBanner>
                        // The banner area is shown on Success even when the list is empty; only
                        // Empty or Failure hide it.
                        state.isBannerVisible.set(true)
                        val items = banners.map { banner ->
                            ShowroomBannerItem(
                                banner.imageUrl ?: "",
                                banner.title ?: "",
                                banner.subtitle ?: "",
                                banner.linkUrl ?: "",
                                viewModel,
                            )
                        }
                        viewModel.sendEvent(ShowroomEvent.BannersLoaded(items))
                    }
                    is ApiResult.Empty<*> -> state.isBannerVisible.set(false)
                    is ApiResult.Failure<*> -> {
                        state.isBannerVisible.set(false)
                        ErrorLogger.log(response.error)
                    }
                }
            }
            26 -> {
                val viewModel = target as AnniversaryFriendsViewModel
                val event = value as UpdateFriendInfo
                // Only the first FriendItem with a matching friendId is updated; if none matches,
                // the event is dropped, including any reload request.
                val matched = viewModel.friends.firstOrNull { it is FriendListItem && it.id == event.referenceId }
                if (matched != null) {
                    val notificationOn = event.isAllowedNotification
                    // A null field in the event means "unchanged", so only fields that were sent
                    // overwrite the item.
                    if (notificationOn != null) {
                        (matched as? FriendListItem)?.isNotificationOn?.set(notificationOn)
                    }
                    val nickname = event.name
                    if (nickname != null) {
                        (matched as? FriendListItem)?.nickname?.set(nickname)
                    }
                    // The reload runs after the in-place updates, so the list shows the new values
                    // before any refetch completes.
                    if (event.deletedFriend) {
                        viewModel.refresh()
                    }
                }
            }
            27 -> {
                val viewModel = target as ProductDetailViewModel
                val response = value as ApiResult<*>
                if (response is ApiResult.Success<*>) {
                    val verifyEvent = response.data as VerifyEventResponse
                    // The impression is logged only when the popup is actually shown, and it is
                    // logged before the show event is sent.
                    if (verifyEvent.isDisplay) {
                        val logger = viewModel.logService
                        val productDetail = PageName.product_detail
                        val name = EventName.IMPRESSION
                        EventLogger.send(
                            null, productDetail, Section.point_popup, null, name, null, null, null,
                            mapOf(PropertyKey.product_uuid to logger.productUuid),
                            null, null, null, 16105
                        )
                        viewModel.sendEvent(ProductDetailEvent.ShowPointPopup(verifyEvent))
                    }
                }
            }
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
