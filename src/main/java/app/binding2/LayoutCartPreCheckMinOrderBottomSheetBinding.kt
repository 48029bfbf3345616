package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.cart.model.CartListState
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_cart_pre_check_min_order_bottom_sheet: a close icon above the products whose artist's minimum order amount is not met.
 */
class LayoutCartPreCheckMinOrderBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val imageView: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.image_view))
    val listView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.list_view))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var item: CartListState? = null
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
            is CartListState -> item = value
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
        fun inflate(inflater: LayoutInflater): LayoutCartPreCheckMinOrderBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutCartPreCheckMinOrderBottomSheetBinding {
            val root = inflater.inflate(R.layout.layout_cart_pre_check_min_order_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutCartPreCheckMinOrderBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutCartPreCheckMinOrderBottomSheetBinding = LayoutCartPreCheckMinOrderBottomSheetBinding(view)
    }
}
