/*
 * Shows the find-email form and reports the send result in an alert dialog. The view model is
 * built on first use from the injected factory, which is given a FindAccountEventLogger created
 * for this fragment. onCreateView inflates the binding, hands it the view model and makes the
 * message view's button close the hosting activity. onViewCreated then starts the view model's
 * event handling and observes its viewActions.
 */
package kr.zalnobex.me.idus.presentation.login.content.find.content.email.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding2.FormFieldsBinding
import dorvezo.DorveZoViewModel
import findemail.FindEmailAction
import account.find.FindAccountEventLogger
import base.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import app.model.setThrottledClickListener
import factory.viewModelFactoryOf

class FindEmailFragment : BaseFragment() {

    /**
     * Created lazily from contentViewModelFactory, so it is first read only when the view model is
     * built in onCreateView, after injection has filled the factory.
     */
    private val viewModelArgs: FindAccountEventLogger by lazy { contentViewModelFactory.create(this) }
    var binding: FormFieldsBinding? = null

    @Inject
    lateinit var viewModelFactory: DorveZoViewModel.Factory

    @Inject
    lateinit var contentViewModelFactory: FindAccountEventLogger.Factory

    /**
     * NONE suits main-thread-only access. ViewModelProvider returns the instance already in
     * viewModelStore if there is one, so the factory and the logger it receives are used only when
     * no instance exists yet.
     */
    private val viewModel: DorveZoViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(viewModelArgs))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[DorveZoViewModel::class]
    }

    /**
     * Returns silently when the fragment has no context. The dialog is shown only while the
     * fragment is still added, so a result that arrives late does not open a dialog on a detached
     * fragment.
     */
    fun showMessage(message: String) {
        val context = context ?: return
        val builder = AlertDialog.Builder(context)
        builder.setMessage(message)
        builder.setPositiveButton(context.getString(R.string.id_000_ok1)) { dialog, _ -> dialog.dismiss() }
        if (isAdded) {
            builder.show()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FormFieldsBinding.inflate(layoutInflater).apply {
            setViewModel(this@FindEmailFragment.viewModel)
        }
        // The throttled listener ignores rapid repeat taps. Closing the activity ends the whole
        // find flow, not just this fragment.
        binding?.messageView?.button
            ?.setThrottledClickListener {
                activity?.finish()
            }
        return binding?.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before viewActions is observed, so the view model's event handling is in place
        // before results are consumed.
        viewModel.observeEvents()
        // Errors and failures with a null message show nothing.
        // The send result arrives as FindEmailAction on viewActions (SendEmailForFindAccountHandler posts it there).
        viewModel.viewActions.observe(this@FindEmailFragment) { event ->
            when (val action = event.getContentIfNotHandled()) {
                is FindEmailAction.Sent -> showMessage(action.message)
                is FindEmailAction.Failed -> action.message?.let { showMessage(it) }
            }
        }
        // The view model posts no "next" event (R.id.action_find_my_email_to_find_password is unused).
    }
}
