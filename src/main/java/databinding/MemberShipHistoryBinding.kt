package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.membership.viewmodel.MemberShipViewModel

/**
 * Binding of layout/member_ship_history (the VIP club payment history): its list shows the membership view model's
 * history adapter (the payments that loadVipHistories submits).
 */
class MemberShipHistoryBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val rvVipClubHistory: RecyclerView = checkNotNull(root.findViewById(R.id.rv_vip_club_history))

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
        return false
    }

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        val adapter = memberShipViewModel?.historyAdapter
        if (rvVipClubHistory.adapter !== adapter) rvVipClubHistory.adapter = adapter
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
        fun inflate(inflater: LayoutInflater): MemberShipHistoryBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MemberShipHistoryBinding {
            val root = inflater.inflate(R.layout.member_ship_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return MemberShipHistoryBinding(root)
        }

        @JvmStatic
        fun bind(view: View): MemberShipHistoryBinding = MemberShipHistoryBinding(view)
    }
}
