package app.observer

import android.transition.Slide
import android.transition.TransitionManager
import android.view.Gravity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.databinding.ObservableBoolean
import app.anniversary2.AnniversaryViewModel
import app.handlers.MultiActionHandler
import app.anniversary2.ResponseHandler
import app.category.CategoryState
import app.compose.runtime.ValueConsumer
import androidx.compose.ui.semantics.ProgressBarRangeInfo as ProgressInfo
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.consumer.SuccessHandler
import app.dispatch.SwitchLambda
import app.dispatch3.CallbackAdapter
import app.dispatch7.SwitchFunction
import app.event4.EmpathyStatusChanged
import app.event4.FavoriteStatusChanged
import app.event4.GiftListSwitch
import app.event4.GiftOrderStatusChanged
import app.factory.ProductDetailSection
import app.function.Callback
import app.gift.event.GiftEvent
import gift.list.ui.GiftListFragment
import app.gift.point.BrireToViewModel
import app.handlers2.ResultHandler
import app.handlers2.ResultSwitchCallback
import app.listener.DispatchingListener
import app.logging2.AppLog
import main.MainViewModel
import app.myinfo.refund.RefundAccountChangeViewModel
import app.myinfo.refund.event.RefundAccountChangeState
import app.cart.usecase.ResponseCallback
import app.ops.MappingHelper
import app.order.list.LegacyApiWrapper
import app.productdetail.BundleDiscountBannerItemViewModel
import app.recent.factory.RecentlyViewedProductViewModel
import app.recent.RecentlyViewedProductItem
import app.recommend3.RecommendItem
import app.search.response.PopularShowroomResponseHandler
import app.search.response.RecommendKeywordResponseHandler
import user.session.UserSession
import app.shortcut.di.ShortcutViewModel
import app.submit.SubmitViewModel
import app.submit.event.SubmitEvent
import app.lantevik.apply2.LanteVikApplyViewModel
import app.ui.compose2.ProgressSource
import app.util.Result2
import app.util3.setFalse as becomeFalse
import app.util3.setVisible
import app.util3.toYesNo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.single.SingleObserveOn
import kotlinx.coroutines.flow.update
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.account.SignInResponse
import kr.zalnobex.me.idus.api.model.anniversary.AnniversaryDetailResponse
import kr.zalnobex.me.idus.api.model.base.DefaultStateResponse
import kr.zalnobex.me.idus.api.model.base.Items
import kr.zalnobex.me.idus.api.model.gift.point.ReceivedBrireTo
import kr.zalnobex.me.idus.api.model.main.ShortCutResponse
import kr.zalnobex.me.idus.api.model.myinfo.user.UserBirthdayResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacySingleModel
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.presentation.myinfo.setting.account.change.view.RefundAccountChangeStringProvider
import kr.zalnobex.me.idus.presentation.order.list.product.view.OrderListActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import kr.zalnobex.me.idus.presentation.product.detail.view.PurchaseOptionBottomSheet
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
            0 -> {
                val activity = host as ProductDetailActivity
                p1 as Boolean
                // Scroll listeners are removed before the adapter is cleared, so that no old
                // listener reacts while the product reloads.
                activity.binding.recyclerView.clearOnScrollListeners()
                activity.adapter.clear()
                // The tab bar is returned to the first tab before the product is loaded again.
                activity.binding.tabBar.tabLayout.getTabAt(0)?.select()
                activity.productDetailViewModel.resetState()
                activity.productDetailViewModel.loadProduct(activity.productUuid())
                Unit
            }
            1 -> {
                val sheet = host as PurchaseOptionBottomSheet
                val state = p1 as BundleDiscountBannerItemViewModel
                val banner = sheet.binding.optionLayout.discountLayout.bannerLayout
                // The delayed transition must begin before the visibility changes so that the
                // change is animated as a slide from the start edge.
                TransitionManager.beginDelayedTransition(banner.bannerContainer, Slide(Gravity.START))
                val appliedBg = banner.appliedBg
                appliedBg.setVisible(state.isBundleDiscountApplied)
                Unit
            }
            2 -> {
                val function = host as () -> Any?
                if (p1 as Boolean) {
                    function()
                }
                Unit
            }
            // kind 3 dropped (lead's decision e): compose-foundation CoreTextField's autofill callback (internal legacy text-field
            // state), merged in by R8.
            4 -> {
                val viewModel = host as RecentlyViewedProductViewModel
                val event = p1 as FavoriteStatusChanged
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                // Only the first product with the matching uuid is updated; a missing item or a
                // null favorite holder is skipped.
                val item = viewModel.items.filterIsInstance<RecentlyViewedProductItem>()
                    .firstOrNull { it.item.productResponse.uuid == uuid }
                if (item != null) {
                    item.item.isSelectedObservable.set(isFavorite)
                }
                Unit
            }
            5 -> {
                val handler = host as ResponseHandler<*>
                val response = p1 as DefaultStateResponse?
                handler.invoke(Result2.Success(response) as Result2<Any>)
                Unit
            }
            6 -> {
                val viewModel = host as AnniversaryViewModel
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    val items = viewModel.anniversaryItems
                    val uiState = viewModel.uiState
                    // The list is cleared before mapping, so repeated loads replace items instead
                    // of adding duplicates.
                    items.clear()
                    val detail = response.value as AnniversaryDetailResponse
                    items.addAll(MappingHelper.mapAnniversaryTypes(detail.types, viewModel))
                    // Only the first selected anniversary is applied, so when several are marked
                    // as selected the later ones are ignored.
                    val selected = items.firstOrNull { it.selection.isSelected }
                    if (selected != null) {
                        viewModel.selectAnniversary(selected)
                    }
                    val year = detail.year
                    val date = detail.date
                    // date is "month-day"
                    val dateParts = (date ?: "").split("-")
                    // A missing year falls back to 2024.
                    uiState.year.set(year ?: 2024)
                    // The month is stored zero-based: for a date of "3-15", month becomes 2 and
                    // day becomes 15. A missing or non-numeric part falls back to January or the
                    // 1st.
                    uiState.month.set((dateParts.getOrNull(0)?.toIntOrNull() ?: 1) - 1)
                    uiState.day.set(dateParts.getOrNull(1)?.toIntOrNull() ?: 1)
                    uiState.title.set(detail.title ?: "")
                    uiState.alarmEnabled.set(detail.alarmEnabled.toYesNo())
                    uiState.repeatEnabled.set(detail.repeatEnabled.toYesNo())
                    uiState.publicEnabled.set(detail.publicEnabled.toYesNo())
                } else if (response is Result2.Failure<*>) {
                    viewModel.handleError(response.error, true)
                }
                Unit
            }
            // kind 7 dropped (lead's decision e): compose-foundation's text node semantics getTextLayoutResult (its internal
            // layout cache and shrunk ui-text constructors), merged in by R8.
            8 -> {
                val activity = host as PrineLorDetailActivity
                p1 as Boolean
                activity.viewModel.refresh()
                Unit
            }
            9 -> {
                val viewModel = host as MainViewModel
                val response = p1 as Result2<*>
                // A successful result sets visibility from its Boolean value; any other result
                // hides the view.
                if (response is Result2.Success<*>) {
                    (viewModel.state.isVisible as ObservableBoolean).set(response.value as Boolean)
                } else {
                    (viewModel.state.isVisible as ObservableBoolean).set(false)
                }
                Unit
            }
            10 -> {
                val activity = host as OrderListActivity
                val event = p1 as FavoriteStatusChanged
                val viewModel = activity.viewModel
                val uuid = event.uuid
                val isFavorite = event.isFavorite
                val orderData = viewModel.orderData
                if (orderData != null) {
                    val items = orderData.items
                    if (items != null) {
                        // Same first-match rule as mode 4, applied to order items; null order data
                        // or items skip the update.
                        val item = items.firstOrNull { it.productUuid == uuid }
                        if (item != null) {
                            item.isFavorite?.set(isFavorite)
                        }
                    }
                }
                Unit
            }
            11 -> {
                val viewModel = host as ShortcutViewModel
                val uiState = viewModel.uiState
                val shortcuts = viewModel.shortcuts
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    val list = (response.value as ShortCutResponse).shortcuts
                    // Each shortcut's index is its position in the response, and null fields
                    // become empty strings.
                    list?.forEachIndexed { index, cut ->
                        shortcuts.add(
                            ProductDetailSection(
                                cut.title ?: "",
                                cut.imageUrl ?: "",
                                index,
                                viewModel.layoutInfo.majorVersion,
                                cut.link ?: "",
                                cut.badge ?: "",
                                cut.trackingName ?: "",
                                viewModel
                            )
                        )
                    }
                    viewModel.sendEvent(CategoryState.ShortcutsLoaded(shortcuts))
                    (uiState.hasShortcuts as ObservableBoolean).set(!shortcuts.isEmpty())
                } else {
                    (uiState.hasShortcuts as ObservableBoolean).set(false)
                }
                Unit
            }
            12 -> {
                val viewModel = host as SolveViaDetailViewModel
                val event = p1 as EmpathyStatusChanged
                // Only empathy events for this artist's weekly-artist content apply; events for
                // other content are ignored.
                if (event.contentType == ContentType.WEEKLY_ARTIST && event.targetId == viewModel.artistId) {
                    val isEmpathy = event.isEmpathy
                    val empathyCount = event.empathyCount
                    viewModel.viewState.isLiked.set(isEmpathy)
                    // The count is stored on the view model and also pushed to the UI.
                    viewModel.count = empathyCount
                    viewModel.updateEmpathyCount(empathyCount)
                }
                Unit
            }
            13 -> {
                val uiState = (host as LanteVikApplyViewModel).uiState
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    // A successful follow clears the requirement, marks the artist as followed and
                    // queues the toast; a failure only resets isFollowed.
                    uiState.update {
                        it.copy(
                            isFollowRequired = false,
                            isFollowed = true,
                            toastMessageResId = R.string.toast_followed_artist
                        )
                    }
                } else {
                    uiState.update { it.copy(isFollowed = false) }
                }
                Unit
            }
            // Comparing by identity stops a collection that contains itself from recursing forever
            // while it builds its own string form.
            14 -> if (p1 === (host as AbstractCollection<*>)) "(this Collection)" else p1.toString()
            15 -> {
                val handler = host as MultiActionHandler
                val error = p1 as Throwable
                handler.invoke(Result2.Failure(error))
                Unit
            }
            16 -> {
                val callback = host as ResponseCallback
                val error = p1 as Throwable
                callback.invoke(Result2.Failure(error))
                Unit
            }
            17 -> {
                val viewModel = host as RefundAccountChangeViewModel
                val response = p1 as Result2<*>
                if (response is Result2.Success<*>) {
                    // A null sign-in payload leaves the session unchanged, and the refund flow
                    // still continues.
                    val signIn = (response.value as LegacySingleModel<*>).data as SignInResponse?
                    if (signIn != null) {
                        UserSession.update(signIn)
                    }
                    // An empty input state finishes the flow here; otherwise a second payback
                    // request is sent, and its result is handled by the same switch under mode 19.
                    if (viewModel.inputState.length == 0) {
                        val stringProvider = viewModel.stringProvider
                        if ((viewModel.uiState.isRegistered as ObservableBoolean).get()) {
                            val message = stringProvider.messageFor(RefundAccountChangeStringProvider.Code.MODIFYED)
                            viewModel.sendEvent(RefundAccountChangeState.Message(message))
                        } else {
                            val message = stringProvider.messageFor(RefundAccountChangeStringProvider.Code.REGISTED)
                            viewModel.sendEvent(RefundAccountChangeState.Message(message))
                        }
                        viewModel.networkStatus.set(NetworkStatus.SUCCESS)
                        viewModel.sendEvent(RefundAccountChangeState.Done)
                    } else {
                        val api = viewModel.repository.legacyApi as LegacyApiWrapper
                        val orderData = viewModel.orderData
                        val orderId = orderData?.orderId ?: ""
                        val refundHolder = orderData?.refundHolder ?: ""
                        val refundBank = orderData?.refundBank ?: ""
                        val state = viewModel.inputState
                        val style = viewModel.inputStyle
                        val info = viewModel.inputInfo
                        val callback = ResultSwitchCallback(19, viewModel)
                        // The literal "A" is passed through to the request as it stands.
                        val subscribed = api.service.setPayBack(orderId, refundHolder, refundBank, state, "A", style, info)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        val observed = SingleObserveOn(subscribed, AndroidSchedulers.mainThread())
                        val finished = io.reactivex.internal.operators.single.SingleDoOnError(
                            observed,
                            DispatchingListener(28, SwitchFunction(2, callback))
                        )
                        finished.subscribe(CallbackAdapter(27, SuccessHandler(2, callback)))
                    }
                } else if (response is Result2.Failure<*>) {
                    viewModel.networkStatus.set(NetworkStatus.FAILURE)
                    val error = response.error
                    AppLog.error(error)
                    val message = error.message
                    // A blank or null error message is replaced by the default error string, so
                    // the user always gets some text.
                    if (!message.isNullOrEmpty()) {
                        viewModel.sendEvent(RefundAccountChangeState.Error(error.message ?: ""))
                    } else {
                        val fallback = viewModel.stringProvider.messageFor(RefundAccountChangeStringProvider.Code.DEFAULT_ERROR)
                        viewModel.sendEvent(RefundAccountChangeState.Error(fallback))
                    }
                }
                Unit
            }
            18 -> {
                val viewModel = host as BrireToViewModel
                val response = p1 as Result2<*>
                val loadingState = viewModel.loadingState
                val allItems = viewModel.allItems
                val newItems = viewModel.newItems
                (loadingState.isLoading as ObservableBoolean).becomeFalse()
                if (response is Result2.Success<*>) {
                    val items = response.value as Items<*>
                    val cursor = items.cursor
                    viewModel.nextCursor = cursor?.next
                    val points = items.list as List<ReceivedBrireTo>?
                    val mapped = points?.map { point ->
                        RecommendItem(
                            point.id ?: "",
                            point.point ?: 0,
                            point.title ?: "",
                            point.date ?: "",
                            point.description ?: ""
                        )
                    }
                    // newItems and allItems are appended to and never cleared here, so every page
                    // is added to allItems; items already in newItems from an earlier page are
                    // added again.
                    newItems.addAll(mapped ?: emptyList())
                    allItems.addAll(newItems)
                    viewModel.sendEvent(GiftEvent.ItemsLoaded(allItems))
                }
                // This runs for failure as well, so the empty state reflects whatever newItems
                // already holds.
                viewModel.uiState.isEmpty.set(newItems.isEmpty())
                Unit
            }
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
            22 -> {
                val handler = host as ResultHandler
                val error = p1 as Throwable
                handler.invoke(Result2.Failure(error))
                Unit
            }
            23 -> {
                val callback = host as ResultSwitchCallback
                val response = p1 as UserBirthdayResponse?
                callback.invoke(Result2.Success(response))
                Unit
            }
            24 -> {
                val handler = host as PopularShowroomResponseHandler
                val items = p1 as Items<*>
                val list = items.list as Collection<*>?
                if (list != null && !list.isEmpty()) {
                    handler.invoke(Result2.Success(items.list))
                } else {
                    handler.invoke(Result2.Empty<Any?>())
                }
                Unit
            }
            25 -> {
                val handler = host as RecommendKeywordResponseHandler
                val items = p1 as Items<*>
                val list = items.list as Collection<*>?
                if (list != null && !list.isEmpty()) {
                    handler.invoke(Result2.Success(items.list))
                } else {
                    handler.invoke(Result2.Empty<Any?>())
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
                fragment.viewModel.needsRefresh = true
                Unit
            }
            28 -> {
                val lambda = host as SwitchLambda
                val error = p1 as Throwable
                lambda.invoke(Result2.Failure(error))
                Unit
            }
            else -> {
                (host as ValueConsumer).accept(p1)
                Unit
            }
        }
    }
}
