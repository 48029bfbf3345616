/*
 * Shows the user's coupon list in a RecyclerView with endless scrolling. Its own view model is
 * built by hand from injected providers, and a second view model is shared through the activity.
 * The binding is created only once and reused when the view is recreated. On that first creation
 * the fragment routes state events, shared events and view actions from both view models into one
 * handler, then loads the data. Activity results and a membership-change flag checked in onResume
 * trigger reloads.
 */
package kr.zalnobex.me.idus.presentation.coupon.my.view

import android.app.Activity.RESULT_OK
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import bus.EventBus
import com.google.android.gms.internal.ads.Vs_2
import coupon.SharedViewModel
import di.Provider
import events.CouponEvent
import factory.LoyaltyViewModelInitializer
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.presentation.coupon.my.viewmodel.MyCouponViewModel
import layout.MyCouponBinding
import listing.CouponListAdapter
import provider.StringProvider
import message.FollowCouponClickEvent
import observable.reset
import base.BaseFragment
import state.CouponListState
import tracking.LogServiceFactory
import ui.UiEvent
import usecase.MyCouponUseCase
import usecase.MyCouponUseCaseProvider
import widget.expand

class MyCouponFragment : BaseFragment() {
    lateinit var binding: MyCouponBinding

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    @Inject
    lateinit var viewModelFactory: Vs_2
    private val logService by lazy { logServiceFactory.create(this) }
    /**
     * ViewModelProvider returns the instance already stored for this fragment if there is one;
     * otherwise the initializer built around the model made here is used.
     */
    private val couponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = MyCouponViewModel(
            (viewModelFactory.b as MyCouponUseCaseProvider).get() as MyCouponUseCase,
            (viewModelFactory.c as Provider).get() as StringProvider,
            logService
        )
        ViewModelProvider(this, LoyaltyViewModelInitializer(model))[MyCouponViewModel::class.java]
    }
    /**
     * Scoped to the activity, so other fragments of the same activity reach this same instance.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    private val adapter = CouponListAdapter()
    private val scrollListener by lazy { EndlessScrollListener(this) }

    /**
     * Launchers are registered as field initializers because registration must happen before the
     * fragment reaches STARTED.
     */
    private val registrationLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            // After a successful registration the list is reloaded from the top and other screens
            // are told to refresh through the shared view model.
            scrollToTop()
            couponViewModel.loadInitialData()
            sharedViewModel.postEvent(CouponEvent.Shared.RefreshCoupons)
        }
    }

    /**
     * Unlike registrationLauncher, this only reloads this list, without scrolling or notifying the
     * shared view model.
     */
    private val refreshLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            couponViewModel.loadInitialData()
        }
    }

    private fun scrollToTop() {
        binding.appbar.expand()
        binding.list.scrollToPosition(0)
    }

    private fun handleEvent(event: UiEvent) {
        when (event) {
            is CouponListState.Loaded -> {
                // Loaded replaces the whole list: the scroll paging state is reset and the adapter
                // emptied before a copy of the new data is submitted.
                scrollListener.reset()
                adapter.clear()
                adapter.submitList(event.data.toList())
            }
            is CouponListState.Error -> {
                EventBus.post(FollowCouponClickEvent(0))
                CustomToast(requireContext(), this).showToast(
                    resources.getString(R.string.error_coupon_loading_empty)
                )
            }
            is CouponEvent.Shared.ResetList -> {
                scrollToTop()
                couponViewModel.resetList()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding outlives the view, so on recreation the same root is returned, and observers
        // and the initial load are not added again.
        if (!::binding.isInitialized) {
            val bnd = MyCouponBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@MyCouponFragment
                viewModel = couponViewModel
                list.adapter = adapter
                list.addOnScrollListener(scrollListener)
                impressionParent.tag = "my_coupon_list_impression_parent_bound_view"
            }
            binding = bnd
            couponViewModel.run {
                prepare()
                eventHolder.stateEvent.observe(this@MyCouponFragment, this@MyCouponFragment::handleEvent)
                eventHolder.sharedEvent.observe(this@MyCouponFragment, this@MyCouponFragment::handleEvent)
                eventHolder.viewAction.observe(this@MyCouponFragment, this@MyCouponFragment::handleEvent)
            }
            // The shared view model's view actions go to the same handler, so a ResetList arriving
            // there scrolls up and resets this list.
            sharedViewModel.eventHolder.viewAction.observe(this, ::handleEvent)
            couponViewModel.loadInitialData()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        couponViewModel.run {
            // The flag is cleared before reloading so each change causes one reload, and the
            // membership observable is reset before the new load.
            if (membershipChanged) {
                membershipChanged = false
                viewState.isLittlePrinceMembership.reset()
                loadInitialData()
            }
        }
    }
}
