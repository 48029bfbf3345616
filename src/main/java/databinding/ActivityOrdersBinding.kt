package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_orders: the orders screen hosts the order list fragment in its fragment container.
 */
class ActivityOrdersBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val fragmentContainer: FragmentContainerView = checkNotNull(root.findViewById<FragmentContainerView>(R.id.fragment_container))

    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        invalidateAll()
    }

    /** The layout declares no variables. */
    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun executeBindings() {
        // No expressions to bind: only the lifecycle owner is used, by the hosted fragment.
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
        fun inflate(inflater: LayoutInflater): ActivityOrdersBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityOrdersBinding {
            val root = inflater.inflate(R.layout.activity_orders, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityOrdersBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityOrdersBinding = ActivityOrdersBinding(view)
    }
}
