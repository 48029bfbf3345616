/*
 * Shows a filter screen with tabs over a vertical list of filter sections, driven by a
 * FilterListPresenter built lazily through FilterViewModelInitializer. Callers pass a query string
 * and a FilterIntentModel through Starter. onCreate binds the layout, initializes the presenter,
 * observes its view actions, state events and view events, then asks it to load category facets. A
 * Loaded action builds the tabs, wires reset, adapter and scroll listener, selects the intent's
 * section tab and fills the list. An ApplyFilter event with products returns the built query and
 * path with result code 300 and closes the screen.
 */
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
import android.view.View
import app.dialog3.ErrorDialogs
import app.filter.listener.FilterTabListener
import app.model.ToastPresenter
import app.model.setThrottledClickListener
import app.result5.ArtistFollowAction
import app.result5.BaseState
import app.result5.UiEvent
import app.ui.magazine.DimensionUtils
import app.ui.spacing.VerticalSpacingDecoration
import app.util3.ConsumableEvent
import com.google.android.material.tabs.TabLayout
import databinding.LayoutFilterTabItemBinding
import filter.state.ArtistProductAction
import filter.state.FilterEvent
import filterquery.buildQuery
import app.filter.listener.FilterIntentModel

class FilterActivity : BaseActivity() {

    /**
     * Set in onCreate; selectTab, the scroll listener and the action handlers read it, so none of
     * them may run earlier.
     */
    lateinit var binding: ToolbarTabBinding

    @Inject lateinit var viewModelFactory: FilterListPresenter.FilterListPresenterFactory

    @Inject lateinit var logServiceFactory: FilterLogService.Factory

    /**
     * A missing extra yields an empty string, so the presenter and log service never receive a
     * null query.
     */
    val queryString by lazy {
        intent.getStringExtra("query_string") ?: ""
    }

    val intentModel by lazy {
        // Null when the caller passed no model; the section lookup in onViewAction then falls back
        // to an empty string.
        intent.getParcelableExtra<FilterIntentModel>("filter_intent_model")
    }

    /**
     * Created on first access without locking, so it must be read on the main thread; the
     * initializer reads viewModelFactory and logService, so injection must already have happened.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE, FilterViewModelInitializer(this, this))

    val logService by lazy {
        // Reading the injected factory fails fast when injection has not run.
        logServiceFactory.let {
            FilterLogService(filterParams = intentModel, initialFilters = queryString, lifecycleOwner = this@FilterActivity)
        }
    }

    /**
     * One adapter instance lives as long as the activity; each Loaded action clears and refills
     * it.
     */
    val adapter = RecommendItemFactory(3)

    // Keeps the selected tab in line with the first visible item while the user drags the list.
    val scrollListener = object : RecyclerView.OnScrollListener() {
        // The settling phase of a fling keeps the flag from the drag before it, so tabs keep
        // following the list until it goes idle.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> isDragging = false
                RecyclerView.SCROLL_STATE_DRAGGING -> isDragging = true
                else -> {}
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Scrolls not started by a drag, such as smoothScrollToPosition from reset, leave
            // isDragging false and so do not re-select tabs.
            if (!isDragging) {
                return
            }
            try {
                ((recyclerView.layoutManager as? LinearLayoutManager)
                        ?.findFirstVisibleItemPosition() ?: 0)
                        .let { firstVisibleItem ->
                            if (firstVisibleItem != -1) {
                                // A non-linear layout manager gives 0 and -1 means nothing is
                                // visible; for example position 4 passes items[4].displayType to
                                // selectTab, an out-of-range position passes "", and a
                                // non-FilterSection2 item makes the cast throw, which the catch
                                // logs.
                                val filterItem = adapter.items.getOrNull(firstVisibleItem) as FilterSection2?
                                selectTab(filterItem?.displayType ?: "")
                            }
                        }
            } catch (e: Exception) {
                ErrorLogger.log(e)
            }
        }
    }

    /**
     * Written only by the scroll listener's state callback and read in onScrolled.
     */
    var isDragging = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding the presenter into the layout is the first read of viewModel, which creates it.
        binding = ActivityFilterBinding.inflate(layoutInflater).apply {
            setItem(this@FilterActivity.viewModel)
        }
        setContentView(binding.root)
        // Initialization runs before the observers are attached and before loadCategoryFacets
        // starts the first load.
        viewModel.initialize()
        with(viewModel) {
            viewActions.observe(this@FilterActivity) { onViewAction(it) }
            entityEvents.stateEvent.observe(this@FilterActivity) { onStateEvent(it) }
            viewEvents.observe(this@FilterActivity) { onViewEvent(it) }
            loadCategoryFacets()
        }
    }

    /**
     * The view model's view actions.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onViewAction(value: Any?) {
        (value as ConsumableEvent<BaseState>?)
        ?.getContentIfNotHandled()
        ?.let { state ->
            val activity = this@FilterActivity
            val adapter = activity.adapter
            // getContentIfNotHandled lets each event act once, so a value delivered again to a new
            // observer does nothing; states other than ShowToast and Loaded are ignored.
            when (state) {
                is ArtistProductAction.ShowToast -> {
                    ToastPresenter(
                        activity, activity)
                        .showToast(
                            state.message
                        )
                }
                is ArtistProductAction.Loaded -> {
                    val keywordItems = state.filterList
                    val tabs = state.tabs
                    val sectionId = activity.intentModel
                        ?.section ?: ""
                    val resetBinding = activity.binding
                    // Reset goes through onResetClick, which scrolls to the top and selects tab 0;
                    // unlike InitViewTabHandler it does not call selectDefaults.
                    resetBinding.clReset.setThrottledClickListener(
                        { view -> onResetClick(resetBinding, view) }
                    )
                    val tabBinding = activity.binding
                    val tabLayout = tabBinding.tabLayout
                    with(tabLayout) {
                        tabMode = TabLayout.MODE_SCROLLABLE
                        // Each tab gets a custom view from LayoutFilterTabItemBinding with its
                        // filter set through setPolicy, and tab order follows the tabs list, which
                        // selectTab relies on when it takes an index from tabGroups.
                        tabs.map { tabFilter ->
                            val item = newTab().apply {
                                LayoutFilterTabItemBinding.inflate(
                                    activity.layoutInflater,
                                    null,
                                    false
                                ).apply { setPolicy(tabFilter) }.let {
                                    customView = it.root
                                }
                            }
                            addTab(item)
                        }
                        addOnTabSelectedListener(
                            FilterTabListener(tabs, activity, keywordItems, tabBinding)
                        )
                    }
                    val scrollListener = activity.scrollListener
                    with((activity.binding)
                        .recyclerView) {
                        setAdapter(adapter)
                        // The count check keeps a repeated Loaded action from stacking a second
                        // 16dp spacing decoration.
                        if (itemDecorationCount == 0) {
                            addItemDecoration(
                                VerticalSpacingDecoration(
                                    DimensionUtils.dpToPx(activity, 16f),
                                    DimensionUtils.dpToPx(activity, 16f)
                                )
                            )
                        }
                        // Removing before adding leaves exactly one registration of this listener
                        // when Loaded arrives more than once.
                        removeOnScrollListener(
                            scrollListener
                        )
                        addOnScrollListener(scrollListener)
                    }
                    activity.selectTab(sectionId) // FilterActivity selects the section's tab under this name
                    // Clearing before adding shows only the new sections when Loaded arrives
                    // again.
                    adapter.clearItems()
                    adapter.addItems(keywordItems)
                }
                else -> return@let
            }
        }
    }

    /**
     * The reset click: the list scrolls to the top and the first tab is selected. The clicked view
     * is not used.
     */
    private fun onResetClick(binding: ToolbarTabBinding, value: Any?): Any {
        val view = value as View
        binding.recyclerView.smoothScrollToPosition(0)
        binding.tabLayout.getTabAt(0)?.select()
        return kotlin.Unit
    }

    /**
     * The view model's state events.
     */
    @Suppress("UNCHECKED_CAST")
    private fun onStateEvent(t: Any?) {
        // A null event or one already consumed shows no dialog.
        val event = t as ConsumableEvent<ArtistFollowAction>?
        event?.getContentIfNotHandled()?.let {
            ErrorDialogs.showError(this, it)
        }
    }

    /**
     * The view model's view events.
     */
    private fun onViewEvent(value: Any?) {
        val observed = value as ConsumableEvent<*>?
        val content = observed?.getContentIfNotHandled() ?: return
        // The cast throws if the content is not a UiEvent; UiEvent types other than ApplyFilter
        // are ignored.
        val event = content as UiEvent
        if (event is FilterEvent.ApplyFilter) {
            // Zero products keep the screen open and only show the message; any other count
            // returns the query.
            if (event.productTotal == 0) {
                ToastPresenter(this, this).showToast(event.message)
            } else {
                Intent().apply {
                    // Uses the same "query_string" key that Starter sends, so the caller reads the
                    // result under the key it passed in.
                    putExtra("query_string", event.querySet.buildQuery())
                    putExtra("extra_query", event.path)
                }.also { setResult(300, it) }
                finish()
            }
        }
    }

    fun selectTab(query: String) {
        with(binding) {
            // Looks up by queryValue in the presenter's tabGroups; a query equal to the third
            // group's queryValue selects tab index 2, while an unknown or empty query leaves the
            // selection unchanged.
            val tabIndex = this@FilterActivity.viewModel.tabGroups.indexOfFirst { it.queryValue == query }
            if (tabIndex == -1) {
                return
            }
            tabLayout.getTabAt(tabIndex)?.select()
        }
    }

    object Starter {
        /**
         * Launching through the caller's launcher routes the result set in onViewEvent back to
         * that caller; the extra keys must match those read by queryString and intentModel.
         */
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
