/*
 * A fragment that shows the search home list. It wires the adapter and a scroll listener,
 * registers event observers and starts loading. The view models are created lazily. The search
 * home model lives in the fragment's store and is built from the activity-scoped state model, a
 * log service and a repository. The state and event models are activity-scoped, so other screens
 * of the same activity share them. Scrolling and resuming re-run impression tracking over the
 * visible holders. viewModelFactory and logServiceFactory must be set before onCreateView, which
 * is where searchViewModel is first read.
 */
package kr.zalnobex.me.idus.presentation.search.home.view

import observer.ArtistProfileEventObserver
import factory.LoyaltyViewModelInitializer
import logfactory.LogServiceFactory
import log.LogService
import adapters.SearchAdapter
import app.search.state.SearchAction
import shared.SearchEventViewModel
import shared.SearchStateViewModel
import impression.ImpressionTrackable
import base.BaseFragment
import injection.ViewModelFactory
import databinding.SearchHomeBinding
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kr.zalnobex.me.idus.presentation.search.home.viewmodel.SearchHomeViewModel
import kr.zalnobex.me.idus.scheme.SchemeHandler

class SearchHomeFragment : BaseFragment() {
    lateinit var binding: SearchHomeBinding
    lateinit var viewModelFactory: ViewModelFactory
    lateinit var logServiceFactory: LogServiceFactory

    val searchAdapter = SearchAdapter()

    /**
     * NONE adds no locking, so first access must happen on a single thread. If the store already
     * holds a SearchHomeViewModel, the provider returns that instance and the model built here is
     * not used.
     */
    val searchViewModel: SearchHomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val model = SearchHomeViewModel(
            sharedStateViewModel, logService, factory.repositoryProvider.get()
        )
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(model),
            defaultViewModelCreationExtras
        )[SearchHomeViewModel::class]
    }

    private val logService: LogService by lazy {
        // the factory has to be injected before the log service is created
        logServiceFactory
        LogService(this)
    }

    /**
     * requireActivity throws if the fragment is not attached when this is first read.
     */
    private val sharedStateViewModel: SearchStateViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity,
            activity.defaultViewModelProviderFactory
        )[SearchStateViewModel::class]
    }

    val sharedEventViewModel: SearchEventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val activity = requireActivity()
        ViewModelProvider(
            activity,
            activity.defaultViewModelProviderFactory
        )[SearchEventViewModel::class]
    }

    fun openUrl(url: String) {
        context?.also {
            SchemeHandler.open(it, url)
        }
        // BackEvent is sent even when there is no context and the URL is not opened.
        sharedEventViewModel.sendEvent(SearchAction.BackEvent)
    }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            refreshVisibleHolders()

            // A dy of 2 or -2 sends nothing, while 3 or -3 sends ScrollEvent. Impression tracking
            // still runs on every scroll.
            if (abs(dy) > 2) {
                sharedEventViewModel.sendEvent(SearchAction.ScrollEvent)
            }
        }
    }

    fun refreshVisibleHolders() {
        // Layout managers that are not LinearLayoutManager instances skip tracking entirely.
        val lm = binding.rvSearch.layoutManager as? LinearLayoutManager ?: return
        val start = lm.findFirstVisibleItemPosition()
        val end = lm.findLastVisibleItemPosition()

        // With nothing visible both positions are -1 (NO_POSITION), so the loop runs once and
        // finds no holder.
        for (position in start..end) {
            binding.rvSearch.findViewHolderForAdapterPosition(position)?.let { holder ->
                if (holder is ImpressionTrackable) {
                    holder.trackImpression(binding.rvSearch)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SearchHomeBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            // This is the first read of searchViewModel, which forces logService and
            // sharedStateViewModel to be created too.
            viewModel = searchViewModel
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Holders already on screen report again on resume, because no scroll happens to trigger
        // tracking.
        refreshVisibleHolders()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            rvSearch.apply {
                adapter = searchAdapter
                addOnScrollListener(scrollListener)
            }
        }

        with(searchViewModel) {
            onDestroy()

            liveEvents.navigation.observe(
                this@SearchHomeFragment,
                NavigationEventObserver(this@SearchHomeFragment)
            )

            liveEvents.action().observe(
                this@SearchHomeFragment,
                ActionEventObserver(this@SearchHomeFragment)
            )

            liveEvents.loading.observe(
                this@SearchHomeFragment,
                ArtistProfileEventObserver(7, this@SearchHomeFragment)
            )

            // Loading is requested only after all three observers have been registered.
            loadSearchHomeUnit()
        }
    }

}
