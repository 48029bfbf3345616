/*
 * Shows a paged grid of products for the custom-engraving model passed in the launching intent. A
 * view model, built from that model and a logger made for it, drives the screen. Its list, header,
 * error and scroll-to-top streams are observed into the adapters, toasts and the list position,
 * while the scroll listener feeds it page requests and the scroll-top flag. onCreate inflates the
 * binding first, since every setup step reads it, and requests the first page last. Favorite
 * changes from the event bus reach the view model until onDestroy disposes the subscription.
 */
package kr.zalnobex.me.idus.presentation.gift.customengraving.view

import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ObservableBoolean

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.ui.callbacks.EngravingListAdapter
import app.ui.callbacks.EngravingSpanSizeLookup

import app.analytics.engraving.CustomEngravingLogger

import base.BaseActivity

import sale.bus.EventBus

import com.google.android.gms.internal.measurement.k4_2

import app.util3.addGridSpacing
import app.binding2.MainScreenBinding

import app.event4.FavoriteStatusChanged

import adapter.BasePermissionBinding

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import javax.inject.Inject

import app.logging2.AppLog

import app.state.list.CustomEngravingBaseModel

import app.review.item.ViewTypeFactory

import app.swipe.EndlessScrollListener

import app.model.ViewModelFactory
import app.observer.UiEventObserver
import app.model.setThrottledClickListener
import recommendation.engraving.CustomEngravingViewModel

class CustomEngravingListActivity : BaseActivity() {
    lateinit var binding: MainScreenBinding

    @Inject
    lateinit var viewModelFactory: CustomEngravingViewModel.Factory

    @Inject
    lateinit var loggerFactory: CustomEngravingLogger.Factory

    /**
     * The extra is read once, on first use; if it is missing, checkNotNull throws
     * IllegalStateException, so neither the logger nor the view model can be built.
     */
    val productLazy = lazy {
        // Put by its one starter (the gift shop's ShowroomSelected event) under this key.
        checkNotNull(intent.getParcelableExtra<CustomEngravingBaseModel>("INTENT_KEY_BASE_MODEL"))
    }

    val productAdapter = EngravingListAdapter()
    val headerAdapter = ViewTypeFactory(4)
    val footerAdapter = BasePermissionBinding(8)

    /**
     * The impression tracker in setupImpressions and the view model both read this lazy, so they
     * share one logger instance.
     */
    private val engravingLazy = lazy {
        loggerFactory.create(productLazy.value, this)
    }
    /**
     * The view model is created on first access, which in onCreate is the binding assignment, so
     * both injected factories must be set by then.
     */
    private val viewModel: CustomEngravingViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory(
                viewModelFactory.create(
                    productLazy.value,
                    engravingLazy.value
                )
            )
        )[CustomEngravingViewModel::class.java]
    }

    /**
     * The subscription is made when the activity object is constructed and lasts until onDestroy.
     * Each event is handled on the main thread, and stream errors go to AppLog.e.
     */
    private val favoriteProduct: Disposable = EventBus.observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ (productId, isLiked) ->
            viewModel.updateProductFavoriteStatus(productId, isLiked)
        }, AppLog::e)

    /**
     * Screen height in pixels, used as the scroll distance beyond which the scroll-top flag can
     * turn on.
     */
    private val scrollOffsetLazy = lazy {
        resources.displayMetrics.heightPixels.toFloat()
    }

    val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // With a 2,000-pixel screen, an offset of 2,500 and a dy of -12 set the flag to true.
            // The same offset with a dy of 8, or any offset up to 2,000, sets it to false.
            val offset = recyclerView.computeVerticalScrollOffset()
            // Scroll-to-top button is shown while scrolling up past the threshold
            (viewModel.stateHolder.secondary as ObservableBoolean).set(offset > scrollOffsetLazy.value && dy < 0) // the holder's scroll-top flag (SearchProductListBinding)
        }

        // A page is requested only while the view model reports a next one. The first page is
        // requested from onCreate with false; later pages pass true.
        override fun onLoadMore() {
            if (viewModel.hasNextPage) {
                viewModel.requestPage(true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainScreenBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@CustomEngravingListActivity
            viewModel = this@CustomEngravingListActivity.viewModel
        }
        setContentView(binding.root)

        viewModel.observeEvents()
        setupAdapter()
        setupClickListener()
        setupObserver()
        setupImpressions()
        viewModel.requestPage(false)
    }

    private fun setupAdapter() {
        binding.bottomList.setAdapter(headerAdapter)
        binding.topList.setAdapter(footerAdapter)
        binding.rvProducts.apply {
            setAdapter(productAdapter)
            addOnScrollListener(scrollListener)
            // Grid spacing is keyed to the ordinal of the PRODUCT row type, which is 1.
            addGridSpacing(CustomEngravingListViewType.PRODUCT.ordinal)
            // The cast needs rvProducts to carry a GridLayoutManager already, or it throws
            // ClassCastException; the lookup then sets how many columns each row spans.
            val gridLayoutManager = layoutManager as GridLayoutManager
            val engravingSpanSizeLookup = EngravingSpanSizeLookup(this@CustomEngravingListActivity, gridLayoutManager)
            gridLayoutManager.spanSizeLookup = engravingSpanSizeLookup
        }
    }

    private fun setupClickListener() {
        binding.fabScrollToTop.setThrottledClickListener {
            binding.rvProducts.scrollToPosition(0)
        }
    }

    private fun setupObserver() {
        viewModel.uiState.stateLiveData().observe(this) {
            // Each emission replaces the whole list, so the emitted state must hold every loaded
            // item, not only the newest page.
            productAdapter.run { clearItems(); addItems(it) }
        }

        viewModel.uiState.headerItems.observe(this) {
            headerAdapter.run { clearItems(); addItems(it) }
        }

        viewModel.errorEvents.observe(this) { event ->
            val (error, _) = event.getContentIfNotHandled() ?: return@observe
            Toast.makeText(
                applicationContext,
                error.message.orEmpty(),
                Toast.LENGTH_LONG
            ).show()
        }

        viewModel.uiState.scrollToTopEvent.observe(this) {
            binding.rvProducts.scrollToPosition(0)
        }

        // A product card's tap (ProductEvent.ShowDetails) opens the product's detail.
        viewModel.entityEvents.uiEvent.observe(this, UiEventObserver(2, this))
    }

    private fun setupImpressions() {
        engravingLazy.value.impressionTracker.run {
            anchorView = binding.rootLayout
            attach(binding.rvProducts, null)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops the bus from calling into this activity's view model after the
        // activity is destroyed.
        favoriteProduct.dispose()
    }

    companion object {
        /** The list's first position (read by CustomEngravingFavoriteConsumer). */
        const val zeroIndex = 0
    }
}
