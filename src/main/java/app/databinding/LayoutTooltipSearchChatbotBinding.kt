package app.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_tooltip_search_chatbot (the chatbot tooltip of the search screen); the
 * layout holds only its root, which the search screen shows as the tooltip content.
 */
class LayoutTooltipSearchChatbotBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    // The layout binds no expressions.
    override fun executeBindings() = Unit

    override fun invalidateAll() {
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = false

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): LayoutTooltipSearchChatbotBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutTooltipSearchChatbotBinding {
            val root = inflater.inflate(R.layout.layout_tooltip_search_chatbot, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutTooltipSearchChatbotBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutTooltipSearchChatbotBinding = LayoutTooltipSearchChatbotBinding(view)
    }
}
