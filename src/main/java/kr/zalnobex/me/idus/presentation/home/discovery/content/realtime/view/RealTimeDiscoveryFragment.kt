/*
 * Hosts the realtime discovery list, wiring a view model, a log service and a list adapter into a
 * binding that is reused across view recreation. onCreateView builds the binding only once, then
 * sets up the view model, list listeners, impression logging and observers before starting the
 * first load. onResume requests a refresh when the loaded data has gone stale. A bus subscription
 * held for the fragment's whole life handles reselection of the main bottom tab by scrolling up or
 * leaving for the home tab.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import base.BaseFragment
import binding.FragmentRealTimeDiscoveryBinding
import bus.EventBus
import decoration.SpaceItemDecoration
import event.RealTimeDiscoveryEvent
import factory.LogServiceFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import app.event4.OnReSelectedBottomNavigation
import refresh.observeRefresh
import app.util3.isAtTop
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModelFactory
import viewutil.getScreenSize
import viewutil.viewModel

class RealTimeDiscoveryFragment : BaseFragment() {
    
    @Inject lateinit var viewModelFactory: RealTimeDiscoveryViewModelFactory
    @Inject lateinit var logServiceFactory: LogServiceFactory
    
    /**
     * The view model is created with logService, so both lazy delegates resolve on first use of
     * viewModel, with this fragment as the log service's lifecycle owner.
     */
    private val viewModel: RealTimeDiscoveryViewModel by viewModel { viewModelFactory.create(logService) }
    private val logService: RealTimeDiscoveryLogService by lazy { logServiceFactory.create(this) }
    private val adapter = RealTimeDiscoveryListAdapter()
    
    private lateinit var binding: FragmentRealTimeDiscoveryBinding
    
    /**
     * Half the screen height in pixels, for example 960 on a 1920-pixel screen, or 0 when there is
     * no context.
     */
    private val visibleScrollToTopThreshold: Int by lazy { (context?.getScreenSize()?.heightPixels ?: 0) / 2 }
    private val endlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        /* 재사용 되는경우 return */
        if (::binding.isInitialized) return binding.root
        
        binding = FragmentRealTimeDiscoveryBinding.inflate(inflater, container, false)
        .also {
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }
        viewModel.setUp()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        binding.recyclerView.addItemDecoration(SpaceItemDecoration())
        
        // Checking rootView keeps the impression logger attached only to the first recycler view
        // it was given.
        if(logService.impressionLogger.rootView == null) {
            logService.impressionLogger.rootView = binding.root
            logService.impressionLogger.attach(binding.recyclerView, null)
        }
        
        // The items observer ignores its values and only keeps the LiveData observed while this
        // fragment's lifecycle is active.
        viewModel.uiState.items.observe(this) { }
        viewModel.uiState.viewState.observe(this, creteViewStateObserver())
        observeRefresh {
            viewModel.refresh()
        }
        
        viewModel.loadData()
        
        return binding.root
    }
    
    override fun onResume() {
        super.onResume()
        val model = viewModel
        // Reload when the shown data is older than three minutes.
        if (model.lastLoadedAt != 0L && (System.currentTimeMillis() - model.lastLoadedAt) / 1000 > 180L) {
            model.sendEvent(RealTimeDiscoveryEvent.Refresh)
            model.loadingState.isRefreshing.set(true)
        }
    }
    
    /**
     * Subscribed when the fragment is constructed and disposed in onDestroy; only a main-tab
     * reselect with no args, received while resumed, is handled.
     */
    private val scrollToTopDisposable = EventBus.listen(OnReSelectedBottomNavigation::class.java)
    .observeOn(AndroidSchedulers.mainThread())
    .subscribe { event ->
        if (event.bottomNavigationType == BottomNavigationType.MAIN && event.args == null) {
            if (this.isResumed) {
                val targetView = this.binding.recyclerView
                // At the top of the list, the reselect goes to the scheme callback with a bundle
                // naming the product service and home tab type; otherwise the list scrolls back to
                // its first item.
                if (targetView.isAtTop()) {
                    ClientSchemeHandler.resultCallback?.invoke(
                        R.id.bottom_menu_main,
                        Bundle().apply {
                            putString("service", "product")
                            putString("type", MainFragment.MainTabType.HOME.schemeType)
                        }
                    )
                } else {
                    targetView.smoothScrollToPosition(0)
                }
            }
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
        scrollToTopDisposable.dispose()
    }
}
