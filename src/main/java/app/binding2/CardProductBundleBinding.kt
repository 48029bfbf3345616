package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import product.card.ProductItemState

/**
 * Binding of layout/card_product_bundle (the bundle discount card in the cart); appliedBg marks an applied discount behind the card.
 */
class CardProductBundleBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val card: FrameLayout = checkNotNull(root.findViewById<FrameLayout>(R.id.card))
    val appliedBg: View = checkNotNull(root.findViewById<View>(R.id.applied_bg))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: ProductItemState? = null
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
            is ProductItemState -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): CardProductBundleBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): CardProductBundleBinding {
            val root = inflater.inflate(R.layout.card_product_bundle, parent, false)
            if (attachToParent) parent?.addView(root)
            return CardProductBundleBinding(root)
        }

        @JvmStatic
        fun bind(view: View): CardProductBundleBinding = CardProductBundleBinding(view)
    }
}
