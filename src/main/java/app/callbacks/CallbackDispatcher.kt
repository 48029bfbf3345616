package app.callbacks




import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.legacy.data.api.data.sideMenu.PointDashBoard
import kr.zalnobex.me.idus.presentation.main.views.MainActivity
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel


import app.util.Result2
import app.gift.shop.TaggedResponseHandler
import app.binding4.PointHistoryItem
import app.event3.BaseEventViewModel
import app.reward.RegisterResultData
import app.reward.RewardState
import app.event4.FavoriteStatusChanged
import app.event4.ItemUpdateEvent
import app.event5.UserEventRecord
import sale.bus.EventBus
import app.home.action.SurveyEvent
import app.logging2.AppLog
import app.ui.productdetail.ProductDetailCommentInputItemViewModel as FormState
import app.solvevia.view.LinkedProductItem
import app.dispatch3.DispatchFunction
import favorites.FavoriteAction
import order.OrderViewModel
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
    override fun invoke(arg: Any?): Any = when (kind) {
        // kind 0 is not handled: nothing builds it.
        // Kinds 1, 2, 10 and 25 to 28 only wrap the incoming Throwable in Result2.Failure and
        // forward it; arg must be non-null or the cast throws.
        1    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        2    -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // kind 3 is not handled: nothing builds it.
        // kind 4 is not handled here: request passes RecentlyViewedProductViewModel.onProductsLoaded itself.

        // Validation runs only when the Boolean is false, which is when the field has stopped
        // holding focus if the Boolean is a focus flag.
        // kind 5 is not handled here: AddressInputField.clearAction (the field's focus callback) does that work.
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
            val vm = target as BaseEventViewModel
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
                    // The global ItemUpdateEvent post follows the local event so other listeners
                    // learn of the change after this screen does.
                    EventBus.post(ItemUpdateEvent)
                }
                is Result2.Failure -> vm.handleError(res.error, false)
                else               -> {}
            }
            Unit
        }
        // kind 8 is not handled: compose-foundation ToggleableNode's value-change callback (requireLayoutNode/invalidateDraw internals), merged in by R8.
        // kind 9 is not handled: nothing builds it (WritableReviewViewModel's CallbackDispatcher(9) is app.ui.callbacks').
        10   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // kind 11 is not handled: nothing builds it.
        // kind 12 is not handled: compose-foundation's text selection drag observer (pointer-input internals), merged in by R8.
        // kind 13 is not handled: nothing builds it.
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
        // kind 21 is not handled: compose-material3's own bottom-sheet graphicsLayer stretch lambda (internal), merged in by R8.
        22   -> {
            val b = target as FormState
            val v = arg as Boolean
            b.isFocused.set(v)
            Unit
        }
        // kind 23 is not handled: nothing builds it.
        // kind 24 is not handled here: loadMore passes BriveLorViewModel.onNextPageResult itself.
        25   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        26   -> { (target as DispatchFunction).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        27   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        28   -> { (target as (Any?) -> Any?).invoke(Result2.Failure<Nothing>(arg as Throwable)); Unit }
        // Any other kind does nothing: no built kind reaches here.
        else -> Unit
    }
}
