/*
 * Hosts the find ID/password screen: it inflates a data-bound layout, attaches the view model, and
 * wires a debounced button plus state and error observers. The log service and view model are both
 * built lazily. Building the view model first builds the log service, and both depend on injected
 * fields, so injection must finish before onCreateView runs. A permission launcher is registered
 * when the fragment is constructed.
 */
package kr.zalnobex.me.idus.v2.presentation.login.content.find.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.login.content.find.log.FindIdPasswordLogService

import so.FragmentFindIdPasswordBinding

import u.PermissionResultCallback

import uc0.FindIdPasswordViewModel

import base.BaseFragment

import wo.DebounceClickListener

import tc0.FindIdPasswordErrorObserver
import tc0.FindIdPasswordStateObserver

import gk.Providers

class FindIdPasswordFragment : BaseFragment() {
    @Inject
    lateinit var viewModelFactory: FindIdPasswordViewModel.Factory

    private var binding: FragmentFindIdPasswordBinding? = null

    /**
     * Reading the lateinit field throws UninitializedPropertyAccessException when injection has
     * not run, before any log service exists. The fragment itself is the lifecycle owner.
     */
    private val logService: FindIdPasswordLogService by lazy {
        // Fails early when the factory was not injected.
        logServiceFactory
        FindIdPasswordLogService(this)
    }

    /**
     * NONE mode adds no locking, so this must only be read on one thread. The factory handed to
     * ViewModelProvider wraps an instance made with this fragment's log service.
     */
    private val viewModel: FindIdPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.of(viewModelFactory.create(logService)))
            .get(FindIdPasswordViewModel::class.java)
    }

    @Inject
    lateinit var logServiceFactory: FindIdPasswordLogService.LogTarget

    /**
     * registerForActivityResult has to be called before the fragment reaches the created state, so
     * it runs in a property initializer.
     */
    private val permissionLauncher =
        registerForActivityResult(e.d_2(), PermissionResultCallback(9, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingUtil.inflate<FragmentFindIdPasswordBinding>(
            layoutInflater,
            R.layout.fragment_find_id_password,
            null,
            false
        ).also {
            binding = it
            // Assigning the view model here triggers its lazy creation, which is the first point
            // where the injected factories are needed.
            it.viewModel = viewModel
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // initialize runs on every view creation, so recreating the view calls it again.
        viewModel.initialize()

        binding?.findButton?.button?.setOnDebounceClickListener(DebounceClickListener(5, this))

        // Both observers use the fragment, not its view, as lifecycle owner.
        viewModel.state.errors.observe(this, FindIdPasswordErrorObserver(this))
        viewModel.state.events().observe(this, FindIdPasswordStateObserver(this))
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
