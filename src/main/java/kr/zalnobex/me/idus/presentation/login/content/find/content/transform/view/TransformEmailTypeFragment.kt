/*
 * Hosts the form that switches an account to the email login type. The "email", "type", "token"
 * and "code" arguments and a SwitchToEmailLogger are passed into an EmailSignUpViewModel, which
 * the binding holds as its model. onViewCreated starts the view model's event handling and routes
 * both the back button and the contact button to an exit dialog. The binding reference is cleared
 * when the view is destroyed.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.transform.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding2.EditFormBinding
import base.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.signup.EmailSignUpViewModel
import app.analytics.switchemail.SwitchToEmailLogger
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf

class TransformEmailTypeFragment : BaseFragment() {

    /**
     * Each argument is read lazily on first use, which is when the view model is built. A missing
     * key becomes an empty string, and requireArguments throws if there is no arguments bundle.
     */
    private val emailArg: String by lazy { requireArguments().getString("email").orEmpty() }
    private val typeArg: String by lazy { requireArguments().getString("type").orEmpty() }
    private val tokenArg: String by lazy { requireArguments().getString("token").orEmpty() }
    private val codeArg: String by lazy { requireArguments().getString("code").orEmpty() }
    private val viewModelArgs: SwitchToEmailLogger by lazy { emailTypeViewModelFactory.create(this) }

    var binding: EditFormBinding? = null

    @Inject
    lateinit var viewModelFactory: EmailSignUpViewModel.Factory

    @Inject
    lateinit var emailTypeViewModelFactory: SwitchToEmailLogger.Factory


    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showExitDialog()
        }
    }

    /**
     * The factory receives the logger and then the four arguments in the order email, type, token,
     * code.
     */
    private val viewModel: EmailSignUpViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(
            viewModelFactory.create(viewModelArgs, emailArg, typeArg, tokenArg, codeArg)
        )
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[EmailSignUpViewModel::class]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val inflated = EditFormBinding.inflate(layoutInflater).apply {
            setModel(viewModel)
        }
        // The root is returned from the local non-null value; the field is kept only so
        // onDestroyView can drop it.
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment instance may live on, for example on the
        // back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observeEvents()

        // With the safe calls, no listener is set if the binding or the included layout is absent.
        binding?.contactInclude?.button?.setThrottledClickListener {
            showExitDialog()
        }
        // Registered against viewLifecycleOwner, so the back interception lasts only as long as
        // this view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    /**
     * OK closes the hosting activity and Cancel only dismisses the dialog. The dialog is shown
     * only while the fragment is added, and nothing happens without a context.
     */
    fun showExitDialog() {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getString(R.string.id_lostPassword_backMain))
        builder.setPositiveButton(context.getString(R.string.id_000_ok1)) { _, _ -> activity?.finish() }
        builder.setNegativeButton(context.getString(R.string.id_001_cancle1)) { dialog, _ -> dialog.dismiss() }
        if (isAdded) {
            builder.show()
        }
    }

    private val loginType: String by lazy {
        arguments?.getString("bundle_key_user_login_type").orEmpty()
    }
}
