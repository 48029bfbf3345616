/*
 * Shows a paged list of received gift points, driven by a screen view model and an activity-wide
 * shared view model. onCreateView inflates the binding once, starts loading with initData and
 * subscribes to the event, view-state and footer-state streams. Events replace the adapter's
 * items, show toasts, start a transition or open a confirmation dialog. Footer states drive
 * paging: Loading asks for the next page and Complete stops the scroll listener. Both factory
 * fields must be assigned before viewModel is first read.
 */
package kr.zalnobex.me.idus.presentation.gift.point.receive.view

import logging.DimenUtils
import giftpointui.ReceivedBrireToAdapter
import giftpointdi.BrireToViewModelFactory
import viewmodelfactory.LoyaltyViewModelInitializer
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.log.CydaLioService
import giftpointevent.ReceiveBrireToEvent
import giftpointcommon.BrireToEvent
import uievent.UiEvent
import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.gift.point.container.viewmodel.SharedBrireToViewModel
import kr.zalnobex.me.idus.presentation.gift.point.receive.viewmodel.ReceiveBrireToViewModel
import layoutbinding.FragmentReceiveGiftPointBinding

class ReceiveBrireToFragment : BaseFragment() {

    lateinit var logServiceFactory: DimenUtils
    private val logService by lazy {
        // Reading the factory fails fast when injection has not happened yet
        logServiceFactory
        CydaLioService(this)
    }
    lateinit var viewModelFactory: BrireToViewModelFactory
    /**
     * The model is built here from the shared view model, the factory's repository and use case,
     * and logService. LoyaltyViewModelInitializer then hands it to this fragment's store, which
     * returns any model already stored for this class instead.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val model = ReceiveBrireToViewModel(
            sharedViewModel,
            factory.repositoryProvider.get(),
            factory.useCaseProvider.get(),
            logService
        )
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(model),
            defaultViewModelCreationExtras
        )[ReceiveBrireToViewModel::class]
    }
    /**
     * Scoped to the activity's store, so fragments of the same activity get one instance.
     * requireActivity throws if the fragment is not attached.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        )[SharedBrireToViewModel::class]
    }

    lateinit var binding: FragmentReceiveGiftPointBinding

    /**
     * Created with the fragment, so its items outlive a recreated view along with the kept
     * binding.
     */
    private val adapter = ReceivedBrireToAdapter()
    private val endlessRecyclerOnScrollListener by lazy {
        EndlessRecyclerOnScrollListener(
            this
        )
    }

    private val customToast by lazy { requireContext()?.let { CustomToast(it, this) } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When the view is created again, the existing root is returned, so observers are not
        // registered twice and initData does not run again.
        if (::binding.isInitialized) return binding.root
        binding = FragmentReceiveGiftPointBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            // The fragment is the lifecycle owner here and in the observers below, so they follow
            // the fragment's lifetime rather than a single view's.
            lifecycleOwner = this@ReceiveBrireToFragment
            vm = viewModel
        }
        viewModel.initData()
        viewModel.states.event.observe(this) { handleState(it) }
        viewModel.states.viewState.observe(this) {
            handleViewState(it)
        }
        viewModel.states.footerState.observe(this) { handleFooterState(it) }
        sharedViewModel.states.viewState.observe(this) {
            handleSharedViewState(
                it
            )
        }
        binding.layout.receiveRecyclerView.adapter = adapter
        binding.layout.receiveRecyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        return binding.root
    }

    /**
     * Only FeedBackComplete causes a visible reaction; other shared states are ignored.
     */
    private fun handleSharedViewState(viewState: SharedBrireToViewState) {
        when (viewState) {
            is FeedBackComplete -> customToast?.showToast(R.string.gift_point_feedback_complete)
            else -> Unit
        }
    }

    /**
     * A Loading footer requests the next page, Complete stops further paging, and Error only shows
     * a toast.
     */
    private fun handleFooterState(viewState: ReceivedHistoryFooterViewState) {
        when (viewState) {
            is Loading -> viewModel.loadAcceptedBrireTo()
            is Complete -> endlessRecyclerOnScrollListener.isComplete = true
            is Error -> customToast?.showToast(R.string.gift_point_error_occurred)
        }
    }

    /**
     * Screen view states are observed but cause no action.
     */
    private fun handleViewState(viewState: BaseState) = Unit

    private fun handleState(event: UiEvent) {
        when (event) {
            is BrireToEvent.Receive.LOAD_GIFT_POINT_LIST -> viewModel.loadAcceptedBrireTo()
            is ReceiveBrireToEvent.ShowToast -> {
                customToast?.showToast(event.messageId)
            }
            is ReceiveBrireToEvent.ITEMS_LOADED -> {
                // The listener is reset before the list is replaced, so paging starts again from
                // the fresh items.
                endlessRecyclerOnScrollListener.reset()
                val items = event.data.toMutableList()
                adapter.clearItems()
                adapter.addItems(items)
            }
            is ReceiveBrireToEvent.BeginTransition -> TransitionManager.beginDelayedTransition(binding.layout.receiveRecyclerView)
            is ReceiveBrireToEvent.ShowDialog -> {
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(getString(R.string.gift_point_feed_back_notification, event.name, event.price))
                    // Confirm runs the callback carried by the event; Cancel only dismisses the
                    // dialog.
                    setPositiveButton(getString(R.string.common_confirm)) { _, _ -> event.onConfirmClick() }
                    setNegativeButton(getString(R.string.common_cancel)) { dialog, _ -> dialog.dismiss() }
                }.show()
            }
        }
    }
}
