/*
 * Shows the find-account-by-email screen, wiring its data-binding layout to a FindEmailViewModel
 * and reporting results as toasts. The view model is built from an injected factory that receives
 * the log service, so both injected factories must be set before either lazy property is read.
 * Clicks on the send button go to the view model. The view model's state exposes a result stream,
 * which becomes a toast, and an event stream, which is forwarded to the log service.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.content.email.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import base.BaseBindingFragment
import databinding.FragmentFindEmailBinding
import findemail.FindEmailResult
import javax.inject.Inject
import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.email.log.FindEmailLogService
import kr.zalnobex.me.idus.v2.presentation.login.content.find.content.email.viewmodel.FindEmailViewModel
import viewmodelfactory.viewModelFactoryOf

class FindEmailFragment : BaseBindingFragment() {

    @Inject
    lateinit var viewModelFactory: FindEmailViewModel.FindEmailViewModelFactory

    @Inject
    lateinit var logServiceFactory: FindEmailLogService.LogServiceFactory

    /**
     * Created on first read, which normally happens inside the viewModel initializer below,
     * binding this fragment as the log owner.
     */
    private val logService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * NONE skips synchronization, so the first read must not race across threads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(logService))).get(FindEmailViewModel::class.java)
    }

    private var binding: FragmentFindEmailBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentFindEmailBinding.inflate(layoutInflater)
        this.binding = binding
        binding.viewModel = viewModel

        this.binding?.layoutButton?.button?.setOnDebounceClickListener {
            viewModel.onSendLoginLinkClick()
        }

        return binding.root
    }

    override fun onViewCreated(view: View) {
        viewModel.initialize()
        // A Failure with a null message still shows a toast, with empty text.
        viewModel.state.result.observe(
            this,
            { result ->
                when (result) {
                    is FindEmailResult.Success ->
                        Toast.makeText(requireContext(), result.message, Toast.LENGTH_SHORT).show()
                    is FindEmailResult.Failure ->
                        Toast.makeText(requireContext(), result.message.orEmpty(), Toast.LENGTH_SHORT).show()
                }
            }
        )
        viewModel.state.events().observe(
            this,
            { event ->
                logService.handleLogEvent(event)
            }
        )
    }
}
