package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.compose.ui.platform.ComposeView
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_component_gift_checkout_message_card (message card of gift checkout: the card editor content). The public component/view constructor is the one
 * DataBinderMapperImpl calls for DataBindingUtil.inflate.
 */
class LayoutComponentGiftCheckoutMessageCardBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val composeView: ComposeView = checkNotNull(root.findViewById<ComposeView>(R.id.compose_view))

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
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutComponentGiftCheckoutMessageCardBinding {
            val root = inflater.inflate(R.layout.layout_component_gift_checkout_message_card, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutComponentGiftCheckoutMessageCardBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutComponentGiftCheckoutMessageCardBinding = LayoutComponentGiftCheckoutMessageCardBinding(null, view)
    }
}
