/*
 * Shows the user's coupon box: a RecyclerView filled from CouponListViewModel through
 * MyCouponListAdapter, a Compose filter and sort bar, and a download container that slides away on
 * scroll. onCreateView builds the binding once and applies any sort or filter handed over through
 * the activity-scoped TelriRoSharedState. It then wires the observers and starts loading the
 * downloadable coupons. States from the view model's streams and from the shared model all end in
 * handleState, which replaces the list, shows a toast or dialog, scrolls, or toggles the
 * expiring-soon tooltip. LoadMoreTrigger pages the list by bumping currentPage, guarded by
 * listState.isLoading, and an OK activity result resets the view model to its first page.
 */
package app.coupon.my

import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.get
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding2.ToolbarBinding3
import app.model.ToastPresenter
import factory.createViewModelFactory
import app.selvaria.CouponLogger
import app.dialog3.CommonDialog
import app.event4.OnCouponStateChanged
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.observer.EventObserver4
import app.util3.ConsumableEvent as Event
import app.state.BaseState
import app.swipe.EndlessScrollListener
import app.anim.AnimationInterpolator
import app.bindings.AppBarUtils.expand
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import app.util3.setTrue
import coupon.CouponListViewModel
import app.coupon.state2.CouponState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.coupon.my.view.MyCouponListViewType
import telriro.TelriRoSharedState
import coupon.state.CouponUiState
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.coupon.CouponFilterType
import kr.zalnobex.me.idus.api.model.coupon.CouponSortType
import sale.bus.EventBus
import app.coupon.model.CouponEvent.SendCouponClick
import kr.zalnobex.me.idus.presentation.coupon.send.view.SendCouponActivity
import kr.zalnobex.me.idus.presentation.coupon.send.view.SingleCouponConstants
import user.session.UserSession

class MyCouponFragment : BaseFragment() {

    /**
     * Both factories are injected, so the lazy logger and viewModel must not be read before
     * injection; their first read is in onCreateView.
     */
    @Inject
    lateinit var presenterFactory: CouponLogger.Factory

    @Inject
    lateinit var viewModelFactory: CouponListViewModel.Factory

    private val logger: CouponLogger by lazy { presenterFactory.create(this) }

    /**
     * Scoped to this fragment and built from viewModelFactory.create(logger); NONE means no
     * locking, so the property must only be first read from one thread.
     */
    val viewModel: CouponListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            createViewModelFactory(viewModelFactory.create(logger)),
        ).get()
    }

    /**
     * Scoped to the activity, so other screens of the same activity see the same instance; it
     * carries the handed-over sort and filter and a stream of shared events.
     */
    private val argsViewModel: TelriRoSharedState by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get()
    }

    /**
     * Created with the fragment rather than the view, so it outlives a view rebuilt from the
     * cached binding.
     */
    private val adapter = MyCouponListAdapter()

    private val loadMoreTrigger by lazy { LoadMoreTrigger() }

    /**
     * Records the container's target state so a run of scroll callbacks in one direction starts
     * only one animation.
     */
    private var isDownloadVisible: Boolean = true

    lateinit var binding: ToolbarBinding3

    // Slides the download coupon container out while scrolling down and back in while scrolling up.
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int,
        ) {
            // Positive dy means the list scrolled toward its end. Moving the container down by its
            // own height, for example 120 px for a 120 px tall container, pushes it fully out of
            // its place.
            if (dy > 0) {
                if (isDownloadVisible) {
                    isDownloadVisible = false
                    val container = binding.layout
                    ObjectAnimator.ofFloat(
                        container,
                        View.TRANSLATION_Y,
                        container.height.toFloat(),
                    ).apply {
                        interpolator = AnimationInterpolator()
                        start()
                    }
                }
            } else if (dy < 0) {
                // Only the first upward scroll after hiding animates the container back to
                // translation 0.
                if (!isDownloadVisible) {
                    isDownloadVisible = true
                    ObjectAnimator.ofFloat(
                        binding.layout,
                        View.TRANSLATION_Y,
                        0f,
                    ).apply {
                        interpolator = AnimationInterpolator()
                        start()
                    }
                }
            }
        }
    }

    /**
     * Launchers must be registered before the fragment is created, which is why they are property
     * initializers rather than calls made in onCreateView.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { p0 -> onReloadResult(p0) }
    )

    // app.observer.ActionRouter kind 1, moved here (its only builder).
    private fun onReloadResult(o: androidx.activity.result.ActivityResult) {
        val result = o
        // -1 is the value of Activity.RESULT_OK, so only a successful result reloads the list.
        if (result.resultCode == -1) {
            // A full reload: the coupon list starts again from its first page.
            viewModel.reset()
        }
    }

    private val secondActivityLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        { p0 -> onCouponActivityResult(p0) }
    )

    // DispatchCallback kind 1's body (this screen's activity result), moved here from app.observer.DispatchCallback:
    // this screen was its only builder.
    private fun onCouponActivityResult(p0: androidx.activity.result.ActivityResult) {
        // Any code other than RESULT_OK leaves the current list untouched.
        if (p0.resultCode == android.app.Activity.RESULT_OK) {
            viewModel.reset()
            return
        }
        return
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The cached root keeps its list, scroll position and observers; everything below runs
        // only on the first call.
        if (this::binding.isInitialized) {
            return binding.root
        }

        binding = ToolbarBinding3.inflate(
            inflater,
            container,
            false,
        ).apply {
            // Data binding follows the fragment's lifecycle, and the layout reads the view model
            // through the item variable.
            lifecycleOwner = this@MyCouponFragment
            item = viewModel

            recyclerView.apply {
                adapter = this@MyCouponFragment.adapter
                // Both listeners get each scroll event: one may request the next page, the other
                // slides the download container.
                addOnScrollListener(loadMoreTrigger)
                addOnScrollListener(scrollListener)
                // The 6 and 8 dp gaps become pixels for the current density, for example 12 and 16
                // px at density 2.
                addItemDecoration(
                    SpacingItemDecoration(
                        DimensionUtils.dpToPx(context, 6),
                        DimensionUtils.dpToPx(context, 8),
                    )
                )
            }

            coordinator.tag = "my_coupon_list_impression_parent_bound_view"

            composeView.apply {
                // The composition is disposed when the view tree's lifecycle owner is destroyed,
                // not when the cached view is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
                )
                setContent {
                    MyCouponFilterBar(viewModel.filterSortDelegateImpl)
                }
            }
        }
        // initialize runs before the handed-over filter and sort are written into
        // filterSortDelegateImpl.
        viewModel.initialize()
        // Applies the sort and filter handed over through the shared view model once.
        with(argsViewModel) {
            val sortType = sortType
            val filterType = filterType
            // Clearing the shared values right after reading them makes the hand-over single use,
            // so a later screen does not apply them again.
            this.sortType = null
            this.filterType = null
            with(viewModel.filterSortDelegateImpl) {
                if (filterType != null) {
                    this.filterType =
                        try {
                            // valueOf throws for a name that is not an enum constant, so an
                            // unknown name such as "FOO" sets the filter to null. A null string
                            // leaves the filter as it was.
                            CouponFilterType.valueOf(filterType)
                        } catch (e: Exception) {
                            null
                        }
                }
                if (sortType != null) {
                    val type =
                        try {
                            CouponSortType.valueOf(sortType)
                        } catch (e: Exception) {
                            null
                        }
                    this.sortType = type
                    // Only the EXPIRED sort sets isUpdating; an unknown sort name still writes
                    // null into sortType.
                    if (type == CouponSortType.EXPIRED) {
                        isUpdating = true
                    }
                }
            }
        }
        // This stream carries both errors and added states; onErrorEvent tells them apart.
        viewModel.entityEvents.stateEvent.observe(this) { onErrorEvent(it) }
        viewModel.viewEvents.state.observe(this, EventObserver4(2, this))
        viewModel.viewEvents.event()
            .observe(this) { onCouponEvent(it) }
        argsViewModel.viewEvents.event()
            .observe(
                this,
                { onSharedEvent(it) },
            )
        // The coupon cards' events, which the view model takes as the rows' listener (a card's send button).
        viewModel.entityEvents.uiEvent.observe(this) { onCouponCardEvent(it) }
        // Runs on first creation; TabStateD triggers the same load again later.
        viewModel.loadDownloadableCoupons()
        return binding.root
    }

    fun scrollToTop() {
        // The app bar is expanded first so the toolbar is visible again when the list jumps to the
        // first row.
        expand(binding.appBar)
        binding.recyclerView.scrollToPosition(0)
    }

    /**
     * The expiring-soon tooltip is hidden while paused and shown again on resume; tab states in
     * handleState toggle it too.
     */
    override fun onPause() {
        super.onPause()
        viewModel.filterSortDelegateImpl.updateExpiringSoonTooltip(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel.filterSortDelegateImpl.updateExpiringSoonTooltip(true)
    }

    inner class LoadMoreTrigger :
        EndlessScrollListener(
            visibleThreshold = 5,
        ) {
        override fun onLoadMore() {
            with(viewModel) {
                // With no current page nothing has loaded yet, so no further page is requested.
                val page = currentPage ?: return
                // A null totalPages counts as 0 and stops paging. For example, currentPage 2 of 3
                // requests page 3, and currentPage 3 requests nothing.
                if (page < (totalPages ?: 0)) {
                    val loading = listState.isLoading
                    // isLoading is set before loadCoupons, so extra scroll callbacks do not
                    // request the same page twice; while it stays true, no further page is
                    // requested.
                    if (!loading.get()) {
                        loading.setTrue()
                        currentPage = currentPage?.plus(1)
                        loadCoupons()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Static so it can be called as a plain function. A BaseState that matches none of the
         * branches below is ignored.
         */
        @JvmStatic
        fun handleState(
            fragment: MyCouponFragment,
            state: BaseState,
        ) {
            val adapter = fragment.adapter
            when (state) {
                is CouponUiState.Items -> {
                    // Paging state is reset before the list is replaced. The filter only checks
                    // for ViewTypedItem, since the type argument is erased at runtime.
                    fragment.loadMoreTrigger.reset()
                    adapter.clearItems()
                    adapter.addItems(
                        state.items.filterIsInstance<ViewTypedItem<MyCouponListViewType>>(),
                    )
                }

                is CouponUiState.Loading -> {
                    // A Loading state posts OnCouponStateChanged(false) on the bus and shows the
                    // coupon_to_pay_success string as a toast.
                    EventBus.post(OnCouponStateChanged(false))
                    ToastPresenter(
                        fragment.requireContext(),
                        fragment,
                    )
                        .showToast(
                            fragment.resources
                                .getString(R.string.coupon_to_pay_success),
                        )
                }

                is CouponUiState.Empty -> {
                    fragment.scrollToTop()
                }

                is CouponUiState.Error -> {
                    // An error shows its message in a dialog whose single OK button does nothing
                    // beyond closing.
                    val dialog1 =
                        CommonDialog(
                            context = fragment.requireContext(),
                            contentBody = state.message,
                            fifthLabel = fragment.getString(R.string.id_000_ok1),
                            thirdAction = {},
                            showFirstFlag = true,
                        )
                    dialog1.show()
                }

                is CouponState.CouponTabState.TabStateC -> {
                    fragment.viewModel.filterSortDelegateImpl.updateExpiringSoonTooltip(false)
                }

                is CouponState.CouponTabState.TabStateB -> {
                    fragment.viewModel.filterSortDelegateImpl.updateExpiringSoonTooltip(true)
                }

                is CouponState.CouponTabState.TabStateD -> {
                    // TabStateD brings the list back to the top and reloads the downloadable
                    // coupons.
                    fragment.scrollToTop()
                    fragment.viewModel.loadDownloadableCoupons()
                }
            }
        }
    }

    // app.observer.EventObserver3 kind 3, moved here (its only builder): the view model's errors.
    private fun onErrorEvent(t: Any?) {
        // Both casts are unchecked. A BaseState content goes to handleState; any other content is
        // taken as an ArtistFollowAction and shown as an error. getContentIfNotHandled keeps each
        // event from being shown twice.
        val event = t as Event<ArtistFollowAction>?
        // The view model's added states (a download's CouponUiState.Loading) travel on this stream with its errors.
        val added = t as Event<*>?
        if (added?.content is BaseState) {
            (added.getContentIfNotHandled() as BaseState?)?.let { MyCouponFragment.handleState(this, it) }
            return
        }
        event?.getContentIfNotHandled()?.let {
            val c = this.requireContext()
            ErrorDialogs.showError(c, it)
        }
    }

    // app.observer2.ObserverDispatcher kind 1, moved here (its only builder): the shared view
    // model's events; the host cast read CyneRenFragment.handleEffect, here this screen's handleState.
    private fun onSharedEvent(t: Any?) {
        (t as Event<*>?)?.getContentIfNotHandled()?.let {
            // Every content on the shared stream must be a BaseState, since the cast is
            // unconditional.
            val action = it as BaseState
            MyCouponFragment.handleState(this, action)
        }
    }

    /**
     * A card's send button (CouponEvent.SendCouponClick) opens the coupon send screen for the user's coupon (its coupon
     * user id), sent by the signed-in user; the screen's OK result reloads the box ([activityLauncher]).
     */
    private fun onCouponCardEvent(event: Event<*>?) {
        // The content is checked before it is consumed, so events other than SendCouponClick stay
        // unconsumed for other observers.
        val click = event?.content as? SendCouponClick ?: return
        event.getContentIfNotHandled() ?: return
        // With no signed-in user both sender extras are null; a missing couponUserId is sent as 0.
        val user = UserSession.getInstance().userInfo
        activityLauncher.launch(
            Intent(requireContext(), SendCouponActivity::class.java)
                .putExtra(SingleCouponConstants.COUPON_ITEM_ID_ARG_KEY, click.coupon.data.couponUserId ?: 0)
                .putExtra(SingleCouponConstants.SENDER_ARG_KEY, user?.name)
                .putExtra(SingleCouponConstants.SENDER_ID_ARG_KEY, user?.uuid)
        )
    }

    /**
     * The view model's coupon events (moved here from app.observer.ResultDispatcher2 kind 2): each
     * state goes to handleState.
     */
    private fun onCouponEvent(value: Any?) {
        // A null event is skipped; an event already handled returns null from
        // getContentIfNotHandled and is skipped too.
        val event = value as Event<*>? ?: return
        val value = event.getContentIfNotHandled() ?: return
        val action = value as BaseState

        MyCouponFragment.handleState(this, action)
    }
}
