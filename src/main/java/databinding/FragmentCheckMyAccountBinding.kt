package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.usecase.factory.PhoneVerificationViewModel
import kr.zalnobex.me.idus.R
import androidx.appcompat.widget.AppCompatImageView

/**
 * Binding of layout/fragment_check_my_account (check-my-account step of account finding).
 */
class FragmentCheckMyAccountBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var handler: PhoneVerificationViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    val profileInfo: ProfileInfo = ProfileInfo(checkNotNull(root.findViewById<View>(R.id.profile_info)))

    /** Views inside the profile_info container. */
    class ProfileInfo(val root: View) {
        val btnClose: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.btn_close))
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is PhoneVerificationViewModel -> handler = value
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
        fun inflate(inflater: LayoutInflater): FragmentCheckMyAccountBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCheckMyAccountBinding {
            val root = inflater.inflate(R.layout.fragment_check_my_account, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentCheckMyAccountBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentCheckMyAccountBinding = FragmentCheckMyAccountBinding(view)
    }
}
