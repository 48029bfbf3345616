/*
 * Hosts the home discovery list. On first view creation it binds a grid RecyclerView to
 * BriveLorViewModel, wires impression logging and an endless scroll listener, and pushes
 * view-model item lists into BriveLorListAdapter. The view model is built lazily together with the
 * log service, so the injected factories must be set before either is touched. Scrolling to top
 * resets the logging watches and the scroll listener state. onResume uses the time since the last
 * load to choose between reloading, refreshing or leaving the list as it is.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.view

import action.HomeDiscoveryAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import databinding.FragmentHomeDiscoveryBinding
import factory.Providers
import helper.IntentHelper
import icon.IconManager
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.item.showroom.AutoImageChangeHandler
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.home.log.BriveLorLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.home.viewmodel.BriveLorViewModel
import layout.HomeDiscoveryItemDecoration
import layout.HomeDiscoveryItemSpanSizeLookup
import mapper.FilterItemMapper
import util.ActivityUtils

class BriveLorFragment : BaseFragment() {

    @Inject
    lateinit var iconManager: IconManager

    @Inject
    lateinit var viewModelFactory: BriveLorViewModel.Factory

    @Inject
    lateinit var logServiceFactory: BriveLorLogService.Factory

    /**
     * NONE mode skips synchronization, so first access should happen on one thread. Accessing it
     * also creates logService, which is passed to the view-model factory.
     */
    val viewModel: BriveLorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.factoryOf(viewModelFactory.create(logService)))
            .get(BriveLorViewModel::class.java)
    }

    val logService: BriveLorLogService by lazy {
        logServiceFactory.create(this)
    }

    val adapter = BriveLorListAdapter()

    /**
     * Built when the fragment is constructed, using the fragment's lifecycle scope and lifecycle.
     * It is handed to the view model in onCreateView.
     */
    val imageChangeHandler =
        AutoImageChangeHandler<String?>(lifecycleScope = ActivityUtils.lifecycleScope(this), parentLifecycle = lifecycle)

    val visibleScrollToTopThreshold by lazy {
        // 스크롤 높이 값이 디바이스 높이의 반을 넘었을 때를 기준으로 설정
        val visibleThreshold = (context?.let { context ->
            IntentHelper.getDisplayMetrics(context).heightPixels
        } ?: 0) / 2
        // For a display 2400 pixels tall the threshold is 1200. With no attached context it falls
        // back to 0.
        visibleThreshold
    }

    /**
     * Receives the fragment itself, and is created only on first use.
     */
    val endlessRecyclerOnScrollListener by lazy {
        BriveLorScrollListener(this)
    }

    lateinit var binding: FragmentHomeDiscoveryBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding survives view recreation. Inflation, view-model setup, listeners and
        // observers therefore run only the first time, and later calls return the same root.
        if (!::binding.isInitialized) {
            binding = FragmentHomeDiscoveryBinding.inflate(layoutInflater).apply {
                lifecycleOwner = this@BriveLorFragment
                viewModel = this@BriveLorFragment.viewModel
            }

            viewModel.initialize()
            viewModel.imageChangeHandler = imageChangeHandler

            binding.recyclerView.apply {
                adapter = this@BriveLorFragment.adapter
                // The cast assumes the layout declares a GridLayoutManager. Its span count also
                // sets the column count given to the item decoration below.
                val manager = layoutManager as GridLayoutManager
                manager.spanSizeLookup = HomeDiscoveryItemSpanSizeLookup(this@BriveLorFragment, manager)
                itemAnimator = null
                addItemDecoration(
                    HomeDiscoveryItemDecoration(
                        itemSpace = context?.let { ActivityUtils.dpToPx(it, 12) } ?: 0,
                        itemSpanCount = (layoutManager as GridLayoutManager).spanCount
                    )
                )
                addOnScrollListener(endlessRecyclerOnScrollListener)
            }
            logService.listImpressionLogger.rootView = binding.root
            logService.listImpressionLogger.attach(binding.recyclerView, null)

            viewModel.observables.shoppingBasketVisibleCountLiveData.observe(this) { viewModel.setShoppingBasketVisibleCount(it) }
            // Each state change asks the scroll listener to check again whether another page
            // should be loaded.
            viewModel.observables.stateLiveData.observe(this) {
                endlessRecyclerOnScrollListener.validateNextPage()
            }
            // The callback reports to the view model once the adapter has applied the submitted
            // list.
            viewModel.observables.itemListLiveData.observe(this) { adapter.submitProductList(it) { viewModel.newItemListApplied() } }
            FilterItemMapper.observeScrollToTop(this) {
                scrollToTop()
            }
        }
        return binding.root
    }

    fun scrollToTop() {
        // Turns off the related-product impression watch and turns on list impressions before
        // jumping back to the first position.
        logService.relatedProductImpressionLogger.value.watch(false)
        logService.listImpressionLogger.watch(true)
        binding.recyclerView.f0(initialPosition)
        // The reset is posted so that it runs on a later pass of the main message loop, after the
        // scroll request above has been issued.
        binding.recyclerView.post { endlessRecyclerOnScrollListener.resetState() }
        viewModel.scrollToTopLog()
    }

    companion object {
        const val initialPosition = 0
    }

    override fun onResume() {
        super.onResume()
        runWhenVisible {
            logService.logPageView()

            // Clears the "enable_discovery_icon_new" flag once the page has been shown.
            iconManager.preferences.putBoolean("enable_discovery_icon_new", false)
            viewModel.scrollToTopLog()
        }

        // A lastLoadedTime of 0 skips both branches. The longer threshold is tested first because
        // any age above it also exceeds the shorter one. For example, 200 seconds gives Refresh
        // and sets uiState.refreshed, while 11000 seconds gives Reload only.
        viewModel.apply {
            // 마지막 로드 이후 경과 시간(초)에 따라 분기 (3시간 / 3분)
            if (lastLoadedTime != 0L && (System.currentTimeMillis() - lastLoadedTime) / 1000 > 10800L) {
                dispatch(HomeDiscoveryAction.Reload)
            } else if (lastLoadedTime != 0L && (System.currentTimeMillis() - lastLoadedTime) / 1000 > 180L) {
                dispatch(HomeDiscoveryAction.Refresh)
                uiState.refreshed.set(true)
            }
        }
        viewModel.observeLogin()
    }
}
