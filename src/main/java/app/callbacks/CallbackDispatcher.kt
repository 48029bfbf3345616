package app.callbacks


import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.artist.story.detail.PrineLorDetailResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.main.discovery.BriveLorResponse
import kr.zalnobex.me.idus.api.model.product.ProductsResponse
import kr.zalnobex.me.idus.common.enums.ImageResolution
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.exception.AppException
import kr.zalnobex.me.idus.common.exception.InternalServerException
import kr.zalnobex.me.idus.domain.product.recent.LastViewedProduct
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailStringProvider
import kr.zalnobex.me.idus.presentation.cart.main.viewmodel.CartViewModel
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.review.detail.view.ReviewDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

import org.json.JSONObject

import app.util.Result2
import record.Recorder
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import app.recent.factory.RecentlyViewedProductViewModel
import app.recent.RecentlyViewedProductItem
import recentevent.RecentlyViewedEvent
import app.product.ui.ProductItemStateFactory
import app.util3.orFalse
import app.util3.setFalse
import app.util3.setTrue
import app.gift.shop.TaggedResponseHandler
import coupon.state.CouponUiState
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger as RecyclerImpressionTracker
import app.binding4.PointHistoryItem
import app.reward.RewardViewModel
import app.reward.RegisterResultData
import app.reward.RewardState
import app.event4.FavoriteStatusChanged
import app.bus.RewardUpdated
import app.artist.story.PrineLorViewModel
import app.artist.story.state.PrineLorState
import app.artist.story.image.StoryImageItem
import app.artist.story.image.StoryImageListItem
import app.artist.story.content.StoryContentItem
import app.artist.story.content.StoryCouponItem
import app.artist.story.product.StoryProductItem
import app.format.formatCount
import app.model.resizeImageUrl
import uploads.ImageApi
import app.image.request.ImageRequest
import app.event5.UserEventRecord
import app.cart2.CartAction
import sale.bus.EventBus
import ui.event.ScreenAction
import ui.search.SearchViewModel
import app.home.action.SurveyEvent
import app.logging2.AppLog
import app.ui.productdetail.ProductDetailCommentInputItemViewModel as FormState
import app.solvevia.view.LinkedProductItem
import app.dispatch3.DispatchFunction
import app.dispatch4.AddressInputField
import app.dispatch4.DeferredCallback
import favorites.FavoriteAction
import main.MainViewModel
import order.OrderViewModel
import coupon.CouponListViewModel
import home.discovery2.BriveLorFragment

/**
 * Routes one callback entry point to one of many handlers; kind selects the branch and fixes both
 * the runtime type of target and the expected type of arg, so a mismatched pair fails with
 * ClassCastException inside invoke.
 */
class CallbackDispatcher(
    val kind: Int,
    val target: Any
) : (Any?) -> Any {
    /**
     * Any kind not matched below falls through to the image fetch branch, so an unknown kind casts
     * target to ImageApi rather than being ignored.
     */
    override fun invoke(arg: Any?): Any = when (kind) {
        // the y component sits in the low 32 bits of the packed position
        0    -> (target as Recorder).setPositionY((arg as LayoutCoordinates).localToWindow(Offset.Zero).y.toInt())
        // Kinds 1, 2, 10 and 25 to 28 only wrap the incoming Throwable in Result2.Failure and
        // forward it; arg must be non-null or the cast throws.
        1    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        2    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        3    -> (target as CartViewModel).sendEvent(CartAction.CartPaymentSuccess)
        4    -> {
            val vm = target as RecentlyViewedProductViewModel
            val lazy = vm.emptyViewState
            val res = arg as Result2<*>
            val st = vm.state
            val items = vm.items

            // Loading is cleared before the result is inspected, so it ends on success, failure
            // and empty alike.
            st.loading.setFalse()
            when (res) {
                is Result2.Success -> {
                    st.status.set(NetworkStatus.SUCCESS)
                    // A null list maps to an empty list, which then takes the empty-view path
                    // below.
                    val wrapped = (res.value as List<ProductsResponse>?)?.mapIndexed { index, response ->
                        RecentlyViewedProductItem(ProductItemStateFactory.createItemState(response, index, eventNotifier = vm))
                    } ?: emptyList()

                    (lazy.value as SearchViewModel).isFocused.set(wrapped.isEmpty())

                    // On an empty result the list is cleared, while a non-empty result is appended
                    // to whatever items already holds, so repeated successes accumulate.
                    if (wrapped.isEmpty()) {
                        val emptyView = lazy.value as SearchViewModel
                        emptyView.isFocused.set(true)
                        emptyView.errorMessage.set(vm.stringProvider.getString(R.string.idCl_History_NoItem))
                        items.clear()
                    } else {
                        items.addAll(wrapped)
                    }

                    (vm.logHelper.impressionLogger.value as RecyclerImpressionTracker).logImpressions(items.mapIndexed { _, item ->
                        JSONObject().apply {
                            // Positions are logged one-based, so the first item is sent as
                            // position 1.
                            put("product_uuid", item.item.productResponse.uuid)
                            put("position", item.item.position + 1)
                            put("product_log_detail", item.item.productResponse.logProperty)
                        }
                    })
                    // Only the last item in the list is persisted; with no items nothing is
                    // written.
                    items.lastOrNull()?.let { last ->
                        val store = vm.lastViewedProductManager
                        val product = LastViewedProduct(last.item.productResponse.uuid, last.item.imageUrl)
                        // A serialization failure is reported and null is stored under the key
                        // instead of aborting the callback.
                        val json = try {
                            store.adapter.toJson(product)
                        } catch (e: Exception) {
                            AppLog.report(e)
                            null
                        }
                        store.preference.putString("pref_key_last_viewed_product", json)
                    }
                    vm.sendEvent(RecentlyViewedEvent.Loaded(items))
                }
                is Result2.Failure -> {
                    st.status.set(NetworkStatus.FAILURE)
                    vm.sendEvent(RecentlyViewedEvent.Failed)
                }
                else -> st.status.set(NetworkStatus.SUCCESS)
            }
            Unit
        }

        // Validation runs only when the Boolean is false, which is when the field has stopped
        // holding focus if the Boolean is a focus flag.
        5    -> (target as AddressInputField).let { self -> if (!(arg as Boolean)) { self.validate() } }
        6    -> {
            val vm = target as OrderViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> vm.state.set(
                    (res.value as PointDashBoard).run { PointHistoryItem(pointAvailable ?: 0f, pointTobeAdd ?: 0f, pointTobeExpire ?: 0f) }
                )
                is Result2.Failure -> if (vm.items.isEmpty() && vm.selectedId == null) {
                    vm.handleError(res.error, true)
                }
                is Result2.Empty -> {}
            }
            Unit
        }
        7    -> {
            val vm = target as RewardViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> {
                    val body = res.value as AnniversaryDetailResponse
                    val data = RegisterResultData(
                        referenceId = body.referenceId ?: 0L,
                        anniversaryType = body.strAnniversaryType.orEmpty(),
                        rewardLabel = body.reward?.label.orEmpty(),
                        rewardButtonText = body.reward?.buttonText.orEmpty()
                    )
                    vm.sendEvent(RewardState.Selected(data))
                    // The global RewardUpdated post follows the local event so other listeners
                    // learn of the change after this screen does.
                    EventBus.post(RewardUpdated)
                }
                is Result2.Failure -> vm.handleError(res.error, false)
                else               -> {}
            }
            Unit
        }
        // kind 8 dropped (lead's decision e): compose-foundation ToggleableNode's value-change callback (requireLayoutNode/invalidateDraw internals), merged in by R8.
        9    -> {
            val vm = target as CouponListViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> {
                    // Every coupon is unchecked first, so the selected flag computed next is
                    // always false on success.
                    vm.sendEvent(CouponUiState.Loading)
                    vm.getCouponItems().forEach { it.isChecked.set(false) }
                    (vm.emptyViewHelper.selected as ObservableBoolean).set(!vm.getCouponItems().none { it.isChecked.get() })
                    vm.reset()
                }
                is Result2.Failure -> vm.handleError(res.error, false)
                is Result2.Empty   -> {}
            }
            Unit
        }
        10   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        11   -> {
            val vm = target as MainViewModel
            val res = arg as Result2<*>
            when (res) {
                is Result2.Success -> vm.sendEvent(ScreenAction.StateChanged(res.value as Boolean))
                else               -> vm.sendEvent(ScreenAction.StateChanged(false))
            }
            Unit
        }
        // kind 12 dropped (lead's decision e): compose-foundation's text selection drag observer (pointer-input internals), merged in by R8.
        13   -> {
            val vm = target as PrineLorViewModel
            val res = arg as Result2<*>
            // Loading finishes before branching, so it also ends on failure and empty results.
            vm.finishLoading()
            val logInfo = vm.logInfo
            val stringProvider = vm.stringProvider
            val followItem = vm.followItem
            val header = vm.header
            val items = vm.items

            when (res) {
                is Result2.Success -> {
                    val r = res.value as PrineLorDetailResponse
                    // Items are rebuilt from scratch on each success; the follow item is appended
                    // last below.
                    items.clear()
                    val tagList = r.productTags
                    val followStatus = r.followerCount

                    vm.artistUuid = r.writerUuid.orEmpty()
                    vm.artistName = r.artistName.orEmpty()
                    (header.userConfigUseCase as ObservableField<String>).set(r.artistName.orEmpty())
                    (header.autoLoginUseCase as ObservableField<String>).set(r.userPicture?.url.orEmpty())
                    (header.splashConfigUseCase as ObservableBoolean).set(r.isVerified.orFalse())
                    followItem.isFollowing.set(r.isFollow.orFalse())
                    // A missing follower count is treated as 0 both for the stored count and for
                    // the formatted text.
                    followItem.followerCount = followStatus ?: 0
                    followItem.followText.set(formatCount(stringProvider, followStatus ?: 0, followItem.isFollowing.get()))
                    vm.updateCommentCount(r.commentsCount ?: 0)

                    (logInfo.impressionLogger.value as RecyclerImpressionTracker).run {
                        items += ArrayList<Any>().apply {
                            val storyImgItems = r.images
                                ?.mapIndexed { idx, img ->
                                    StoryImageItem(
                                        id = idx,
                                        image = resizeImageUrl(img.url.orEmpty(), ImageResolution.NORMAL_720).orEmpty(),
                                        item = vm
                                    )
                                } ?: listOf()

                            // The image list row is added only when at least one image exists, so
                            // a story without images starts with its content row.
                            if (storyImgItems.isNotEmpty()) {
                                add(StoryImageListItem(storyImgItems))
                            }
                            add(
                                StoryContentItem(
                                    content = r.comment.orEmpty(),
                                    date = r.created.orEmpty(),
                                    productItem = tagList?.mapIndexed { idx, tag ->
                                        StoryProductItem(
                                            idx,
                                            r.writerUuid.orEmpty(),
                                            tag.productUuid.orEmpty(),
                                            tag.name.orEmpty(),
                                            resizeImageUrl(tag.imageUrl.orEmpty(), ImageResolution.LOW).orEmpty(),
                                            tag.price ?: 0L,
                                            tag.artistName.orEmpty(),
                                            tag.label.orEmpty(),
                                            tagList.size == 1,
                                            vm
                                        )
                                    } ?: listOf(),
                                    tracker = this@run
                                ).apply {
                                    // Only the first coupon of type FOLLOW becomes the coupon row;
                                    // other coupon types are ignored.
                                    r.couponNotices?.firstOrNull { it.type == "FOLLOW" }?.let {
                                        val color = stringProvider.context.getColor(R.color.point_color01)
                                        val builder = SpannableStringBuilder()
                                        // The start offset is taken before appending, so the
                                        // colour span covers exactly the highlight text.
                                        val start = builder.length
                                        builder.append(it.highlight.orEmpty())
                                        // SPAN_INCLUSIVE_EXCLUSIVE keeps the colour off the suffix
                                        // appended right after the span end.
                                        builder.setSpan(ForegroundColorSpan(color), start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                        // The suffix is preceded by one space, giving "highlight
                                        // suffix".
                                        builder.append(" ".plus(it.suffix.orEmpty()))
                                        coupon.set(
                                            StoryCouponItem(
                                                mainCouponUuid = it.id,
                                                preFix = it.prefix.orEmpty(),
                                                postFix = SpannedString(builder),
                                                item = vm
                                            )
                                        )
                                    }
                                }
                            )
                        }

                        tagList?.let {
                            logImpressions(
                                it.mapIndexed { idx, tag ->
                                    JSONObject().apply {
                                        // Tag positions are one-based, so the first tag is logged
                                        // as 1.
                                        put("position", idx + 1)
                                        put("product_uuid", tag.productUuid)
                                        put("story_uuid", logInfo.storyUuid)
                                    }
                                }
                            )
                        }
                    }
                    items.add(followItem)
                    vm.sendEvent(PrineLorState.Loaded(items))
                    // The deferred action is posted only after the Loaded event carries the full
                    // item list.
                    vm.postAction(DeferredCallback(11, vm))
                }
                is Result2.Failure -> {
                    val ex = res.error
                    // A server error is replaced by a fixed deleted-story message; other errors
                    // pass through unchanged.
                    if (ex is InternalServerException) {
                        vm.handleError(
                            AppException(
                                stringProvider.getString(
                                    when (PrineLorDetailStringProvider.Code.DELETED_STORY) {
                                        PrineLorDetailStringProvider.Code.INPUT_COMMENT -> R.string.idEr_018_insertError1
                                        PrineLorDetailStringProvider.Code.DELETED_STORY -> R.string.idCl_deletedStory
                                    }
                                )
                            ),
                            true
                        )
                    } else {
                        vm.handleError(ex, true)
                    }
                }
                is Result2.Empty -> {}
            }
            Unit
        }
        14   -> {
            val vm = target as SolveViaDetailViewModel
            val event = arg as FavoriteStatusChanged
            val affected = (vm.eventTracker.items as Iterable<LinkedProductItem>)
                .filter { it.product.productResponse.uuid == event.uuid }
            // The favorite event is sent only when at least one shown product matches the uuid;
            // matching rows are then updated.
            if (affected.isNotEmpty()) {
                vm.sendEvent(FavoriteAction.FavoriteChange.Favorited(event.uuid, event.isFavorite))
            }
            affected.forEach { it.product.isSelectedObservable.set(event.isFavorite) }
            Unit
        }
        15   -> {
            val err: Throwable = arg as Throwable
            AppLog.report(err)
            (target as (Any?) -> Any?).invoke(Result2.Empty<Any>())
            Unit
        }
        16   -> {
            val act = target as MainActivity
            val record = arg as UserEventRecord
            val vm = act.eventViewModel
            vm.sendEvent(SurveyEvent.EventReceived(record))
            Unit
        }
        17   -> (target as BriveLorFragment).resetList()
        18   -> {
            val callback = target as (Any?) -> Any?
            val event = arg as Item<*>
            callback.invoke(Result2.Success(event))
            Unit
        }
        19   -> {
            val d = target as (Any?) -> Any?
            val e = arg as Item<*>
            d.invoke(Result2.Success(e))
            Unit
        }
        20   -> {
            val d = target as TaggedResponseHandler
            val e = arg as Item<*>
            d.invoke(Result2.Success(e))
            Unit
        }
        // kind 21 dropped (lead's decision e): compose-material3's own bottom-sheet graphicsLayer stretch lambda (internal), merged in by R8.
        22   -> {
            val b = target as FormState
            val v = arg as Boolean
            b.isFocused.set(v)
            Unit
        }
        23   -> {
            val s = target as ReviewDetailActivity
            s.viewModel.getReviewDetail(s.reviewUuid)
            Unit
        }
        24   -> {
            val vm = target as BriveLorViewModel
            val res = arg as Result2<*>
            (vm.uiState.loading as ObservableBoolean).setFalse()
            when (res) {
                is Result2.Success -> vm.onDiscoveryLoaded(res.value as BriveLorResponse)
                is Result2.Failure -> vm.loadingItem.loading.setTrue()
                else               -> (vm.uiState.networkStatus as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
            }
            // loadingMore is reset on every result so another page can be requested.
            vm.loading = false
            Unit
        }
        25   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        26   -> { (target as DispatchFunction).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        27   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        28   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        else -> (target as ImageApi).api.fetch(arg as ImageRequest.Params)
    }
}
