package ticketviewmodel

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util3.ConsumableEvent
import kr.jalveren.clazz.online.client.ui.detail.views.ticket.log.TicketSelectorLogService
import ticketinfo.BaseInfo
import ticketselection.TicketSelection
import uievent.UiEvent

/**
 * The online class ticket selector (TicketSelectorActivity): the two tickets of the class that the detail hands
 * over ([BaseInfo]): the subscription ticket ([freepassTicket]) and the class's own ticket ([mainTicket]), the one
 * chosen on the detail marked selected. A tap on a ticket ([select]) posts [TicketSelection.Selected] to
 * [eventDispatcher] (the screen returns the choice) and hands it to the log service.
 */
class TicketViewModel(
    private val baseInfo: BaseInfo,
    private val logService: TicketSelectorLogService,
) : ViewModel() {

    /** The screen's factory: the view model of one detail's tickets with the screen's log service. */
    interface Factory {
        fun create(baseInfo: BaseInfo, logService: TicketSelectorLogService): TicketViewModel
    }

    /** One ticket as the selector shows it: its title and price text, and whether it is the chosen one. */
    class TicketItem(val isFreepass: Boolean, val title: String?, val price: Float?) {
        val isSelected = ObservableBoolean()
    }

    /** The events of the screen, each handled once. */
    class EventDispatcher {
        private val events = MutableLiveData<ConsumableEvent<UiEvent>>()
        val event: LiveData<ConsumableEvent<UiEvent>> get() = events

        fun post(event: UiEvent) {
            events.value = ConsumableEvent(event)
        }
    }

    val eventDispatcher = EventDispatcher()

    val freepassTicket = TicketItem(
        true,
        baseInfo.subscriptionItem?.title,
        (baseInfo.subscriptionItem?.salesPrice ?: baseInfo.subscriptionItem?.originPrice)?.toFloat()
    )

    val mainTicket = TicketItem(false, baseInfo.title, baseInfo.ticket?.priceSale ?: baseInfo.ticket?.priceOrigin)

    /** Whether the class offers a subscription ticket at all. */
    val hasFreepass: Boolean get() = baseInfo.subscriptionItem != null

    /** Marks the ticket chosen on the detail and starts the screen's create and resume logs. */
    fun initialize() {
        freepassTicket.isSelected.set(baseInfo.isSubscriptionSelected && hasFreepass)
        mainTicket.isSelected.set(!freepassTicket.isSelected.get())
        logService.lifecycleOwner.lifecycle.addObserver(logService)
    }

    fun select(ticket: TicketItem) {
        val event = TicketSelection.Selected(ticket)
        logService.logEvent(event)
        eventDispatcher.post(event)
    }
}
