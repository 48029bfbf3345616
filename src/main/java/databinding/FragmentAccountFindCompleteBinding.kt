package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.accountfind.viewmodel.AccountFindCompleteViewModel
import kotlin.Boolean
import kr.zalnobex.me.idus.R
import androidx.appcompat.widget.AppCompatImageView

/**
 * Binding of layout/fragment_account_find_complete (account-find complete step).
 */
class FragmentAccountFindCompleteBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var model: AccountFindCompleteViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var isKeyboardVisible: Boolean? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    val toolbar: Toolbar = Toolbar(checkNotNull(root.findViewById<View>(R.id.toolbar)))

    /** Views inside the toolbar container. */
    class Toolbar(val root: View) {
        val btnClose: AppCompatImageView = checkNotNull(root.findViewById<AppCompatImageView>(R.id.btn_close))
    }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is AccountFindCompleteViewModel -> model = value
            is Boolean -> isKeyboardVisible = value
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
        fun inflate(inflater: LayoutInflater): FragmentAccountFindCompleteBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentAccountFindCompleteBinding {
            val root = inflater.inflate(R.layout.fragment_account_find_complete, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentAccountFindCompleteBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentAccountFindCompleteBinding = FragmentAccountFindCompleteBinding(view)
    }
}
