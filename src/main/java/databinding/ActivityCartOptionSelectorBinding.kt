package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import cart.option.OptionSelectorViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/activity_cart_option_selector: the option selector over a tappable outer region; holds the selector view model for the screen.
 */
class ActivityCartOptionSelectorBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val utilViewOutterRegion: View = checkNotNull(root.findViewById<View>(R.id.util_view_outter_region))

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
