/*
 * Shows the new-products discovery grid and connects it to its view model, its log service and the
 * app event bus. onCreateView creates the binding once and reuses it on later calls, so view model
 * setup, view setup and observers run only the first time. The log service is created lazily and
 * passed to the view model factory, so the view model and the impression logger share one
 * instance. A bus subscription made when the fragment is constructed handles reselection of the
 * MAIN bottom tab, and onDestroy disposes it.
 */
package kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import app.ui.magazine.dpToPx
import sale.bus.EventBus as RxEventBus
import app.util3.isAtTop
import extensions.reset
import app.util3.setFalse
import discovery.newproduct.GridSpacingDecoration
import grid.GridSpanSizeLookup
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.util.BottomNavigationType
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.log.NewDiscoveryLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel
import kr.zalnobex.me.idus.presentation.main.views.MainFragment
import kr.zalnobex.me.idus.scheme.ClientSchemeHandler
import logfactory.LogServiceFactory
import me.FragmentNewDiscoveryBinding
import app.event4.OnReSelectedBottomNavigation
import newdiscovery.NewDiscoveryEvent
import refresh.observeRefreshEvent
import ui.SingleViewModelFactory
import vmfactory.ViewModelFactory

class NewDiscoveryFragment : BaseFragment() {

    private lateinit var binding: FragmentNewDiscoveryBinding

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var logServiceFactory: LogServiceFactory

    /**
     * This must not be read before injection fills logServiceFactory. Its first read happens
     * during onCreateView, through the view model or initViews.
     */
    private val logService: NewDiscoveryLogService by lazy {
        logServiceFactory.create(this)
    }

    /**
     * The view model is built with the log service and wrapped in a factory that returns that same
     * instance. The ViewModelProvider stores it in this fragment's store, so later reads get the
     * stored model.
     */
    private val viewModel: NewDiscoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val model = viewModelFactory.create(logService)
        ViewModelProvider(viewModelStore, SingleViewModelFactory(model), defaultViewModelCreationExtras)
            .get(NewDiscoveryViewModel::class)
    }

    private val adapter: NewDiscoveryListAdapter = NewDiscoveryListAdapter()

    /**
     * This is half the display height in pixels, for example 1000 on a screen 2000 pixels tall. It
     * is 0 if the fragment has no context when first read.
     */
    private val visibleScrollToTopThreshold: Int by lazy {
        (context?.resources?.displayMetrics?.heightPixels ?: 0) / 2
    }

    private val endlessRecyclerOnScrollListener by lazy {
        NewDiscoveryScrollListener(this)
    }

    /**
     * This subscribes on the main thread as soon as the fragment exists. It acts only for the MAIN
     * tab with no args, and only while the fragment is resumed, so the binding is touched only
     * when the grid is on screen.
     */
    private val scrollToTopDisposable = RxEventBus.listen(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { event ->
            if (event.bottomNavigationType == BottomNavigationType.MAIN && event.args == null) {
                if (isResumed) {
                    binding.recyclerView.run {
                        // Already at the top: switch to the TODAY tab instead of scrolling.
                        if (isAtTop()) {
                            // Runs only when the scheme handler callback is set, and asks it to
                            // open the HOME tab type for the product service.
                            ClientSchemeHandler.resultCallback?.invoke(
                                2131363258,
                                Bundle().apply {
                                    putString("service", "product")
                                    putString("type", MainFragment.MainTabType.HOME.schemeType)
                                }
                            )
                        } else {
                            smoothScrollToPosition(0)
                        }
                    }
                }
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reusing the binding keeps initialize, initViews and initObserver to one run per fragment
        // instance. This stops the decoration and the scroll listener from being added twice.
        return if (::binding.isInitialized) {
            binding.root
        } else {
            binding = FragmentNewDiscoveryBinding.inflate(inflater, container, false)
                .apply {
                    // Setting this lets data-bound views follow the view model's live data.
                    lifecycleOwner = this@NewDiscoveryFragment
                    vm = viewModel
                }
            viewModel.initialize()
            initViews()
            initObserver()
            binding.root
        }
    }

    private fun initViews() {
        binding.recyclerView.adapter = adapter
        binding.recyclerView.apply {
            // Converts 12 dp of spacing to pixels, or 0 without a context. The layout must supply
            // a GridLayoutManager, or the casts throw.
            val spacing = context?.dpToPx(12) ?: 0
            addItemDecoration(GridSpacingDecoration(spacing, (layoutManager as GridLayoutManager).spanCount))
            addOnScrollListener(endlessRecyclerOnScrollListener)
            (layoutManager as GridLayoutManager).apply {
                spanSizeLookup = GridSpanSizeLookup(this@NewDiscoveryFragment, this)
            }
        }

        // Attaches the recycler only once, even if this setup runs again.
        if (logService.impressionLogger.rootView == null) {
            logService.impressionLogger.rootView = binding.root
            logService.impressionLogger.attachRecyclerView(binding.recyclerView, null)
        }
    }

    private fun initObserver() {
        viewModel.viewEvents.commonEvent.observe(this) { event -> event.handle() }
        viewModel.viewEvents.screenEvent().observe(this) { event -> event.handle(this) }
        // A refresh clears the loading flag, the list, the cursor and the empty state before
        // posting Refresh, so the next load starts with no cursor.
        observeRefreshEvent {
            viewModel.run {
                loadState.isLoading.setFalse()
                products.clear()
                cursor = null
                emptyState.isEmpty.reset()
                postEvent(NewDiscoveryEvent.Refresh)
            }
        }
        // The first load starts after the observers are registered, so the events it produces are
        // delivered.
        viewModel.loadProducts()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The subscription is disposed here and not when the view is destroyed, because the
        // binding it uses is kept across view recreation.
        scrollToTopDisposable.dispose()
    }
}
