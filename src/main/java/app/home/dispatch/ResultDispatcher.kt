/*
 * Dispatches one callback value by caseIndex: invoke casts the captured state and the value to the
 * types that case expects. It then either wraps the value as a Result2 for a downstream callback
 * or writes it into a view model. A mismatched type fails at the cast, and invoke returns Unit
 * whenever it completes.
 */
package app.home.dispatch

import android.content.res.Resources
import android.util.TypedValue
import app.callback3.CallbackDispatcher
import app.callbacks2.ResponseDispatcher
import app.feed.home.MultiCaseCallback
import androidx.compose.runtime.MutableState
import app.discovery.tab.DiscoveryTab
import app.event4.EmpathyStatusChanged
import app.event4.GiftCardOrderStateChanged
import app.factory4.DiscoveryTooltipViewModel
import app.velrinor.ResponseHandler
import app.review.viewmodel2.ReviewListViewModel
import app.util.Result2
import app.util3.setFalse
import callback.Callback
import comment.CommentUiState
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import discovery.DiscoveryState
import kotlin.math.roundToInt
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.base.Item
import kr.zalnobex.me.idus.api.model.giftcard.detail.received.GiftCardAcceptResponse
import kr.zalnobex.me.idus.api.model.main.discovery.DiscoveryTabMenuResponse
import kr.zalnobex.me.idus.api.model.myinfo.weldatro.MyInfoWeldaTroResponse
import kr.zalnobex.me.idus.common.enums.ContentType
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.legacy.data.api.data.base.LegacyListModel
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.talk.detail.viewmodel.TelriRoViewModel
import sale.bus.EventBus

class ResultDispatcher(
    val caseIndex: Int,
    val state: Any,
) : Callback<Any?, Any> {
    // caseIndex selects which handler runs against the captured state
    override fun invoke(value: Any?): Any {
        // Indices without a branch, such as 3, 4, 6 or 9, fall to else, so they need a
        // ResponseDispatcher state and a MyInfoWeldaTroResponse value.
        when (caseIndex) {
            // Cases 0 and 1 expect a Throwable; a null or non-Throwable value fails the cast
            // before the Failure is built.
            0 -> (state as CallbackDispatcher).invoke(Result2.Failure<Nothing>(value as Throwable))
            1 -> (state as ResponseHandler).invoke(Result2.Failure<Nothing>(value as Throwable))
            2 -> (state as ReviewListViewModel).let {
                // The loading flag is cleared first, whatever the outcome; then any value that is
                // not Success, including Empty, Failure or null, emits Refreshing.
                it.state.isLoading.setFalse()
                if (value !is Result2.Success<*>) {
                    it.emit(CommentUiState.Refreshing)
                }
            }
            // kind 3 (no branch): the received gift card screen's VM accepts in its own acceptGiftCard().
            // kind 4 (no branch; nothing builds it).
            5 -> (state as MultiCaseCallback).let {
                val legacyListModel = value as LegacyListModel<*>
                // Null items count as empty, so a model whose items are null yields Empty, and one
                // with a single item yields Success of that list.
                val items = legacyListModel.items ?: emptyList()
                if (items.isEmpty()) {
                    it(Result2.Empty<Nothing>())
                } else {
                    it(Result2.Success(legacyListModel.items ?: emptyList()))
                }
            }
            // kind 6 (no branch; nothing builds it): the tooltip balloon set-up lambda.
            7 -> (state as TelriRoViewModel).let {
                val event = value as EmpathyStatusChanged
                // Events for other content types or other articles are ignored.
                if (event.contentType == ContentType.IDUS_TALK && event.targetId == it.articleId) {
                    val isEmpathy = event.isEmpathy
                    val empathyCount = event.empathyCount
                    (it.observables.g as androidx.databinding.ObservableBoolean).set(isEmpathy) // the "liked" slot of tb_2 (TelriRoBinding2 reads it)
                    it.counter = empathyCount
                    it.updateEmpathyCount(empathyCount)
                }
            }
            8 -> (state as DiscoveryTooltipViewModel).let {
                val observables = it.pageState
                val tabs = it.tabItems

                val event = value as Result2<*>

                if (event is Result2.Success<*>) {
                    // SUCCESS and the title are set before the menu is checked, so a response with
                    // no tabButtonList keeps the old tabs and emits nothing.
                    observables.networkStatus.set(NetworkStatus.SUCCESS)
                    val response = event.value as DiscoveryTabMenuResponse
                    observables.title.set(response.title)
                    val menu = response.tabButtonList ?: return@let
                    tabs.clear()
                    // Each menu entry becomes a tab, and a null type maps to TASTE. An unknown
                    // name makes valueOf throw IllegalArgumentException. Selected compares the raw
                    // type string, so a null type is never selected.
                    tabs.addAll(menu.map { discoveryTabMenu ->
                        DiscoveryTab(
                            type = DiscoveryTabType.valueOf((discoveryTabMenu.type
                                ?: "TASTE")),
                            label = (discoveryTabMenu.label ?: ""),
                            selected = discoveryTabMenu.type == it.selectedTab.name,
                            content = it
                        )
                    })
                    it.emit(
                        DiscoveryState.Loaded(
                            tabs = tabs,
                            defaultTab = it.selectedTab
                        )
                    )
                } else {
                    // Any non-Success result, Empty or Failure, only sets FAILURE; the title and
                    // tabs stay as they were.
                    observables.networkStatus.set(NetworkStatus.FAILURE)
                }
            }
            else -> (state as ResponseDispatcher).let {
                val response = value as MyInfoWeldaTroResponse
                val products = response.products
                // Null or empty products give Empty; otherwise Success wraps the whole response,
                // not just the products.
                if (!products.isNullOrEmpty()) {
                    it.invoke(Result2.Success(response))
                } else {
                    it.invoke(Result2.Empty<Nothing>())
                }
            }
        }
        return Unit
    }
}
