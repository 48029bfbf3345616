package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import app.event5.UserEventRecord as EventBottomSheetViewModel

/**
 * Binding of layout/main_event_bottom_sheet (main screen event bottom sheet).
 */
class MainEventBottomSheetBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: EventBottomSheetViewModel? = null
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
            is EventBottomSheetViewModel -> viewModel = value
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
        fun inflate(inflater: LayoutInflater): MainEventBottomSheetBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MainEventBottomSheetBinding {
            val root = inflater.inflate(R.layout.main_event_bottom_sheet, parent, false)
            if (attachToParent) parent?.addView(root)
            return MainEventBottomSheetBinding(root)
        }

        @JvmStatic
        fun bind(view: View): MainEventBottomSheetBinding = MainEventBottomSheetBinding(view)
    }
}
