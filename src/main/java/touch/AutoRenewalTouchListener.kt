package touch

import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The touch listener of the auto-renewal switch, by [kind]: 1 the VIP club management screen. The switch does not
 * flip itself: a finger lifted on it turns auto-renewal on at once (the edit is posted; the switch follows the
 * server's answer), while turning it off first goes through the benefit screen (not from the terminate button),
 * whose confirmed result turns it off.
 */
class AutoRenewalTouchListener(private val kind: Int, private val activity: MemberShipManagementActivity) :
    View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return true
        when (kind) {
            else -> if ((v as? CompoundButton)?.isChecked == true) {
                activity.openBenefit(fromTerminate = false)
            } else {
                activity.memberShipViewModel.postEdit(autoRenewal = true)
            }
        }
        return true
    }
}
