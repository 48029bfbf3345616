package bindings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/dialog_survey_cancel (asks whether to leave the survey): the cancel and resume
 * buttons.
 */
class DialogSurveyCancelBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val cancel: AppCompatButton = checkNotNull(root.findViewById<AppCompatButton>(R.id.cancel))
    val resume: AppCompatButton = checkNotNull(root.findViewById<AppCompatButton>(R.id.resume))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) {
            dirtyFlags = 0L
        }
        // The layout binds no expressions; the views are set by the screen's callers.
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
        fun inflate(inflater: LayoutInflater): DialogSurveyCancelBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogSurveyCancelBinding {
            val root = inflater.inflate(R.layout.dialog_survey_cancel, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogSurveyCancelBinding(root)
        }

        @JvmStatic
        fun bind(view: View): DialogSurveyCancelBinding = DialogSurveyCancelBinding(view)
    }
}
