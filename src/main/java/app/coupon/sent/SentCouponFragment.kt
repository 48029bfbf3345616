/*
 * Shows the user's sent coupons, with paging, cancel confirmation and reload. The first
 * onCreateView inflates the binding, wires the adapter, paging listener and spacing, initializes
 * the StatusViewModel, and subscribes to its events and to the activity-shared TelriRoSharedState.
 * It then calls reload; later calls reuse the same binding. onEvent turns posted states into a
 * list replacement, dialogs, a toast or a reload. PagingScrollListener advances the view model's
 * cursor to fetch further pages.
 */
package app.coupon.sent

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.AppBarBinding
import app.swipe.EndlessScrollListener
import app.ui.magazine.dpToPx
import app.ui.spacing.SpacingItemDecoration
import app.util3.setTrue
import app.bindings.AppBarUtils.expand
import base.BaseFragment
import coupon.track.CouponSentTracker
import coupon2.CouponAction
import coupon2.CouponState
import app.coupon.state2.CouponState as TabCouponState
import kr.zalnobex.me.idus.R
import network.state.StatusViewModel
import telriro.TelriRoSharedState
import app.model.ToastPresenter
import factory.createViewModelFactory
import viewstate.BaseState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.sent.view.SentCouponListViewType

class SentCouponFragment : BaseFragment() {

    /**
     * Kept across view recreation so the inflated view and its setup are reused.
     */
    lateinit var binding: AppBarBinding

    lateinit var trackerFactory: CouponSentTracker.Factory

    /**
     * Both factories must be set before onCreateView, because tracker and viewModel read them on
     * first access.
     */
    lateinit var viewModelFactory: StatusViewModel.Factory

    private val tracker by lazy {
        trackerFactory.create(this)
    }

    /**
     * Fragment-scoped and built from the shared user view model and the tracker. NONE skips
     * locking, so the first access must come from one thread.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(
                viewModelFactory.create(
                    userViewModel,
                    tracker
                )
            )
        )[StatusViewModel::class.java]
    }

    /**
     * Activity-scoped, so it is shared with other fragments of the same activity.
     */
    private val userViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[TelriRoSharedState::class.java]
    }

    private val adapter = SentCouponAdapter()

    /**
     * Lazy because it reads viewModel through the fragment.
     */
    private val scrollListener by lazy { PagingScrollListener(this) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Returning early also keeps the observers below, which are tied to the fragment itself,
        // from being registered twice, and keeps reload from running again.
        if (::binding.isInitialized) {
            return binding.root
        }
        AppBarBinding.inflate(inflater, container, false).apply {
            // Lets LiveData bound in the layout update with this fragment's lifecycle.
            lifecycleOwner = this@SentCouponFragment
            setModel(viewModel)

            listView.adapter = adapter
            listView.addOnScrollListener(scrollListener)
            listView.addItemDecoration(
                SpacingItemDecoration(
                    listView.context.dpToPx(18),
                    listView.context.dpToPx(0),
                )
            )

            binding = this
        }

        viewModel.initialize() // the view model's screen-open hook (its base's initialize)

        viewModel.viewEvents.liveData.observe(this) { onState(it) }
        viewModel.stateUpdates.observe(this) { onState(it) }
        // The view model posts its CouponState values with onEntityAdded, i.e. on entityEvents.stateEvent.
        viewModel.entityEvents.stateEvent.observe(this) { it.getContentIfNotHandled()?.let { event -> onEvent(event as BaseState) } }
        // The shared tab states (e.g. CouponCodeBinding's sharedViewModel.post(..)) come on the shared view model's viewEvents.
        userViewModel.viewEvents.event().observe(this) { it.getContentIfNotHandled()?.let { event -> (event as? BaseState)?.let { state -> onEvent(state) } } }

        // Loads the first page once all observers are attached.
        viewModel.reload()

        return binding.root
    }

    internal fun onEvent(event: BaseState) {
        when (event) {
            is CouponState.Items2 -> {
                // Items2 replaces the whole list rather than appending, so paging state restarts
                // with it.
                scrollListener.reset()
                adapter.clearItems()
                adapter.addItems(event.items.toList() as List<ViewTypedItem<SentCouponListViewType>>)
            }
            is CouponState.Coupon2 -> { // posted for CouponEvent.CouponSelectedEvent
                // The positive button sends a UseCoupon action for the chosen coupon. The negative
                // button only dismisses.
                AlertDialog.Builder(requireContext())
                    .setMessage(getString(R.string.cancel_sent_coupon_dialog_message))
                    .setPositiveButton(
                        getString(R.string.cancel_sent_coupon)
                    ) { _, _ -> viewModel.onEntityUpdated(CouponAction.UseCoupon(event.coupon)) }
                    .setNegativeButton(
                        getString(R.string.do_not_cancel_sent_coupon)
                    ) { _, _ -> }
                    .show()
            }
            is TabCouponState.CouponTabState.TabStateD -> { // scroll to top and reload, as the MY tab (MyCouponFragment) handles TabStateD
                // Expands the app bar before scrolling to the top, so the list header shows again.
                expand(binding.appBar)
                binding.listView.scrollToPosition(0)
                viewModel.reload()
            }
            is CouponState.Idle -> { // posted once a sent coupon was cancelled (ErrorObserver kind 5)
                viewModel.reload()
                ToastPresenter(requireContext(), this).showToast(resources.getString(R.string.complete_cancel_sent_coupon))
            }
            is CouponState.Message2 -> {
                // The positive button opens the user's own coupon list.
                AlertDialog.Builder(requireContext())
                    .setMessage(event.message)
                    .setPositiveButton(getString(R.string.show_my_coupon)) { _, _ ->
                        viewModel.showUserCouponList()
                    }
                    .setNegativeButton(
                        getString(R.string.id_003_close1)
                    ) { _, _ -> }
                    .show()
            }
            else -> {}
        }
    }

    private fun onState(state: Any?) {
    }

    class PagingScrollListener(private val fragment: SentCouponFragment) :
        EndlessScrollListener(5) {
        // 마지막 페이지 전이고 로딩 중이 아닐 때만 다음 페이지를 요청한다
        override fun onLoadMore() {
            val viewModel = fragment.viewModel
            // With no cursor, no further page is requested.
            val currentPage = viewModel.cursor ?: return // the VM's page (fetchItems sends cursor as the page)
            // A null lastPage counts as 0. With cursor 2 and lastPage 4, page 3 is fetched; with
            // cursor 4, nothing happens.
            if (currentPage < (viewModel.lastPage ?: 0)) {
                val isLoading = viewModel.loadState.isLoading
                if (!isLoading.get()) {
                    // The flag is set before fetching, so repeated scroll callbacks cannot start a
                    // second request.
                    isLoading.setTrue()
                    viewModel.cursor = viewModel.cursor?.plus(1)
                    viewModel.fetchItems()
                }
            }
        }
    }
}
