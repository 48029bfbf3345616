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
            // Kind 0 (a ProductDetailActivity reload) has no branch: nothing builds kind 0.
            // Kind 1 (PurchaseOptionBottomSheet's bundle banner slide) has no branch: nothing builds kind 1.
            2 -> {
                val function = host as () -> Any?
                if (p1 as Boolean) {
                    function()
                }
                Unit
            }
            // kind 3 (no branch): compose-foundation CoreTextField's autofill callback (internal legacy text-field
            // state), merged in by R8.
            // 4 (no branch): RecentlyViewedProductViewModel.onFavoriteStatusChanged, which its bus subscription calls, handles it.
            5 -> {
                val handler = host as ResponseHandler<*>
                val response = p1 as DefaultStateResponse?
                handler.invoke(Result2.Success(response) as Result2<Any>)
                Unit
            }
            // Kind 6 (an anniversary detail load) has no branch: nothing builds kind 6.
            // kind 7 (no branch): compose-foundation's text node semantics getTextLayoutResult (its internal
            // layout cache and shrunk ui-text constructors), merged in by R8.
            // Kind 8 (a PrineLorDetailActivity refresh) has no branch: nothing builds kind 8.
            // Kind 9 (a MainViewModel visibility flag) has no branch: nothing builds kind 9.
            // Kind 10 (OrderListActivity's favourite toggle) has no branch: nothing builds kind 10.
            // 11 (no branch): ShortcutViewModel.onShortcutsLoaded, which its shortcut request calls, handles it.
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
            // Kind 13 (a LanteVikApplyViewModel follow result; it follows through its own _state) has no branch: nothing builds kind 13.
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
                // No pay-back request is made for an order's refund: the screen's one opener, RefundAccountActivity,
                // passes no order state.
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
            // Kind 18 (a BrireToViewModel points page; it loads through its own ViewModelCallbacks 26) has no branch: nothing builds kind 18.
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
            // Kind 22 (a result handler error) has no branch: nothing builds kind 22.
            // Kind 23 (a birthday result) has no branch: nothing builds kind 23.
            // Kind 24 (the search home's popular-showroom result) has no branch: nothing builds kind 24.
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
