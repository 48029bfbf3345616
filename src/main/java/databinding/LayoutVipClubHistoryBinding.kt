package databinding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.api.model.vipclub.VipHistoryResponse
import java.text.NumberFormat

/**
 * Binding of layout/layout_vip_club_history, one row of the VIP club's payment history (the membership view model's
 * history adapter sets its item): the payment's title, start date and charge, and the mark of an ended membership.
 */
class LayoutVipClubHistoryBinding(component: DataBindingComponent?, root: View) :
    ViewDataBinding(component, root, 0) {

    val tvVipHistoryTitle: TextView = checkNotNull(root.findViewById(R.id.tv_vip_history_title))
    val tvVipHistoryDate: TextView = checkNotNull(root.findViewById(R.id.tv_vip_history_date))
    val tvVipHistoryCharge: TextView = checkNotNull(root.findViewById(R.id.tv_vip_history_charge))
    val tvVipHistoryTermination: TextView = checkNotNull(root.findViewById(R.id.tv_vip_history_termination))

    private var dirtyFlags = 0L

    var item: VipHistoryResponse? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    init {
        // The row's tag names its layout for the mapper; the binding takes the root's tag over as data binding does.
        root.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is VipHistoryResponse -> item = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        val history = item
        tvVipHistoryTitle.text = history?.title
        tvVipHistoryDate.text = history?.startDate
        tvVipHistoryCharge.text = history?.discountCharge?.let {
            root.context.getString(R.string.vip_club_history_charge, NumberFormat.getIntegerInstance().format(it))
        }
        tvVipHistoryTermination.visibility = if (history?.isTermination == true) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }
}
