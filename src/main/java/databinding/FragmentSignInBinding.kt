package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.signin.viewmodel.SignInViewModel
import kotlin.Boolean
import kr.zalnobex.me.idus.R

/**
 * Binding of layout/fragment_sign_in (email sign-in form).
 */
class FragmentSignInBinding private constructor(root: View) :
    ViewDataBinding(null as DataBindingComponent?, root, 0) {

    /** One bit per variable, in declaration order. */
    private var dirtyFlags = 0L

    var viewModel: SignInViewModel? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            requestRebind()
        }

    var isKeyboardShown: Boolean? = null
        set(value) {
            field = value
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            requestRebind()
        }

    /** The included bar whose button leaves the form. */
    val innerBinding: ButtonBar = ButtonBar(root.findViewById(R.id.button))

    class ButtonBar(val button: Button?)

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        when (value) {
            is SignInViewModel -> viewModel = value
            is Boolean -> isKeyboardShown = value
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
        fun inflate(inflater: LayoutInflater): FragmentSignInBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentSignInBinding {
            val root = inflater.inflate(R.layout.fragment_sign_in, parent, false)
            if (attachToParent) parent?.addView(root)
            return FragmentSignInBinding(root)
        }

        @JvmStatic
        fun bind(view: View): FragmentSignInBinding = FragmentSignInBinding(view)
    }
}
