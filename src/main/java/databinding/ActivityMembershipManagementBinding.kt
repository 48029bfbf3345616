package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import handlers.EventHandler
import kr.jalveren.iduscommon.v2.card.CardViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel

/**
 * Binding of layout/activity_membership_management (the VIP club management screen): the member's plan (the
 * registered policy's title), its period and renewal line (the payment schedule while auto-renewal is on, else the
 * renewal-off notice), the change-to-yearly button for a member of another plan who may change and has not booked it, the auto-renewal row
 * (layoutAutoRenewal: its switch follows the view model's auto-renewal), the card view model's saved cards (its
 * adapter) or the no-card text, the terminate button (actionButton, shown while the membership can be ended) and the
 * close button (eventHandler).
 */
class ActivityMembershipManagementBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 3) {

    val ivMembershipManagementClose: ImageView = checkNotNull(root.findViewById(R.id.iv_membership_management_close))
    val tvMembershipManagementPolicyTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_management_policy_title))
    val tvMembershipManagementPeriod: TextView = checkNotNull(root.findViewById(R.id.tv_membership_management_period))
    val tvMembershipManagementRenewal: TextView = checkNotNull(root.findViewById(R.id.tv_membership_management_renewal))
    val tvMembershipManagementChange: TextView = checkNotNull(root.findViewById(R.id.tv_membership_management_change))
    val layoutAutoRenewal: LayoutMembershipAutoRenewalBinding =
        LayoutMembershipAutoRenewalBinding.bind(checkNotNull(root.findViewById(R.id.layout_auto_renewal)))
    val rvMembershipManagementCards: RecyclerView = checkNotNull(root.findViewById(R.id.rv_membership_management_cards))
    val tvMembershipManagementNoCard: TextView = checkNotNull(root.findViewById(R.id.tv_membership_management_no_card))
    val actionButton: TextView = checkNotNull(root.findViewById(R.id.action_button))

    /** One bit per variable (0x1 view model, 0x2 card view model, 0x4 handler); the observed values from 0x100 on. */
    private var dirtyFlags = 0L

    var viewModel: MemberShipViewModel? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    var cardViewModel: CardViewModel? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

    var eventHandler: EventHandler? = null
        set(value) {
            field = value
            markDirty(0x4L)
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    private fun markDirty(flag: Long) {
        synchronized(this) {
            dirtyFlags = dirtyFlags or flag
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is MemberShipViewModel -> viewModel = value
            is CardViewModel -> cardViewModel = value
            is EventHandler -> eventHandler = value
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
        val model = viewModel
        val cards = cardViewModel
        updateLiveDataRegistration(0, model?.vipResponse)
        updateLiveDataRegistration(1, model?.vipAutoRenewal)
        updateLiveDataRegistration(2, cards?.emptyState)
        val vip = model?.vipResponse?.value
        val settings = vip?.settings
        val autoRenewal = model?.vipAutoRenewal?.value == true
        tvMembershipManagementPolicyTitle.text = settings?.registeredVipPolicy?.title
        tvMembershipManagementPeriod.text = if (settings?.startDate != null) {
            root.context.getString(R.string.vip_club_period, settings.startDate, settings.endDate.orEmpty())
        } else {
            null
        }
        tvMembershipManagementRenewal.text = if (autoRenewal) settings?.paymentSchedule else vip?.messages?.renewalOffInfo
        val yearly = vip?.vipYear
        val canChange = settings?.isChangeable == true && yearly != null && settings.policyId != yearly.id && settings.bookingPolicyId != yearly.id
        tvMembershipManagementChange.text = yearly?.title?.let { root.context.getString(R.string.vip_club_manage_change, it) }
        tvMembershipManagementChange.visibility = if (canChange) View.VISIBLE else View.GONE
        layoutAutoRenewal.switchAutoRenewal.isChecked = autoRenewal
        actionButton.visibility = if (settings?.isCancelable == true) View.VISIBLE else View.GONE
        if (cards != null && rvMembershipManagementCards.adapter !== cards.adapter) rvMembershipManagementCards.adapter = cards.adapter
        tvMembershipManagementNoCard.visibility = if (cards?.emptyState?.value == true) View.VISIBLE else View.GONE
        val handler = eventHandler
        ivMembershipManagementClose.setOnClickListener(handler?.let { h -> View.OnClickListener { h.onCloseClick() } })
        tvMembershipManagementChange.setOnClickListener(handler?.let { h -> View.OnClickListener { h.onRenewClick() } })
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x7L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityMembershipManagementBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMembershipManagementBinding {
            val root = inflater.inflate(R.layout.activity_membership_management, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityMembershipManagementBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMembershipManagementBinding = ActivityMembershipManagementBinding(view)
    }
}
