/*
 * Shows the sent-coupon list with endless scrolling and reacts to list refreshes from an
 * activity-scoped CouponSharedViewModel. The screen's view model is built lazily from the injected
 * factories, the shared view model and a pagination log service. It is then registered through
 * ViewModelProvider. The first onCreateView call inflates the binding, wires the adapter and
 * scroll listener, loads data, and routes events, state and items from both view models into
 * handleEvent. handleEvent replaces adapter contents, shows dialogs or a toast, or scrolls to the
 * top and refreshes.
 */
package kr.zalnobex.me.idus.presentation.coupon.sent.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import appbar.expand
import com.google.android.gms.internal.ads.Ap_2
import couponshared.CouponSharedViewModel
import couponsharedevent.CouponSharedEvent
import databinding.SentCouponBinding
import viewevent.ViewEvent
import base.BaseFragment
import inject.DelegateProvider
import kotlin.jvm.internal.f_2
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.CustomToast
import kr.zalnobex.me.idus.presentation.coupon.sent.viewmodel.SentCouponViewModel
import provision.InstanceFactory
import sentcoupon.ConfirmCancelListener
import sentcoupon.DismissListener
import sentcoupon.ErrorDismissListener
import sentcoupon.SentCouponAdapter
import sentcoupon.SentCouponStringProvider
import sentcouponevent.SentCouponEvent
import sentcouponlog.SentCouponPagination
import sentcouponusecase.SentCouponUseCase
import viewmodelfactory.ViewModelInstanceFactory

class SentCouponFragment : BaseFragment() {

    /**
     * Lateinit: reading it before injection throws UninitializedPropertyAccessException.
     */
    lateinit var logServiceFactory: f_2
    /**
     * Read when viewModel is first built, so it must be set before onCreateView.
     */
    lateinit var viewModelFactory: Ap_2

    /**
     * A new instance is always constructed here. If the store already holds a SentCouponViewModel,
     * ViewModelProvider returns that one. NONE mode takes no lock, so first access must happen on
     * one thread.
     */
    private val viewModel: SentCouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val shared = sharedViewModel
        val log = logService
        val model = SentCouponViewModel(
            shared,
            (factory.a as DelegateProvider<*>).get() as SentCouponUseCase,
            (factory.b as InstanceFactory<*>).get() as SentCouponStringProvider,
            log
        )
        ViewModelProvider(viewModelStore, ViewModelInstanceFactory(model), defaultViewModelCreationExtras)
            .get(SentCouponViewModel::class)
    }
    /**
     * Uses default synchronized lazy, unlike the two view models.
     */
    private val logService by lazy {
        // Fails fast when the factory was not injected
        logServiceFactory
        SentCouponPagination(this)
    }
    /**
     * Scoped to the activity's store, so anything requesting it from the same activity gets the
     * same instance.
     */
    private val sharedViewModel: CouponSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity.viewModelStore,
            activity.defaultViewModelProviderFactory,
            activity.defaultViewModelCreationExtras
        ).get(CouponSharedViewModel::class)
    }
    /**
     * Kept across onCreateView calls so the same view is returned each time.
     */
    private lateinit var binding: SentCouponBinding
    /**
     * Created with the fragment, so its items survive view recreation.
     */
    private val adapter = SentCouponAdapter()
    /**
     * Lazy because the listener is constructed with this fragment.
     */
    private val endlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Setup, loading and observers run only on the first call; later calls just return the
        // existing root.
        if (!::binding.isInitialized) {
            binding = SentCouponBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@SentCouponFragment
                viewModel = this@SentCouponFragment.viewModel
                recyclerView.adapter = adapter
                recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
            }

            // loadInitial runs before the observers are registered; refresh runs after them.
            viewModel.loadInitial()

            // Observers use the fragment as owner, so they stay active until the fragment is
            // destroyed. Event types not matched in handleEvent are ignored.
            viewModel.differ.events.observe(this) { handleEvent(it) }

            viewModel.differ.state.observe(this) { handleEvent(it) }

            viewModel.differ.items().observe(this) { handleEvent(it) }

            sharedViewModel.differ.items().observe(this) { handleEvent(it) }

            viewModel.refresh()
            return binding.root
        }
        return binding.root
    }

    private fun handleEvent(event: ViewEvent) {
        when (event) {
            is SentCouponEvent.Loaded -> {
                // The listener is reset and the adapter cleared together, so the list holds only
                // event.items.
                endlessRecyclerOnScrollListener.reset()
                adapter.clear()
                adapter.addAll(event.items.toList())
            }
            is SentCouponEvent.ConfirmCancel -> {
                // Yes hands the item to ConfirmCancelListener; No only dismisses.
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(getString(R.string.detail_coupon_sent_confirm_cancel_message))
                    setPositiveButton(
                        getString(R.string.detail_coupon_sent_confirm_cancel_yes),
                        ConfirmCancelListener(
                            this@SentCouponFragment,
                            event.item
                        )
                    )
                    setNegativeButton(getString(R.string.common_no), DismissListener())
                    show()
                }
            }
            is CouponSharedEvent.CouponList.ListRefreshed -> {
                // Expands the app bar and jumps to the first item before reloading.
                binding.appbar.expand()
                binding.recyclerView.scrollToPosition(0)
                viewModel.refresh()
            }
            is SentCouponEvent.Error -> CustomToast(requireContext(), this)
                .showToast(resources.getString(R.string.error_unknown))
            is SentCouponEvent.Message -> {
                // Shows the message with a copy-labelled button that uses ErrorDismissListener,
                // plus a cancel button that only dismisses.
                AlertDialog.Builder(requireContext()).apply {
                    setMessage(event.message)
                    setPositiveButton(
                        getString(R.string.coupon_sent_text_copy),
                        ErrorDismissListener(
                            this@SentCouponFragment
                        )
                    )
                    setNegativeButton(getString(R.string.common_cancel), DismissListener())
                    show()
                }
            }
        }
    }
}
