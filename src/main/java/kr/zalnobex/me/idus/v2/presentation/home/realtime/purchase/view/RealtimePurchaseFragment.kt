/*
 * Shows the real-time purchase tab as a product grid that refreshes, loads more pages and reports
 * analytics. onCreateView builds the binding once and wires the adapter, scroll listener and
 * impression logger to the product list. It then routes event states from both the activity-scoped
 * shared view model and its own view model into handleState, and its view model's results into the
 * log service. handleState either updates the tooltip, the adapter or the photo-only flag and
 * returns, or falls through to a shared tail that scrolls to the top, resets paging and refreshes.
 */
package kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.view

import adapter.RealtimeReviewAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.datastore.preferences.protobuf.c1_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import databinding.FragmentTabRealtimeContentsBinding
import decoration.BitmapGridDividerItemDecoration
import util.display.displayMetrics
import factory.ViewModelInitializers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.kinesis.KinesisTracker
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.log.RealtimePurchaseLogService
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.viewmodel.RealtimePurchaseViewModel
import kr.zalnobex.me.idus.v2.presentation.home.realtime.purchase.viewmodel.RealtimePurchaseViewModelFactory
import analytics.toActiveType
import realtimepurchase.RealtimePurchaseState
import realtimetab.RealtimeTabState
import scroll.RefreshLoadMoreScrollListener
import shared.RealtimeReviewSharedViewModel
import uistate.UiState

class RealtimePurchaseFragment : BaseFragment() {

    companion object {
        private const val TOP_POSITION = 0

        /**
         * Branches that return end the handling. Reselected, Requested and HideTooltip fall
         * through to the tail below. Reselected and Requested skip that tail while the fragment is
         * not resumed.
         */
        fun handleState(fragment: RealtimePurchaseFragment, state: UiState) {
            when (state) {
                is RealtimeTabState.Refresh.Reselected, is RealtimeTabState.Refresh.Requested -> {
                    // only refresh while the tab is in front
                    if (!fragment.isResumed) return
                }

                is RealtimeTabState.Refresh.HideTooltip -> {
                    // There is no return here, so hiding the tooltip also scrolls the list to the
                    // top and refreshes it.
                    fragment.binding.tooltip.isVisible = false
                }

                is RealtimeTabState.ShowTooltip -> {
                    fragment.binding.tooltip.isVisible = true
                    return
                }

                is RealtimeTabState.PhotoOnlyChanged -> {
                    // The header's photo-only flag is copied onto each loaded item and logged only
                    // while the fragment is resumed; otherwise the change is dropped.
                    if (fragment.isResumed) {
                        val model = fragment.viewModel
                        model.items.map { item ->
                            item.photoOnly.set(model.headerState.filterState.photoOnly.get())
                        }
                        KinesisTracker.sendCommonLog(
                            pageName = PageName.live_sold,
                            eventName = EventName.CLICK,
                            objectName = Object.show_photo_only.name,
                            properties = mapOf(PropertyKey.action to state.isVisibility.toActiveType().name)
                        )
                    }
                    return
                }

                is RealtimePurchaseState.ProductsLoaded -> {
                    // New products replace the adapter content rather than being appended to it.
                    fragment.adapter
                        .apply {
                            clearItems()
                            setItems(state.products)
                        }
                    return
                }

                is RealtimePurchaseState.LoadFailed -> {
                    c1_2.w(fragment.context)
                    return
                }

                else -> return
            }
            fragment.binding.productList.scrollToPosition(TOP_POSITION)
            // Resets the listener so that paging starts over with the refreshed list.
            fragment.scrollListener.onReset()
            fragment.viewModel.refresh()
        }
    }

    @Inject
    lateinit var logServiceFactory: RealtimePurchaseLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: RealtimePurchaseViewModel.ViewModelMarker

    /**
     * The view model's initializer reads this property, so the log service exists at the latest
     * when viewModel is first used.
     */
    private val logService: RealtimePurchaseLogService by lazy {
        // the factory has to be injected before the log service is created
        logServiceFactory
        RealtimePurchaseLogService(this)
    }

    private lateinit var binding: FragmentTabRealtimeContentsBinding

    /**
     * NONE means the lazy is not synchronized, so it must only be read from one thread.
     */
    private val sharedViewModel: RealtimeReviewSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Scoped to the activity, so the same instance is shared by every fragment of that
        // activity.
        ViewModelProvider(requireActivity())[RealtimeReviewSharedViewModel::class.java]
    }

    /**
     * The cast throws if the injected marker is not a RealtimePurchaseViewModelFactory.
     */
    private val viewModel: RealtimePurchaseViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelInitializers.of(
                RealtimePurchaseViewModel(
                    logService = logService,
                    sharedViewModel = sharedViewModel,
                    useCase = (viewModelFactory as RealtimePurchaseViewModelFactory).useCase.get()
                )
            )
        )[RealtimePurchaseViewModel::class.java]
    }

    /**
     * This is half the screen height in pixels, or 0 without a context: a 1920 px screen gives
     * 960.
     */
    private val visibleScrollToTopThreshold: Int by lazy {
        (context?.displayMetrics()?.heightPixels ?: 0) / 2
    }

    private val scrollListener = object : RefreshLoadMoreScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The scroll-to-top control turns visible only when the list is more than half a
            // screen from the top and the last scroll was upward or stationary (dy <= 0).
            val hasOverThreshold = recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold
            val hasScrolledUp = dy <= 0
            sharedViewModel.topBarView.scrollToTopVisibility.onScrollUp(hasOverThreshold && hasScrolledUp)
        }

        override fun onLoadMore() {
            // Paging is left to the view model; the base listener decides when to call this.
            viewModel.loadMore()
        }
    }

    private val adapter = RealtimeReviewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding survives view recreation, so this setup runs only on the first call and
        // later calls return the same root.
        if (!::binding.isInitialized) {
            binding = FragmentTabRealtimeContentsBinding.inflate(layoutInflater)
            binding.apply {
                fragment = this@RealtimePurchaseFragment
                sharedViewModel = this@RealtimePurchaseFragment.sharedViewModel
            }

            adapter.apply {
                with(binding.productList) {
                    adapter = this@apply
                    addOnScrollListener(scrollListener)
                    // The cast assumes the layout gives the list a GridLayoutManager; its span
                    // count sizes the divider grid.
                    val spanCount = (layoutManager as GridLayoutManager).spanCount
                    val gridSpacing = context?.let { kotlin.jvm.internal.l_2.m(it, 8) } ?: 0
                    addItemDecoration(BitmapGridDividerItemDecoration(spanCount, gridSpacing, includeEdge = true))
                }
            }

            // The check keeps the impression logger from being attached twice, with the root view
            // as its tracked area.
            if (logService.impressionLogger.value.areaTracker == null) {
                logService.impressionLogger.value.areaTracker = binding.root
                logService.impressionLogger.value.attach(binding.productList, null)
            }

            viewModel.onDetach()

            with(sharedViewModel) {
                // Both view models feed the same handleState, so a shared tab event and a local
                // load result go through one path.
                container.eventState.observe(this@RealtimePurchaseFragment) {
                    handleState(this@RealtimePurchaseFragment, it)
                }
            }

            with(viewModel) {
                container.eventState.observe(this@RealtimePurchaseFragment) {
                    handleState(this@RealtimePurchaseFragment, it)
                }
                container.result.observe(this@RealtimePurchaseFragment) {
                    // The log service reacts only to ItemClick and FavoriteClick results.
                    this@RealtimePurchaseFragment.logService.handleUiEvent(it)
                }
            }

            // The callback ignores its Boolean and runs the same scroll, reset and refresh steps
            // as handleState's fall-through path.
            kotlin.jvm.internal.l_2.C(this) { _: Boolean ->
                binding.productList.scrollToPosition(TOP_POSITION)
                scrollListener.onReset()
                viewModel.refresh()
            }

            // This is the first load of the list after setup.
            viewModel.refresh()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        launchOnLifecycleOwner { logService.onVisible() }
        // This runs on every resume after visibility logging is launched; whether it reloads
        // anything is up to the view model.
        viewModel.checkRefresh()
    }
}
