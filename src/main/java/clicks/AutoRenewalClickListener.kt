package clicks

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.views.MemberShipManagementActivity

/**
 * The click listener of the auto-renewal row's info, by [kind]: 1 the VIP club management screen, where it shows how
 * the membership renews (the VIP info's guide) in a dialog.
 */
class AutoRenewalClickListener(private val kind: Int, private val activity: MemberShipManagementActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            else -> {
                val guide = activity.memberShipViewModel.vipResponse.value?.guideLabel ?: return
                AlertDialog.Builder(activity)
                    .setMessage(HtmlCompat.fromHtml(guide, HtmlCompat.FROM_HTML_MODE_LEGACY))
                    .setPositiveButton(activity.getString(R.string.id_000_ok1)) { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }
}
