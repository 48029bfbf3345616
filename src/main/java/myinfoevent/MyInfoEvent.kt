package myinfoevent

import app.result5.UiEvent

/** Taps on the my-info tab that its bindings post to the bound MyInfoMenuViewModel. */
sealed class MyInfoEvent : UiEvent() {
    /** The recently viewed products header was tapped (app.binding2.SideMenuBinding). */
    object RecentlyViewedClick : MyInfoEvent()
}
