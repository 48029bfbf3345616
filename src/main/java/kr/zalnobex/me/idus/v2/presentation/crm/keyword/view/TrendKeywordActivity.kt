/*
 * Shows a screen of trend keywords above a product grid, fed by a view model. The title and
 * keyword come from the launching intent and are passed, with a page-scoped log service, to an
 * injected factory that builds the view model. onCreate binds the layout to the view model and
 * sets up both lists and product impression logging. It then starts loading and observes the
 * keyword, product and favorite streams.
 */
package kr.zalnobex.me.idus.v2.presentation.crm.keyword.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import util.ActivityUtils
import decoration.GridSpacingItemDecoration
import gk.Providers
import h00.FavoriteObserver
import h00.KeywordAdapter
import h00.KeywordObserver
import app.fragment.lazy.ProductAdapter
import h00.ProductObserver
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.kinesis.impression.list.ListImpressionLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.v2.presentation.crm.keyword.log.TrendKeywordLogService
import kr.zalnobex.me.idus.v2.presentation.crm.keyword.viewmodel.TrendKeywordViewModel
import databinding.ActivityTrendKeywordBinding
import vf.BaseActivity

class TrendKeywordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: TrendKeywordViewModel.Action
    @Inject
    lateinit var logServiceFactory: TrendKeywordLogService.TrendKeywordMarker

    private lateinit var binding: ActivityTrendKeywordBinding

    private val title by lazy { intent.getStringExtra("intent_key_title") }
    private val recentlyKeyword by lazy { intent.getStringExtra("intent_key_keyword") }
    private val logService by lazy { logServiceFactory.create(this, PageName.keyword_recommend_v2) }
    /**
     * Created on first access, which happens inside the binding setup, so the intent extras and
     * log service are read at that point. The provider returns any view model already stored for
     * this activity, for example after rotation, so the factory is only used when none exists.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            Providers.of(
                viewModelFactory.create(
                    title,
                    recentlyKeyword,
                    logService
                )
            )
        ).get(TrendKeywordViewModel::class.java)
    }

    private val adapter = KeywordAdapter()
    private val listAdapter = ProductAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            ActivityTrendKeywordBinding.inflate(layoutInflater)
                .apply {
                    // Setting the lifecycle owner lets data-bound LiveData expressions in the
                    // layout update while the activity is active.
                    lifecycleOwner = this@TrendKeywordActivity
                    viewModel = this@TrendKeywordActivity.viewModel
                }
        setContentView(binding.root)

        binding.keywordRecycler.adapter = adapter
        binding.productRecycler.apply {
            // The layout must give this recycler a GridLayoutManager, or the cast throws. Spacing
            // is 8dp converted to pixels, split per span.
            addItemDecoration(
                GridSpacingItemDecoration(
                    (layoutManager as GridLayoutManager).spanCount,
                    ActivityUtils.dpToPx(this@TrendKeywordActivity, 8),
                    true,
                    false
                )
            )
            adapter = listAdapter
        }

        // Track product impressions inside the list container
        (logService.impressionLogger.value as ListImpressionLogger).apply {
            // Assumes the log service's impression logger is a ListImpressionLogger; any other
            // type makes this cast throw.
            listView = binding.listContainer
            attach(binding.productRecycler, null)
        }

        // Loading starts before the observers are added. LiveData still hands each observer its
        // latest value once the activity is started, so early results are not lost.
        viewModel.load()

        viewModel.uiState.keywords.observe(this, KeywordObserver(this))
        viewModel.uiState.products().observe(this, ProductObserver(this))
        viewModel.uiState.favorite.observe(this, FavoriteObserver(this))
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
