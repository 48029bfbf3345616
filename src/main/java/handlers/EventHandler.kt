package handlers

import android.app.Activity
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The click handler of a screen's binding (its eventHandler variable), by [kind]: 1 the VIP club management screen,
 * whose close button leaves the screen and whose change button renews with the yearly plan.
 */
class EventHandler(private val kind: Int, private val activity: Activity) {

    /** The close button: the screen closes, the membership as it is. */
    fun onCloseClick() {
        when (kind) {
            else -> activity.finish()
        }
    }

    /** The change-plan button: the next period renews with the yearly plan. */
    fun onRenewClick() {
        when (kind) {
            else -> (activity as MemberShipManagementActivity).renewMembership()
        }
    }
}
