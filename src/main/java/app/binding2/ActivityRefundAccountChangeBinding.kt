package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.myinfo.refund.RefundAccountChangeViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_refund_account_change (refund account change screen). The public
 * component/view constructor is the one DataBinderMapperImpl calls for DataBindingUtil.inflate.
 */
class ActivityRefundAccountChangeBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: RefundAccountChangeViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    /** Title text handed in by the opening screen. */
    var phone: String? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    /** Bottom text handed in by the opening screen. */
    var name: String? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is RefundAccountChangeViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityRefundAccountChangeBinding {
            val root = inflater.inflate(R.layout.activity_refund_account_change, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityRefundAccountChangeBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): ActivityRefundAccountChangeBinding = ActivityRefundAccountChangeBinding(null, view)
    }
}
