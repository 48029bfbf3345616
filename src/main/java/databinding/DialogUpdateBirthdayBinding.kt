package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.common.user.birthday.updatedialog.view.UpdateBirthdayDialogFragment
import kr.zalnobex.me.idus.presentation.common.user.birthday.updatedialog.viewmodel.UpdateBirthdayViewModel

/**
 * Binding of layout/dialog_update_birthday (birthday update dialog: close button and date picker).
 */
class DialogUpdateBirthdayBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val ivClose: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.iv_close))

    val datePicker: DatePicker = checkNotNull(root.findViewById<DatePicker>(R.id.date_picker))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var fragment: UpdateBirthdayDialogFragment? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var vm: UpdateBirthdayViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }



    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is UpdateBirthdayDialogFragment -> fragment = value
            is UpdateBirthdayViewModel -> vm = value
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
            dirtyFlags = 0x3L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirtyFlags != 0L }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogUpdateBirthdayBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DialogUpdateBirthdayBinding {
            val root = inflater.inflate(R.layout.dialog_update_birthday, parent, false)
            if (attachToParent) parent?.addView(root)
            return DialogUpdateBirthdayBinding(root)
        }

        @JvmStatic
        fun bind(view: View): DialogUpdateBirthdayBinding = DialogUpdateBirthdayBinding(view)
    }
}
