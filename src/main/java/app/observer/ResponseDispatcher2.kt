package app.observer

import androidx.compose.ui.semantics.SemanticsProperties
import app.handlers.MultiActionHandler
import app.anniversary2.ResponseHandler
import app.compose.runtime.ValueConsumer
import androidx.compose.ui.semantics.ProgressBarRangeInfo as ProgressInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.dispatch.SwitchLambda
import app.event4.EmpathyStatusChanged
import app.event4.GiftListSwitch
import app.event4.GiftOrderStatusChanged
import app.function.Callback
import gift.list.ui.GiftListFragment
import app.cart.usecase.ResponseCallback
import app.search.response.RecommendKeywordResponseHandler
import app.submit.SubmitViewModel
import app.submit.event.SubmitEvent
import app.ui.compose2.ProgressSource
import app.util.Result2
import app.myinfo.refund.RefundAccountChangeViewModel
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import user.session.UserSession
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import app.myinfo.refund.event.RefundAccountChangeState
import app.logging2.AppLog
import app.util3.setFalse as becomeFalse
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import kr.zalnobex.me.idus.presentation.solvevia.detail.viewmodel.SolveViaDetailViewModel

/** Runs one of several callbacks, chosen by [mode], against [host]. */
class ResponseDispatcher2(@JvmField val mode: Int, @JvmField val host: Any?) : Callback {
    /**
     * The host is cast per mode, so a mode paired with the wrong host type throws
     * ClassCastException; p1 is likewise cast without checks, and a null p1 fails the non-nullable
     * casts.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            // Kind 0 (ProductDetailActivity reload) dropped: its ActivityProductDetailBinding (recyclerView/tabBar) and the view model's resetState/loadProduct(uuid) exist in no version, and nothing builds kind 0.
            // Kind 1 (PurchaseOptionBottomSheet bundle banner slide) dropped: no version of the sheet's binding holds optionLayout.discountLayout.bannerLayout, and nothing builds kind 1.
            2 -> {
                val function = host as () -> Any?
                if (p1 as Boolean) {
                    function()
                }
                Unit
            }
            // kind 3 dropped: compose-foundation CoreTextField's autofill callback (internal legacy text-field
            // state), merged in by R8.
            // 4 moved: its body is RecentlyViewedProductViewModel.onFavoriteStatusChanged, which its bus subscription now calls itself.
            5 -> {
                val handler = host as ResponseHandler<*>
                val response = p1 as DefaultStateResponse?
                handler.invoke(Result2.Success(response) as Result2<Any>)
                Unit
            }
            // Kind 6 (app.anniversary2.AnniversaryViewModel detail load) dropped: the view model exists in no version, and nothing builds kind 6.
            // kind 7 dropped: compose-foundation's text node semantics getTextLayoutResult (its internal
            // layout cache and shrunk ui-text constructors), merged in by R8.
            // Kind 8 (PrineLorDetailActivity refresh) dropped: no ArtistStoryDetailViewModel version holds refresh(), and nothing builds kind 8.
            // Kind 9 (MainViewModel state.isVisible) dropped: no MainViewModel version holds state.isVisible (MainViewState's flags are named for their readers), and nothing builds kind 9.
            // Kind 10 (OrderListActivity favourite toggle) dropped: no version of its view model (order.OrderViewModel) holds orderData, and nothing builds kind 10.
            // 11 moved: its body is ShortcutViewModel.onShortcutsLoaded, which its shortcut request now calls itself.
            12 -> {
                val viewModel = host as SolveViaDetailViewModel
                val event = p1 as EmpathyStatusChanged
                // Only empathy events for this artist's weekly-artist content apply; events for
                // other content are ignored.
                if (event.contentType == ContentType.WEEKLY_ARTIST && event.targetId == viewModel.articleId) {
                    val isEmpathy = event.isEmpathy
                    val empathyCount = event.empathyCount
                    viewModel.viewState.isLiked.set(isEmpathy)
                    // The count is stored on the view model and also pushed to the UI.
                    viewModel.count = empathyCount
                    viewModel.updateEmpathyCount(empathyCount)
                }
                Unit
            }
            // Kind 13 (LanteVikApplyViewModel follow result) dropped: no version of the view model's state holds isFollowRequired/isFollowed/toastMessageResId (it follows through its own _state), and nothing builds kind 13.
            // Comparing by identity stops a collection that contains itself from recursing forever
            // while it builds its own string form.
            14 -> if (p1 === (host as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            15 -> {
                val handler = host as MultiActionHandler
                val error = p1 as Throwable
                handler.invoke(Result2.Failure<Any?>(error))
                Unit
            }
            16 -> {
                val callback = host as ResponseCallback
                val error = p1 as Throwable
                callback.invoke(Result2.Failure<Any?>(error))
                Unit
            }
            17 -> {
                // The refund account change result (app.binding2.RefundAccountChangeBinding's submit): the answer's
                // account info is stored in the session, then the screen says registered or changed (whether an account
                // was shown when it opened) and closes; a failure shows the server's message or the default error.
                // The first commit's pay-back request for an order's refund (when the screen is opened with an order
                // state) is not here: no API holds setPayBack, and the screen's one opener, RefundAccountActivity,
                // passes no state.
                val viewModel = host as RefundAccountChangeViewModel
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    val signIn = (response.value as LegacySingleModel<*>).item
                        as SignInResponse?
                    if (signIn != null) {
                        UserSession.update(signIn)
                    }
                    val stringProvider = viewModel.stringProvider
                    val code = if (viewModel.form.hasAccountInfo.get()) {
                        RefundAccountChangeStringProvider.Code.MODIFYED
                    } else {
                        RefundAccountChangeStringProvider.Code.REGISTED
                    }
                    viewModel.sendEvent(RefundAccountChangeState.Message(stringProvider.messageFor(code)))
                    viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                    viewModel.sendEvent(RefundAccountChangeState.Done)
                } else if (response is Result2.Failure<*>) {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                    val error = response.error
                    AppLog.error(error)
                    val message = error.message
                    if (!message.isNullOrEmpty()) {
                        viewModel.sendEvent(RefundAccountChangeState.Error(message))
                    } else {
                        viewModel.sendEvent(RefundAccountChangeState.Error(viewModel.stringProvider.messageFor(
                            RefundAccountChangeStringProvider.Code.DEFAULT_ERROR)))
                    }
                }
                Unit
            }
            // Kind 18 (BrireToViewModel points page) dropped: no BrireToViewModel version holds loadingState/allItems/newItems/nextCursor/uiState (it loads through its own ViewModelCallbacks 26), and nothing builds kind 18.
            19 -> {
                val viewModel = host as SubmitViewModel
                val response = p1 as Result2<*>
                viewModel.progress.isLoading.becomeFalse()
                if (response is Result2.Success<*>) {
                    viewModel.sendEvent(SubmitEvent.Result.Success)
                } else {
                    viewModel.sendEvent(SubmitEvent.Result.Failure)
                }
                Unit
            }
            20 -> {
                val fragment = host as GiftListFragment
                p1 as GiftListSwitch
                val viewModel = fragment.viewModel
                // The flag only marks the list for refresh; the switch value itself is not read.
                viewModel.needsRefresh = true
                Unit
            }
            21 -> {
                val source = host as ProgressSource
                val receiver = p1 as SemanticsPropertyReceiver
                // A progress of zero or less sets no semantics, so assistive services see no
                // progress value; above zero it is reported within a range ending at 1.0.
                if (source.invoke() > 0.0f) {
                    val info = ProgressInfo(source.invoke(), 0.0f..1.0f)
                    receiver.set(SemanticsProperties.ProgressBarRangeInfo, info)
                }
                Unit
            }
            // Kind 22 (app.handlers2.ResultHandler error) dropped: the handler exists in no version, and nothing builds kind 22.
            // Kind 23 (app.handlers2.ResultSwitchCallback birthday result) dropped: the callback exists in no version, and nothing builds kind 23.
            // Kind 24 (the search home's popular-showroom result) dropped: nothing builds kind 24, and its handler reads showroom and row fields that exist in no version.
            25 -> {
                val handler = host as RecommendKeywordResponseHandler
                val items = p1 as Items<*>
                val list = items.list as Collection<*>?
                if (list != null && !list.isEmpty()) {
                    handler.invoke(Result2.Success(items.list as List<kr.zalnobex.me.idus.api.model.search.main.RecommendKeyword>))
                } else {
                    handler.invoke(Result2.Empty())
                }
                Unit
            }
            26 -> {
                val viewModel = host as AdRecommendationListViewModel
                val response = p1 as Result2<*>
                viewModel.handleResponse(response)
                Unit
            }
            27 -> {
                val fragment = host as ZalnoTraFragment
                p1 as GiftOrderStatusChanged?
                fragment.viewModel.shouldRefresh = true
                Unit
            }
            28 -> {
                val lambda = host as SwitchLambda
                val error = p1 as Throwable
                lambda.invoke(Result2.Failure<Any?>(error))
                Unit
            }
            else -> {
                (host as ValueConsumer).accept(p1)
                Unit
            }
        }
    }
}
