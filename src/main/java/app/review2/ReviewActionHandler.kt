/*
 * Routes a single callback object to one of many unrelated bodies, picked by an integer kind, and
 * casts the captured receiver and the argument to the types that body expects. Most bodies turn a
 * response or an error into a Result2 (Success, Empty or Failure) and pass it to the captured
 * dispatcher or handler. The others update view model state or UI directly. Kind 0 handles a
 * WritableReviewViewModel page result: it builds row models, appends them to the accumulated list
 * and publishes events. If the kind does not match the receiver, the first cast throws a
 * ClassCastException.
 */
package app.review2

import android.text.SpannableStringBuilder
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.dispatch.DispatchFunction
import app.dispatch.DispatchLambda
import app.event4.FavoriteStatusChanged
import app.intro.ApiBundle
import app.observer.ResponseDispatcher2
import app.order.web.ActionHandler as OrderActionHandler
import app.recommend.RecommendationModel
import app.response.ActionHandler
import app.velrinor.ResponseHandler
import app.util.Result2
import app.util3.setFalse
import app.util3.toBooleanOrFalse
import app.talk.bottomsheet2.BottomSheetItem
import callback.Callback
import favorites.FavoriteAction
import kotlinutils.Unit
import kr.zalnobex.me.idus.api.model.base.ItemsNumber
import kr.zalnobex.me.idus.api.model.intro.MaintenanceStatusResponse
import kr.zalnobex.me.idus.api.model.main.NewAlert
import kr.zalnobex.me.idus.api.model.main.UnreadAlertResponse
import kr.zalnobex.me.idus.api.model.recommend.WeldaTroResponse
import kr.zalnobex.me.idus.api.model.recommend.SingleWeldaTroResponse
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewItem
import kr.zalnobex.me.idus.api.model.review.my.WritableReviewListResponse
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.legacy.data.api.data.service.ServiceInfo
import kr.zalnobex.me.idus.presentation.feed.event.view.FeedEventListActivity
import kr.zalnobex.me.idus.presentation.login.content.find.content.question.view.CheckMyAccountQuestionFragment
import kr.zalnobex.me.idus.presentation.talk.detail.view.TelriRoActivity
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import kr.zalnobex.me.idus.presentation.lantevik.main.view.LanteVikMainActivity
import kr.zalnobex.me.idus.presentation.lantevik.myactivity.model.MyTrialActivityFilterType
import app.trial.campaign.SwitchLambda
import writablereviewevent.WritableReviewEvent
import myreview.MyReviewState
import reviewitem.ReviewItemUiModel
import reviewwrite.ReviewWriteState
import app.model.DecoratedStringFormatter

/**
 * Runs one of several callback bodies, chosen by [kind], on the [captured] receiver.
 */
class ReviewActionHandler(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : Callback<Any?, Any> {
    @Suppress("UNCHECKED_CAST", "IMPLICIT_CAST_TO_ANY", "RedundantCast")
    override fun invoke(arg: Any?): Any = when (kind) {

        // WritableReviewViewModel.loadNextPage builds kind 0, which receives the Result2 for one
        // page of writable reviews. Flags a and b of observables are cleared before any branching,
        // so they end false on every outcome, failures included.
        0 -> {
            val viewModel: WritableReviewViewModel = captured as WritableReviewViewModel
            val response: Result2<*> = arg as Result2<*>
            val observables = viewModel.observables
            val reviews = viewModel.reviews
            (observables.b as ObservableBoolean).setFalse()
            val isLoading = observables.a as ObservableBoolean
            // The empty flag changes only on Success (cleared) or Empty (recomputed); a Failure
            // leaves it as it was.
            val isEmpty = observables.c as ObservableBoolean
            isLoading.set(false)
            if (response is Result2.Success<*>) {
                isEmpty.set(false)
                val data: WritableReviewListResponse = response.value as WritableReviewListResponse
                val pagination = data.pagination
                // Pagination is stored only on Success, so getCurrentPage advances and the next
                // loadNextPage asks for the following page.
                viewModel.pagination = pagination
                val summaryFields = viewModel.summaryFields
                // The summary is shown only when a promotion exists and the total item count is
                // above zero. For example, a promotion with totalItemSize 0, or with null
                // pagination, hides it. The main and sub labels are joined with no separator
                // through DecoratedStringFormatter, and a missing promotion or label sets null.
                val promotion = data.promotion
                (summaryFields.first as ObservableBoolean).set(
                    promotion != null && (pagination?.totalItemSize ?: 0) > 0,
                )
                (summaryFields.second as ObservableField<SpannableStringBuilder?>).set(
                    promotion?.mainLabel?.joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
                )
                (summaryFields.third as ObservableField<SpannableStringBuilder?>).set(
                    promotion?.subLabel?.joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false))
                )
                // A null item list adds no rows, but ShowItems is still emitted with the rows
                // already held.
                val itemList: List<WritableReviewItem>? = data.items
                val newItems: ArrayList<ReviewItemUiModel> = ArrayList<ReviewItemUiModel>()
                if (itemList != null) {
                    for (item: WritableReviewItem in itemList) {
                        // Null text fields become empty strings and a missing estimatedPoint
                        // becomes 0. isLanteVik is true whenever lanteVikId is present, and each
                        // row gets the view model itself as its state interface.
                        val uiModel: ReviewItemUiModel = ReviewItemUiModel(
                            orderUuid = item.orderUuid.orEmpty(),
                            productUuid = item.productUuid.orEmpty(),
                            productName = item.productName.orEmpty(),
                            imageUrl = item.productImageUrl.orEmpty(),
                            option = item.option.orEmpty(),
                            artistName = item.artistName.orEmpty(),
                            dueDateLabel = item.dueDateLabel.orEmpty().joinTo(SpannableStringBuilder(), "", transform = DecoratedStringFormatter(false)),
                            dateLabel = item.endDateLabel.orEmpty(),
                            rewardLabel = item.rewardLabel.orEmpty(),
                            tooltipLabel = item.tooltipLabel.orEmpty(),
                            isLanteVik = item.lanteVikId != null,
                            reviewPoint = item.estimatedPoint ?: 0,
                            reviewStateInterface = viewModel,
                        )
                        newItems.add(uiModel)
                    }
                }
                // Rows are appended, never replaced, so reviews accumulates across pages.
                // ShowItems carries the whole accumulated list, not just this page.
                reviews.addAll(newItems)
                viewModel.onEntityAdded(WritableReviewEvent.ShowItems(reviews))
            } else if (response is Result2.Failure<*>) {
                // An error is surfaced only while no page has loaded yet (current page 0). A
                // failed later page leaves the shown list untouched.
                if (viewModel.getCurrentPage() <= 0) {
                    viewModel.onEntityAdded(WritableReviewEvent.ShowError)
                }
            } else {
                // Any Result2 subtype other than Success, Failure or Empty is rejected. Empty
                // marks the list empty only if no earlier page added rows.
                if (response !is Result2.Empty<*>) {
                    throw NoWhenBranchMatchedException()
                }
                isEmpty.set(reviews.isEmpty())
            }
            // The count goes to the shared view model only before or on the first page. It reads
            // pagination as just set on Success and falls back to 0. For example, page 1 with
            // totalItemSize 12 sends WritableCount(12), while a later page 2 sends nothing.
            if (viewModel.getCurrentPage() <= 1) {
                viewModel.sharedViewModel.onEntityAdded(MyReviewState.WritableCount(viewModel.pagination?.totalItemSize ?: 0))
            }
            Unit

        }

        // Kind 1 (a LoginViewModel's sign-up step result): not handled; nothing builds it.

        2 -> {
            val state: ReviewWriteState = captured as ReviewWriteState
            val text: String = arg as String
            // Any non-empty text makes the state editable, even text that is only whitespace.
            state.editable.set(text.length > 0)
            Unit

        }

        3 -> {
            val activity: LanteVikMainActivity = captured as LanteVikMainActivity
            val isVisible: Boolean = arg as Boolean
            // Only true acts: it enables and shows the trial activity state, then reloads the list
            // with the selected filter's value unless a load is already running. A null filter
            // passes null.
            if (isVisible) {
                val viewModel = activity.myTrialActivityViewModel
                viewModel.enabledState.value = true
                viewModel.visibleState.value = true
                if (!viewModel.isLoading) {
                    val filterType: MyTrialActivityFilterType? = viewModel.selectedFilter
                    viewModel.loadList(null, filterType?.value, false)
                }
            }
            Unit

        }

        4 -> {
            val dispatcher: DispatchLambda = captured as DispatchLambda
            val error: Throwable = arg as Throwable
            // The error is wrapped as a Failure and handed to the captured dispatcher.
            dispatcher.invoke(Result2.Failure<Any>(error))
            Unit

        }

        5 -> {
            val dispatcher: DispatchFunction = captured as DispatchFunction
            val error: Throwable = arg as Throwable
            // Same wrapping as kind 4, but for a DispatchFunction receiver.
            dispatcher.invoke(Result2.Failure<Any>(error))
            Unit

        }

        6 -> {
            val handler: ResponseHandler = captured as ResponseHandler
            val pair: Pair<MaintenanceStatusResponse, ServiceInfo> = arg as Pair<MaintenanceStatusResponse, ServiceInfo>
            val maintenance: MaintenanceStatusResponse = pair.component1()
            val serviceInfo: ServiceInfo = pair.component2()
            // Maintenance takes priority: while it is visible the result fails with its message,
            // even if the service info is complete. Otherwise a missing versionInfo fails with a
            // Throwable that has no message. Only when both checks pass does Success bundle the
            // two responses.
            if (maintenance.visible) {
                val message: String? = maintenance.message
                handler.invoke(Result2.Failure<Any>(Throwable(message)))
            } else {
                if (serviceInfo.versionInfo == null) {
                    handler.invoke(Result2.Failure<Any>(Throwable()))
                } else {
                    handler.invoke(Result2.Success(ApiBundle.IdusServiceModel(maintenance, serviceInfo)))
                }
            }
            Unit

        }

        7 -> {
            val fragment: CheckMyAccountQuestionFragment = captured as CheckMyAccountQuestionFragment
            val view: View = arg as View
            // The view is only the click source; any click shows the exit dialog.
            fragment.showExitDialog()
            Unit

        }

        // Kind 8 (AnniversaryMissionWebActivity's anniversary event): not handled; nothing builds it.

        // Kind 9 (a recommendation result for RecommendationListViewModel, whose handleProductsResult takes ItemsNumber<ProductsResponse>): not handled; nothing builds it.

        10 -> {
            val activity: FeedEventListActivity = captured as FeedEventListActivity
            val refreshed: Boolean = arg as Boolean
            FeedEventListActivity.Companion
            // Reloads the event list, jumps the recycler view back to the top, then posts a
            // runnable built with the activity to the view's message queue so it runs after the
            // scroll is queued.
            activity.viewModel.reload()
            val done: Unit = Unit
            activity.binding.recyclerView.run {
                scrollToPosition(0)
                post(androidx.activity.j(7, activity))
                Unit
            }
            Unit

        }

        // Kind 11: handled by FollowArtistFragment.onLoginChanged

        12 -> {
            val dispatcher: ResponseDispatcher2 = captured as ResponseDispatcher2
            val alertResponse: UnreadAlertResponse = arg as UnreadAlertResponse
            val newAlert: NewAlert? = alertResponse.item
            // A missing item or a missing hasNewNotice becomes false, so this body always
            // dispatches Success.
            val hasNewNotice: Boolean = newAlert?.hasNewNotice.toBooleanOrFalse()
            dispatcher.invoke(Result2.Success(hasNewNotice))
            Unit

        }

        13 -> {
            val handler: OrderActionHandler = captured as OrderActionHandler
            val number: ItemsNumber<*> = arg as ItemsNumber<*>
            val items: Collection<*>? = number.items as Collection<*>?
            if (items == null || items.isEmpty()) {
                handler.invoke(Result2.Empty<Any>())
            } else {
                handler.invoke(Result2.Success(number))
            }
            Unit

        }

        // Kind 14 (AddressSearchActivity's search url load): not handled; nothing builds it.

        // Kind 15 (a review-list refresh): not handled; nothing builds it.

        // Kind 16 (an artist follow/unfollow delegate): not handled; nothing builds it.

        17 -> {
            val activity: TelriRoActivity = captured as TelriRoActivity
            val changed: Boolean = arg as Boolean
            // Dismisses the open bottom sheet if there is one, then reloads the data, whatever the
            // flag's value.
            activity.bottomSheet?.dismiss()
            activity.viewModel.loadTelriRo()
            Unit

        }

        18 -> {
            val handler: ActionHandler = captured as ActionHandler
            val model: LegacySingleModel<*> = arg as LegacySingleModel<*>
            val item: Any? = model.item
            // Unwraps the single model: a null item becomes Empty, and anything else becomes
            // Success with the bare item.
            if (item == null) {
                handler.invoke(Result2.Empty<Any>())
            } else {
                handler.invoke(Result2.Success(item))
            }
            Unit

        }

        19 -> {
            val callback: SwitchLambda = captured as SwitchLambda
            val pair: Pair<SingleWeldaTroResponse, WeldaTroResponse> = arg as Pair<SingleWeldaTroResponse, WeldaTroResponse>
            val singleResponse: SingleWeldaTroResponse = pair.first
            val recommendResponse: WeldaTroResponse = pair.second
            // Both responses are combined into one RecommendationModel and always reported as
            // Success.
            callback.invoke(Result2.Success(RecommendationModel(singleResponse, recommendResponse)))
            Unit

        }

        else -> {
            // Every kind not listed above ends up here, unhandled numbers included, and needs a
            // TelriRoViewModel receiver. It sets the selected flag on each bottom sheet item whose
            // product uuid equals the event's, then emits a Favorited action. A null uuid matches
            // only items with a null uuid and is sent as an empty string.
            val viewModel: TelriRoViewModel = captured as TelriRoViewModel
            val event: FavoriteStatusChanged = arg as FavoriteStatusChanged
            val uuid: String? = event.uuid
            val isFavorite: Boolean = event.isFavorite
            for (item: BottomSheetItem in viewModel.state.items as List<BottomSheetItem>) {
                if (item.viewModel.productResponse.uuid == uuid) {
                    item.viewModel.isSelectedObservable.set(isFavorite)
                }
            }
            viewModel.onEntityAdded(FavoriteAction.FavoriteChange.Favorited(uuid.orEmpty(), isFavorite))
            Unit

        }
    }
}
