/*
 * Shows the recently viewed products in a grid whose view model is built lazily from a component
 * that also supplies an impression tracker. onCreate inflates the binding with the view model and
 * wires the adapter, scroll listener, spacing and tracker to the list. It then subscribes to the
 * view model's events and only after that calls request() to load. Consumable UI events either
 * open a product's detail screen or scroll back to the top, and scrolling only updates a flag on
 * the view model.
 */
package kr.zalnobex.me.idus.presentation.recent.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.FabRefreshBinding
import app.category.recent.RecentlyViewedProductAdapter
import recentviewed.Lifecycle2
import app.recent.factory.RecentlyViewedProductViewModel
import app.util3.addGridSpacing
import app.util3.isScrolledPastHalfScreenUp
import app.swipe.EndlessScrollListener
import factory.viewModelFactoryOf
import app.observer.EventObserver3
import app.result5.UiEvent
import app.product.ui.ProductEvent
import ui.search.SearchInputEvent
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

class RecentlyViewedProductListActivity : BaseActivity() {

    lateinit var binding: FabRefreshBinding

    lateinit var componentBuilder: Lifecycle2.Factory

    lateinit var viewModelFactory: RecentlyViewedProductViewModel.Factory

    /**
     * Uses the default synchronized lazy, so one component per activity serves both the view model
     * factory and the impression tracker; componentBuilder must be assigned before the first
     * access, or the lateinit read throws.
     */
    val componentLazy = lazy { componentBuilder.create(this) }

    /**
     * ViewModelProvider returns the instance already kept in viewModelStore, so the factory only
     * runs when none exists yet; NONE skips locking on creation.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactoryOf(viewModelFactory.create(componentLazy.value))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[RecentlyViewedProductViewModel::class]
    }

    fun getViewModel(): RecentlyViewedProductViewModel = viewModelLazy.value

    val adapter = RecentlyViewedProductAdapter()

    private val scrollListenerLazy = lazy { RecentlyViewedScrollListener(this) }

    /**
     * Returns to the first row and resets the scroll listener before the view model reloads, so
     * the new data starts from a fresh scroll state.
     */
    fun reload() {
        binding.recyclerView.scrollToPosition(0)

        scrollListenerLazy.value.reset()

        getViewModel().reload()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FabRefreshBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = this
            it.setViewModel(getViewModel())
        }

        setContentView(binding.root)

        getViewModel().observeEvents()

        binding.recyclerView.run {
            adapter = this@RecentlyViewedProductListActivity.adapter
            addOnScrollListener(scrollListenerLazy.value)

            addGridSpacing(RecentlyViewedProductViewType.RECENTLY_VIEWED_PRODUCT.ordinal)
            attachRecyclerViewImpressionsTracker()
        }

        getViewModel().run {
            // The entity events (product taps) go to onRecentEvent (was UiEventObserver kind 1), the posted list events to EventObserver3 kind 2.
            entityEvents.uiEvent.observe(this@RecentlyViewedProductListActivity, { onRecentEvent(it) })
            viewEvents.observe(this@RecentlyViewedProductListActivity, EventObserver3(2, this@RecentlyViewedProductListActivity))
        }

        k4_2.z(this) { finish() }

        getViewModel().request()
    }

    private fun RecyclerView.attachRecyclerViewImpressionsTracker() {
        componentLazy.value.impressionTracker.value.run {
            // The null check keeps attach to a single call: later calls find the anchor already
            // set and do nothing.
            if (anchorView == null) {
                anchorView = this@attachRecyclerViewImpressionsTracker
                attach(this@attachRecyclerViewImpressionsTracker, null)
            }
        }
    }

    /**
     * Passes 5 to EndlessScrollListener, but onLoadMore does nothing, so reaching the end loads no
     * pages; each onScrolled writes isScrolledPastHalfScreenUp(dy) into the view model's isEnabled
     * flag.
     */
    class RecentlyViewedScrollListener(
        private val activity: RecentlyViewedProductListActivity
    ) : EndlessScrollListener(5) {
        override fun onLoadMore() = Unit
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            val isScrolledPastHalfUp = recyclerView.isScrolledPastHalfScreenUp(dy)
            activity.getViewModel().lazyValue.value.isEnabled.set(isScrolledPastHalfUp)
        }
    }

    object RecentlyViewedLauncher {

        fun start(context: Context) {
            val intent = Intent(context, RecentlyViewedProductListActivity::class.java)
            context.startActivity(intent)
        }
    }

    // Moved here from app.observer.UiEventObserver kind 1 (built only here).
    private fun onRecentEvent(value: Any?) {
        (value as ConsumableEvent<UiEvent>?)
            ?.getContentIfNotHandled()
            ?.let { event ->
                val activity = this@RecentlyViewedProductListActivity
                // getContentIfNotHandled returns null for an event already handled, and a null
                // value is skipped too, so no event acts twice; Cancel scrolls to the first row,
                // ShowDetails opens the detail screen with the product's uuid, and any other event
                // is ignored.
                when (event) {
                    is SearchInputEvent.Cancel -> {
                        activity.binding.recyclerView.scrollToPosition(
                            0
                        )
                    }
                    is ProductEvent.ShowDetails -> {
                        ProductDetailActivity.start(
                            activity, event.item.productResponse.uuid
                        )
                    }
                    else -> return@let
                }
            }
    }
}
