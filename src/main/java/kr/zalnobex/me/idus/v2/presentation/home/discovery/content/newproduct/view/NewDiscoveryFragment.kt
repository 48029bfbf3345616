/*
 * Shows the new-products discovery list in a grid and wires it to its view model and analytics.
 * The log service is created first and handed to the view model factory. On the first onCreateView
 * the binding is inflated and the view model initialized. Then the adapter, spacing, endless
 * scrolling, span sizes, impression tracking and observers are set up, and the first load is
 * triggered. When a binding is already stored, its root is returned instead and none of that setup
 * runs again.
 */
package kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import basefragment.BaseFragment
import me.FragmentNewDiscoveryBinding
import app.ui.magazine.dpToPx
import displayhelper.IntentHelper
import fragmentext.observeRefreshEvent
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.v2.presentation.home.discovery.content.newproduct.log.NewDiscoveryLogService
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.viewmodel.NewDiscoveryViewModel
import livedataobserver.LoadStateObserver
import newdiscoverylist.ItemsObserver
import newdiscoverylist.ProductSpanSizeLookup
import decoration.SpaceItemDecoration
import vmfactory.Providers
import kr.zalnobex.me.idus.presentation.home.discovery.content.newproduct.view.NewDiscoveryListAdapter

class NewDiscoveryFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: NewDiscoveryViewModel.Factory

    @Inject
    lateinit var logServiceFactory: NewDiscoveryLogService.LogServiceFactory

    /**
     * Unsynchronized lazy, so it is meant to be read on the main thread only; its first access
     * also builds logService to pass into the factory.
     */
    private val viewModel: NewDiscoveryViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, Providers.of(viewModelFactory.create(logService))).get(NewDiscoveryViewModel::class.java)
    }

    private val logService: NewDiscoveryLogService by lazy {
        // reading the factory fails fast when injection has not happened yet
        logServiceFactory.let { NewDiscoveryLogService(this) }
    }

    /**
     * Half the screen height in pixels, e.g. a 1920 px tall display gives 960; without a context
     * the height falls back to 0, so the threshold is 0.
     */
    private val visibleScrollToTopThreshold: Int by lazy {
        val windowHeight = context?.let {
            IntentHelper.getDisplayMetrics(it).heightPixels
        } ?: 0
        windowHeight / 2
    }

    private var binding: FragmentNewDiscoveryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A stored binding short-circuits here, so initialize, the list setup and loadData are
        // skipped on later calls that find it.
        return binding?.root ?: run {
            val newBinding = FragmentNewDiscoveryBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@NewDiscoveryFragment
                setViewModel(this@NewDiscoveryFragment.viewModel)
            }.also { binding = it }

            // initialize runs before the setup below, so it precedes observer registration and the
            // first loadData.
            viewModel.initialize()

            onCreateView(newBinding)

            newBinding.root
        }
    }

    private fun onCreateView(binding: FragmentNewDiscoveryBinding) = with(binding) {
        recyclerView.adapter = adapter
        // Item spacing is 12 dp converted to pixels, or 0 when the view has no context, and the
        // grid's span count is passed along with it.
        recyclerView.addItemDecoration(SpaceItemDecoration(recyclerView.context?.dpToPx(12) ?: 0, ((recyclerView.layoutManager as GridLayoutManager).spanCount)))

        recyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
        (binding.recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = ProductSpanSizeLookup(this@NewDiscoveryFragment, binding.recyclerView.layoutManager as GridLayoutManager)

        // Impression tracking is attached only when the logger has no root view yet, so a second
        // setup does not track the same list twice.
        if (logService.getImpressionLogger().rootView == null) {
            logService.getImpressionLogger().rootView = binding.root
            logService.getImpressionLogger().trackImpressions(binding.recyclerView, null)
        }

        // Both observers are registered against the fragment before loadData is called, so they
        // are in place for the first load state and item updates.
        this@NewDiscoveryFragment.viewModel.uiState.loadState.observe(this@NewDiscoveryFragment, LoadStateObserver())
        this@NewDiscoveryFragment.viewModel.uiState.items.observe(this@NewDiscoveryFragment, ItemsObserver(this@NewDiscoveryFragment))

        // A refresh event resets the view model rather than calling loadData directly.
        observeRefreshEvent {
            this@NewDiscoveryFragment.viewModel.reset()
        }

        this@NewDiscoveryFragment.viewModel.loadData()
    }

    /**
     * Created with the fragment instance, so it already exists when onCreateView attaches it to
     * the RecyclerView.
     */
    private val adapter = NewDiscoveryListAdapter()

    private val endlessRecyclerOnScrollListener by lazy {
        NewDiscoveryScrollListener(this)
    }

    companion object {
        const val defaultIndex = 0
    }
}
