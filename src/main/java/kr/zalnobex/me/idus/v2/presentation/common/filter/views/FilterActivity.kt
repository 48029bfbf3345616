package kr.zalnobex.me.idus.v2.presentation.common.filter.views

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import kr.zalnobex.me.idus.v2.presentation.common.filter.log.FilterLogService
import app.filter.presenter.FilterListPresenter
import databinding.ActivityFilterBinding
import app.binding2.ToolbarTabBinding
import base.BaseActivity
import quickfilter.FilterSection2
import app.logging2.AppLog as ErrorLogger
import product.recommend.RecommendItemFactory
import app.observer.UiStateObserver
import app.observer.UiEventObserver
import app.observer.EventObserver3
import app.filter.listener.FilterIntentModel

class FilterActivity : BaseActivity() {

    lateinit var binding: ToolbarTabBinding

    @Inject lateinit var viewModelFactory: FilterListPresenter.FilterListPresenterFactory

    @Inject lateinit var logServiceFactory: FilterLogService.Factory

    /**
     * A missing extra becomes an empty string, so the view model always receives a non-null query.
     */
    val queryString by lazy {
        intent.getStringExtra("query_string") ?: ""
    }

    val intentModel by lazy {
        intent.getParcelableExtra<FilterIntentModel>("filter_intent_model")
    }

    /**
     * The initializer reads logService, which reads intentModel and queryString, so the intent
     * must hold its extras before the first access.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, FilterViewModelInitializer(this, this))

    val logService by lazy {
        // Reading the injected factory fails fast when injection has not run.
        logServiceFactory.let {
            FilterLogService(filterParams = intentModel, initialFilters = queryString, lifecycleOwner = this@FilterActivity)
        }
    }

    val adapter = RecommendItemFactory(3)

    // Keeps the selected tab in line with the first visible item while the user drags the list.
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> isDragging = false
                RecyclerView.SCROLL_STATE_DRAGGING -> isDragging = true
                else -> {}
            }
        }

        // Tab selection follows scrolling only while the user drags, so scrolls driven by code do
        // not move the tab.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!isDragging) {
                return
            }
            try {
                ((recyclerView.layoutManager as? LinearLayoutManager)
                        ?.findFirstVisibleItemPosition() ?: 0)
                        .let { firstVisibleItem ->
                            if (firstVisibleItem != -1) {
                                // A position past the list end gives null, which falls through to
                                // an empty query; selectTab then finds no tab unless one has an
                                // empty query.
                                val filterItem = adapter.items.getOrNull(firstVisibleItem) as FilterSection2?
                                selectTab(filterItem?.displayType ?: "")
                            }
                        }
            } catch (e: Exception) {
                // Any failure while mapping the position to a tab is logged, not thrown, so
                // scrolling is never interrupted.
                ErrorLogger.log(e)
            }
        }
    }

    var isDragging = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding gets the view model before setContentView, so bound views see it on first
        // layout.
        binding = ActivityFilterBinding.inflate(layoutInflater).apply {
            setItem(this@FilterActivity.viewModel)
        }
        setContentView(binding.root)
        viewModel.initialize()
        with(viewModel) {
            viewActions.observe(this@FilterActivity, UiEventObserver(29, this@FilterActivity))
            entityEvents.stateEvent.observe(this@FilterActivity, EventObserver3(21, this@FilterActivity))
            viewEvents.observe(this@FilterActivity, UiStateObserver(23, this@FilterActivity))
            // Observers are attached before loading so no event from the load is missed.
            loadCategoryFacets()
        }
    }

    fun selectTab(query: String) {
        with(binding) {
            val tabIndex = this@FilterActivity.viewModel.tabGroups.indexOfFirst { it.queryValue == query }
            // A query with no matching page leaves the current tab unchanged.
            if (tabIndex == -1) {
                return
            }
            tabLayout.getTabAt(tabIndex)?.select()
        }
    }

    object Starter {
        @JvmStatic
        fun start(launcher: ActivityResultLauncher<android.content.Intent>, intentModel: FilterIntentModel?, queryString: String ,context: Context) {
            launcher.launch(
                Intent(context, FilterActivity::class.java).apply {
                    putExtra("query_string", queryString)
                    putExtra("filter_intent_model", intentModel)
                }
            )
        }
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
