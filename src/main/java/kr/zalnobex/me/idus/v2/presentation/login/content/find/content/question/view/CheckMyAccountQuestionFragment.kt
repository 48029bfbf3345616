/*
 * Shows the account-check questions for the phone number passed in the arguments, and asks for
 * confirmation before the user leaves. The view model and log service are built lazily from
 * injected factories, so they are first touched in onCreateView. The view model is activated, then
 * the observers are attached, and loadQuestions is called last. Loaded items go to the adapter,
 * and every error or message becomes a toast. The back button and the close button both open the
 * same confirmation dialog, which finishes the host activity.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import basefragment.BaseFragment
import databinding.FragmentCheckMyAccountQuestionBinding
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.util.DebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.log.CheckMyAccountQuestionLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.question.viewmodel.CheckMyAccountQuestionViewModel
import questionevent.QuestionEvent
import questionview.QuestionAdapter
import viewmodelfactory.createViewModelFactory

class CheckMyAccountQuestionFragment : BaseFragment() {
    private lateinit var binding: FragmentCheckMyAccountQuestionBinding

    @Inject
    lateinit var logServiceFactory: CheckMyAccountQuestionLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: CheckMyAccountQuestionViewModel.Factory

    /**
     * A missing argument becomes an empty string, and that value goes straight into the view model
     * factory.
     */
    private val phoneNumber: String by lazy { arguments?.getString(ARG_PHONE_NUMBER) ?: "" }

    /**
     * Lazy, so the injected factory is read only after injection has filled it in.
     */
    private val logService: CheckMyAccountQuestionLogService by lazy { logServiceFactory.create(this) }

    /**
     * The first read, at the binding assignment, also resolves phoneNumber and logService.
     * ViewModelProvider keyed on this fragment returns the same instance for later lookups.
     */
    private val viewModel: CheckMyAccountQuestionViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, createViewModelFactory(viewModelFactory.create(phoneNumber, logService)))
            .get(CheckMyAccountQuestionViewModel::class.java)
    }

    /**
     * Enabled from the start, so every back press opens the dialog instead of the default back
     * navigation.
     */
    private val backPressCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            showBackDialog(this@CheckMyAccountQuestionFragment)
        }
    }

    private val adapter = QuestionAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCheckMyAccountQuestionBinding.inflate(layoutInflater)
        binding.vm = viewModel

        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed.
        Y().h.addCallback(viewLifecycleOwner, backPressCallback)

        viewModel.onActive()
        binding.recyclerView.adapter = adapter

        // The 500 ms debounce stops a rapid double tap from opening two dialogs.
        binding.toolbar.btnClose.setOnClickListener(DebounceClickListener(500L) {
            showBackDialog(this@CheckMyAccountQuestionFragment)
        })

        with(viewModel.liveEvents) {
            event().observe(this@CheckMyAccountQuestionFragment) { event ->
                when (event) {
                    is QuestionEvent.QuestionsLoaded -> adapter.submitList(event.items)
                    is QuestionEvent.AuthExpired -> {
                        // The message is shown first, then the host activity is finished, which
                        // ends the whole flow rather than just this screen.
                        Toast.makeText(binding.root.context, event.message, Toast.LENGTH_SHORT).show()
                        Y().finish()
                    }
                    is QuestionEvent.Failure ->
                        Toast.makeText(binding.root.context, event.message, Toast.LENGTH_SHORT).show()
                }
            }

            message.observe(this@CheckMyAccountQuestionFragment) { message ->
                Toast.makeText(binding.root.context, message, Toast.LENGTH_SHORT).show()
            }

            error.observe(this@CheckMyAccountQuestionFragment) { error ->
                Toast.makeText(binding.root.context, error, Toast.LENGTH_SHORT).show()
            }

            message.observe(this@CheckMyAccountQuestionFragment) { }
        }

        viewModel.loadQuestions()
        return binding.root
    }

    companion object {
        private const val ARG_PHONE_NUMBER = "bundle_key_phone_number"

        /**
         * If the fragment has no context (it is not attached), nothing is shown. OK finishes the
         * activity and cancel only dismisses the dialog.
         */
        fun showBackDialog(fragment: CheckMyAccountQuestionFragment) {
            fragment.context?.let { context: Context ->
                AlertDialog.Builder(context).apply {
                    a.f = context.getString(R.string.id_lostPassword_backMain)
                    g(context.getString(R.string.id_000_ok1)) { _, _ -> fragment.requireActivity().finish() }
                    e(context.getString(R.string.id_001_cancle1)) { _, _ -> }
                    i()
                }
            }
        }
    }
}
