/*
 * Backs the discovery screen's tab bar: it loads the tab menu through the use case, turns it into
 * TabItem entries and tracks which tab is selected. Tab clicks come in as actions, are logged to
 * Kinesis and then change the selection. Changes reach the UI through posted events. The tab list
 * and selectedTab are shared by loading and selection, so selection flags only show once loadData
 * has filled the list. A bus subscription made at construction runs until onCleared.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.main.viewmodel

import base.BaseViewModel
import action.Action
import state.NetworkUiState
import sale.bus.EventBus as RxBus
import rxevent.RxBusEvent
import tab.TabItem
import event.Event
import event.DiscoveryAction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kr.zalnobex.me.idus.common.enums.NetworkStatus
import kr.zalnobex.me.idus.common.log.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.domain.home.discovery.GetDiscoveryTabMenuUseCase
import kr.zalnobex.me.idus.legacy.preference.PreferenceStorage
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState
import resource.Resource

class DiscoveryViewModel(
    private val discoveryTabMenuUseCase: GetDiscoveryTabMenuUseCase,
    private val preferenceStorage: PreferenceStorage
) : BaseViewModel() {
    
    private val uiState = NetworkUiState(1)
    private val disposables = CompositeDisposable()
    private val tabItems = ArrayList<TabItem>()
    private var tooltipState = DiscoveryTooltipState.NOT_INITIALIZED
    /**
     * Starts on TASTE, so the first load marks the TASTE menu entry as selected unless a click has
     * already changed it.
     */
    private var selectedTab: DiscoveryTabType = DiscoveryTabType.TASTE
    
    // Expands the app bar whenever an app-bar-to-top event is published on the bus.
    private val appBarToTopDisposable = RxBus.listen(RxBusEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { postEvent(Event.ExpandAppBar) }
    
    /**
     * The bus subscription is not in disposables, so it has to be disposed separately here.
     */
    override fun onCleared() {
        disposables.dispose()
        appBarToTopDisposable.dispose()
    }
    
    override fun onBeforeEntityUpdated(entity: Action) {
        when (entity) {
            is DiscoveryAction.SelectTab -> {
                val type = entity.type
                // Read before selectedTab is reassigned, so the log records the page the click
                // came from. For example, clicking NEW while on TASTE logs page
                // discovery_recommend with object discovery_new_products.
                val currentScreen = when (selectedTab) {
                    DiscoveryTabType.TASTE -> PageName.discovery_recommend
                    DiscoveryTabType.LIVE_PURCHASE -> PageName.discovery_live_sold
                    DiscoveryTabType.NEW -> PageName.discovery_new_products
                }
                val objectId = when (type) {
                    DiscoveryTabType.TASTE -> "discovery_recommend"
                    DiscoveryTabType.LIVE_PURCHASE -> "discovery_live_sold"
                    DiscoveryTabType.NEW -> "discovery_new_products"
                }
                KinesisLogger.log(
                    pageName = currentScreen,
                    section = Section.discovery_tab,
                    eventName = EventName.CLICK,
                    objectName = objectId,
                    objectType = ObjectType.tab_name
                )
                
                // Must follow the log call, or the page name would be the destination instead of
                // the source.
                selectedTab = type
                updateTabSelection()
            }
        }
    }
    
    fun loadData() {
        // Passing disposables ties the request to this ViewModel, so onCleared cancels it.
        discoveryTabMenuUseCase.execute(disposables) { result ->
            when (result) {
                is Resource.Success -> {
                    uiState.networkStatus.set(NetworkStatus.SUCCESS)
                    uiState.title.set(result.data.title)
                    // When menus is null, the status still becomes SUCCESS, but the tabs stay as
                    // they were and no TabsLoaded event is posted.
                    result.data.menus?.let { menus ->
                        tabItems.clear()
                        tabItems.addAll(
                            menus.map { menu ->
                                TabItem(
                                    type = DiscoveryTabType.valueOf(menu.type ?: "TASTE"),
                                    title = menu.title ?: "",
                                    selected = menu.type == selectedTab.name,
                                    viewModel = this
                                )
                            }
                        )
                        // Posts the same list instance that updateTabSelection later changes in
                        // place.
                        postEvent(Event.TabsLoaded(tabItems, selectedTab))
                    }
                }
                else -> uiState.networkStatus.set(NetworkStatus.FAILURE)
            }
        }
    }
    
    /**
     * Sets each tab's flag to whether its type matches selectedTab. If the list is still empty,
     * only the TabSelected event is posted.
     */
    fun updateTabSelection() {
        tabItems.forEach { tab ->
            tab.selected.set(tab.type == selectedTab)
        }
        postEvent(Event.TabSelected(selectedTab))
    }
}
