package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.jalveren.iduscommon.v2.card.CardViewModel
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipPaymentViewModel
import listeners.DataClickListener
import observers.PaymentEventHandler

/**
 * Binding of layout/activity_membership_payment (the VIP club payment screen): the policy that the payment view model
 * loaded (title, sub title, price, period, notice), the card view model's saved cards (its adapter) or the no-card
 * text, the close button (eventHandler) and the pay button, which hands the policy id to clickHandler.
 */
class ActivityMembershipPaymentBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 2) {

    val ivMembershipPaymentClose: ImageView = checkNotNull(root.findViewById(R.id.iv_membership_payment_close))
    val tvMembershipPaymentPolicyTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_policy_title))
    val tvMembershipPaymentPolicySubTitle: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_policy_sub_title))
    val tvMembershipPaymentPolicyPrice: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_policy_price))
    val tvMembershipPaymentPolicyPeriod: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_policy_period))
    val tvMembershipPaymentPolicyNotice: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_policy_notice))
    val rvMembershipPaymentCards: RecyclerView = checkNotNull(root.findViewById(R.id.rv_membership_payment_cards))
    val tvMembershipPaymentNoCard: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_no_card))
    val tvMembershipPaymentPay: TextView = checkNotNull(root.findViewById(R.id.tv_membership_payment_pay))

    /** One bit per variable (0x1 view model, 0x2 card view model, 0x4 handlers); the observed values from 0x100 on. */
    private var dirtyFlags = 0L

    var viewModel: MemberShipPaymentViewModel? = null
        set(value) {
            field = value
            markDirty(0x1L)
        }

    var cardViewModel: CardViewModel? = null
        set(value) {
            field = value
            markDirty(0x2L)
        }

    var eventHandler: PaymentEventHandler? = null
        set(value) {
            field = value
            markDirty(0x4L)
        }

    var clickHandler: DataClickListener? = null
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
            is MemberShipPaymentViewModel -> viewModel = value
            is CardViewModel -> cardViewModel = value
            is PaymentEventHandler -> eventHandler = value
            is DataClickListener -> clickHandler = value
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
        updateLiveDataRegistration(0, model?.policy)
        updateLiveDataRegistration(1, cards?.emptyState)
        val policy = model?.policy?.value
        tvMembershipPaymentPolicyTitle.text = policy?.title
        tvMembershipPaymentPolicySubTitle.text = policy?.titleSub
        tvMembershipPaymentPolicyPrice.text = policy?.priceSub
        tvMembershipPaymentPolicyPeriod.text = policy?.membershipPeriod
        tvMembershipPaymentPolicyNotice.text = policy?.noticeLabel
        if (cards != null && rvMembershipPaymentCards.adapter !== cards.adapter) rvMembershipPaymentCards.adapter = cards.adapter
        tvMembershipPaymentNoCard.visibility = if (cards?.emptyState?.value == true) View.VISIBLE else View.GONE
        val handler = eventHandler
        ivMembershipPaymentClose.setOnClickListener(handler?.let { h -> View.OnClickListener { h.onCloseClick() } })
        val click = clickHandler
        // The pay button hands the policy id (an Int), which the screen's listener takes for the payment's last check.
        tvMembershipPaymentPay.setOnClickListener(click?.let { View.OnClickListener { _ -> it.onClick(model?.policyId ?: -1) } })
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
        fun inflate(inflater: LayoutInflater): ActivityMembershipPaymentBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityMembershipPaymentBinding {
            val root = inflater.inflate(R.layout.activity_membership_payment, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityMembershipPaymentBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityMembershipPaymentBinding = ActivityMembershipPaymentBinding(view)
    }
}
