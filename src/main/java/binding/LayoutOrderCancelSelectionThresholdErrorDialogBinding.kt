package binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import ordercancelevent.OrderCancelEvent

/**
 * Binding of layout/layout_order_cancel_selection_threshold_error_dialog (the content view of the dialog
 * shown when a cancel selection is below the threshold); errorInfo is held for the screen.
 */
class LayoutOrderCancelSelectionThresholdErrorDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    private var errorInfoValue: OrderCancelEvent.ThresholdErrorInfo? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setErrorInfo(value: OrderCancelEvent.ThresholdErrorInfo?) {
        errorInfoValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is OrderCancelEvent.ThresholdErrorInfo -> setErrorInfo(value)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions; the views are set by the screen's callers.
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
        fun inflate(inflater: LayoutInflater): LayoutOrderCancelSelectionThresholdErrorDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutOrderCancelSelectionThresholdErrorDialogBinding {
            val root = inflater.inflate(R.layout.layout_order_cancel_selection_threshold_error_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutOrderCancelSelectionThresholdErrorDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutOrderCancelSelectionThresholdErrorDialogBinding = LayoutOrderCancelSelectionThresholdErrorDialogBinding(view)
    }
}
