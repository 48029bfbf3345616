package buttons

import android.view.View
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The click listener of a membership management screen's buttons, by [kind]: 1 the VIP club management screen's
 * action button (terminate), which opens the benefit screen before ending the membership.
 */
class ManagementClickListener(private val kind: Int, private val activity: MemberShipManagementActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> activity.openBenefit(fromTerminate = true)
        }
    }
}
