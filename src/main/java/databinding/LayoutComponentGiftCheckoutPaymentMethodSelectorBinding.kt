package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_component_gift_checkout_payment_method_selector (other payment methods list of gift checkout). The public component/view constructor is the one
 * DataBinderMapperImpl calls for DataBindingUtil.inflate.
 */
class LayoutComponentGiftCheckoutPaymentMethodSelectorBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val recyclerView: RecyclerView = checkNotNull(root.findViewById<RecyclerView>(R.id.recycler_view))

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the component fills the views itself.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutComponentGiftCheckoutPaymentMethodSelectorBinding {
            val root = inflater.inflate(R.layout.layout_component_gift_checkout_payment_method_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutComponentGiftCheckoutPaymentMethodSelectorBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutComponentGiftCheckoutPaymentMethodSelectorBinding = LayoutComponentGiftCheckoutPaymentMethodSelectorBinding(null, view)
    }
}
