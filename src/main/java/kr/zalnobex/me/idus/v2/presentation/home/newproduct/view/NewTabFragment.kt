/*
 * Shows a grid of new products and connects it to its view model, log service and impression
 * logger. The injected factories must be set before logService or viewModel is first read, and
 * onCreateView reads both. All setup runs only on the first onCreateView call, and later calls
 * return the same kept binding. The view model receives the log service, and the fragment observes
 * the view model's loading and product state through observers that are handed the fragment.
 * Page-view logging is triggered from onResume.
 */
package kr.zalnobex.me.idus.v2.presentation.home.newproduct.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import databinding.FragmentTabNewBinding
import decoration.GridSpacingItemDecoration
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2
import kr.zalnobex.me.idus.v2.presentation.home.newproduct.log.NewTabLogService
import kr.zalnobex.me.idus.v2.presentation.home.newproduct.viewmodel.NewTabViewModel
import kr.zalnobex.me.idus.v2.presentation.home.newproduct.viewmodel.NewTabViewModelFactory
import listener.BaseEndlessScrollListener
import newtabui.LoadingObserver
import app.fragment.lazy.ProductAdapter
import newtabui.ProductsObserver
import newtabui.ScrollToTopRunnable
import util.display.displayMetrics
import app.ui.magazine.dpToPx
import viewmodelfactory.ViewModelInitializers

class NewTabFragment : BaseFragment() {

    companion object {
        /**
         * The adapter position the list jumps to before the scroll-to-top runnable is posted.
         */
        const val INITIAL_POSITION = 0
    }

    lateinit var binding: FragmentTabNewBinding

    private val adapter: ProductAdapter = ProductAdapter()

    /**
     * Half the screen height in pixels, computed once; it is 0 if the fragment has no context when
     * first read.
     */
    private val visibleScrollToTopThreshold by lazy { (context?.displayMetrics()?.heightPixels ?: 0) / 2 }

    private val endlessRecyclerOnScrollListener: BaseEndlessScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }

    @Inject
    lateinit var logServiceFactory: NewTabLogService.LogServiceFactory
    val logService by lazy {
        // fails early when the factory has not been injected yet
        logServiceFactory
        NewTabLogService(this)
    }

    @Inject
    lateinit var viewModelFactory: NewTabViewModel.Factory
    /**
     * The lazy value is not synchronized, so it must be first read on a single thread. The cast
     * throws if the injected factory is not a NewTabViewModelFactory.
     */
    val viewModel: NewTabViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory as NewTabViewModelFactory
        ViewModelProvider(
            this,
            ViewModelInitializers.factoryOf(NewTabViewModel(logService, factory.provider.get()))
        ).get(NewTabViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Because the binding outlives view recreation, the setup below, including the first
        // product load, runs once per fragment instance.
        if (!this::binding.isInitialized) {
            binding = FragmentTabNewBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@NewTabFragment
                includedLayout.lifecycleOwner = this@NewTabFragment
                viewModel = this@NewTabFragment.viewModel
            }
            viewModel.prepare()

            // The layout must already supply a GridLayoutManager, because its span count sizes the
            // 8dp spacing decoration, which includes the edges.
            binding.recyclerView.apply {
                adapter = this@NewTabFragment.adapter
                addOnScrollListener(endlessRecyclerOnScrollListener)
                addItemDecoration(
                    GridSpacingItemDecoration(
                        (this.layoutManager as GridLayoutManager).spanCount,
                        dpToPx(context, 8),
                        includeEdge = true
                    )
                )
            }

            // The logger is attached only while it has no root view, which prevents attaching it
            // to the list twice.
            if (logService.impressionLogger.rootView == null) {
                val imp = logService.impressionLogger
                imp.rootView = binding.root
                imp.attachTo(binding.recyclerView, null)
            }
            viewModel.state.loading.observe(this, LoadingObserver(this))
            viewModel.state.products().observe(this, ProductsObserver(this))
            // The callback ignores its Boolean argument. It jumps straight to INITIAL_POSITION and
            // then posts ScrollToTopRunnable to run after the current main-thread work.
            k4_2.z(this) { _: Boolean ->
                binding.recyclerView.scrollToPosition(INITIAL_POSITION)
                binding.recyclerView.post(ScrollToTopRunnable(this@NewTabFragment))
            }
            // Loading starts only after both observers are registered.
            viewModel.loadProducts()
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // logView is handed to runOnResume after the base onResume has run.
        runOnResume {
            logService.logView()
        }
    }
}
