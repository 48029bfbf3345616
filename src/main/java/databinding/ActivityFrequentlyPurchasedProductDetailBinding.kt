package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.order.frequently.viewmodel.FrequentlyPurchasedProductDetailViewModel

/**
 * Binding of layout/activity_frequently_purchased_product_detail (grid of frequently purchased products).
 */
class ActivityFrequentlyPurchasedProductDetailBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val rvProducts: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.rv_products))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var state: FrequentlyPurchasedProductDetailViewModel? = null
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
            is FrequentlyPurchasedProductDetailViewModel -> state = value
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
        fun inflate(inflater: LayoutInflater): ActivityFrequentlyPurchasedProductDetailBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityFrequentlyPurchasedProductDetailBinding {
            val root = inflater.inflate(R.layout.activity_frequently_purchased_product_detail, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityFrequentlyPurchasedProductDetailBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityFrequentlyPurchasedProductDetailBinding = ActivityFrequentlyPurchasedProductDetailBinding(view)
    }
}
