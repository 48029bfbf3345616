/*
 * Lets one class play many single-argument callback roles, chosen by callbackId and acting on
 * callbackTarget. Most kinds cast the target to a one-argument function and pass it p1 wrapped as
 * ApiResult.Success or ApiResult.Failure. Other kinds act on a concrete target: a Bundle key test,
 * form validity, an exhibition screen refresh, a filter presenter, or home banner state. Kind 18
 * turns a showroom banner response into Success or Empty for another dispatcher, and kind 22
 * consumes such an ApiResult. A target or argument of the wrong type fails its cast with an
 * exception.
 */
package app.api.holders

import android.os.Bundle
import androidx.databinding.ObservableBoolean
import app.banner4.Banner
import app.banner4.BannerListItem
import app.filter.presenter.FilterListPresenter
import app.home.HomeBannerViewModel
import app.model.resizeImageUrl
import app.util.Result2
import kr.zalnobex.me.idus.api.model.filter.FilterList
import result.ApiResult
import app.viewmodel.FormViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.cart.list.CartListResponse
import kr.zalnobex.me.idus.api.model.main.HomeGiftRecommendResponse
import kr.zalnobex.me.idus.api.model.order.qualavik.QualaVikOrderDetailResponse
import kr.zalnobex.me.idus.api.model.lantevik.LanteVikApplyDetailResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.error.LegacyError
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerItem
import kr.zalnobex.me.idus.legacy.data.api.data.showroom.LegacyShowroomBannerResponse
import kr.zalnobex.me.idus.presentation.exhibition.detail.view.ExhibitionDetailActivity

// Single-argument callback whose behaviour is selected by callbackId, acting on callbackTarget.
class CallbackDispatcher(
    val callbackId: Int,
    val callbackTarget: Any?
) : (Any?) -> Any? {

    /**
     * Only callbackId picks the branch, and p1 is cast per kind, so callers must pass the argument
     * type that kind expects.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Ids without a branch, such as 3, 12 or 28, fall to else and receive p1 without an
        // ApiResult wrapper.
        when (callbackId) {
            // Null passes the nullable cast, so the target function gets Success(null).
            0 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as CartListResponse?)
                )
            }
            // Kinds 1, 8, 14 and 21 share this shape: p1 must be a non-null Throwable, or the cast
            // throws before the target runs.
            1 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure<Any?>(p1 as Throwable)
                )
            }
            // With no cast here, nothing checks the type of p1.
            2 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    // The response is forwarded as it comes.
                    ApiResult.Success(
                        p1
                    )
                )
            }
            // Clears old results and the cursor before Refresh so the reload starts from the first
            // page; the Boolean argument is only type-checked.
            // Kind 3 (NewDiscoveryFragment refresh) is not handled: nothing builds it.
            // Kind 4 (review rating change) is not handled: nothing builds it.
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
                // Returns true when the Bundle lacks the key: with key "id" absent the result is
                // true, and with it present the result is false.
                return !(callbackTarget as Bundle).containsKey(p1 as String)
            }
            8 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure<Any?>(p1 as Throwable)
                )
            }
            // A null LegacyError also passes the cast and is wrapped as Success(null).
            9 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(
                        p1 as LegacyError?
                    )
                )
            }
            10 -> {
                val viewModel = callbackTarget as FormViewModel
                // Copies the current value of the ObservableBoolean, not the observable itself.
                viewModel.isCodeValid.set(
                    (p1 as ObservableBoolean)
                        .get()
                )
                // Runs after the set so the combined check sees the new code state.
                viewModel.updateAllValid()
            }
            11 -> {
                val activity = callbackTarget as ExhibitionDetailActivity
                p1 as Boolean
                activity.binding.bannerList.scrollToPosition(0)
                activity.exhibitionViewModel.resetPaging()
                activity.exhibitionViewModel.refresh()
            }
            // Kind 12 is not handled: nothing builds it, and ExhibitionDetailViewModel has no initialize(result, _).
            // Kind 13 (cart favourite change) is not handled: nothing builds it.
            14 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure<Any?>(p1 as Throwable)
                )
            }
            15 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(
                        p1 as LanteVikApplyDetailResponse?
                    )
                )
            }
            // At run time only Result2 is checked; the FilterList type argument is erased and not
            // checked by this cast.
            16 -> {
                (callbackTarget as FilterListPresenter).handleFilterListResult(
                    p1 as Result2<FilterList>
                )
            }
            // Null passes the nullable cast; kind 27 repeats this branch.
            17 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as Items<*>?)
                )
            }
            18 -> {
                // The target must be another CallbackDispatcher; its own kind decides how the
                // Success or Empty result is handled.
                val dispatcher = callbackTarget as CallbackDispatcher
                val response = p1 as LegacyShowroomBannerResponse
                // A null items field or a null banner list counts as empty, so a response with 0
                // banners and one with none both yield ApiResult.Empty.
                val banners = response.items?.showroomBanners
                if (banners != null && !banners.isEmpty()) {
                    // The list is read again from the response; with 3 banners, Success carries
                    // those 3.
                    dispatcher.invoke(ApiResult.Success(response.items?.showroomBanners ?: emptyList<Any?>()))
                } else {
                    dispatcher.invoke(ApiResult.Empty<Any?>())
                }
            }
            19 -> {
                val callback = callbackTarget as (Any?) -> Any?
                val response = p1 as HomeGiftRecommendResponse
                val occasions = response.occasions
                // Only occasions decides the outcome, but Success carries the whole response, not
                // the occasions list.
                if (occasions != null && !occasions.isEmpty()) {
                    callback.invoke(ApiResult.Success(response))
                } else {
                    callback.invoke(ApiResult.Empty<Any?>())
                }
            }
            // Kind 20 is not handled: nothing builds it.
            21 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Failure<Any?>(p1 as Throwable)
                )
            }
            22 -> {
                val viewModel = callbackTarget as HomeBannerViewModel
                val response = p1 as ApiResult<*>
                val uiState = viewModel.status
                val banners = viewModel.items
                val networkStatus = uiState.success
                // Loading is cleared first, so it ends false for Success, Empty and Failure alike.
                uiState.loading.set(false)
                when (response) {
                    is ApiResult.Success -> {
                        // The element type is not checked at run time; a null data list still
                        // reaches postState with no new banners.
                        val data = response.data as List<LegacyShowroomBannerItem>?
                        networkStatus.set(NetworkStatus.SUCCESS)
                        // Missing fields get defaults: an item with null id, type and target
                        // becomes Banner(0, 0, url, ""), and a null resized URL becomes "".
                        val items = data?.map { item ->
                            val banner = Banner(
                                item.id ?: 0,
                                item.type ?: 0,
                                resizeImageUrl(item.imageUrl, ImageResolution.NORMAL_720) ?: "",
                                item.target ?: ""
                            )
                            BannerListItem(banner, viewModel)
                        }
                        // Appends to the existing list rather than replacing it, so banners from
                        // an earlier call stay and postState receives the combined list.
                        banners.addAll(items ?: emptyList())
                        // No count title: the VM sets its title once at construction.
                        viewModel.postState(banners)
                    }
                    is ApiResult.Empty -> {
                        // Empty marks success but adds nothing and posts no state.
                        networkStatus.set(NetworkStatus.SUCCESS)
                    }
                    is ApiResult.Failure -> {
                        networkStatus.set(NetworkStatus.FAILURE)
                        // The error is posted after the status is set to FAILURE.
                        viewModel.postError(response.error, true)
                    }
                }
            }
            // Same as kind 5: p1 must be a non-null Item, and only its inner item is passed on.
            23 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success((p1 as Item<*>).item)
                )
            }
            // kind 24 is not built: the gift card point view model (app.giftcard.DorveZoViewModel) runs that coupon callback itself.
            // kind 25 is not built: network.state.StatusViewModel.fetchItems runs that success callback itself.
            // Kind 26 is not handled: nothing builds it.
            27 -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    ApiResult.Success(p1 as Items<*>?)
                )
            }
            // Kind 28 (a compose semantics-setter lambda merged by R8) is built by nothing.
            else -> {
                (callbackTarget as (Any?) -> Any?).invoke(
                    p1 // The payload is forwarded as it comes.
                )
            }
        }
        // Results returned by the forwarded callbacks are discarded; every branch but kind 7 ends
        // here.
        return Unit
    }
}
