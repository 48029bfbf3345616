/*
 * Hosts the home screen's top TabLayout and a ViewPager backed by a MainPagerAdapter, with one tab
 * per MainTabType in enum order. onViewCreated builds the tabs, gives two of them Lottie icons,
 * attaches a debounced click log to each and adds New marks from IconManager. It then wires the
 * pager and the tab layout so a swipe moves the tab indicator and a tab selection goes to
 * MainTabSelectedListener. A bus subscription made at construction sends the pager back to the
 * first page whenever an RxBusEvent arrives after the binding exists.
 */
package kr.zalnobex.me.idus.v2.main.views

import icon.IconManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.Object
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.Section
import kr.jalveren.iduscommon.v2.util.setOnDebouncedClick
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.main.viewmodel.MainViewModel
import kr.zalnobex.me.idus.v2.presentation.coupon.limited.view.DaltaRaFragment
import kr.zalnobex.me.idus.presentation.gift.shop.view.ZalnoTraFragment
import kr.zalnobex.me.idus.v2.presentation.home.discovery.main.view.DiscoveryFragment
import kr.zalnobex.me.idus.v2.presentation.home.food.view.HomeFoodCategoryFragment
import kr.zalnobex.me.idus.presentation.home.recommend.view.HomeRecommendFragment
import base.BaseFragment
import pq.ActionEventObserver
import app.ui.main.MainTabSelectedListener
import pq.SharedMainViewModel
import pq.createTab
import pq.markAsNew
import so.FragmentMainBinding
import xj.EventBus
import rxevent.RxBusEvent

class MainFragment : BaseFragment() {

    /**
     * Set in onCreateView; the bus handler checks isInitialized because events can arrive before
     * the view is inflated.
     */
    lateinit var binding: FragmentMainBinding

    @Inject
    lateinit var iconManager: IconManager

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the activity and its
     * other fragments.
     */
    private val sharedViewModel: SharedMainViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(SharedMainViewModel::class.java)
    }

    private val mainViewModel: MainViewModel by activityViewModels()

    init {
        // Subscribed in init, before any view exists, and delivered on the main thread because the
        // handler touches views.
        EventBus.listen(RxBusEvent::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Every RxBusEvent subtype falls into the else branch, so any event sent before
                // onCreateView is dropped and any later one jumps to the first page.
                if (this::binding.isInitialized) {
                    when (it) {
                        else -> {
                            // The count check keeps currentItem from being set while the adapter
                            // is still missing or empty.
                            val gotoHomeCallback = {
                                binding.viewPager.adapter?.let { pagerAdapter ->
                                    if (pagerAdapter.count > 0) {
                                        binding.viewPager.currentItem = DEFAULT_TAB_INDEX
                                    }
                                }
                            }

                            gotoHomeCallback()
                        }
                    }
                }
            }
            .addTo(compositeDisposable)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tabs are added in enum order, so each tab's position equals its MainTabType ordinal,
        // which getTabAt below depends on.
        MainTabType.values().forEach { tabType ->
            binding.tlBase.addTab(
                when (tabType.ordinal) {
                    // DISCOVERY and GIFT_SHOP get an animated Lottie icon, and every other tab
                    // shows its title only.
                    MainTabType.DISCOVERY.ordinal -> {
                        binding.tlBase.createTab(title = getString(tabType.titleResId), lottieRaw = R.raw.eyes)
                    }
                    MainTabType.GIFT_SHOP.ordinal -> {
                        binding.tlBase.createTab(title = getString(tabType.titleResId), lottieRaw = R.raw.giftbox)
                    }
                    else -> {
                        binding.tlBase.createTab(title = getString(tabType.titleResId))
                    }
                }.apply {
                    // The click handler only logs; switching the page is done by the selection
                    // listener.
                    this.view.setOnDebouncedClick {
                        KinesisLogger.log(
                            pageName = PageName.home,
                            section = Section.tab,
                            eventName = EventName.CLICK,
                            objectName = when (tabType) {
                                MainTabType.TODAY -> Object.today
                                MainTabType.GIFT_SHOP -> Object.gift_shop
                                MainTabType.LIMITED_COUPON -> Object.limited_coupon
                                MainTabType.FOOD -> Object.food_shop
                                MainTabType.DISCOVERY -> Object.discovery_recommend
                            }.name,
                        )
                    }
                }
            )
        }

        // New 아이콘 설정
        if (iconManager.getIsDiscoveryNew()) {
            // getTabAt can return null, so markAsNew is skipped if the tab at that ordinal is
            // missing.
            binding.tlBase.getTabAt(MainTabType.DISCOVERY.ordinal)?.markAsNew()
        }
        if (iconManager.getIsHomeFoodNew()) {
            binding.tlBase.getTabAt(MainTabType.FOOD.ordinal)?.markAsNew()
        }
        if (iconManager.getIsDaltaRaNew()) {
            binding.tlBase.getTabAt(MainTabType.LIMITED_COUPON.ordinal)?.markAsNew()
        }

        binding.tlBase.addOnTabSelectedListener(MainTabSelectedListener(this))

        binding.tlBase.viewTreeObserver.addOnGlobalLayoutListener(
                TabLayoutGlobalLayoutListener(binding.tlBase)
        )

        // Equal to the number of tabs (5), so every page stays alive once created and no page is
        // destroyed while swiping.
        binding.viewPager.offscreenPageLimit = MainTabType.values().size
        binding.viewPager.adapter = MainPagerAdapter(childFragmentManager)
        // Moves the tab indicator when the user swipes the pager, the opposite direction to
        // MainTabSelectedListener.
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tlBase))

        // The observer and the first page selection run only inside runOnReady, after the pager
        // adapter above is in place.
        runOnReady {
            mainViewModel.actionEvents.observe(this, ActionEventObserver(this))
            binding.viewPager.currentItem = DEFAULT_TAB_INDEX
        }
    }

    /**
     * Declaration order sets the tab order; titleResId is the tab label and fragmentClass is the
     * page type for that tab.
     */
    enum class MainTabType(val titleResId: Int, val fragmentClass: Class<out Fragment>, val schemeType: String) {
        TODAY(R.string.main_tab_today, HomeRecommendFragment::class.java, "today"),
        DISCOVERY(R.string.main_tab_discovery, DiscoveryFragment::class.java, "discovery"),
        GIFT_SHOP(R.string.main_tab_gift_shop, ZalnoTraFragment::class.java, "gift_shop"),
        FOOD(R.string.main_tab_food, HomeFoodCategoryFragment::class.java, "food_shop"),
        LIMITED_COUPON(R.string.main_tab_limited_coupon, DaltaRaFragment::class.java, "limited_coupon");

        companion object
    }

    /**
     * Only schemeType strings are stored here; they are not used by the tab setup in this
     * fragment.
     */
    enum class SubTabType(val schemeType: String) {
        DISCOVERY_TASTE("taste"),
        DISCOVERY_REAL_TIME("live_purchase"),
        DISCOVERY_NEW("new_products")
    }

    companion object {
        /**
         * Ordinal 0, which is the TODAY tab.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
