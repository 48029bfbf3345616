/*
 * Shows a grid of products recommended for the product uuid passed in the intent, with a load-more
 * row whose span is 2. The view model and log service are built lazily from injected factories and
 * share that uuid, and creating the view model also creates the log service. onCreate binds the
 * layout, sets up pull-to-refresh, paging on scroll, spacing and impression logging. It then
 * initializes the view model, registers observers for items and events, and requests the first
 * refresh.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.ActivityRecommendationListSchemeBinding
import decoration.GridSpacingItemDecoration
import ext.BooleanExt
import util.ActivityUtils
import helper.IntentHelper
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.log.RecommendationListSchemeLogService
import kr.zalnobex.me.idus.v2.presentation.recommendation.scheme.viewmodel.RecommendationListSchemeViewModel
import mapper.FilterItemMapper
import provider.Providers
import recommendationscheme.ItemsObserver
import recommendationscheme.ProductObserver
import recommendationscheme.RecommendationListSchemeAdapter
import callback.RefreshListener
import recommendationscheme.ScrollToTopRunnable
import app.swipe.EndlessScrollListener

class RecommendationListSchemeActivity : BaseActivity() {
    companion object {
        const val START_PAGE = 0
    }

    @Inject
    lateinit var viewModelFactory: RecommendationListSchemeViewModel.ViewModelMarker

    @Inject
    lateinit var logServiceFactory: RecommendationListSchemeLogService.LogMarker

    lateinit var binding: ActivityRecommendationListSchemeBinding
    val adapter = RecommendationListSchemeAdapter()

    /**
     * A missing extra or a null intent gives an empty string, which is then passed to both
     * factories.
     */
    private val baseProductUuid by lazy { intent?.getStringExtra("product_uuid").orEmpty() }
    /**
     * First read happens inside the binding setup in onCreate, which also triggers creation of
     * logService. The instance is wrapped by Providers.factoryOf, so ViewModelProvider returns
     * whatever this activity's store holds for the class.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val viewModel = viewModelFactory.create(
            baseProductUuid,
            BooleanExt.orFalse(intent?.getBooleanExtra("is_show_product_information", false)),
            logService
        )

        ViewModelProvider(
            this,
            Providers.factoryOf(viewModel)
        ).get(RecommendationListSchemeViewModel::class.java)
    }

    private val logService by lazy {
        logServiceFactory.create(this, baseProductUuid)
    }

    // Load-more row spans both columns
    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        // Positions the adapter cannot resolve fall back to span 1 instead of crashing layout.
        override fun getSpanSize(position: Int) =
            try {
                // The LOAD_MORE ordinal is 1, so that row gets span 2 and every other type gets 1.
                if (adapter.getItemViewType(position) == RecommendationListSchemeType.LOAD_MORE.ordinal) 2 else 1
            } catch (e: Exception) {
                1
            }
    }

    private val visibleScrollToTopThreshold by lazy {
        // Half the screen height in pixels, for example 960 on a 1920-pixel display.
        IntentHelper.displayMetrics(this).heightPixels / 2
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollY = recyclerView.computeVerticalScrollOffset()
            // The button shows only past the threshold while not scrolling down. For example,
            // offset 1200 > 960 with dy -10 shows it, and dy 15 hides it.
            viewModel.uiState.isScrollTopButtonVisible.set(scrollY > visibleScrollToTopThreshold && dy <= 0)
            // Any scroll dismisses the tooltip. The check skips setting the value again when it is
            // already hidden.
            if (viewModel.uiState.isTooltipVisible.get()) {
                viewModel.uiState.isTooltipVisible.set(false)
            }
        }

        override fun onLoadMore() {
            viewModel.loadMore()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRecommendationListSchemeBinding.inflate(layoutInflater).apply {
            setLifecycleOwner(this@RecommendationListSchemeActivity)
            vm = viewModel
        }
        setContentView(binding.root)

        binding.refresher.setOnRefreshListener(RefreshListener(this))
        binding.rvRecommend.run {
            adapter = this@RecommendationListSchemeActivity.adapter
            addOnScrollListener(scrollListener)
            (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
            // The column count of the layout manager drives the spacing decoration.
            val spanCount = (layoutManager as GridLayoutManager).spanCount
            addItemDecoration(
                GridSpacingItemDecoration(
                    spanCount = spanCount,
                    spacing = ActivityUtils.dpToPx(this@RecommendationListSchemeActivity, 8),
                    includeEdge = true,
                    includeVerticalEdge = false,
                    52
                )
            )
        }

        // The logger gets its container and list before any items are loaded.
        logService.impressionLogger.containerView = binding.layoutContainer
        logService.impressionLogger.attach(binding.rvRecommend, null)

        // Initialization and observer registration come before refresh(), so results of the first
        // load reach the observers.
        viewModel.initialize()
        viewModel.state.items.observe(this, ItemsObserver(this))
        viewModel.state.events().observe(this, ProductObserver(this))
        // On any keyboard visibility change, the list scrolls to the top after the pending layout
        // pass.
        FilterItemMapper.keyboardVisibilityEvent(this) { _: Boolean ->
            binding.rvRecommend.post(ScrollToTopRunnable(this@RecommendationListSchemeActivity))
        }

        viewModel.refresh()
    }
}
