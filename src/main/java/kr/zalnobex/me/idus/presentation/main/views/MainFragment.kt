/*
 * Builds the main screen's tab strip and pager from a tab list stored in preferences, or from a
 * fixed default set when that list is absent or empty, and moves the pager on bus events.
 * onViewCreated fills tabs, which MainPagerAdapter reads for its count and pages and
 * MainPageChangeListener reads by position, so tab order and page order are the same. The
 * subscription made at construction picks the tab matching an event's scheme type, category id or
 * URL and, if the pager moved, forwards a discovery sub-tab or a scroll-to-top to the page now
 * shown.
 */
package kr.zalnobex.me.idus.presentation.main.views

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import app.base.BaseFragment
import app.binding2.InfoBinding2 as InfoBinding
import app.binding2.TabPagerBinding4 as TabPagerBinding
import app.event4.MainEvent
import app.event4.MainEventType
import app.feed.FeedHomeFragment
import icon.IconManager
import app.daltara.DaltaRaFragment
import app.logging2.AppLog
import app.presentation.webview.WebViewFragment
import app.categoryshop.view.CategoryShopFragment
import app.ui.main.EventViewModel
import app.ui.main.MainTabFunction
import app.ui.main.MainTabSelectedListener
import app.ui.main.TabPaddingLayoutListener
import app.util3.toBooleanOrFalse
import discovery.ui.DiscoveryFragment
import guide.GuideWatchStore
import home.best.HomeBestFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.intro.HomeTab
import kr.zalnobex.me.idus.api.model.intro.ProductHome
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import main.MainViewModel
import sale.bus.EventBus
import sale2.SaleFragment
import ui.event.MainTabItem
import app.model.setThrottledClickListenerWithDelay

class MainFragment : BaseFragment() {

    /**
     * Server tab types are matched to these constants by exact name. WEBVIEW and CATEGORY_SHOP
     * have no title resource (0) and come only from stored tabs, since the default loop skips
     * them.
     */
    enum class MainTabType(
        @StringRes val titleResId: Int,
        val fragmentClass: Class<out Fragment>,
        val schemeType: String
    ) {
        HOME(R.string.main_tab_today, HomeRecommendFragment::class.java, "today"),
        DISCOVERY(R.string.main_tab_discovery, DiscoveryFragment::class.java, "discovery"),
        DISCOUNT(R.string.main_tab_sale, SaleFragment::class.java, "discount"),
        COMMUNITY(R.string.main_tab_community, FeedHomeFragment::class.java, "feedlist"),
        BEST(R.string.main_tab_best, HomeBestFragment::class.java,"best"),
        LIMITED_COUPON(R.string.main_tab_limited_coupon, DaltaRaFragment::class.java, "limited_coupon"),
        WEBVIEW(0, WebViewFragment::class.java, ""),
        CATEGORY_SHOP(0, CategoryShopFragment::class.java, "");
    }

    /**
     * TAB_SELECT forwards only the real-time and new constants; a "taste" scheme type never
     * reaches the discovery page as a sub-tab.
     */
    enum class SubTabType(val schemeType: String) {
        DISCOVERY_TASTE("taste"),
        DISCOVERY_REAL_TIME("live_purchase"),
        DISCOVERY_NEW("new_products");
    }

    @Inject
    lateinit var iconManager: IconManager

    @Inject
    lateinit var empathyGuideManager: GuideWatchStore

    /**
     * Scoped to the host activity, so every fragment asking that activity's provider gets the same
     * instance; it is created on first access and needs the fragment attached, since
     * requireActivity throws otherwise.
     */
    val viewModel: EventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(EventViewModel::class.java)
    }

    private val activityViewModel: MainViewModel by activityViewModels()

    internal lateinit var binding: TabPagerBinding

    /**
     * Tab items in pager order; refilled in onViewCreated and read by position by the adapter, the
     * page listener and the bus handlers.
     */
    internal val tabs = ArrayList<MainTabItem>()

    /**
     * The subscription starts when the instance is constructed, before any view exists; both
     * handlers use binding, which is set only in onCreateView.
     */
    init {
        compositeDisposable.add(
            EventBus.observe(MainEvent::class.java)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { event ->
                    when (event.type) {
                        MainEventType.TAB_SELECT -> {
                            val schemeType: String = event.parameter
                            val tabs = tabs ?: return@subscribe
                            var fragment: Fragment? = null
                            for (position in tabs.indices) {
                                if (tabs[position].schemeType == schemeType) {
                                    // A page is fetched only when the pager really moves; if the
                                    // matching tab is already current, fragment stays null and
                                    // nothing is forwarded.
                                    if (binding.viewPager.currentItem != position) {
                                        binding.viewPager.currentItem = position
                                        // for discovery, must get fragment after viewpager change
                                        fragment = getFragmentAtIndex(position)
                                    }
                                    break
                                }
                            }
                            // Runs only when the tab just switched to is a discovery page whose
                            // scheme type is itself "live_purchase" or "new_products"; the default
                            // discovery tab carries "discovery", so it needs a stored tab with one
                            // of those two scheme types.
                            if (fragment is DiscoveryFragment && schemeType.isNotEmpty() &&
                                (SubTabType.DISCOVERY_REAL_TIME.schemeType == schemeType || SubTabType.DISCOVERY_NEW.schemeType == schemeType)
                            ) {
                                val id = 0
                                val shopTabType: SubTabType
                                when (schemeType) {
                                    SubTabType.DISCOVERY_REAL_TIME.schemeType -> {
                                        shopTabType = SubTabType.DISCOVERY_REAL_TIME
                                    }
                                    SubTabType.DISCOVERY_NEW.schemeType -> {
                                        shopTabType = SubTabType.DISCOVERY_NEW
                                    }
                                    else -> {
                                        return@subscribe
                                    }
                                }
                                fragment.updateTabToPosition(id, shopTabType)
                            }
                        }
                        // parameter is a category shop id and parameter2 a URL; the id is tried
                        // first, the URL only when the id is empty, and with both empty the pager
                        // stays put.
                        MainEventType.CATEGORY_SHOP_TAB -> {
                            val categoryShopId: String = event.parameter
                            val url: String = event.parameter2
                            var fragment: Fragment? = null
                             if (categoryShopId.isNotEmpty()) {
                                for (position in tabs.indices) {
                                    val mainTabItem = tabs[position]
                                    if (mainTabItem.categoryId == categoryShopId
                                    ) {
                                        if (binding.viewPager.currentItem != position) {
                                            binding.viewPager.currentItem = position
                                            fragment = getFragmentAtIndex(position)
                                        }
                                        break
                                    }
                                }
                            } else if (url.isNotEmpty()) {
                                for (position in tabs.indices) {
                                    val mainTabItem = tabs[position]
                                    if (mainTabItem.url == url
                                    ) {
                                        if (binding.viewPager.currentItem != position) {
                                            binding.viewPager.currentItem = position
                                            fragment = getFragmentAtIndex(position)
                                        }
                                        break
                                    }
                                }
                            }

                            // Only a category shop page that was just switched to is scrolled to
                            // the top; an already current match leaves fragment null.
                            if (fragment is CategoryShopFragment) {
                                fragment.scrollTopContents()
                            }
                        }
                    }
                }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout.fragment_main, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context: Context = requireContext()
        var productHomeTabs: List<HomeTab>? = null
        // Any failure reading or parsing the stored tab JSON is logged and treated like no stored
        // tabs, so the defaults are used.
        try {
            val json: String = iconManager.preferences.getString("product_home_tabs", "") ?: ""
            val productHome: ProductHome? = iconManager.parser.parse(json)
            productHomeTabs = productHome?.tabs
        } catch (e: Exception) {
            AppLog.logError(e)
        }

        val tabItems = ArrayList<MainTabItem>()
        // Home 에서 Tab 정보를 수신한 경우 해당 정보로 Tab 을 구성함. (웹뷰 탭 등)
        // 수신 못하는 경우 기본값 사용
        if (!productHomeTabs.isNullOrEmpty()) {
            for (homeTab in productHomeTabs) {
                // Tabs without a type are skipped; a type such as "HOME" is kept, while one whose
                // string form is not a constant name makes valueOf throw, and the catch turns that
                // tab into null.
                val mainTabType = homeTab.type ?: continue
                val mainTabItem = try {
                    val mainTabTypeEnum = MainTabType.valueOf(mainTabType.toString()) // 알 수 없는 탭 타입은 제외
                    MainTabItem(
                        mainTabTypeEnum,
                        homeTab.schemeType ?: "",
                        homeTab.title ?: "",
                        homeTab.iconNew.toBooleanOrFalse(),
                        homeTab.iconUrl ?: "",
                        homeTab.url ?: "",
                        homeTab.categoryId ?: "",
                        homeTab.startPage.toBooleanOrFalse()

                    )
                } catch (e: Exception) {
                    null
                }
                mainTabItem?.let { tabItems.add(it) }
            }
        } else {
            // Defaults are the six tabs with a title resource, in enum order, each using the
            // enum's scheme type; none is flagged as the start page.
            for (tabType in MainTabType.values()) {
                val mainTabItem = when (tabType) {
                    MainTabType.HOME,
                    MainTabType.DISCOVERY,
                    MainTabType.DISCOUNT,
                    MainTabType.COMMUNITY,
                    MainTabType.BEST,
                    MainTabType.LIMITED_COUPON -> MainTabItem(tabType, tabType.schemeType, context.getString(tabType.titleResId), false, "", "", "", false)
                    else -> null
                }
                mainTabItem?.let { tabItems.add(it) }
            }
        }

        // Each tab gets a custom view inflated without a parent and a throttled click listener
        // carrying its type, title and URL; tabs are added in list order so tab index matches
        // pager position.
        for (tabItem in tabItems) {
            binding.tabLayout.apply {
                val newTab = newTab()
                val inflater = LayoutInflater.from(this.context)
                val tabItemView = DataBindingUtil.inflate<InfoBinding>(inflater, R.layout.layout_main_tab_item, null, false)
                tabItemView.setSubtitle(tabItem.title)
                tabItemView.setTitle(tabItem.iconUrl)
                tabItemView.setEnabled(false)
                tabItemView.setVisible(tabItem.iconNew)
                newTab.customView = tabItemView.root
                with(newTab.view) {
                    this.setThrottledClickListenerWithDelay(
                        function = MainTabFunction(
                            mainTabType = tabItem.type,
                            title = tabItem.title,
                            url = tabItem.url
                        )
                    )
                }
                addTab(newTab)
            }
        }

        // tabs is filled before the adapter is set, so the adapter's first getCount already sees
        // the full list.
        tabs.clear()
        tabs.addAll(tabItems)

        binding.tabLayout.addOnTabSelectedListener(MainTabSelectedListener(this))
        binding.tabLayout.viewTreeObserver.addOnGlobalLayoutListener(TabPaddingLayoutListener(binding.tabLayout))

        // Keeping as many pages as there are tabs alive means created pages are not destroyed off
        // screen, so getFragmentAtIndex keeps finding them.
        binding.viewPager.offscreenPageLimit = tabs.size
        binding.viewPager.adapter = MainPagerAdapter(fm = childFragmentManager, mainFragment = this)
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        binding.viewPager.addOnPageChangeListener(MainPageChangeListener(this))
        // indexOfFirst returns -1 when no tab is flagged, leaving the pager on page 0; only the
        // first flagged tab counts.
        runAfterViewCreated {
            // 시작 페이지로 지정된 탭으로 이동
            val startPage = tabs.indexOfFirst { it.startPage }
            if (startPage >= 0) {
                binding.viewPager.currentItem = startPage
            }
        }
    }

    /**
     * The page fragment at [position], or null while the pager has not created it yet; looked up
     * under the tag that FragmentPagerAdapter gives its pages.
     */
    fun getFragmentAtIndex(position: Int): Fragment? =
        childFragmentManager.findFragmentByTag("android:switcher:${binding.viewPager.id}:$position")
}
