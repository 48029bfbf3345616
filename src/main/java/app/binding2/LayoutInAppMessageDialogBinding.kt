package app.binding2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.inappmessage.InAppPopupMessageViewModel
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/layout_in_app_message_dialog (the in-app popup message dialog, app.inappmessage.InAppMessageDialog):
 * the views the dialog reads (close icon, text close button, half image) and its view model variable.
 */
class LayoutInAppMessageDialogBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val ivClose: ImageView = checkNotNull(root.findViewById<ImageView>(R.id.iv_close))
    val tvClose: TextView = checkNotNull(root.findViewById<TextView>(R.id.tv_close))
    val ivHalfImage: ImageView = checkNotNull(root.findViewById<ImageView>(R.id.iv_half_image))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: InAppPopupMessageViewModel? = null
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
            is InAppPopupMessageViewModel -> viewModel = value
            else -> return false
        }
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions to the variable; the dialog sets its views itself.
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
        fun inflate(inflater: LayoutInflater): LayoutInAppMessageDialogBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): LayoutInAppMessageDialogBinding {
            val root = inflater.inflate(R.layout.layout_in_app_message_dialog, parent, false)
            if (attachToParent) parent?.addView(root)
            return LayoutInAppMessageDialogBinding(root)
        }

        @JvmStatic
        fun bind(view: View): LayoutInAppMessageDialogBinding = LayoutInAppMessageDialogBinding(view)
    }
}
