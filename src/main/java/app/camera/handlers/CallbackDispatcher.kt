/*
 * Routes one callback interface to many behaviours: the constructor's case index picks a branch,
 * and invoke casts the stored target and the incoming argument to the types that branch expects.
 * Most branches wrap a Throwable in a failure result and pass it to a handler function. Others
 * place Compose placeables, store layout coordinates, react to a bottom-navigation reselect, relay
 * a shipping-date result, or finish an empathy request. Every branch returns Unit, and a target or
 * argument of the wrong type makes the cast throw.
 */
package app.camera.handlers

import androidx.compose.ui.layout.Placeable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import app.holder.ProxyHolder
import realtime.discovery.ui.RealTimeDiscoveryFragment
import app.event4.EmpathyStatusChanged
import app.event4.OnReSelectedBottomNavigation
import app.feed.home.HomeUnitResponseHandler
import app.feed.home.ProductPageLoadHandler
import androidx.compose.ui.layout.LayoutCoordinates as Coordinates
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import app.product.ui.ProductItemStateFactory
import app.productlist3.item.ObviRiaItem
import nordabex.ProductListLogViewModel
import filterquery.buildQuery
import sale.bus.EventBus
import app.shipping.date2.ShippingDateConfirmResult
import app.filter.presenter.ExhibitionDetailData
import quickfilter.FilterModelMapper
import filter.state.ArtistProductAction
import app.gift.list3.GiftListState
import imageitem.ImageItemState
import selectable.ItemState
import selectablebox.SelectableBoxViewModel
import app.util.Result2
import app.util3.isAtTop
import app.util3.setFalse
import app.util3.setTrue
import app.util3.toBooleanOrFalse
import app.model.RecyclerViewScrollUtils
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.recommend.GiftRecommendListResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import kr.zalnobex.me.idus.scheme.AppNavigator

/**
 * Both fields are vals, so the branch chosen at construction and the object it acts on stay fixed
 * for the life of the instance.
 */
class CallbackDispatcher(
    val caseIndex: Int,
    val target: Any?,
) : functions.Callback {

    // Kind 27 has no branch: lanretor.PrilaRenViewModel.onPrilaRenLoaded loads the sent gift detail itself.

    /**
     * Returns Unit for every case.
     */
    override fun invoke(p1: Any?): Any {
        // Indices with no branch of their own, such as 6, 15, 16, 21 and 27, and any negative or
        // larger index, reach the else branch and are handled as a plain failure callback.
        when (caseIndex) {
            0 -> {
                // In the failure branches, a null p1 fails the non-null Throwable cast before the
                // handler is reached.
                val viewModel = target as (Any?) -> Any? // app.dispatch.MultiCaseLambda
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            1 -> {
                val viewModel = target as (Any?) -> Any? // app.feed.home.HomeResponseHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            2 -> {
                val viewModel = target as HomeUnitResponseHandler
                val error = p1 as Throwable
                // This handler takes ApiResult.Failure, not the Result2.Failure that the other
                // failure branches build, so swapping the wrapper type would break the cast inside
                // the handler.
                viewModel.invoke(result.ApiResult.Failure<Nothing>(error))
                return Unit
            }
            3 -> {
                val viewModel = target as (Any?) -> Any? // animation.ResponseCallback
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            4 -> {
                val viewModel = target as ProductPageLoadHandler
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            5 -> {
                // Each element must be a Placeable. An empty list places nothing and still returns
                // Unit.
                val placeables = target as ArrayList<*>
                val scope = p1 as Placeable.PlacementScope

                val size = placeables.size
                var i = 0

                while (i < size) {
                    val placeable = placeables[i] as Placeable

                    // Every child is placed at offset (0, 0) in list order, so all children share
                    // the parent's top-left corner.
                    with(scope) { placeable.place(0, 0) }
                    ++i
                }
                return Unit
            }
            // Kind 6 has no branch: compose-foundation's own CoreTextField positioning lambda (LegacyTextFieldState, internal).
            7 -> {
                // Kind 7 (ProxyHolder2's result handler) does nothing: nothing builds it.
                return Unit
            }
            8 -> {
                // Kind 8 (BrireToActivity's progress-dialog dismiss) does nothing: nothing builds it.
                return Unit
            }
            9 -> {
                val realTimeDiscoveryFragment = target as RealTimeDiscoveryFragment

                val result2 = p1 as OnReSelectedBottomNavigation

                // The branch acts only when MAIN is reselected with no args and the fragment is
                // resumed. Any other reselect, or one that arrives while the fragment is paused,
                // falls through to the final return.
                if (BottomNavigationType.MAIN == result2.bottomNavigationType && result2.args == null) {
                    if (realTimeDiscoveryFragment.isResumed) {
                        val recyclerView = realTimeDiscoveryFragment.binding.rvList

                        // Two taps form a sequence. A reselect while the list is scrolled only
                        // scrolls it back to the top, and a later reselect at the top navigates to
                        // the main home tab.
                        if (recyclerView.isAtTop()) {
                            val args = androidx.core.os.bundleOf("service" to "product")
                            args.putString("type", MainFragment.MainTabType.HOME.schemeType)

                            val navigator = AppNavigator.mainScreen
                            // The safe call skips navigation when no main-screen navigator is set.
                            // The bundle carries service "product" and the HOME tab's scheme type
                            // under "type".
                            navigator?.invoke(R.id.menu_main, args)
                        } else {
                            RecyclerViewScrollUtils.scrollToTop(recyclerView)
                        }

                        return Unit
                    }
                }
                return Unit
            }
            10 -> {
                val decoratedResponseHandler = target as (Any?) -> Any?
                val error = p1 as Throwable
                decoratedResponseHandler.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            11 -> {
                // Kind 11 (SurveyUserGroupViewModel's group-list load) does nothing: its fetchUserGroups callback does that, and nothing builds kind 11.
                return Unit
            }
            12 -> {
                val productListLogFactory = target as (Any?) -> Any?
                val error = p1 as Throwable
                productListLogFactory.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            13 -> {
                // Kind 13 (AnniversaryMissionWebActivity's mission-finished callback) does nothing: nothing builds it.
                return Unit
            }
            14 -> {
                // Kind 14 (CommentListActivity's focus flag) does nothing: the view model holds no uiState.isLikeCount and nothing reads it.
                return Unit
            }
            // Kind 15 (main.MainEventCallback's load-failure relay) has no branch: nothing builds it.
            // Kind 16 has no branch: Compose foundation's own text action-mode lambda (contextmenu.internal).
            17 -> {
                // Writing to MutableState lets Compose readers of this state observe the latest
                // layout coordinates.
                val coordinates = target as androidx.compose.runtime.MutableState<Any?>
                val value = p1 as Coordinates

                coordinates.value = value
                return Unit
            }
            18 -> {
                // Unlike the failure branches, the confirm result is passed through as is, without
                // being wrapped.
                val cartActionHandler = target as (Any?) -> Any? // app.cart.usecase.CartActionHandler
                val shippingDateConfirmResult = p1 as ShippingDateConfirmResult
                cartActionHandler.invoke(shippingDateConfirmResult)
                return Unit
            }
            19 -> {
                // Kind 19 (ChatbotViewModel's status load) does nothing: ChatbotViewModel is the compose chat, and nothing builds kind 19.
                return Unit
            }
            20 -> {
                // Kind 20 (TextWatcherHolder's submit-enabled flag) does nothing: nothing builds it.
                return Unit
            }
            // Kind 21 has no branch: app.productlist3.ProductListViewModel.onListResult takes that result.
            22 -> {
                val viewModel = target as (Any?) -> Any?
                val error = p1 as Throwable
                viewModel.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            23 -> {
                val favoriteCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                favoriteCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            24 -> {
                val taggedCallback = target as (Any?) -> Any? // api.container.TaggedCallback
                val error = p1 as Throwable
                taggedCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
            25 -> {
                // Kind 25 (ShippingAddressListActivity's dialog dismiss + reload) does nothing: nothing builds it.
                return Unit
            }
            26 -> {
                val viewModel = target as TelriRoViewModel

                val result = p1 as Result2<*>

                val disposable = viewModel.disposable
                // The pending request is disposed before the outcome is examined, so this runs for
                // success, failure and any other result. A null disposable is skipped.
                disposable?.dispose()

                if (result is Result2.Success) {
                    // For example, a counter of 4 posts an empathyCount of 5, with the article id
                    // as targetId and isEmpathy set to true.
                    val empathyStatusChanged = EmpathyStatusChanged(
                        empathyCount = (viewModel.counter + 1),
                        targetId = (viewModel.articleId),
                        contentType = ContentType.IDUS_TALK,
                        isEmpathy = true
                    )
                    EventBus.post(empathyStatusChanged)

                    return Unit
                }

                // A Result2 that is neither Success nor Failure gets only the disposal above and
                // then returns.
                if (result is Result2.Failure) {
                    (viewModel.observables.g as ObservableBoolean).setFalse()

                    // On failure the current likeCount is reapplied and the optimistic like (observables.g, set by the click) cleared.
                    viewModel.updateEmpathyCount(viewModel.counter)

                    // The error is handed on only after the flag is cleared and the count is
                    // reset, so the view shows the restored state when the error is handled.
                    viewModel.handleError(result.error, false)
                    return Unit
                }

                return Unit
            }
            else -> {
                // This branch expects a function target and a Throwable argument, just like the
                // numbered failure branches.
                val requestFailureCallback = target as (Any?) -> Any?
                val error = p1 as Throwable
                requestFailureCallback.invoke(Result2.Failure<Nothing>(error))
                return Unit
            }
        }
    }
}
