package databinding

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_membership_auto_renewal (the VIP club management screen's auto-renewal row, included as
 * layout_auto_renewal): the info text and the switch, whose state the screen's binding sets.
 */
class LayoutMembershipAutoRenewalBinding private constructor(private val rootView: View) : ViewBinding {

    val autoRenewalInfo: TextView = checkNotNull(rootView.findViewById(R.id.auto_renewal_info))
    val switchAutoRenewal: SwitchCompat = checkNotNull(rootView.findViewById(R.id.switch_auto_renewal))

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): LayoutMembershipAutoRenewalBinding = LayoutMembershipAutoRenewalBinding(view)
    }
}
