package rxevent

/**
 * Events sent on the app's Rx bus (sale.bus.EventBus, read with listen or observe by the event's
 * class).
 */
sealed class RxBusEvent {

    /** Closes the open screens that listen for it: every NavigatorActivity finishes on it. */
    object FinishActivity : RxBusEvent()
}
