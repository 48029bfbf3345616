/*
 * Sealed set of screen commands derived from BaseState, some carrying a message, route, URL, view
 * model or list.
 */
package app.feature.events

import app.friends.mapping.FriendListItem
import app.result5.BaseState
import com.google.android.gms.internal.ads.ah2

sealed class ScreenEvent: BaseState() {
    class ShowMessage(val message: String) : ScreenEvent()
    class NavigateTo(val route: String) : ScreenEvent()
    object Back: ScreenEvent()
    object Dismiss : ScreenEvent()
    object Close : ScreenEvent()
    object Retry : ScreenEvent()
    object Refresh : ScreenEvent()
    class OpenUrl(val url: String) : ScreenEvent()
    class BindViewModel(val viewModel: ah2) : ScreenEvent()
    class SubmitList(items: ArrayList<FriendListItem>) : ScreenEvent() {
        /**
         * The passed ArrayList is kept as is and only typed read-only, so later changes by the
         * caller still show here.
         */
        val items: List<FriendListItem> = items
    }
}
