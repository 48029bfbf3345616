/*
 * Hosts the real-time discovery list. It wires a lazily built view model and log service into a
 * data-bound layout and a RecyclerView with endless scrolling and impression logging. The binding
 * is kept across view recreation, so setup, observers and the first load happen only once. On each
 * resume, data older than 180 seconds triggers a reload.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import binding.FragmentRealTimeDiscoveryBinding
import display.getDisplayMetrics
import factory.createViewModelFactory
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.viewmodel.RealTimeDiscoveryViewModel
import login.observeLoginChanged
import realtime.RealTimeUiEvent
import realtimeview.ItemListObserver
import realtimeview.RealTimeDiscoveryItemDecoration
import realtimeview.UiEventObserver
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.view.RealTimeDiscoveryListAdapter

class RealTimeDiscoveryFragment :
    BaseFragment()
{
    lateinit var binding: FragmentRealTimeDiscoveryBinding

    lateinit var logServiceFactory: RealTimeDiscoveryLogService.LogServiceFactory

    lateinit var viewModelFactory: RealTimeDiscoveryViewModel.Factory

    val listAdapter = RealTimeDiscoveryListAdapter()

    /**
     * Created on first access, so the injected factory must be set before the view model or the
     * layout first needs logging.
     */
    val logService: RealTimeDiscoveryLogService by lazy {
        // 팩토리가 주입되지 않았으면 여기서 예외가 발생한다
        logServiceFactory
        RealTimeDiscoveryLogService(this)
    }

    /**
     * No thread-safety lock is used, so the first access must happen on the main thread. The view
     * model is built with the log service and then handed to ViewModelProvider through a wrapping
     * factory.
     */
    val viewModel: RealTimeDiscoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val createdViewModel = viewModelFactory.create(logService)
        ViewModelProvider(this, createViewModelFactory(createdViewModel))
            .get(RealTimeDiscoveryViewModel::class.java)
    }

    /**
     * Half the screen height in pixels, for example 1200 for a 2400 px display. It is 0 if the
     * fragment has no context on first access.
     */
    private val visibleScrollToTopThreshold by lazy {
        (context?.let { getDisplayMetrics(it).heightPixels } ?: 0) / 2
    }

    private val endlessRecyclerOnScrollListener by lazy {
        RealTimeDiscoveryScrollListener(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A binding kept from an earlier view is returned as is. The order matters: the view model
        // is initialized, then the adapter and observers are attached, and only then is loadData
        // called.
        if (!::binding.isInitialized) {
            val newBinding = FragmentRealTimeDiscoveryBinding.inflate(inflater, container, false)
            newBinding.lifecycleOwner = this
            newBinding.viewModel = viewModel
            binding = newBinding
            viewModel.initialize()
            initLayout()
            initObserver()
            viewModel.loadData()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // 마지막 갱신 후 180초가 지났으면 새로 불러온다
        if (viewModel.lastUpdateTime != 0L &&
            (System.currentTimeMillis() - viewModel.lastUpdateTime) / 1000 > 180L) {
            viewModel.handleEvent(RealTimeUiEvent.Reload)
            // Sets the refresh indicator on directly, alongside the reload event.
            viewModel.refreshState.isRefreshing.set(true)
        }
    }

    private fun initLayout() {
        binding.recyclerView.apply {
            adapter = listAdapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            addItemDecoration(RealTimeDiscoveryItemDecoration())
        }

        // Attaching only when rootView is unset keeps the impression logger from binding to the
        // list twice.
        if (logService.impressionLogger.rootView == null) {
            logService.impressionLogger.rootView = binding.root
            logService.impressionLogger.attach(binding.recyclerView, null)
        }
    }

    private fun initObserver() {
        // The observers use the fragment itself as lifecycle owner, not the view lifecycle.
        viewModel.uiState.itemList.observe(this, ItemListObserver())
        viewModel.uiState.uiEvent.observe(this, UiEventObserver(this))
        observeLoginChanged {
            viewModel.onLoginChanged()
        }
    }
}
