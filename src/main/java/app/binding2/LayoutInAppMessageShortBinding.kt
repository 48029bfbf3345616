package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import inappmessage.InAppMessageViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_in_app_message_short (short in-app message shown in its own window).
 */
class LayoutInAppMessageShortBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val container: View = checkNotNull(root.findViewById<View>(R.id.container))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var item: InAppMessageViewModel? = null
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
            is InAppMessageViewModel -> item = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variables; they are held for the screen's callers.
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
        fun inflate(inflater: LayoutInflater): LayoutInAppMessageShortBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutInAppMessageShortBinding {
            val root = inflater.inflate(R.layout.layout_in_app_message_short, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutInAppMessageShortBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutInAppMessageShortBinding = LayoutInAppMessageShortBinding(view)
    }
}
