/*
 * Shows the home best list of category headers, products, product skeletons and show-more rows,
 * kept in step with a category tab bar. Scrolling selects the tab for the category of the last
 * visible item and asks the view model to load data for each visible skeleton's category. Tapping
 * a tab jumps the list to that category's header. The isTabSelecting flag keeps these two
 * directions apart, so a scroll-driven tab change neither scrolls back nor logs a click. The
 * binding is built once and reused when the view is created again.
 */
package kr.zalnobex.me.idus.presentation.home.best.view

import base.BaseFragment
import callback.ProfileLoadObserver
import databinding.HomeBestBinding
import decoration.HomeBestItemDecoration
import app.ui.magazine.DimensionUtils
import eventbus.EventBus
import extension.FragmentExtensions
import factory.ViewModelFactory
import category.productlist.CategoryHeaderItem
import icon.IconManager
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.home.best.item.HomeBestListViewType
import kr.zalnobex.me.idus.presentation.home.best.log.HomeBestLogService
import kr.zalnobex.me.idus.presentation.home.best.viewmodel.HomeBestViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import listener.ArtistProfileEventObserver
import listener.CommentsObserver
import logging.LogServiceFactory
import model.CategoryItemModel
import app.event4.OnReSelectedBottomNavigation
import skeleton.SkeletonItem
import task.DeferredTask
import ui.LoyaltyViewModelInitializer
import ui.ScreenMetrics
import app.util3.isAtTop

class HomeBestFragment : BaseFragment() {

    private lateinit var binding: HomeBestBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    @Inject
    lateinit var iconManager: IconManager

    /**
     * True only while the scroll listener selects a tab in code. During that time
     * setTabSelectedEvent skips jumping the list and logging the click.
     */
    private var isTabSelecting = false
    /**
     * Stays true until the first visible resume, so tab selections made before the screen is first
     * shown are not logged as clicks.
     */
    private var isInitial = true

    /**
     * Built on first use; the same instance is passed into the view model below.
     */
    private val logService by lazy {
        logServiceFactory.let { HomeBestLogService(this) }
    }
    /**
     * Unsynchronized lazy, so it must first be read on the main thread. ViewModelProvider keeps
     * one stored instance per fragment, so the model built here is used only when none is stored
     * yet.
     */
    private val viewModel: HomeBestViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = viewModelFactory.let { factory ->
            HomeBestViewModel(logService, factory.useCasesProvider.get(), factory.stringProvider.get())
        }
        ViewModelProvider(this, LoyaltyViewModelInitializer(model))[HomeBestViewModel::class.java]
    }

    /**
     * Categories behind the tabs, indexed by tab position. The scroll listener and the tab handler
     * map positions through this list, and refresh clears it.
     */
    private val categoryItems = ArrayList<CategoryItemModel>()

    private val adapter = HomeBestListAdapter()
    /**
     * Subscribed when the fragment is constructed and disposed only in onDestroy, so it outlives
     * individual views. It reads binding and relies on the view existing whenever the fragment is
     * resumed.
     */
    private val scrollToTopDisposable = EventBus.listen(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            if (BottomNavigationType.MAIN == it.bottomNavigationType && null == it.args && isResumed) {
                // 이미 최상단이면 TODAY 탭으로 이동한다
                if (binding.recyclerView.isAtTop()) {
                    val bundle = Bundle().apply {
                        putString("service", "product")
                        putString("type", MainFragment.MainTabType.HOME.schemeType)
                    }
                    ClientSchemeHandler.navigator?.invoke(2131363258, bundle)
                } else {
                    binding.recyclerView.smoothScrollToPosition(0)
                }
            }
        }

    /**
     * Half the screen height in pixels, computed once; for example, a 2400 px screen gives 1200.
     * If there is no context on the first read, it becomes 0 and stays 0.
     */
    private val visibleScrollToTopThreshold: Int by lazy {
        (context?.let { ctx ->
            ScreenMetrics.newInstance(ctx).heightPixels
        } ?: 0) / 2
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager
            val gridLayoutManager =
                layoutManager as? GridLayoutManager ?: return // 현재 스크롤된 아이템들 중 진짜 최상단 카테고리 바 변경
            val firstVisibleItem = gridLayoutManager.findFirstVisibleItemPosition()
            val lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition()
            // The category of the last visible item decides the tab. For example, if that item
            // targets category 7 and categoryItems holds 7 at index 2, tab 2 is selected unless it
            // is already current. Null means there is no item or no target category, and -1 means
            // the category has no tab.
            val findWholeCategoryItemBar = adapter.items.getOrNull(lastVisibleItem)?.targetCategoryId?.let { targetCategoryId ->
                categoryItems.indexOfFirst {
                    targetCategoryId == it.categoryId
                }
            }
            if (findWholeCategoryItemBar != null && findWholeCategoryItemBar != -1 &&
                viewModel.selectedTabPosition != findWholeCategoryItemBar
            ) {
                // Set around the programmatic select, so the resulting onTabSelected updates the
                // view model but neither scrolls the list nor logs a click.
                isTabSelecting = true
                binding.tabLayout.getTabAt(findWholeCategoryItemBar)?.run {
                    select()
                }
                // Moves the indicator and scrolls the tab strip to the newly selected tab.
                binding.tabLayout.setScrollPosition(findWholeCategoryItemBar, 0f, true, true)
                isTabSelecting = false
            }

            // 현재 화면에 보이는 모든 카테고리 조회
            if ((firstVisibleItem == RecyclerView.NO_POSITION).not() &&
                (lastVisibleItem == RecyclerView.NO_POSITION).not()
            ) {
                // A set, so each category is requested once per scroll callback even when several
                // skeleton rows belong to it.
                val categoryIds = mutableSetOf<Long>()
                for (position in firstVisibleItem..lastVisibleItem) {
                    val categoryId = adapter.items.getOrNull(position)?.run {
                        if (this is SkeletonItem) {
                            this.categoryId
                        } else {
                            null
                        }
                    }
                    categoryId?.run { categoryIds.add(this) }
                }
                for (categoryId in categoryIds) {
                    viewModel.loadCategoryData(categoryId)
                }
            }
            // The button shows only past half a screen of scroll and while dy is zero or negative.
            // For example, offset 1500 with threshold 1200 and dy -10 shows it, while dy 5 hides
            // it.
            val needToVisibleScrollToTop = recyclerView.computeVerticalScrollOffset() > visibleScrollToTopThreshold && dy <= 0
            viewModel.loadState.scrollToTopVisible.set(needToVisibleScrollToTop)
        }
    }

    private val tabListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            setTabSelectedEvent(tab)
        }

        override fun onTabReselected(tab: TabLayout.Tab) {
            setTabSelectedEvent(tab)
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            // no-op
        }
    }

    private val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return try {
                val viewType = adapter.getItemViewType(position)
                // Products and product skeletons take one span and every other view type takes
                // two. If the view type lookup throws, one span is used.
                if (viewType == HomeBestListViewType.PRODUCT.ordinal || viewType == HomeBestListViewType.SKELETON_PRODUCT.ordinal) {
                    1
                } else {
                    2
                }
            } catch (e: Exception) {
                1
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Returning the retained binding keeps the list, tabs and scroll position and skips all
        // setup below, so observers and listeners are registered only once.
        if (::binding.isInitialized) {
            return binding.root
        }
        return HomeBestBinding.inflate(layoutInflater).apply {
            this@HomeBestFragment.binding = this
            lifecycleOwner = this@HomeBestFragment
            viewModel = this@HomeBestFragment.viewModel
        }.also {
            viewModel.initialize()
            with(binding.recyclerView) {
                adapter = this@HomeBestFragment.adapter
                (layoutManager as? GridLayoutManager)?.spanSizeLookup = spanSizeLookup

                // Item Decoration 부여
                if (itemDecorationCount == 0) {
                    // Added only when no decoration exists, so spacing is not stacked. The span
                    // count comes from the layout manager in the layout, which this cast requires
                    // to be a GridLayoutManager.
                    val itemCount = (layoutManager as GridLayoutManager).spanCount
                    val verticalSpace = DimensionUtils.dpToPx(requireContext(), 8)
                    val bottomSpace = DimensionUtils.dpToPx(requireContext(), 32)
                    addItemDecoration(HomeBestItemDecoration(bottomSpace, itemCount, verticalSpace))
                }

                // 스크롤 listener 부여
                addOnScrollListener(scrollListener)
            }
            logService.multiEventListImpressionLogger.value.rootView = binding.root
            logService.multiEventListImpressionLogger.value.attachRecyclerView(binding.recyclerView, null)
            viewModel.state.items.observe(this, ProfileLoadObserver(16, this))
            viewModel.state.tabs.observe(this, ArtistProfileEventObserver(18, this))
            viewModel.state.event.observe(this, CommentsObserver(13, this))
            // On refresh, impression logging state, tabs and categories are cleared and the list
            // jumps to the top before the view model reloads.
            FragmentExtensions.observeRefresh(this) {
                logService.multiEventListImpressionLogger.value.apply {
                    cache = null
                    reset()
                }
                categoryItems.clear()
                binding.recyclerView.scrollToPosition(0)
                binding.recyclerView.post(DeferredTask(12, this))
                binding.tabLayout.removeAllTabs()
                viewModel.reload()
            }
            // Requests the category list for the tab bar after all setup is done.
            viewModel.loadCategories()
        }.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the bottom navigation subscription, which was kept for the fragment's whole life.
        scrollToTopDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Logs the page view through runWhenVisible, then clears isInitial.
        runWhenVisible {
            logService.logView()
            isInitial = false
        }
        // Turns off the home best new-icon flag once the screen is resumed.
        iconManager.preferences.putBoolean("enable_home_best_icon_new", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always sets binding first, so this reattaches the same adapter each time
        // the view is created.
        if (::binding.isInitialized) {
            binding.recyclerView.adapter = adapter
        }
    }

    // TabLayout click 리스너
    private fun setTabSelectedEvent(tab: TabLayout.Tab) {
        // Read before selectedCategoryId is replaced, so the click log gets the previous category;
        // 0 is sent when none was selected.
        val prevCategoryId = viewModel.selectedCategoryId
        // categoryItems supplies the category to scroll to, while the view model's category list
        // supplies the selected id. Both are indexed by tab position.
        val nextCategoryId = categoryItems[tab.position].categoryId
        viewModel.selectedTabPosition = tab.position

        val selectedTabId = viewModel.categories.list?.getOrNull(tab.position)?.categoryId
        viewModel.selectedCategoryId = selectedTabId
        viewModel.logService.currentCategoryId = selectedTabId

        // Categories already loaded only resend product logs; any other category is loaded now.
        viewModel.selectedCategoryId?.run {
            if (viewModel.loadedCategoryIds.contains(this)) {
                viewModel.sendProductLogs()
            } else {
                viewModel.loadCategoryData(this)
            }
        }

        // 탭을 직접 조작하는 경우에만
        if (isTabSelecting.not()) {
            // Stops any scroll in progress so it does not carry the list away from the jump below.
            binding.recyclerView.stopScroll()
            fun run() {
                // Places the category's header 12 dp below the top of the list. If the list holds
                // no header for that category yet, nothing scrolls.
                val targetIndex = adapter.items.indexOfFirst { it is CategoryHeaderItem && it.categoryId == nextCategoryId }
                if (targetIndex != -1) {
                    val layoutManager = binding.recyclerView.layoutManager
                    (layoutManager as? GridLayoutManager)?.scrollToPositionWithOffset(targetIndex, context?.let { DimensionUtils.dpToPx(it, 12) } ?: 0)
                }
            }
            run()
            // Clicks are logged only after the first visible resume.
            if (isInitial.not()) {
                logService.categoryBarClick(
                    nextCategoryId,
                    prevCategoryId ?: 0L,
                    tab.position
                )
            }
        }
    }
}
