package myinfoevent

import app.result5.UiEvent

/** Taps on the my-info tab that its bindings post to the bound MyInfoMenuViewModel. */
sealed class MyInfoEvent : UiEvent() {
    /** The recently viewed products header was tapped (app.binding2.SideMenuBinding). */
    object RecentlyViewedClick : MyInfoEvent()

    /** The my reviews card was tapped (MyInfoMenuViewModel.onMenuClick); guests are sent to log in. */
    object ReviewClick : MyInfoEvent()

    /** The FAQ and customer service row was tapped (MyInfoMenuViewModel.onMenuClick). */
    object FaqClick : MyInfoEvent()

    /** The developer menu row was tapped (MyInfoMenuViewModel.onMenuClick). */
    object DeveloperClick : MyInfoEvent()
}
