package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.gift2.GiftPointsState
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_component_gift_checkout_idus_discount (points discount of gift checkout:
 * the points input). The public component/view constructor is the one DataBinderMapperImpl calls
 * for DataBindingUtil.inflate. [item] is the points state the component (IdusDiscountComponent)
 * sets and reads back when the input changes.
 */
class LayoutComponentGiftCheckoutIdusDiscountBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val tvUsePoint: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.tv_use_point))

    var item: GiftPointsState? = null
        set(value) {
            field = value
            requestRebind()
        }

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is GiftPointsState?) {
            item = value
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the component fills the views itself.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutComponentGiftCheckoutIdusDiscountBinding {
            val root = inflater.inflate(R.layout.layout_component_gift_checkout_idus_discount, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutComponentGiftCheckoutIdusDiscountBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutComponentGiftCheckoutIdusDiscountBinding = LayoutComponentGiftCheckoutIdusDiscountBinding(null, view)
    }
}
