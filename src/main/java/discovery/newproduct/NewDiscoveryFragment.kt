/*
 * Hosts the new-product discovery grid. It builds its binding once and wires the adapter, spacing
 * decoration, span lookup and scroll listener. Then it asks the view model to refresh. Loaded
 * states from the view model fill the adapter, and open-detail states start the product screen.
 * Scrolling toggles the view model's scroll-to-top flag and forwards load-more requests. A
 * bottom-navigation reselect event scrolls the list back to the top until the fragment is
 * destroyed.
 */
package discovery.newproduct

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import sale.bus.EventBus
import com.google.android.gms.internal.measurement.k4_2
import app.model.RecyclerViewScrollUtils
import app.binding2.DiscoveryListBinding
import event.UiEvent
import productstate.ProductListState
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.ui.magazine.dpToPx
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel
import app.event4.OnReSelectedBottomNavigation
import app.swipe.EndlessScrollListener
import discovery.tracking.DiscoveryTracker

class NewDiscoveryFragment : BaseFragment() {

    lateinit var viewModelFactory: NewDiscoveryViewModel.Factory

    lateinit var trackerFactory: DiscoveryTracker.Factory

    /**
     * The first access calls trackerFactory, so that lateinit field must be set by then.
     */
    private val session: DiscoveryTracker by lazy {
        trackerFactory.create(this)
    }

    /**
     * This lazy value is built without locking. Creating it also creates the session, so both
     * factories must be set before the first access.
     */
    private val viewModel: NewDiscoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            RecyclerViewScrollUtils.createViewModelFactory(viewModelFactory.create(session))
        )[NewDiscoveryViewModel::class]
    }

    /**
     * The threshold is 7% of the screen height: a 2000 px tall display gives 140 px.
     */
    private val scrollThreshold: Int by lazy {
        requireContext().resources.displayMetrics.heightPixels * 7 / 100
    }

    val adapter = NewDiscoveryAdapter()

    private var binding: DiscoveryListBinding? = null

    /**
     * Subscribes as soon as the fragment is constructed and is disposed only in onDestroy. While
     * no view exists, the safe call on binding makes a reselect do nothing.
     */
    private val subscription: Disposable = EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            binding?.list?.smoothScrollToPosition(0)
        }

    private val scrollListener: ScrollListener by lazy {
        ScrollListener(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // When a binding already exists, the same root is returned and the whole setup below is
        // skipped. Because of that, observers, decorations and refresh run only on the first view
        // creation.
        binding?.let {
            return it.root
        }
        binding = DiscoveryListBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = this@NewDiscoveryFragment
            setViewModel(this@NewDiscoveryFragment.viewModel)
        }

        binding!!.list.run {
            adapter = this@NewDiscoveryFragment.adapter
            addItemDecoration(
                GridSpacingDecoration(
                context?.dpToPx(12) ?: 0,
                (layoutManager as GridLayoutManager).spanCount
            ))
            addOnScrollListener(scrollListener)
            val manager = layoutManager as GridLayoutManager
            manager.spanSizeLookup = NewDiscoverySpanSizeLookup(
                this@NewDiscoveryFragment,
                manager
            )
            // Attaches the tracker's service to this root only if it has no anchor view yet.
            if (session.service.anchorView == null) {
                session.service.anchorView = binding!!.root
                session.service.attach(this, null)
            }
        }

        with(viewModel) {
            viewEvents.liveData.observe(this@NewDiscoveryFragment) { event ->
                event?.getContentIfNotHandled()?.let { it as UiEvent }
            }
            viewEvents.singleEvent.observe(this@NewDiscoveryFragment) { processEvents(it as UiEvent) }
            // The list's states: the loaded rows go to the adapter (a copy: the state holds the view model's own list).
            viewEvents.stateLiveData().observe(this@NewDiscoveryFragment) { if (it is ProductListState) onStateChanged(it) }
        }
        k4_2.z(this) {
        }

        // Requests the first page once the observers above are registered.
        viewModel.refresh()

        return binding!!.root
    }

    /** Shows the list's loaded rows and opens the product a row's tap asks for. */
    private fun onStateChanged(state: ProductListState) {
        when (state) {
            is ProductListState.Loaded -> adapter.updateItems(state.items.toList())
            is ProductListState.OpenProductDetail -> ProductDetailActivity.start(requireActivity(), state.productId)
            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        subscription.dispose()
    }

    class ScrollListener(private val fragment: NewDiscoveryFragment) :
        EndlessScrollListener(5) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The flag is true once the list has scrolled past scrollThreshold pixels, for example
            // more than 140 px on a 2000 px display.
            fragment.viewModel.uiState.scrollToTopVisible.set(
                recyclerView.computeVerticalScrollOffset() > fragment.scrollThreshold
            )
        }

        override fun onLoadMore() {
            // Each load-more callback from the base listener is passed straight to the view model.
            fragment.viewModel.loadMore()
        }
    }
}
