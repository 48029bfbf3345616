package kr.zalnobex.me.idus.presentation.crm.keyword.view

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import databinding.ActivityTrendKeywordBinding
import javax.inject.Inject
import keywordlist.ViewItemCache
import app.search.log3.KeywordLogViewModel
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import app.search.home2.SearchHomeLayoutHolder
import app.search.recent.RecentKeywordViewModel
import app.util3.addGridSpacing
import factory.createViewModelFactory

class TrendKeywordActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: RecentKeywordViewModel.RecentKeywordViewModelFactory

    @Inject
    lateinit var logServiceFactory: KeywordLogViewModel.Factory

    lateinit var binding: ActivityTrendKeywordBinding

    /**
     * A missing keyword or source extra becomes an empty string, never null.
     */
    private val keywordArg: String by lazy { intent.getStringExtra("intent_key_title") ?: "" }
    private val sourceArg: String by lazy { intent.getStringExtra("intent_key_keyword") ?: "" }
    /**
     * A single instance is shared, so the view model and the scroll view setup below use the same
     * object.
     */
    private val lazyItemArgs: KeywordLogViewModel by lazy {
        logServiceFactory.create(this, PageName.keyword_recommend_v2)
    }
    /**
     * Lazy without locking, because it is only touched on the main thread once the injected
     * factories are set.
     */
    private val viewModel: RecentKeywordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(
                keywordArg,
                sourceArg,
                lazyItemArgs
            ).createViewModelFactory(),
            defaultViewModelCreationExtras
        )[RecentKeywordViewModel::class]
    }

    /**
     * The numbers passed to both adapters are given here as they stand in the code.
     */
    val keywordAdapter = ViewItemCache(3)
    private val emptyAdapter: SearchHomeLayoutHolder = SearchHomeLayoutHolder(2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTrendKeywordBinding.inflate(layoutInflater)
        binding.run {
            setLifecycleOwner(this@TrendKeywordActivity)
            model = viewModel
            setContentView(root)
        }

        // Both lists must have their adapters before the tracker is given the bottom list.
        binding.apply {
            val rv = recyclerViewBottom
            recyclerViewTop.adapter = keywordAdapter
            rv.addGridSpacing()
            rv.adapter = emptyAdapter
            // The impression tracker watches the bottom list inside the scroll view.
            lazyItemArgs.lazyUserInfo.value.parentScrollView = scrollView
            lazyItemArgs.lazyUserInfo.value.setRecyclerView(rv, null)
        }

        viewModel.initialize()

        viewModel.run {
            // The handler streams are each matched to a differently named method here, so check
            // the pairing before changing it.
            handler.viewState.observe(this@TrendKeywordActivity, ::setViewState)
            handler.actionEvent.observe(this@TrendKeywordActivity, ::setNetworkState)
            handler.event.observe(this@TrendKeywordActivity, ::setActionEvent)
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
