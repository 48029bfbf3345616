package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import app.binding2.ButtonBinding3
import app.binding2.FormButtonsBinding
import app.signin.viewmodel.SignInViewModel
import kr.zalnobex.me.idus.R

/**
 * The email sign-in form (layout/fragment_sign_in) as SignInFragment names it. The form's data
 * binding is app.binding2.LoginBindingImpl (a FormButtonsBinding), which the binder mapper creates
 * for the layout; this class hands the fragment's variable and views on to it. The keyboard state
 * is kept here: the form's binding has no variable for it.
 */
class FragmentSignInBinding private constructor(val binding: FormButtonsBinding) {

    val root: View get() = binding.root

    /** The included close bar (layout_global_close). */
    val innerBinding: ButtonBinding3 get() = binding.innerBinding

    var viewModel: SignInViewModel?
        get() = binding.viewModel
        set(value) = binding.setViewModel(value)

    var isKeyboardShown: Boolean? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): FragmentSignInBinding =
            FragmentSignInBinding(DataBindingUtil.inflate(inflater, R.layout.fragment_sign_in, null, false))
    }
}
