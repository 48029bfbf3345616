package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_single_choice_dialog: the radio group that the choice rows are added
 * to.
 */
class LayoutSingleChoiceDialogBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    val radioGroup: RadioGroup = checkNotNull(root.findViewById(R.id.radio_group))

    init {
        setRootTag(root)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions; the rows are added by the caller.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutSingleChoiceDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutSingleChoiceDialogBinding {
            val root = inflater.inflate(R.layout.layout_single_choice_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutSingleChoiceDialogBinding(null, root)
        }

        @JvmStatic
        fun bind(view: View): LayoutSingleChoiceDialogBinding = LayoutSingleChoiceDialogBinding(null, view)
    }
}
