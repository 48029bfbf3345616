/*
 * Shows the coupons the user has sent and wires the list to SentCouponViewModel, an
 * activity-scoped SharedViewModel and the log service. The binding is inflated once per fragment
 * instance and kept when the view is recreated. On that first inflation it registers the state,
 * message and action observers and then asks for the first page. handleAction turns actions into
 * list refreshes, dialogs, a scroll to top or a toast. The lazy properties depend on each other:
 * the view model needs the shared view model and the log service, and the log service reads the
 * injected factory first.
 */
package kr.zalnobex.me.idus.v2.presentation.coupon.sent.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import sentcoupon.CouponAction
import couponview.ActionObserver
import sentcouponview.CancelCouponClickListener
import sentcouponview.DoNotCancelClickListener
import sentcouponview.MessageObserver
import app.coupon.sent.SentCouponAdapter
import couponview.SharedActionObserver
import sentcouponview.StateObserver
import factory.viewModelFactoryOf
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.coupon.sent.log.SentSelvaRiaService
import kr.zalnobex.me.idus.presentation.coupon.sent.viewmodel.SentCouponViewModel
import kr.zalnobex.me.idus.v2.presentation.coupon.sent.viewmodel.SentCouponViewModelDependencies
import listevent.ListEvent
import base.BaseFragment
import event.EntityAction
import shared.SharedViewModel
import dialog.CloseClickListener
import databinding.SentCouponBinding
import mycoupon.ShowMyCouponClickListener

class SentCouponFragment : BaseFragment() {

    @Inject
    lateinit var logServiceFactory: SentSelvaRiaService.LogServiceFactory

    private val logService by lazy {
        // Fails fast when the factory has not been injected yet
        logServiceFactory
        // This fragment is the lifecycle owner, and this same instance is passed into the view
        // model.
        SentSelvaRiaService(this)
    }

    @Inject
    lateinit var viewModelFactory: SentCouponViewModel.SentCouponMarker
    /**
     * ViewModelProvider returns the instance already in this fragment's store if there is one, so
     * the injected dependencies are only used when no instance exists yet.
     */
    private val viewModel: SentCouponViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                (viewModelFactory as SentCouponViewModelDependencies).create(
                    sharedViewModel,
                    logService
                )
            )
        ).get(SentCouponViewModel::class.java)
    }

    lateinit var binding: SentCouponBinding

    /**
     * The shared view model is scoped to the activity, so it is shared with other screens of the
     * same activity.
     */
    private val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SharedViewModel::class.java]
    }

    /**
     * The adapter is a field, not part of the view, so it keeps its items when the kept binding is
     * reused.
     */
    private val adapter = SentCouponAdapter()

    private val endlessScrollListener by lazy { EndlessScrollListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reusing the existing binding keeps the observers below from being registered twice and
        // stops a second first-page request.
        return if (::binding.isInitialized) {
            binding.root
        } else {
            binding = SentCouponBinding.inflate(inflater, container, false)
            binding.apply {
                lifecycleOwner = this@SentCouponFragment
                viewModel = this@SentCouponFragment.viewModel
                recyclerView.adapter = adapter
                recyclerView.addOnScrollListener(endlessScrollListener)
            }

            // The view model is initialized before any observer is attached and before the first
            // load.
            viewModel.initialize()

            viewModel.events.apply {
                // The fragment is the lifecycle owner here rather than the view's lifecycle,
                // matching the binding that outlives the view.
                stateLiveData.observe(this@SentCouponFragment, StateObserver(this@SentCouponFragment))
                messageLiveData.observe(
                    this@SentCouponFragment,
                    MessageObserver(this@SentCouponFragment)
                )
                actionLiveData().observe(
                    this@SentCouponFragment, ActionObserver(
                        this@SentCouponFragment
                    )
                )
            }
            sharedViewModel.events.actionLiveData().observe(
                this, SharedActionObserver(
                    this
                )
            )

            // This requests the first page once the observers are in place, so its result is
            // delivered to them.
            viewModel.onLoadMoreItems()

            binding.root
        }
    }

    // Reacts to one-off actions from this screen's and the shared view model
    fun handleAction(action: EntityAction) {
        when (action) {
            is CouponAction.UpdateList -> {
                // UpdateList replaces the whole list, so paging state is reset along with the
                // adapter contents. For example, 3 shown items and an update with 5 leaves 5
                // items.
                endlessScrollListener.reset()
                adapter.clearItems()
                adapter.addItems(action.items.toList())
            }
            is CouponAction.ShowCancelDialog -> {
                // This asks the user to confirm cancelling. The confirming button's listener
                // receives the item to cancel.
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.cancel_sent_coupon_dialog_message))
                    .setPositiveButton(
                        getString(R.string.cancel_sent_coupon),
                        CancelCouponClickListener(this, 0, action.item)
                    )
                    .setNegativeButton(
                        getString(R.string.do_not_cancel_sent_coupon),
                        DoNotCancelClickListener(0)
                    )
                    .show()
            }
            is ListEvent.Scroll.ScrollToTop -> {
                // The app bar is expanded before jumping to the first row, and then more items are
                // requested.
                binding.appbar.setExpanded(true)
                binding.recyclerView.scrollToPosition(0)
                viewModel.onLoadMoreItems()
            }
            is CouponAction.CancelCompleted -> {
                // The toast confirms a finished cancellation.
                CustomToast(requireContext(), this)
                    .show(resources.getString(R.string.complete_cancel_sent_coupon))
            }
            is CouponAction.ShowMessageDialog -> {
                // The dialog shows the server-provided message, with a button to open the user's
                // own coupons or close.
                AlertDialog.Builder(requireContext())
                    .setMessage(action.message)
                    .setPositiveButton(
                        getString(R.string.show_my_coupon),
                        ShowMyCouponClickListener(2, this)
                    )
                    .setNegativeButton(
                        getString(R.string.id_003_close1),
                        CloseClickListener(2)
                    )
                    .show()
            }
        }
    }

}
