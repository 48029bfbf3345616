package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import app.orderchange.OrderCancelViewModel

/**
 * Binding of layout/order_cancel_data (order cancel info screen); holds the cancel view model for the screen.
 */
class OrderCancelDataBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {


    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: OrderCancelViewModel? = null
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
            is OrderCancelViewModel -> viewModel = value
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
            dirtyFlags = 0x1L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderCancelDataBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): OrderCancelDataBinding {
            val root = inflater.inflate(R.layout.order_cancel_data, parent, false)
            if (attachToParent) parent?.addView(root)
            return OrderCancelDataBinding(root)
        }

        @JvmStatic
        fun bind(view: View): OrderCancelDataBinding = OrderCancelDataBinding(view)
    }
}
