package app.api.holders

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.databinding.ObservableBoolean
import app.banner.Banner
import app.banner4.BannerListItem
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import app.cart.item.CartProductItem
import app.event4.FavoriteStatusChanged
import app.products.ListState
import app.exhibition.detail4.ExhibitionDetailViewModel
import app.filter.presenter.FilterListPresenter
import app.home.HomeBannerViewModel
import app.home.event.HomeBannerEvent
import app.model.resizeImageUrl
import app.util3.setFalse
import app.util3.setTrue
import app.payload.Payload
import app.response.ResponseData
import app.review.ReviewRatingViewModel
import app.review.event.ReviewRatingEvent
import survey2.SurveyUserGroupViewModel
import app.survey.state.MoveState
import result.ApiResult
import app.viewmodel.FormViewModel
import discovery.newproduct.NewDiscoveryFragment
import discovery.newproduct.event.NewDiscoveryEvent
import e4.y_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.coupon.SentCouponListResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerItem
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerResponse
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity
import kr.zalnobex.me.idus.presentation.home.survey.main.MoveType
import kr.zalnobex.me.idus.presentation.webview.view.WebViewClientActivity

// Single-argument callback whose behaviour is selected by callbackId, acting on callbackTarget.
class CallbackDispatcher(
    val callbackId: Int,
    val callbackTarget: Any?
) : (Any?) -> Any? {

    /**
     * callbackId fixes which cast applies to callbackTarget and p1; a mismatched pairing throws
     * ClassCastException. Every branch except 7 returns Unit.
     */
    override operator fun invoke(p1: Any?): Any? {
        when (callbackId) {
            0 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as CartListResponse?)
                )
            }
            1 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure(p1 as Throwable)
                )
            }
            2 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(
                        p1 as ResponseData?
                    )
                )
            }
            // Clears old results and the cursor before Refresh so the reload starts from the first
            // page; the Boolean argument is only type-checked.
            3 -> {
                val fragment = callbackTarget as NewDiscoveryFragment
                p1 as Boolean
                val model = fragment.viewModel
                model.emptyState.isVisible.setFalse()
                model.items.clear()
                model.nextCursor = null
                model.loadingState.isLoading.setTrue()
                model.dispatchEvent(NewDiscoveryEvent.Refresh)
            }
            4 -> {
                val viewModel = callbackTarget as ReviewRatingViewModel
                val floatValue = p1 as Float
                val rating = viewModel.rating
                rating.set(floatValue)
                val ratingText = viewModel.ratingText
                val value = rating.get()
                val builder = StringBuilder()
                // Whole scores are shown without a fraction
                if (value % 1 == 0.0f) {
                    builder.append(value.toInt())
                } else {
                    builder.append(value)
                }
                ratingText.set(builder.append(viewModel.resources.getString(R.string.score)).toString())
                // Validity is recomputed before RatingChanged is dispatched, so handlers see the
                // updated state.
                viewModel.updateValid()
                viewModel.eventHandler.dispatch(ReviewRatingEvent.RatingChanged)
            }
            5 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success((p1 as Item<*>).item)
                )
            }
            6 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as QualaVikOrderDetailResponse?)
                )
            }
            7 -> {
                // Returns true when the Bundle lacks the key, false when it has it.
                return !(callbackTarget as Bundle).containsKey(p1 as String)
            }
            8 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure(p1 as Throwable)
                )
            }
            9 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(
                        p1 as LegacyError?
                    )
                )
            }
            10 -> {
                val viewModel = callbackTarget as FormViewModel
                viewModel.isCodeValid.set(
                    (p1 as ObservableBoolean)
                        .get()
                )
                // Recomputes overall validity after every code-validity change.
                viewModel.updateAllValid()
            }
            11 -> {
                val activity = callbackTarget as ExhibitionDetailActivity
                p1 as Boolean
                // Scrolls to the top before the items are reset and reloaded.
                activity.binding.recyclerView.scrollToPosition(0)
                activity.viewModel.resetItems()
                activity.viewModel.loadItems()
            }
            // The second initialize argument is always null here.
            12 -> {
                (callbackTarget as ExhibitionDetailViewModel).initialize(
                    p1 as ApiResult<*>,
                    null
                )
            }
            13 -> {
                val viewModel = callbackTarget as CartViewModel
                val event = p1 as FavoriteStatusChanged
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                // Flattens all sections so a product is found whatever section holds it.
                val items = ArrayList<Any?>()
                for (section in viewModel.getAdapterItems()) {
                    items.addAll(section.items)
                }
                // Only the first matching product is updated; no match, or a null isFavorite,
                // leaves the list untouched.
                val target = items.filterIsInstance<CartProductItem>()
                    .firstOrNull { it.data.product.uuid == uuid }
                if (target != null) {
                    target.data.isFavorite?.set(isFavorite)
                }
            }
            14 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure(p1 as Throwable)
                )
            }
            15 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(
                        p1 as LanteVikApplyDetailResponse?
                    )
                )
            }
            16 -> {
                (callbackTarget as FilterListPresenter).handleFilterListResult(
                    p1 as ApiResult<*>
                )
            }
            17 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as Items<*>?)
                )
            }
            18 -> {
                // Forwards to another dispatcher: a non-empty banner list becomes Success, and a
                // null or empty one becomes Empty.
                val dispatcher = callbackTarget as CallbackDispatcher
                val response = p1 as LegacyShowroomBannerResponse
                val banners = response.bannerList?.banners
                if (banners != null && !banners.isEmpty()) {
                    dispatcher.invoke(ApiResult.Success(response.bannerList?.banners ?: emptyList<Any?>()))
                } else {
                    dispatcher.invoke(ApiResult.Empty<Any?>())
                }
            }
            // A null or empty occasions list yields Empty instead of Success.
            19 -> {
                val callback = callbackTarget as (Any?) -> Any?
                val response = p1 as HomeGiftRecommendResponse
                val occasions = response.occasions
                if (occasions != null && !occasions.isEmpty()) {
                    callback.invoke(ApiResult.Success(response))
                } else {
                    callback.invoke(ApiResult.Empty<Any?>())
                }
            }
            20 -> {
                val activity = callbackTarget as WebViewClientActivity
                p1 as ListState?
                activity.eventReceived = true
            }
            21 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure(p1 as Throwable)
                )
            }
            22 -> {
                val viewModel = callbackTarget as HomeBannerViewModel
                val response = p1 as ApiResult<*>
                val uiState = viewModel.uiState
                val banners = viewModel.banners
                val networkStatus = uiState.networkStatus
                // Loading ends before the result is inspected, so it clears on every outcome.
                uiState.isLoading.set(false)
                when (response) {
                    is ApiResult.Success -> {
                        val data = response.data as List<LegacyShowroomBannerItem>?
                        networkStatus.set(NetworkStatus.SUCCESS)
                        // Missing ids and positions default to 0, and missing image or link URLs
                        // default to an empty string.
                        val items = data?.map { item ->
                            val banner = Banner(
                                item.id ?: 0,
                                item.position ?: 0,
                                resizeImageUrl(item.imageUrl, ImageResolution.NORMAL_720) ?: "",
                                item.linkUrl ?: ""
                            )
                            BannerListItem(banner, viewModel)
                        }
                        // Appends to the existing banners without clearing them, so the title
                        // count includes earlier items.
                        banners.addAll(items ?: emptyList())
                        val size = banners.size
                        val context = viewModel.resourceProvider.context
                        // A positive count uses the formatted title, for example 3 banners gives
                        // the count form; zero uses the plain title.
                        val title = if (size > 0) {
                            context.getString(R.string.format_home_banner_list_title, size)
                        } else {
                            context.getString(R.string.home_banner_list_title)
                        }
                        uiState.title.set(title)
                        viewModel.dispatchEvent(HomeBannerEvent.ShowList(banners))
                    }
                    is ApiResult.Empty -> {
                        // An empty result counts as a successful load and emits no list event.
                        networkStatus.set(NetworkStatus.SUCCESS)
                    }
                    is ApiResult.Failure -> {
                        networkStatus.set(NetworkStatus.FAILURE)
                        // Failure marks the network status before handing the error on.
                        viewModel.handleError(response.error, true)
                    }
                }
            }
            23 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success((p1 as Item<*>).item)
                )
            }
            24 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success((p1 as Item<*>).item)
                )
            }
            // A null or empty coupons list yields Empty.
            25 -> {
                val callback = callbackTarget as (Any?) -> Any?
                val response = p1 as SentCouponListResponse
                val coupons = response.coupons
                if (coupons != null && !coupons.isEmpty()) {
                    callback.invoke(ApiResult.Success(response))
                } else {
                    callback.invoke(ApiResult.Empty<Any?>())
                }
            }
            26 -> {
                val viewModel = callbackTarget as SurveyUserGroupViewModel
                // The result is only type-checked; the survey closes whatever its value.
                p1 as ApiResult<*>
                viewModel.survey(
                    MoveState.Survey(
                        MoveType.CLOSE
                    )
                )
            }
            27 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as Items<*>?)
                )
            }
            // Here callbackTarget is the text and p1 the receiver, the reverse of the callback
            // branches.
            28 -> {
                val text = callbackTarget as String
                val receiver = p1 as y_2
                receiver.b(SemanticsProperties.b, text)
            }
            else -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    p1 as Payload?
                )
            }
        }
        // Unit is returned so that only branch 7 yields a meaningful value.
        return Unit
    }
}
