package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.binding2.CancelSelectionCtaBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.cancel.selection.view.OrderCancelSelectionActivity
import presentation.order.cancel.OrderCancelProductViewModel

/**
 * Binding of layout/activity_order_cancel_selection (the list of order products to choose for cancelling, and the
 * bottom bar that sends them on).
 */
class ActivityOrderCancelSelectionBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    /** The bottom bar (layout_order_cancel_selection_cta: OrderCancelSelectionBinding), bound to [vm]: its button sends
     *  the checked items to the cancel check. */
    val cta: CancelSelectionCtaBinding =
        checkNotNull(DataBindingUtil.bind<CancelSelectionCtaBinding>(checkNotNull(root.findViewById<View>(R.id.layout_order_cancel_selection_cta))))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var activity: OrderCancelSelectionActivity? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var vm: OrderCancelProductViewModel? = null
        set(value) {
            field = value
            cta.setItem(value)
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
            is OrderCancelSelectionActivity -> activity = value
            is OrderCancelProductViewModel -> vm = value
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
        fun inflate(inflater: LayoutInflater): ActivityOrderCancelSelectionBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrderCancelSelectionBinding {
            val root = inflater.inflate(R.layout.activity_order_cancel_selection, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityOrderCancelSelectionBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityOrderCancelSelectionBinding = ActivityOrderCancelSelectionBinding(view)
    }
}
