package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.result.view.OrderCancelResultActivity
import order.cancel2.OrderCancelResultViewModel

/**
 * Binding of layout/activity_order_cancel_result (the list of cancel results).
 */
class ActivityOrderCancelResultBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val list: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.list))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var activity: OrderCancelResultActivity? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var vm: OrderCancelResultViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is OrderCancelResultActivity -> activity = value
            is OrderCancelResultViewModel -> vm = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // The layout binds no expressions to the variables; they are held for the screen's callers.
        synchronized(this) {
            dirtyFlags = 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x3L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityOrderCancelResultBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderCancelResultBinding {
            val root = inflater.inflate(R.layout.activity_order_cancel_result, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityOrderCancelResultBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityOrderCancelResultBinding = ActivityOrderCancelResultBinding(view)
    }
}
