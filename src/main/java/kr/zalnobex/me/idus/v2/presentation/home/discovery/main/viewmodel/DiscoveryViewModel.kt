/*
 * Backs a discovery screen with tabs. loadData fetches the tab menu through the use case, records
 * success or failure, and rebuilds tabItems as rows marked against selectedTab. A TabClick log
 * event records a click, switches selectedTab and re-marks the rows through updateTabSelection.
 * App-bar-to-top events from the EventBus become ExpandAppBar UI events. onCleared disposes both
 * the use-case subscriptions and the EventBus subscription.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.main.viewmodel

import androidx.databinding.ObservableField

import com.google.android.gms.internal.ads.p_2

import result.ApiResult

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kr.jalveren.iduscommon.data.prefs.PreferenceStorage
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.ui.enums.NetworkStatus
import kr.zalnobex.me.idus.v2.domain.home.discovery.GetDiscoveryTabMenuUseCase
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState

import d90.DiscoveryTabItemRow
import e90.DiscoveryLogEntity
import e90.DiscoveryViewEvent
import ok.LogEvent
import vl.BaseViewModel
import xj.EventBus
import yj.AppbarToTopEvent

class DiscoveryViewModel(
    private val discoveryTabMenuUseCase: GetDiscoveryTabMenuUseCase,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {
    sealed interface UiEvent

    val tabMenuHolder = p_2(6)
    val disposables = CompositeDisposable()
    val tabItems = mutableListOf<DiscoveryTabItemRow>()
    var tooltipState: DiscoveryTooltipState =
        DiscoveryTooltipState.NOT_INITIALIZED
    /**
     * Starts as TASTE. It decides which rows are marked when menus load and which page name a tab
     * click is logged under.
     */
    var selectedTab: DiscoveryTabType =
        DiscoveryTabType.TASTE
    val appbarToTopDisposable: Disposable

    init {
        // This subscription is kept apart from disposables, so onCleared must dispose it on its
        // own.
        appbarToTopDisposable = EventBus.listen(AppbarToTopEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                sendUiEventAction(DiscoveryViewEvent.ExpandAppBar)
            }
    }

    /**
     * Only LogEvent instances are handled, and among them only TabClick. The page name comes from
     * the tab that was selected before the click, and the object name from the clicked tab. For
     * example, clicking NEW while on TASTE logs page discovery_recommend with object
     * discovery_new_products.
     */
    override fun onBeforeEntityUpdated(logEvent: app.result5.UiEvent) {
        if (logEvent !is LogEvent) return
        when (logEvent) {
            is DiscoveryLogEntity.TabClick -> {
                KinesisLogger.logEvent(
                    pageName = when (selectedTab) {
                        DiscoveryTabType.TASTE -> PageName.discovery_recommend
                        DiscoveryTabType.LIVE_PURCHASE -> PageName.discovery_live_sold
                        DiscoveryTabType.NEW -> PageName.discovery_new_products
                    },
                    section = Section.discovery_tab,
                    eventName = EventName.CLICK,
                    objectName = when (logEvent.tabType) {
                        DiscoveryTabType.TASTE -> PageName.discovery_recommend
                        DiscoveryTabType.LIVE_PURCHASE -> PageName.discovery_live_sold
                        DiscoveryTabType.NEW -> PageName.discovery_new_products
                    }.name,
                    objectType = ObjectType.tab_name
                )

                // This assignment must come after logging, or the page name would name the clicked
                // tab instead of the previous one.
                selectedTab = logEvent.tabType
                updateTabSelection()
            }
            else -> {}
        }
    }

    /**
     * Each row whose tabType equals selectedTab is flagged and every other row is cleared. The UI
     * is then told which tab is selected.
     */
    fun updateTabSelection() {
        tabItems.forEach { item ->
            item.isSelected.set(item.tabType == selectedTab)
        }
        sendUiEventAction(DiscoveryViewEvent.SelectTab(selectedTab))
    }

    override fun onCleared() {
        disposables.dispose()
        appbarToTopDisposable.dispose()
    }

    fun loadData() {
        // Passing disposables lets onCleared cancel a request that is still running. Any result
        // other than Success only sets FAILURE and leaves tabItems as they were.
        discoveryTabMenuUseCase.execute(disposables) { result ->
            if (result is ApiResult.Success) {
                (tabMenuHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.SUCCESS)
                tabMenuHolder.b().set(result.data.info)
                // When tabMenus is null, the old rows stay and no ShowTabs is sent.
                result.data.tabMenus?.let { menuList ->
                    tabItems.clear()
                    tabItems.addAll(
                        menuList.map { menu ->
                            DiscoveryTabItemRow(
                                tabType = DiscoveryTabType.valueOf(menu.type ?: "TASTE"),
                                title = menu.title ?: "",
                                isSelected = menu.type == selectedTab.name,
                                viewModel = this
                            )
                        }
                    )
                    // The live tabItems list is sent, not a copy.
                    sendUiEventAction(DiscoveryViewEvent.ShowTabs(tabItems, selectedTab))
                }
            } else {
                (tabMenuHolder.b as ObservableField<NetworkStatus>).set(NetworkStatus.FAILURE)
            }
        }
    }
}
