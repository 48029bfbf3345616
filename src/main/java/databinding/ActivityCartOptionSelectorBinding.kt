package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cart.option.OptionSelectorViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_cart_option_selector: the option selector over a tappable outer region; holds the selector view model for the screen.
 * Its count panel shows the view model's count (stateHolder secondary) and confirm label (tertiary); the stepper
 * calls changeCount and the confirm button submit.
 */
class ActivityCartOptionSelectorBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 2) {

    val utilViewOutterRegion: View = checkNotNull(root.findViewById<View>(R.id.util_view_outter_region))
    val tvOptionSelectorMinus: TextView = checkNotNull(root.findViewById(R.id.tv_option_selector_minus))
    val tvOptionSelectorCount: TextView = checkNotNull(root.findViewById(R.id.tv_option_selector_count))
    val tvOptionSelectorPlus: TextView = checkNotNull(root.findViewById(R.id.tv_option_selector_plus))
    val tvOptionSelectorDone: TextView = checkNotNull(root.findViewById(R.id.tv_option_selector_done))

    /** One bit per variable, in declaration order; all bits set means rebind everything. */
    private var dirtyFlags = 0L

    var viewModel: OptionSelectorViewModel? = null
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
            is OptionSelectorViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    /** Fields 0 and 1: the count and the confirm label; 0x2 a change of one. */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2L
        }
        return true
    }

    override fun executeBindings() {
        val dirty = synchronized(this) {
            dirtyFlags.also { dirtyFlags = 0L }
        }
        val model = viewModel
        val count = model?.stateHolder?.secondary as ObservableInt?
        @Suppress("UNCHECKED_CAST")
        val label = model?.stateHolder?.tertiary as ObservableField<String>?
        updateRegistration(0, count as Observable?)
        updateRegistration(1, label as Observable?)
        tvOptionSelectorCount.text = count?.get()?.toString()
        tvOptionSelectorDone.text = label?.get()
        if (dirty and 0x1L != 0L) {
            tvOptionSelectorMinus.setOnClickListener(model?.let { View.OnClickListener { _ -> it.changeCount(-1) } })
            tvOptionSelectorPlus.setOnClickListener(model?.let { View.OnClickListener { _ -> it.changeCount(1) } })
            tvOptionSelectorDone.setOnClickListener(model?.let { View.OnClickListener { _ -> it.submit() } })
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
        fun inflate(inflater: LayoutInflater): ActivityCartOptionSelectorBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityCartOptionSelectorBinding {
            val root = inflater.inflate(R.layout.activity_cart_option_selector, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivityCartOptionSelectorBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivityCartOptionSelectorBinding = ActivityCartOptionSelectorBinding(view)
    }
}
