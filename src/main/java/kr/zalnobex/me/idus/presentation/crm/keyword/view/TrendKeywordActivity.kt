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
import app.talk.trend.TrendKeywordState
import app.talk.trend.TrendKeywordEvent
import app.util3.ConsumableEvent
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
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
        }

        viewModel.initialize()

        // The view model's state stream (postState(TrendKeywordState.*)). (The actionEvent / event streams and their
        // setNetworkState / setActionEvent handlers are not wired: the view model posts nothing else; its
        // network status is the keywordList holder's field.)
        viewModel.stateUpdates.observe(this, ::setViewState)
        // A product row's tap (FavoriteItemBinding2: TrendKeywordSearchEvent with the product uuid as its title, which
        // the log service logs as the product_uuid click) opens the product.
        viewModel.entityEvents.uiEvent.observe(this, ::onItemEvent)
    }

    private fun onItemEvent(value: Any?) {
        val event = (value as ConsumableEvent<*>?)?.content as? TrendKeywordEvent.TrendKeywordSearchEvent ?: return
        (value as ConsumableEvent<*>).getContentIfNotHandled() ?: return
        event.title?.let { ProductDetailActivity.start(this, it) }
    }

    /** The state the view model posts: the loaded keywords and their products fill the two lists. */
    private fun setViewState(state: Any?) {
        when (state) {
            is TrendKeywordState.Loaded -> {
                keywordAdapter.clearItems()
                keywordAdapter.addItems(state.data.trendKeywords)
                emptyAdapter.clearItems()
                emptyAdapter.addItems(state.data.trendKeywordProducts)
            }
            // Loading / Empty (a guest's favourite tap): no reaction plain from the code.
            else -> Unit
        }
    }

    companion object {
        private const val DEFAULT_VALUE: Int = 0
    }
}
