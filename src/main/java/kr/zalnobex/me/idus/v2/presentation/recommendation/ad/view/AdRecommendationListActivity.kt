/*
 * Shows a paged grid of recommended products for a recommendation type and base product passed as
 * intent extras by Launcher.start. The extras are read lazily and feed both the log service and
 * the view model factory, so the injected factories must be set before either is first used.
 * onCreate binds the layout to the view model and wires the adapter, span lookup, scroll listener
 * and spacing into the list. It then requests the first data; further pages come from the scroll
 * listener, and a filter event scrolls to the top and requests again.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.ad.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import databinding.ActivityAdRecommendationListBinding
import searchresult2.GridItemDecoration
import event.FilterItemMapper
import factory.Providers
import helper.IntentHelper
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.recommendation.ad.item.WeldaTroListViewType
import kr.zalnobex.me.idus.v2.presentation.recommendation.ad.log.AdRecommendationListLogService
import kr.zalnobex.me.idus.v2.presentation.recommendation.ad.viewmodel.AdRecommendationListViewModel
import app.observer.EventObserver
import recommendation.RecommendationAdapter
import recommendation.StateObserver
import app.swipe.EndlessScrollListener
import util.ActivityUtils
import java.util.ArrayList

class AdRecommendationListActivity : BaseActivity() {

    private lateinit var binding: ActivityAdRecommendationListBinding
    /**
     * A missing extra becomes an empty string, so the factories below never receive a null type.
     */
    private val adRecommendationType: String by lazy {
        intent.getStringExtra("adRecommendationType") ?: ""
    }
    private val baseProductUuid: String? by lazy {
        intent.getStringExtra("baseProductUuid")
    }

    @field:Inject
    lateinit var logServiceFactory: AdRecommendationListLogService.Factory

    /**
     * Built on first use, and reading it before logServiceFactory is injected throws
     * UninitializedPropertyAccessException. The same instance is handed to the view model, so the
     * screen and the view model log through one object.
     */
    private val logService: AdRecommendationListLogService by lazy {
        logServiceFactory.create(
            adRecommendationType = adRecommendationType,
            baseProductUuid = baseProductUuid,
            isSurvey = intent.getStringExtra("isSurvey"),
            modelType = intent.getStringExtra("modelType"),
            context = this
        )
    }

    @field:Inject
    lateinit var viewModelFactory: AdRecommendationListViewModel.ViewModelFactory

    /**
     * ViewModelProvider returns the view model already held for this activity if there is one, so
     * these arguments only count at first creation. NONE means no locking, so first access must
     * not race between threads.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory.create(
                    adRecommendationType = adRecommendationType,
                    logService = logService,
                    baseProductUuid = baseProductUuid,
                    baseProductUuidList = intent?.getStringArrayListExtra("baseProductUuidList")
                )
            )
        )[AdRecommendationListViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAdRecommendationListBinding.inflate(layoutInflater)
        binding.vm = viewModel
        binding.lifecycleOwner = this
        setContentView(binding.root)
        // bind uses adapter, spanSizeLookup and scrollListener. These are property initializers,
        // so they exist before onCreate runs even though they are declared below.
        binding.bind(adapter)
        // Attach the impression logger to the list only once.
        logService.impressionLogger.run {
            if (recyclerView == null) {
                recyclerView = binding.rvProducts
                attach(binding.rvProducts, null)
            }
        }
        viewModel.initViewData()
        viewModel.eventHandler.event.observe(this, EventObserver(this))
        viewModel.eventHandler.state.observe(this, StateObserver(this))
        // Jumps to the first row, queues refreshFilterData for a later pass of the main loop, and
        // requests data right away, so the request starts before that refresh runs.
        FilterItemMapper.observeEvent(this) {
            binding.rvProducts.run {
                scrollToPosition(DEFAULT_INDEX)
                post {
                    viewModel.refreshFilterData()
                }
            }
            viewModel.getRecommendationData()
        }
        viewModel.getRecommendationData()
    }

    private fun ActivityAdRecommendationListBinding.bind(
        recyclerAdapter: RecommendationAdapter
    ) {
        rvProducts.adapter = recyclerAdapter
        (rvProducts.layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup
        rvProducts.addOnScrollListener(scrollListener)
        val spanCount = (rvProducts.layoutManager as GridLayoutManager).spanCount
        // The gap is 8dp converted to pixels for the current density.
        rvProducts.addItemDecoration(
            GridItemDecoration(spanCount, ActivityUtils.dpToPx(this@AdRecommendationListActivity, 8), true, false)
        )
    }

    private val scrollListener = object : EndlessScrollListener(5) {
        override fun onLoadMore() {
            viewModel.loadMore()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // The threshold is half the screen height and is computed once, on the first scroll.
            // On a 2000px screen it is 1000: offset 1500 with dy -12 shows the control, dy 12
            // hides it, and so does any offset up to 1000.
            val visibleThreshold = recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold && dy <= 0
            viewModel.scrollState.isScrollToTopVisible.set(visibleThreshold)
        }
    }

    // The load-more item takes two spans, every other item one.
    private val spanSizeLookup: GridLayoutManager.SpanSizeLookup =
        object : GridLayoutManager.SpanSizeLookup() {
            // Any exception from the view-type lookup yields one span, so layout goes on.
            override fun getSpanSize(position: Int) = try {
                if (adapter.getItemViewType(position) == WeldaTroListViewType.LOAD_MORE.ordinal) 2 else 1
            } catch (e: Exception) {
                1
            }
        }

    private val adapter: RecommendationAdapter = RecommendationAdapter()

    // Half of the screen height.
    private val visibleScrollToTopThreshold: Int by lazy {
        (IntentHelper.displayMetrics(this).heightPixels / 2)
    }

    companion object Launcher {
        private const val DEFAULT_INDEX = 0

        /**
         * Extra keys must match the ones read above. Omitted arguments are stored as null extras
         * and read back as null, while the type is always given.
         */
        fun start(
            context: Context,
            adRecommendationType: String,
            baseProductUuid: String? = null,
            baseProductUuidList: ArrayList<String>? = null,
            modelType: String? = null,
            isSurvey: String? = null
        ) {
            val intent = Intent(context, AdRecommendationListActivity::class.java).apply {
                putExtra("adRecommendationType", adRecommendationType)
                putExtra("baseProductUuid", baseProductUuid)
                putExtra("baseProductUuidList", baseProductUuidList)
                putExtra("modelType", modelType)
                putExtra("isSurvey", isSurvey)
            }
            context.startActivity(intent)
        }
    }
}
