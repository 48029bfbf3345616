/*
 * Keeps the discovery screen's tab state (the tab list, the selected tab and the tooltip state)
 * and turns tab-change events into a click log plus a refreshed selection. A TabChanged event goes
 * through onBeforeEntityUpdated, which logs against the tab being left, stores the new tab and
 * calls updateTabSelection to set each tab's selected flag and emit TabSelected. loadTabMenu
 * fetches tab menus on the io scheduler and delivers results to dispatcher objects on the main
 * thread. The bus listener and the fetch stay subscribed until onCleared disposes them.
 */
package app.factory4

import analytics.logEvent
import app.activity.callback.CallbackDispatcher
import app.camera.handlers.CallbackAdapter
import callbacks.SwitchLambda
import app.discovery.tab.DiscoveryTab
import app.dispatch8.DispatchLambda
import rxevent.RxBusEvent
import app.home.dispatch.ResultDispatcher
import app.prefs.PreferenceStorage
import pagestate.PageState
import home.discovery3.ApiHolder
import app.result5.UiEvent
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import discovery.DiscoveryEvent
import discovery.DiscoveryState
import app.event3.BaseEventViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import sale.bus.EventBus
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.ObjectType
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTabType
import kr.zalnobex.me.idus.presentation.home.discovery.main.model.DiscoveryTooltipState

class DiscoveryTooltipViewModel @AssistedInject constructor(
    private val getDiscoveryTabMenuUseCase: ApiHolder,
    val preferenceStorage: PreferenceStorage
) : BaseEventViewModel() {

    val pageState = PageState()
    private val disposables = CompositeDisposable()
    val tabItems = mutableListOf<DiscoveryTab>()
    var tooltipState: DiscoveryTooltipState = DiscoveryTooltipState.NOT_INITIALIZED
    /**
     * Starts at TASTE until a TabChanged event arrives. It is also the page that the next
     * tab-click log is filed under.
     */
    var selectedTab: DiscoveryTabType = DiscoveryTabType.TASTE
    /**
     * Subscribed during construction, so bus events are observed from the moment the view model
     * exists until onCleared.
     */
    private val subscription: Disposable = EventBus.observe(RxBusEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        // Each bus event expands the app bar again: Idle is what DiscoveryEventObserver expands it on.
        .subscribe { emit(DiscoveryState.Idle) }

    @AssistedFactory
    interface ViewModelFactory {
        fun create(): DiscoveryTooltipViewModel
    }

    override fun onCleared() {
        // Cancels a tab menu fetch that is still in flight, so its callbacks don't run on a
        // cleared view model.
        disposables.dispose()
        subscription.dispose()

    }

    /**
     * Only flips flags on tabs already in tabItems. With an empty list nothing is flagged, but
     * TabSelected is still emitted.
     */
    fun updateTabSelection() {
        tabItems.forEach { tab ->
            tab.selected.set(tab.type == selectedTab)
        }
        emit(DiscoveryState.TabSelected(selectedTab))
    }

    override fun onBeforeEntityUpdated(entity: UiEvent) {
        when (entity) {
            is DiscoveryEvent.TabChanged -> {
                // Read before selectedTab is reassigned, so the log names the page being left. For
                // example, moving from NEW to TASTE logs page discovery_new_products with object
                // name discovery_recommend.
                val prevTabName = when (selectedTab) {
                    DiscoveryTabType.TASTE -> {
                        PageName.discovery_recommend
                    }
                    DiscoveryTabType.LIVE_PURCHASE -> {
                        PageName.discovery_live_sold
                    }
                    DiscoveryTabType.NEW -> {
                        PageName.discovery_new_products
                    }
                }

                // Plain strings spelled like the PageName entries, sent as the clicked tab's
                // object name.
                val currTabName = when (entity.selectedTab) {
                    DiscoveryTabType.TASTE -> {
                        "discovery_recommend"
                    }
                    DiscoveryTabType.LIVE_PURCHASE -> {
                        "discovery_live_sold"
                    }
                    DiscoveryTabType.NEW -> {
                        "discovery_new_products"
                    }
                }
                logEvent(
                    pageName = prevTabName,
                    section = Section.discovery_tab,
                    eventName = EventName.CLICK,
                    objectName = currTabName,
                    objectType = ObjectType.tab_name
                )

                // Assigned only after logging, because the log needs the old value.
                selectedTab = entity.selectedTab
                updateTabSelection()
            }
        }
    }

    fun loadTabMenu() {
        // Both the success handler and the error handler below route back through this dispatcher,
        // which wraps the view model.
        val callback = ResultDispatcher(8, this)
        disposables.add(
            getDiscoveryTabMenuUseCase
                .api
                .fetchTabMenus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher(27, DispatchLambda(11, callback)), CallbackAdapter(3, SwitchLambda(6, callback)))
        )
    }
}
