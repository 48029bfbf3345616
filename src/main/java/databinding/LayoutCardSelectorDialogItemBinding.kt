package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_card_selector_dialog_item: one card row of the card selector dialog,
 * a radio mark with the card name and its benefit text.
 */
class LayoutCardSelectorDialogItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val selector: AppCompatRadioButton = checkNotNull(root.findViewById(R.id.selector))
    val tvCardName: AppCompatTextView = checkNotNull(root.findViewById(R.id.tv_card_name))
    val tvBenefitDescription: AppCompatTextView = checkNotNull(root.findViewById(R.id.tv_benefit_description))

    private var dirtyFlags = 0L

    /** The card name shown in the row. */
    var card: String? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x1L }
            requestRebind()
        }

    /** The benefit text under the card name. */
    var benefitDescription: String? = null
        set(value) {
            field = value
            synchronized(this) { dirtyFlags = dirtyFlags or 0x2L }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val flags = synchronized(this) {
            val f = dirtyFlags
            dirtyFlags = 0L
            f
        }
        if (flags and 0x1L != 0L) tvCardName.text = card
        if (flags and 0x2L != 0L) tvBenefitDescription.text = benefitDescription
    }

    override fun invalidateAll() {
        synchronized(this) { dirtyFlags = 0x3L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutCardSelectorDialogItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutCardSelectorDialogItemBinding {
            val root = inflater.inflate(R.layout.layout_card_selector_dialog_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutCardSelectorDialogItemBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutCardSelectorDialogItemBinding = LayoutCardSelectorDialogItemBinding(null, view)
    }
}
