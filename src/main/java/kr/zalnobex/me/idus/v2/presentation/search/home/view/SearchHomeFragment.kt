/*
 * Runs the search home screen. It inflates a data-bound layout tied to SearchHomeViewModel and
 * attaches a popular-query list and a snapping grid of results. Events from the view model go to
 * observer classes that are given this fragment. The view model is built lazily from the page view
 * model, the log service and an event hub taken from the injected factory. So injection must
 * finish before viewModel is first read. J cancels any refresh timer that is still pending.
 */
package kr.zalnobex.me.idus.v2.presentation.search.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.a0_2
import base.BaseFragment
import java.util.Timer
import javax.inject.Inject
import kr.zalnobex.me.idus.v2.presentation.search.home.log.SearchHomeLogService
import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModel
import kr.zalnobex.me.idus.v2.presentation.search.home.viewmodel.SearchHomeViewModelFactory
import factory.viewModelFactoryOf
import searchhome.EntryObserver
import searchhome.ExposureObserver
import searchhome.LoginObserver
import searchhome.PopularQueryAdapter
import searchhome.ResultScrollListener
import searchhome.SearchHomeResultAdapter
import searchviewmodel.SearchPageViewModel
import app.search2.SearchSharedViewModel
import so.FragmentSearchHomeBinding

class SearchHomeFragment : BaseFragment() {
    var refreshTimer: Timer? = null

    @Inject
    lateinit var viewModelFactory: SearchHomeViewModel.Factory

    @Inject
    lateinit var logServiceFactory: SearchHomeLogService.LogServiceFactory
    lateinit var binding: FragmentSearchHomeBinding

    val resultAdapter = SearchHomeResultAdapter()
    val popularQueryAdapter = PopularQueryAdapter()
    val snapHelper by lazy { a0_2() }
    /**
     * NONE skips synchronisation, so the first read must happen on a single thread. The cast
     * throws ClassCastException if the injected factory is not a SearchHomeViewModelFactory.
     */
    val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                SearchHomeViewModel(
                    pageViewModel = pageViewModel,
                    kinesisLogger = logService,
                    eventHub = (factory as SearchHomeViewModelFactory).eventHubProvider.get()
                )
            )
        ).get(SearchHomeViewModel::class.java)
    }

    val logService by lazy {
        // The factory has to be injected, but the log service is built directly from this fragment.
        logServiceFactory
        SearchHomeLogService(this)
    }
    val sharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(Y()).get(SearchSharedViewModel::class.java)
    }
    val pageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(Y()).get(SearchPageViewModel::class.java)
    }

    override fun I(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchHomeBinding.inflate(p()).apply {
            // Using the view's lifecycle owner ties the layout's LiveData bindings to the view
            // rather than to the fragment.
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@SearchHomeFragment.viewModel
        }

        return binding.e
    }

    override fun J() {
        super.J()
        // Cancelling a Timer throws away its scheduled tasks. The safe call covers the case where
        // no timer was ever set.
        refreshTimer?.cancel()
    }

    override fun U(view: View) {
        binding.popularQueryLayout.popularQuery.adapter = popularQueryAdapter

        binding.searchHomeResult.searchHomeResultRv.apply {
            // The layout must declare a GridLayoutManager, or this cast fails. The same manager is
            // passed on to the scroll listener.
            val layoutManager = this.layoutManager as GridLayoutManager
            adapter = resultAdapter
            // Turning off the item animator means item changes show without animation.
            itemAnimator = null
            snapHelper.attachToRecyclerView(this)

            addOnScrollListener(ResultScrollListener(this@SearchHomeFragment, layoutManager))
        }

        with(viewModel) {
            onDetach()
            events.exposureEvent.observe(viewLifecycleOwner, ExposureObserver(this@SearchHomeFragment))
            events.entryEvent().observe(viewLifecycleOwner, EntryObserver(this@SearchHomeFragment))
            events.loginEvent.observe(viewLifecycleOwner, LoginObserver(this@SearchHomeFragment))

            // Data is requested only after all three observers are attached to the view's
            // lifecycle owner.
            loadSearchHomeData()
        }
    }
}
