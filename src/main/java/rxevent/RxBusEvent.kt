package rxevent

/**
 * Events sent on the app's Rx bus (sale.bus.EventBus, read with listen or observe by the event's
 * class).
 */
sealed class RxBusEvent {

    /** Closes the open screens that listen for it: every NavigatorActivity finishes on it. */
    object FinishActivity : RxBusEvent()

    /** A bottom tab of the main screen was selected again while shown: its screen scrolls back to the top. */
    class NavigationReselected(val navigationType: kr.jalveren.iduscommon.util.BottomNavigationType) : RxBusEvent()
}
