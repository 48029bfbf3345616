package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/dialog_purchase_option_price_info (the discount breakdown of a purchase option): the
 * list of discounts above the total price.
 */
class DialogPurchaseOptionPriceInfoBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val rvPriceInfo: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_price_info))
    val tvTotalPrice: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_total_price))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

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
        fun inflate(inflater: LayoutInflater): DialogPurchaseOptionPriceInfoBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogPurchaseOptionPriceInfoBinding {
            val root = inflater.inflate(R.layout.dialog_purchase_option_price_info, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogPurchaseOptionPriceInfoBinding(root)
        }

        @JvmStatic
        fun bind(view: View): DialogPurchaseOptionPriceInfoBinding = DialogPurchaseOptionPriceInfoBinding(view)
    }
}
