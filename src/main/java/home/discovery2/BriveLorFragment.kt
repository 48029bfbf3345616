/*
 * Hosts the discovery home list, building its binding once and reusing it on later view creations.
 * On first creation it wires the RecyclerView to the adapter, grid span lookup, spacing decoration
 * and endless scroll listener, and it attaches the recommend presenter for impression tracking.
 * View-model events reach onListEvent, which fills the adapter, opens log-in, animates the nudge
 * or resets the list. A bottom-navigation reselect, the k4_2 callback and Retry all lead to
 * resetList. onResume decides from the time since the last refresh whether to reload or show the
 * refresh nudge.
 */
package home.discovery2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding2.DiscoveryHomeBinding
import app.event4.OnReSelectedBottomNavigation
import app.swipe.EndlessScrollListener
import app.ui.magazine.dpToPx
import com.google.android.gms.internal.measurement.k4_2
import recommend.RecommendPresenter
import app.listing.ListEvent.Dismiss
import app.listing.ListEvent.Retry
import app.util3.ConsumableEvent as Event
import app.result5.BaseState
import app.listing.ListEvent
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity
import android.view.Gravity
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import factory.viewModelFactoryOf

class BriveLorFragment : BaseFragment() {

    /**
     * Must be injected before component is first read, because the lazy component uses it.
     */
    @Inject
    lateinit var componentFactory: RecommendPresenter.Factory

    @Inject
    lateinit var viewModelFactory: BriveLorViewModel.BriveLorViewModelFactory

    /**
     * Created on first access with this fragment; the view model factory and resetList both go
     * through it.
     */
    val component: RecommendPresenter by lazy { componentFactory.create(this) }
    /**
     * Not synchronized, so it must only be read on the main thread; ViewModelProvider gives back
     * the same view model for this fragment each time.
     */
    private val viewModel: BriveLorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, viewModelFactoryOf(viewModelFactory.create(component)))[BriveLorViewModel::class.java]
    }

    lateinit var binding: DiscoveryHomeBinding

    /**
     * Created with the fragment, so it lives as long as the reused binding does.
     */
    val adapter = BriveLorAdapter()

    /**
     * Tied to the fragment's lifecycleScope and lifecycle; onCreateView hands it to the view model
     * as showroomSection.
     */
    private val showroomHandler = AutoImageChangeHandler(lifecycleScope, lifecycle)

    private val scrollThreshold: Int by lazy {
        // The dimension is truncated to whole pixels. If there is no context on first access, the
        // value is 0, and the lazy keeps that 0 from then on.
        context?.resources?.getDimension(R.dimen.recommend_item_decoration_margin)?.toInt() ?: 0
    }

    val scrollListener: ScrollListener by lazy { ScrollListener(this) }

    /**
     * Subscribed when the fragment is constructed and disposed only in onDestroy; each reselect of
     * the bottom-navigation tab runs resetList on the main thread.
     */
    private val disposable = sale.bus.EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            resetList()
        }

    /**
     * Tracking is stopped, the presenter's recyclerView and objects are cleared and it is detached
     * before scrolling to the top. The view model then reloads the rows.
     */
    fun resetList() {
        component.presenter.run {
            stopTracking(false)
            recyclerView = null
            replaceObjects(emptyList())
        }
        component.presenter.detach()
        binding.recyclerView.run {
            scrollToPosition(0)
            // Posted so the visible impressions are logged after the scroll to position 0 has been
            // laid out.
            post {
                component.presenter.logVisibleImpressions()
            }
        }
        viewModel.reload()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // An existing binding returns early and skips all the setup below, so the adapter,
        // decoration, scroll listener and observer are not added a second time.
        if (::binding.isInitialized) {
            return binding.root
        } else {
            binding = DiscoveryHomeBinding.inflate(layoutInflater)
        }

        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        // The view model is initialized before it receives the showroom handler.
        viewModel.initialize()
        viewModel.showroomSection = showroomHandler

        with(binding.recyclerView) {
            adapter = this@BriveLorFragment.adapter
            with(layoutManager as GridLayoutManager) {
                spanSizeLookup = SpanSizeLookup(this@BriveLorFragment, this)
            }
            // With no item animator, row changes appear without change animations.
            itemAnimator = null
            // The gap is 12 dp, or 0 when there is no context, and the grid's span count is passed
            // on for splitting it across columns.
            addItemDecoration(
                SpacingItemDecoration(
                    spacing = context?.let { it.dpToPx(12) } ?: 0,
                    spanCount = ((layoutManager as GridLayoutManager).spanCount)
                )
            )
            addOnScrollListener(scrollListener)
        }

        // The presenter gets its anchor view before it is attached to the list.
        component.presenter.anchorView = binding.root
        component.presenter.attach(binding.recyclerView, null)

        // The view model's list events (ListEvent: rows, log-in, retry, nudge) go to their handler, onListEvent; the
        // refresh spinner is bound from uiState.loading by BriveLorBinding, and the view model posts no toasts.
        viewModel.viewEvents.liveData.observe(this) { onListEvent(it) }

        k4_2.z(this) {
            resetList()
        }

        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()

        disposable.dispose()
    }

    override fun onResume() {
        super.onResume()

        // Only the first resume logs impressions and reloads; setting hasResumed stops later
        // resumes from doing it again.
        if (hasResumed.not()) {
            component.presenter.logVisibleImpressions()
            viewModel.reload()
            hasResumed = true
        }

        viewModel.apply {
            // elapsed seconds since the last refresh: reload after 3 hours, nudge after 3 minutes
            if (lastRefreshTime != 0L) {
                if ((System.currentTimeMillis() - lastRefreshTime) / 1000 > 10800L) {
                    dispatchEvent(Retry)
                } else if ((System.currentTimeMillis() - lastRefreshTime) / 1000 > 180L) {
                    dispatchEvent(Dismiss)
                    uiState.footerVisible.set(true)
                }
            }
            // Runs only while a related-product request is pending.
            pendingRelatedProduct?.also {
                // The view model runs this fetch.
                loadRelatedProduct()
            }
        }
    }

    /**
     * Nested, so it can reach the fragment's private viewModel and scrollThreshold through the
     * reference it is given.
     */
    class ScrollListener(private val fragment: BriveLorFragment) : EndlessScrollListener(5) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The base class runs first, so its load-more detection still works.
            super.onScrolled(recyclerView, dx, dy)

            val scrollOffset: Int = recyclerView.computeVerticalScrollOffset()

            // The FAB shows only while the offset is above the threshold: for example, a threshold
            // of 24 and an offset of 30 shows it, and an offset of 24 hides it.
            fragment.viewModel.uiState.fabVisible.set(scrollOffset > fragment.scrollThreshold)

            // Only a downward scroll (positive dy) hides the refresh nudge.
            if (dy > 0) {
                fragment.viewModel.hideRefreshNudging()
            }
        }

        override fun onLoadMore() {
            fragment.viewModel.loadMore()
        }
    }

    /**
     * The view model's list events: rows,
     * log-in, the refresh nudge, retry and the impression logger.
     */
    private fun onListEvent(value: Any?) {
        // Null values return here. getContentIfNotHandled returns null once the content has been
        // taken, so each event is handled once even if LiveData delivers it again.
        val event = value as Event<*>? ?: return
        val value = event.getContentIfNotHandled() ?: return

        // The when below is a statement with no else, so a BaseState it does not list is ignored.
        val action = value as BaseState
        val fragment = this
        when(action) {
            is ListEvent.Items2 -> {
                // The scroll listener is reset before the new rows arrive, so endless loading
                // starts over with the fresh list.
                fragment.scrollListener.reset()
                fragment.adapter.submitList(action.items.toMutableList())
            }
            is ListEvent.Refresh -> LogInActivity.start(fragment.requireContext(), null)
            is ListEvent.Dismiss -> {
                // Layout changes made inside emptyLayout after this call animate together as a
                // slide from the top.
                val root = fragment.binding.emptyLayout
                val transitionSet = android.transition.TransitionSet()
                transitionSet.ordering = android.transition.TransitionSet.ORDERING_TOGETHER
                transitionSet.addTransition(
                    android.transition.Slide(
                        Gravity.TOP
                    )
                )
                android.transition.TransitionManager.beginDelayedTransition(root, transitionSet)
            }
            is ListEvent.Retry -> {
                fragment.resetList()
            }
            is ListEvent.LogImpressions -> {
                // The impression logger is given this fragment's RecyclerView to track.
                action.impressionLogger.recyclerView = fragment.binding.recyclerView
            }
        }
    }
}
