package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel

/**
 * Binding of layout/member_ship (the VIP club screen): the member's plan (the registered policy's title), its period,
 * the renewal line (the payment schedule while auto-renewal is on, else the renewal-off notice) and the guide label of
 * the view model's VIP info, and the payment history and challenge benefit images.
 */
class MemberShipBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 2) {

    val imgBenefitObi: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.img_benefit_obi))
    val imgBenefitChallenge: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.img_benefit_challenge))
    val tvVipPolicyTitle: TextView = checkNotNull(root.findViewById(R.id.tv_vip_policy_title))
    val tvVipPeriod: TextView = checkNotNull(root.findViewById(R.id.tv_vip_period))
    val tvVipRenewal: TextView = checkNotNull(root.findViewById(R.id.tv_vip_renewal))
    val tvVipGuide: TextView = checkNotNull(root.findViewById(R.id.tv_vip_guide))
    /** The member's manage button, which opens the membership management screen. */
    val tvVipManage: TextView = checkNotNull(root.findViewById(R.id.tv_vip_manage))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var memberShipViewModel: MemberShipViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is MemberShipViewModel -> memberShipViewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val viewModel = memberShipViewModel
        updateLiveDataRegistration(0, viewModel?.vipResponse)
        updateLiveDataRegistration(1, viewModel?.vipAutoRenewal)
        val vip = viewModel?.vipResponse?.value
        val settings = vip?.settings
        tvVipPolicyTitle.text = settings?.registeredVipPolicy?.title
        tvVipPeriod.text = if (settings?.startDate != null) {
            root.context.getString(R.string.vip_club_period, settings.startDate, settings.endDate.orEmpty())
        } else {
            null
        }
        tvVipRenewal.text = if (viewModel?.vipAutoRenewal?.value == true) settings?.paymentSchedule else vip?.messages?.renewalOffInfo
        tvVipGuide.text = vip?.guideLabel?.let { androidx.core.text.HtmlCompat.fromHtml(it, androidx.core.text.HtmlCompat.FROM_HTML_MODE_LEGACY) }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): MemberShipBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberShipBinding {
            val root = inflater.inflate(R.layout.member_ship, parent, false)
            if (attachToParent) parent?.addView(root)
            return MemberShipBinding(root)
        }

        @JvmStatic
        fun bind(view: View): MemberShipBinding = MemberShipBinding(view)
    }
}
