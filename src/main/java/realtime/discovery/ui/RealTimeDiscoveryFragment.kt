/*
 * Shows the real-time discovery list: it builds the binding once, wires the adapter, scroll
 * listener, item decoration and impression logger, then drives the rows from the view model's
 * state stream. Loaded and Cleared states replace the adapter's rows, and OpenProductDetail opens
 * a product screen. Scrolling past a pixel threshold, and scrolling downward, feed back into the
 * view model, and coming back after a long idle spell raises a refresh nudge. A bus subscription
 * scrolls the list to the top when the bottom navigation tab is reselected.
 */
package realtime.discovery.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding2.RealTimeDiscoveryBinding
import app.event4.OnReSelectedBottomNavigation
import app.product.state.ScreenState
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.result5.UiEvent
import app.util3.ConsumableEvent
import app.swipe.EndlessScrollListener
import factory.createViewModelFactory
import com.bumptech.glide.Glide
import androidx.lifecycle.lifecycleScope
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import sale.bus.EventBus
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService
import realtime.discovery.event.RealTimeDiscoveryEvent
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel

class RealTimeDiscoveryFragment : BaseFragment() {

    /**
     * Inflated once and kept for the fragment's lifetime, so a recreated view reuses the same
     * root, adapter and listeners.
     */
    lateinit var binding: RealTimeDiscoveryBinding

    private val adapter: RealTimeAdapter = RealTimeAdapter()

    /**
     * Must be assigned before component is first read, which happens on the first use of viewModel
     * in onCreateView.
     */
    lateinit var presenterFactory: RealTimeDiscoveryLogService.Factory

    private val component: RealTimeDiscoveryLogService by lazy {
        presenterFactory.create(this)
    }

    @Inject
    internal lateinit var viewModelFactory: RealTimeDiscoveryViewModel.Factory

    /**
     * Built on first use from the injected factory and the component; the unsynchronized lazy is
     * read from lifecycle and scroll callbacks on the main thread.
     */
    private val viewModel: RealTimeDiscoveryViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory.create(component)
        val jvmFactory = factory.createViewModelFactory()
        ViewModelProvider(this, jvmFactory)[RealTimeDiscoveryViewModel::class.java]
    }

    private val scrollThresholdLazy = lazy {
        // Pixel size of dp_152; with no attached context it falls back to 0, so any positive
        // scroll offset then counts as past it.
        context?.resources?.getDimension(R.dimen.dp_152)?.toInt() ?: 0
    }
    private val scrollListenerLazy = lazy { LoadMoreScrollListener() }
    inner class LoadMoreScrollListener :
        EndlessScrollListener(5) {

        override fun onLoadMore() {
            viewModel.loadMore()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // True once the vertical offset exceeds the threshold, e.g. an offset of 500 px
            // against a 400 px threshold.
            viewModel.uiState.scrollPastThreshold.value = recyclerView.computeVerticalScrollOffset() > scrollThresholdLazy.value
            // Only downward scrolls, with positive dy, hide the refresh nudge.
            if (dy > 0) {
                viewModel.hideRefreshNudging()
            }
        }
    }

    /**
     * Subscribed when the fragment object is constructed, before any view exists, and disposed in
     * onDestroy.
     */
    @SuppressLint("CheckResult")
    private val subscription: Disposable = EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            // The reselect event can arrive before onCreateView has built the binding.
            if (::binding.isInitialized) {
                binding.rvList.scrollToPosition(0)
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // On view recreation all setup is skipped, so observers, listeners and the first refresh
        // are registered only once.
        if (!::binding.isInitialized) {
            binding = RealTimeDiscoveryBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel

            // refresh() below loads the first page.
            binding.rvList.adapter = adapter
            binding.rvList.addOnScrollListener(scrollListenerLazy.value)
            binding.rvList.addItemDecoration(RealTimeItemDecoration())
            // The logger is attached only while it has no anchor, so it is not attached twice.
            if (component.impressionLogger.anchorView == null)  {
                component.impressionLogger.anchorView = binding.root
                component.impressionLogger.attach(binding.rvList, null)
            }

            // The channel carries ConsumableEvent<Any>; what is posted on it here (RealTimeDiscoveryEvent) is a UiEvent, as the listed TagObserver takes.
            @Suppress("UNCHECKED_CAST")
            (viewModel.viewEvents.liveData as LiveData<ConsumableEvent<UiEvent>?>).observe(this, TagObserver(0))
            // Values on the state stream that are not a ScreenState are ignored.
            viewModel.viewEvents.stateLiveData().observe(this, { if (it is ScreenState) onStateChanged(it) })

            // Clears Glide's in-memory image cache once the fragment reaches the resumed state.
            lifecycleScope.launchWhenResumed {
                Glide.get(requireContext()).clearMemory()
            }

            // Loads the first page on first creation.
            viewModel.refresh()
        }
        return binding.root
    }

    private fun onStateChanged(state: ScreenState) {
        when (state) {
            // A copy: the state holds the view model's own row list, and the differ skips a list it already holds.
            is ScreenState.Loaded -> adapter.updateItems(state.items.toList())
            is ScreenState.Cleared -> adapter.updateItems(emptyList())
            // A row's tap (ProductAction.AddProduct) opens its product, as the new products list does.
            is ScreenState.OpenProductDetail -> ProductDetailActivity.start(requireActivity(), state.productId)
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    override fun onResume() {
        super.onResume()

        val model = viewModel
        // Offer a refresh once the list has been left alone for more than 180 seconds
        if (model.lastRefreshTime != 0L && (System.currentTimeMillis() - model.lastRefreshTime) / 1000 > 180L) {
            model.sendEvent(RealTimeDiscoveryEvent.ShowRefreshNudging)
            model.uiState.refreshNudgingVisible.set(true)
        }
    }
}
