/*
 * Shows the screen for moving an account to email login. It reads the user's email, phone, profile
 * URL and login type from its arguments, gives them with a log service to an injected factory that
 * builds the view model, and binds that view model to the layout. On view creation it initializes
 * the view model, wires the submit button and observes error and state events. It also intercepts
 * back presses to ask for confirmation before navigating up. The binding is held only between
 * onCreateView and onDestroyView.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import base.BaseFragment
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.log.TransformEmailTypeLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.transform.viewmodel.TransformEmailTypeViewModel
import observer.ErrorObserver
import observer.StateObserver
import provider.Providers
import so.FragmentAccountTransformEmailBinding

class TransformEmailTypeFragment @Inject constructor() : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: TransformEmailTypeViewModel.Callback

    /**
     * A missing bundle or key yields an empty string rather than null, so the view model always
     * gets non-null values. The bundle is read lazily, on first access when viewModel is built.
     */
    private val email: String by lazy {
        arguments?.getString("bundle_key_user_email").orEmpty()
    }

    private val phoneNumber: String by lazy {
        arguments?.getString("bundle_key_user_phone").orEmpty()
    }

    private val profileUrl: String by lazy {
        arguments?.getString("bundle_key_user_profile_url").orEmpty()
    }

    private val loginType: String by lazy {
        arguments?.getString("bundle_key_user_login_type").orEmpty()
    }

    private var binding: FragmentAccountTransformEmailBinding? = null

    /**
     * Enabled from construction. It is registered against viewLifecycleOwner in onViewCreated, so
     * it is removed when the view is destroyed.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showBackDialog()
        }
    }
    @Inject
    lateinit var logServiceFactory: TransformEmailTypeLogService.LogServiceFactory
    /**
     * Lazy because logServiceFactory is field-injected and is not set yet when the fragment is
     * constructed.
     */
    private val logService by lazy { logServiceFactory.newInstance(this) }

    /**
     * ViewModelProvider returns an instance already stored for this fragment when one exists, so
     * the factory arguments only take effect on first creation.
     */
    private val viewModel: TransformEmailTypeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory.invoke(
                    logService,
                    email,
                    phoneNumber,
                    profileUrl,
                    loginType
                )
            )
        ).get(TransformEmailTypeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = FragmentAccountTransformEmailBinding.inflate(layoutInflater)
        this.binding = binding
        // This first read of viewModel builds it, so the arguments and injected fields must
        // already be set by now.
        binding.viewModel = viewModel

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops the reference to the destroyed view hierarchy. Later access
        // must go through the nullable binding.
        binding = null
    }

    override fun onViewCreated(view: View) {
        viewModel.initialize()

        // The debounced click reads the password from the view state and trims it; a null value
        // becomes an empty string.
        binding?.buttonLayout?.button?.setOnDebounceClickListener {
            val args = authInfo {
                this.email = this@TransformEmailTypeFragment.email
                this.passWord = viewModel.viewState.password.get()
                    ?.trim()
                    .orEmpty()
                this.loginType = this@TransformEmailTypeFragment.loginType
            }
        }

        viewModel.eventHolder.errorEvent.observe(this, ErrorObserver(this))
        viewModel.eventHolder.stateEvent.observe(this, StateObserver(this))

        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, backPressCallback
        )
    }

    /**
     * Does nothing once context is null. The dialog is shown only while the fragment is added. OK
     * navigates up and cancel just dismisses.
     */
    private fun showBackDialog() {
        context?.let {
            AlertDialog.Builder(it)
                .apply {
                    setMessage(it.getString(R.string.id_lostPassword_backMain))
                    setPositiveButton(it.getString(R.string.id_000_ok1)) { _, _ -> findNavController().navigateUp() }
                    setNegativeButton(it.getString(R.string.id_001_cancle1)) { _, _ -> }
                }

                .let { if (isAdded) it.show() }
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }
}
