/*
 * Shows recommended products in a grid: start packs the caller's arguments into Intent extras, and
 * lazy properties read them back on first use. The injected factories build a log service, then a
 * view model from those values. onCreate wires the adapter, impression logging, a paging scroll
 * listener and grid spacing onto the list, registers the error and item observers, and requests
 * page 1. Later pages are requested by the scroll listener from the view model's last pagination.
 */
package kr.zalnobex.me.idus.v2.presentation.recommendation.view

import util.ActivityUtils
import filter.FilterItemMapper

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import di.Providers

import javax.inject.Inject

import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.presentation.recommendation.enums.RecommendationType
import kr.zalnobex.me.idus.v2.presentation.recommendation.log.RecommendationLogService
import kr.zalnobex.me.idus.v2.presentation.recommendation.viewmodel.RecommendationListViewModel

import listing.ApiErrorObserver
import listing.ErrorDialogObserver
import listing.ProductItemsObserver
import recommendation.RecommendationListAdapter
import listing.ScrollTopRunnable

import helper.IntentHelper

import databinding.ActivityRecommendationListBinding

import decoration.RecyclerViewProductItemGridDecoration

import listener.RecyclerViewScrollListener

import base.BaseActivity

class RecommendationListActivity : BaseActivity() {
    companion object {
        /**
         * Each argument is stored under the key its lazy property reads. type has no default
         * because that property casts the extra to a non-null RecommendationType, so a missing
         * type throws on first access.
         */
        fun start(
            context: Context,
            title: String? = "",
            baseProductUuid: String = "",
            uuidList: ArrayList<String>? = arrayListOf(),
            type: RecommendationType,
            modelType: String? = null,
            isSurvey: String? = null,
            categoryShopId: String? = null,
            logProperty: String? = null
        ) {
            context.startActivity(
                Intent(context, RecommendationListActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("uuid", baseProductUuid)
                    putExtra("uuid_list", uuidList)
                    putExtra("type", type)
                    putExtra("model_type", modelType)
                    putExtra("is_survey", isSurvey)
                    putExtra("category_shop_id", categoryShopId)
                    putExtra("log_property", logProperty)
                }
            )
        }
    }

    private lateinit var binding: ActivityRecommendationListBinding
    /**
     * A missing uuid or title becomes an empty string, and a missing list becomes an empty list.
     */
    private val baseProductUuid by lazy { intent?.getStringExtra("uuid").orEmpty() }
    private val baseProductUuidList by lazy {
        intent?.getStringArrayListExtra("uuid_list") ?: emptyList()
    }
    private val title by lazy { intent?.getStringExtra("title").orEmpty() }
    private val type by lazy { intent?.getSerializableExtra("type") as RecommendationType }
    private val modelType by lazy { intent?.getStringExtra("model_type") }
    private val isSurvey by lazy { intent?.getStringExtra("is_survey") }
    private val categoryShopId by lazy { intent?.getStringExtra("category_shop_id") }
    private val logProperty by lazy { intent?.getStringExtra("log_property") }

    @Inject
    lateinit var viewModelFactory: RecommendationListViewModel.RecommendationListViewAction

    @Inject
    lateinit var logServiceFactory: RecommendationLogService.RecommendationLogServiceFactory

    /**
     * NONE skips lazy locking, so this must be read only on the main thread. Building it forces
     * logService first, so both injected factories must already be set. ViewModelProvider returns
     * a retained view model when one exists, leaving the factory unused.
     */
    private val viewModel: RecommendationListViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.factoryOf(
                viewModelFactory.create(
                    logService,
                    type,
                    title,
                    baseProductUuid,
                    baseProductUuidList,
                    categoryShopId.orEmpty()
                )
            )
        ).get(RecommendationListViewModel::class.java)
    }

    /**
     * The same instance is passed to the view model and supplies the impression logger in
     * onCreate.
     */
    private val logService: RecommendationLogService by lazy {
        logServiceFactory.create(
            this,
            baseProductUuid,
            type,
            modelType,
            isSurvey,
            categoryShopId,
            title,
            logProperty
        )
    }

    /**
     * Half the display height in pixels; for example, 2400 px gives 1200.
     */
    private val visibleScrollToTopThreshold by lazy { IntentHelper.getDisplayWindowMetrics(this).heightPixels / 2 }

    private val adapter = RecommendationListAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Assigning vm is the first access to viewModel, so logService and the view model are
        // built here, before setContentView. lifecycleOwner lets the binding's LiveData
        // expressions follow this activity.
        binding = ActivityRecommendationListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@RecommendationListActivity
            vm = viewModel
            contentsView.setLayoutNullState(true)
        }
        setContentView(binding.root)

        binding.contentsView.apply {
            productListRecyclerView.adapter = adapter
            (logService.impressionLogger as ListImpressionLogger).apply {
                scrollView = binding.root
                registerScrollAction(productListRecyclerView, null)
            }
            productListRecyclerView.addOnScrollListener(scrollListener)
            // The list must use a GridLayoutManager or this cast throws. The 8 dp spacing is
            // converted to pixels for this display.
            productListRecyclerView.addItemDecoration(
                RecyclerViewProductItemGridDecoration(
                    groupCount = (productListRecyclerView.layoutManager as GridLayoutManager).spanCount,
                    endSpacing = ActivityUtils.dpToPx(this@RecommendationListActivity, 8),
                )
            )
        }

        viewModel.run {
            initObservable()
            state.errorFlow.observe(
                this@RecommendationListActivity,
                ErrorDialogObserver(this@RecommendationListActivity)
            )
            state.requestError.observe(
                this@RecommendationListActivity,
                ApiErrorObserver(this@RecommendationListActivity)
            )
            state.productItems.observe(
                this@RecommendationListActivity,
                ProductItemsObserver(this@RecommendationListActivity)
            )
            // The list first jumps to position 0, then a ScrollTopRunnable is posted so it runs
            // after pending main-thread work.
            FilterItemMapper.setFilterBottomSheet(this@RecommendationListActivity) {
                binding.contentsView.productListRecyclerView.run {
                    scrollToPosition(0)
                    post(ScrollTopRunnable(this@RecommendationListActivity))
                }
            }
            // Requests only the first page; onLoadMore requests the later ones.
            load(1)
        }

    }

    private val scrollListener = object : RecyclerViewScrollListener(5) {
        override fun onLoadMore() {
                with(viewModel) {
                    val pagination = lastPagination ?: return
                    val currentPage = pagination.currentPage
                    // A null total or page counts as 0. With total 5, current page 3 loads page 4,
                    // current page 5 loads nothing, and a null total never loads.
                    if ((pagination.total ?: 0) > (currentPage ?: 0)) {
                        loadActionStateView.onNextLoading()
                        scrollActionState.isNextLoading.value = true
                        load((currentPage ?: 0) + 1)
                    }
                }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            with(recyclerView) {
                // For example, an offset of 1500 against a threshold of 1200 shows the button when
                // dy is -30 and hides it when dy is 30.
                viewModel.scrollActionState.showScrollToTopButton.value =
                    computeVerticalScrollOffset() > visibleScrollToTopThreshold && dy <= 0
            }
        }
    }
}
