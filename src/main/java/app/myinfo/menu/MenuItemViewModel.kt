package app.myinfo.menu

import actions.NavAction
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import kr.zalnobex.me.idus.presentation.myinfo.main.MenuEnums
import app.event3.BaseEventViewModel
import myinfo.menu.MyInfoMenuViewModel

class MenuItemViewModel(
    val type: MenuEnums,
    val listener: BaseEventViewModel
) {
    val visible = ObservableBoolean(true)

    val title = ObservableField<String>("")
    /** Shows the entry's "new" badge; the view model sets it from the stored badge state. */
    val newBadge = ObservableBoolean(false)
    /** Text at the row's end (the menu row binding's end text); empty until the screen sets it. */
    val description = ObservableField<String>("")
    /** Whether the row's divider shows; off until the screen sets it. */
    val dividerVisible = ObservableBoolean(false)
    /** Link the entry opens, read from the preference store for configurable entries; empty when none. */
    var scheme = ""
    val selected = ObservableBoolean(false)
    /**
     * Free trial, membership, about and developer menus start disabled; every other type starts
     * enabled.
     */
    val enabled = ObservableBoolean(
        when (type) {
            MenuEnums.FREE_TRIAL_MENU -> false
            MenuEnums.DPLUS_MEMBERSHIP_MENU -> false
            MenuEnums.ABOUT_MENU -> false
            MenuEnums.DEVELOPER_MENU -> false
            else -> true
        }
    )
    /**
     * Passed only to Inquiry, Faq, Qna and OpenWebPage, and stays empty unless set first.
     */
    var extra = ""

    /**
     * Reordering or inserting MenuEnums constants changes which action a type emits; an ordinal
     * with no branch throws NoWhenBranchMatchedException.
     */
    fun onClick() {
        // The my-information tab's entries are routed by their type (the ordinals below belong to another menu's order).
        if (listener is MyInfoMenuViewModel) return listener.onMenuClick(this)
        // branches are keyed by the declaration position of the menu type
        when (type.ordinal) {
            19 -> { listener.emit(NavAction.SettingsAction) }
            16 -> { listener.emit(NavAction.Inquiry(extra)) }
            14 -> { listener.emit(NavAction.WishAction) }
            18 -> { listener.emit(NavAction.CouponAction) }
            0 -> { listener.emit(NavAction.OrderAction) }
            2 -> { listener.emit(NavAction.Point) }
            3 -> { listener.emit(NavAction.GiftAction) }
            4 -> { listener.emit(NavAction.Attendance) }
            1 -> { listener.emit(NavAction.Refund) }
            5 -> { listener.emit(NavAction.Address) }
            6 -> { listener.emit(NavAction.Faq(extra)) }
            7 -> { listener.emit(NavAction.ShareAction) }
            8 -> { listener.emit(NavAction.Qna(extra)) }
            9 -> { listener.emit(NavAction.OpenWebPage(extra)) }
            10 -> { listener.emit(NavAction.Help) }
            11 -> { listener.emit(NavAction.Version) }
            12 -> { listener.emit(NavAction.LogoutAction) }
            13 -> { listener.emit(NavAction.NoticeAction) }
            15 -> { listener.emit(NavAction.BackAction) }
            17 -> { listener.emit(NavAction.HomeAction) }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
