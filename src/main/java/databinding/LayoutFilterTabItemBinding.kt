package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import quickfilter.FilterOption

/**
 * Binding of layout/layout_filter_tab_item (one tab of the filter screen). The title shows the
 * policy's label and follows its selected and enabled flags.
 */
class LayoutFilterTabItemBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 2) {

    val tvTitle: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.tv_title))

    /** One bit per variable, in declaration order; observed fields from bit 8 on. */
    private var dirtyFlags = 0L

    private var policyValue: FilterOption? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setPolicy(value: FilterOption?) {
        policyValue = value
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1L
        }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is FilterOption -> setPolicy(value)
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or (0x100L shl localFieldId)
        }
        return true
    }

    override fun executeBindings() {
        val flags: Long
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        if (flags == 0L) return
        val option = policyValue
        updateRegistration(0, option?.selected)
        updateRegistration(1, option?.enabled)
        tvTitle.text = option?.label
        tvTitle.isSelected = option?.selected?.get() == true
        tvTitle.isEnabled = option?.enabled?.get() ?: true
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
        fun inflate(inflater: LayoutInflater): LayoutFilterTabItemBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutFilterTabItemBinding {
            val root = inflater.inflate(R.layout.layout_filter_tab_item, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutFilterTabItemBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutFilterTabItemBinding = LayoutFilterTabItemBinding(view)
    }
}
