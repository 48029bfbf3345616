package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import kr.zalnobex.me.idus.R
import smsauth.SmsAuthViewModel

/**
 * Binding of layout/activity_sms_auth (SMS authentication screen).
 */
class ActivitySmsAuthBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    val backButton: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.back_button))

    val titleField: AppCompatEditText = checkNotNull(root.findViewById<AppCompatEditText>(R.id.title_field))

    val countView: AppCompatTextView = checkNotNull(root.findViewById<AppCompatTextView>(R.id.count_view))

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var panel: SmsAuthViewModel? = null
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
            is SmsAuthViewModel -> panel = value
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
        fun inflate(inflater: LayoutInflater): ActivitySmsAuthBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivitySmsAuthBinding {
            val root = inflater.inflate(R.layout.activity_sms_auth, parent, false)
            if (attachToParent) parent?.addView(root)
            return ActivitySmsAuthBinding(root)
        }

        @JvmStatic
        fun bind(view: View): ActivitySmsAuthBinding = ActivitySmsAuthBinding(view)
    }
}
