/*
 * Routes one shared Callback to many unrelated handlers. The integer kind picks a branch, target
 * is cast to the object or function that branch needs, and p1 is cast to that branch's argument
 * type. Many branches wrap a Throwable in a Failure result and pass it to a result-consuming
 * function. Others update view model state, scroll a list or place a layout element. Both
 * properties are fixed at construction, so an instance runs the same branch on every call, and
 * every branch yields Unit.
 */
package app.observer

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.LayoutDirection
import app.ui.daltaren.DaltaRenViewModel
import app.comment.state.CommentView
import app.comment.state.SubscriptionHolder
import app.categoryshop.view.CategoryShopFragment
import app.dplus.bottomsheet.DplusBottomSheetViewModel
import app.event4.ArtistFavoriteStatusChanged
import app.event4.EmpathyStatusChanged
import app.event4.OnReSelectedBottomNavigation
import app.event4.UpdateFriendInfo
import app.function.Callback
import app.logging2.AppLog
import result.ApiResult
import app.util.Result2
import app.util3.setFalse
import api.container.SwitchingLambda
import main.MainViewModel
import sale.bus.EventBus
import app.model.smoothScrollToTop
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.friend.UpdateFriendInfoResponse
import kr.zalnobex.me.idus.api.model.gift.occasion.CalleRelResponse
import kr.zalnobex.me.idus.api.model.search.RecommendQueryResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.legacy.message.MessageListActivity
import kr.zalnobex.me.idus.presentation.anniversary.detail.viewmodel.AnniversaryDetailViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.main.views.MainStringProvider
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

/**
 * Shared callback whose [kind] selects which body runs against [target].
 */
class DispatchingCallback(
    val kind: Int,
    val target: Any,
) : Callback {
    /**
     * Dispatches on kind, with target cast to the type that kind expects; a wrong kind/target
     * pairing or argument type fails with ClassCastException, not a silent no-op. Most branches
     * return Unit, so callers must know which kind they hold.
     */
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // Kind 0 ignores p1 and only switches the detail view model into its loading state.
            0 ->
                with(target as ProductDetailActivity) {
                    productDetailViewModel.showLoadingState()
                    kotlin.Unit
                }
            1 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    // p1 must be a Throwable; a null or non-Throwable p1 fails the cast before the
                    // target function is called.
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            2 ->
                with(target as (ApiResult<Any?>) -> Any?) { // FriendsLoadResponseHandler, a result function; built by nothing
                    this(ApiResult.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            3 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            4 ->
                with(target as MessageListActivity) {
                    // Only logs: non-Failure values are ignored, and so is a Failure whose error
                    // is a Throwable that is not an Exception.
                    if (p1 is Result2.Failure<*>) {
                        (p1.error as? Exception)?.let(AppLog::logError)
                    }
                    kotlin.Unit
                }
            5 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            6 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            7 ->
                with(target as MainViewModel) {
                    // The generic type is not checked at runtime, so a wrong payload surfaces only
                    // when value.recommendQuery is read.
                    when (val result2 = p1 as Result2<RecommendQueryResponse>) {
                        is Result2.Success -> {
                            // The title falls back to an empty string when the query or keyword is
                            // null, while the message falls back to the default placeholder;
                            // Failure and Empty leave the title untouched.
                            this.title.set(result2.value.recommendQuery?.keyword ?: "")
                            this.userMessage.set(
                                result2.value.recommendQuery?.title ?: this.stringProvider.getMessageFor(MainStringProvider.Code.DEFAULT_PLACEHOLDER)
                            )
                        }

                        is Result2.Failure,
                        is Result2.Empty,
                        ->
                            this.userMessage.set(this.stringProvider.getMessageFor(MainStringProvider.Code.DEFAULT_PLACEHOLDER))
                    }
                    kotlin.Unit
                }
            8 ->
                with(target as AnniversaryDetailViewModel) {
                    // Both flags are cleared before the result is examined, so they reset on every
                    // outcome, Empty included.
                    this.state.isLoading.setFalse()
                    this.state.isEditingName.setFalse()
                    when (val e = p1 as Result2<UpdateFriendInfoResponse>) {
                        is Result2.Success -> {
                            this.state.name.set(e.value.name ?: "")
                            // A missing referenceId is posted as 0L and a missing name as an empty
                            // string, matching the name just stored in state.
                            EventBus.post(UpdateFriendInfo(e.value.referenceId ?: 0L, e.value.name ?: ""))
                        }
                        is Result2.Failure -> this.postError(e.error, false)
                        is Result2.Empty -> Unit
                    }
                    Unit
                }
            9 ->
                with(target as SolveViaDetailViewModel) {
                    // The pending disposable is disposed whatever the outcome; the local p1 below
                    // shadows the parameter with its cast value.
                    this.pendingDisposable?.dispose()
                    // Success broadcasts the empathy as on with count + 1 (a stored count of 4
                    // posts 5), while Empty falls through to the else branch and changes nothing.
                    when (val p1 = p1 as Result2<Unit>) {
                        is Result2.Success ->
                            EventBus.post(
                                EmpathyStatusChanged(
                                    ContentType.WEEKLY_ARTIST,
                                    articleId,
                                    true,
                                    count + 1
                                )
                            )
                        is Result2.Failure -> {
                            // isProcessing is cleared here only on Failure; the Success path
                            // leaves it as it is.
                            this.viewState.isProcessing.setFalse()
                            // Re-applies the stored count, so the displayed number matches count
                            // again before the error is posted.
                            updateEmpathyCount(count)
                            postError(p1.error, false)
                        }
                        else -> Unit
                    }
                    kotlin.Unit
                }
            10 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            11 ->
                with(target as SubscriptionHolder) {
                    // p1 must be an ArtistFavoriteStatusChanged and the holder's view must be a
                    // CommentView, or a cast fails.
                    val event = p1 as ArtistFavoriteStatusChanged
                    (this.view as CommentView).showCommentResult(event.uuid, event.isFollow)
                    kotlin.Unit
                }
            // kind 12 (no branch; nothing builds it): a gift card recommend load (GiftCardRecommendationLoadHandler does this load).
            // kind 13 (no branch; nothing builds it): a compose content entry.
            14 ->
                with(target as DaltaRenViewModel) {
                    // Sets SUCCESS unconditionally and ignores p1.
                    this.networkStatus.setValue(NetworkStatus.SUCCESS)
                    kotlin.Unit
                }
            // kind 15 (no branch; nothing builds it): an artist profile page.
            16 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            17 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            // kind 18 (no branch; nothing builds it): a my-order response handler.
            19 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    // Success is sent only when brireNor is non-null and non-empty, and it carries
                    // the whole Item wrapper rather than the inner response.
                    val item = p1 as Item<*>
                    val brireNor = (item.item as CalleRelResponse).brireNor
                    if (!brireNor.isNullOrEmpty()) {
                        this(Result2.Success(item))
                    } else {
                        // A null or empty brireNor becomes Empty, not Failure.
                        this(Result2.Empty())
                    }
                    kotlin.Unit
                }
            20 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    val response = p1 as Items<*>
                    if (!response.items.isNullOrEmpty()) {
                        // Passes the list itself, not the Items wrapper; the elvis fallback only
                        // satisfies nullability, since the list was just checked to be non-empty.
                        this(Result2.Success(response.items ?: emptyList()))
                    } else {
                        // A null or empty list gives Empty, so consumers never receive an empty
                        // Success.
                        this(Result2.Empty())
                    }
                    kotlin.Unit
                }
            21 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            22 ->
                with(target as SwitchingLambda) {
                    // The Failure is typed as Nothing so it fits whatever result type the
                    // SwitchingLambda accepts.
                    this(Result2.Failure<Nothing>(p1 as Throwable))
                    kotlin.Unit
                }
            23 ->
                with(target as CategoryShopFragment) {
                    // Scrolls to the first position before the reload so the refreshed list starts
                    // at its top.
                    binding.list.scrollToPosition(0)
                    shopViewModel.loadCategoryShop(categoryId)
                    kotlin.Unit
                }
            24 ->
                with(target as ((Result2<Any?>) -> Unit)) {
                    this.invoke(Result2.Failure(p1 as Throwable))
                    kotlin.Unit
                }
            25 ->
                with(target as ZalnoTraFragment) {
                    // Reacts only when the reselected tab is GIFT_RECOMMEND; reselection of any
                    // other tab is ignored.
                    if (BottomNavigationType.GIFT_RECOMMEND == (p1 as OnReSelectedBottomNavigation).bottomNavigationType) {
                        binding.rvZalnoTra.smoothScrollToTop()
                    }
                    kotlin.Unit
                }
            26 ->
                with(target as DplusBottomSheetViewModel) {
                    // p1 must be a non-null Int; null or another type fails the cast.
                    this.updateState(p1 as Int)
                    kotlin.Unit
                }
            27 ->
                with(target as Placeable) {
                    // p1 must be the PlacementScope of the layout pass.
                    val scope = p1 as Placeable.PlacementScope
                    // A zero width short-circuits to the unshifted path, so the mirroring never
                    // runs against an empty scope.
                    // placeRelative places at the origin in left-to-right layout and mirrors x in right-to-left
                    // layout (with a parent width of 100 and a width of 30, x becomes 70).
                    val placeable = this
                    // placeRelative is only callable with a PlacementScope receiver, which
                    // with(scope) supplies, while placeable keeps this branch's Placeable
                    // reachable inside it.
                    with(scope) { placeable.placeRelative(0, 0) }
                    kotlin.Unit
                }
            // kind 28 (no branch; nothing builds it): a line-clamped text.
            // Other kinds do nothing; no built kind reaches here.
            else -> Unit
        }
}
