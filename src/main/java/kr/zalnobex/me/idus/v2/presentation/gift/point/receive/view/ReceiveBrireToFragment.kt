/*
 * Shows the list of received gift points, driven by a view model that also reads the shared gift
 * point state. Both view models are built lazily on first use, and the binding is built once per
 * fragment instance. The view model's state, action and list events, plus the shared view model's
 * actions, are observed with the fragment as lifecycle owner. handleAction turns actions into a
 * reload, a toast, an animation, or a replacement of the adapter contents with the scroll listener
 * reset.
 */
package kr.zalnobex.me.idus.v2.presentation.gift.point.receive.view

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import brireto.BrireToEvent
import factory.viewModelFactoryOf
import k40.ReceiveBrireToEvent
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.point.receive.log.ReceiveCydaLioService
import kr.zalnobex.me.idus.presentation.gift.point.receive.viewmodel.ReceiveBrireToViewModel
import kr.zalnobex.me.idus.v2.presentation.gift.point.receive.viewmodel.ReceiveBrireToViewModelComponent
import l40.ReceiveBrireToActionObserver
import l40.ReceiveBrireToAdapter
import l40.ReceiveBrireToListObserver
import l40.ReceiveBrireToStateObserver
import l40.SharedBrireToActionObserver
import ok.EntityAction
import base.BaseFragment
import so.FragmentReceiveBrireToBinding

class ReceiveBrireToFragment : BaseFragment() {

    /**
     * If this is left unset, the first read of logService throws
     * UninitializedPropertyAccessException.
     */
    lateinit var logServiceFactory: ReceiveCydaLioService.Factory
    val logService by lazy {
        // The injected factory must be present, but the service is built directly
        logServiceFactory
        ReceiveCydaLioService(this)
    }

    lateinit var binding: FragmentReceiveBrireToBinding

    /**
     * NONE skips locking, so the first read must happen on a single thread. The store owner is
     * Y(), not this fragment.
     */
    val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(Y()).get(SharedBrireToViewModel::class.java)
    }

    lateinit var viewModelFactory: ReceiveBrireToViewModel.Callback
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Throws ClassCastException unless the injected factory is also a
        // ReceiveBrireToViewModelComponent.
        val component = (viewModelFactory as ReceiveBrireToViewModelComponent)
        // viewModelFactoryOf hands this prebuilt instance to ViewModelProvider, so a retained view model
        // survives recreation.
        viewModelFactoryOf(
            ReceiveBrireToViewModel(
                sharedViewModel,
                component.useCaseProvider.get(),
                component.stringProviderProvider.get(),
                logService
            )
        ).let { provider ->
            ViewModelProvider(this, provider).get(ReceiveBrireToViewModel::class.java)
        }
    }

    val adapter = ReceiveBrireToAdapter()
    val endlessScrollListener by lazy { ReceiveBrireToScrollListener(this) }
    val customToast: CustomToast? by lazy { CustomToast(Z(), this) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A retained binding returns the same root and skips initialize and observe, so both run
        // once per fragment instance.
        if (::binding.isInitialized) return binding.root

        binding = FragmentReceiveBrireToBinding.inflate(inflater, container, false).apply {
            view = this@ReceiveBrireToFragment
            viewModel = this@ReceiveBrireToFragment.viewModel
        }
        viewModel.initialize()

        observe()

        binding.listLayout.recyclerView.adapter = adapter
        binding.listLayout.recyclerView.addOnScrollListener(endlessScrollListener)

        return binding.root
    }


    /**
     * Observers are bound to the fragment itself rather than its view lifecycle, which matches the
     * single inflation above.
     */
    private fun observe() {
        viewModel.events.stateEvent.observe(this, ReceiveBrireToStateObserver(this))
        viewModel.events.actionEvent().observe(this, ReceiveBrireToActionObserver(this))
        viewModel.events.listEvent.observe(this, ReceiveBrireToListObserver(this))

        sharedViewModel.events.actionEvent().observe(this, SharedBrireToActionObserver(this))
    }

    fun handleAction(action: EntityAction) {
        when (action) {
            is BrireToEvent.ReceiveEvent.Reload -> viewModel.getAcceptedBrireTo()
            is ReceiveBrireToEvent.ShowToast -> customToast?.showToast(action.message)
            is ReceiveBrireToEvent.UpdateList -> {
                // Reset before the items are swapped so paging state starts over with the new
                // list.
                endlessScrollListener.reset()

                // toList gives the adapter its own copy rather than action.items itself.
                val pointReceiveList = action.items.toList()
                adapter.clear()
                adapter.addAll(pointReceiveList)
            }
            is ReceiveBrireToEvent.AnimateList -> {
                // Animates the recycler view's next layout change.
                TransitionManager.beginDelayedTransition(binding.listLayout.recyclerView)
            }
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
