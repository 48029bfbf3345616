package app.search.home2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.binding2.RecyclerBinding3
import ui.home.items.HomeSectionState
import app.dispatch.ViewEventObserver
import app.impression.ViewBindListener
import app.observer2.ObserverDispatcher
import app.search.event.SearchEffect
import app.search.log.SearchLogTracker
import app.search.response.SearchHomeViewModel
import app.search2.SearchEmptyViewModel
import app.search2.SearchSharedViewModel
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kotlin.math.abs
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.scheme.DeepLinkHandler

internal class SearchHomeFragment: BaseFragment() {

    lateinit var binding: RecyclerBinding3

    @Inject
    lateinit var viewModelFactory: SearchHomeViewModel.SearchHomeViewModelFactory

    @Inject
    lateinit var adapterFactory: SearchLogTracker.SearchLogTrackerFactory

    val adapter = SearchHomeUnitViewHolderFactory()

    /**
     * Kept lazy so the tracker is built on first use, after injection has run.
     */
    val argsLazy by lazy { adapterFactory.create(this) }
    /**
     * Scoped to the activity so the search fragments share one instance.
     */
    val stateViewModel: SearchSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SearchSharedViewModel::class]
    }
    val actionViewModel: SearchEmptyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SearchEmptyViewModel::class]
    }
    /**
     * Built lazily from the injected factory, so it must not be touched before injection.
     */
    val viewModel: SearchHomeViewModel by viewModelWithFactory {
        viewModelFactory.create(stateViewModel, argsLazy as SearchLogTracker)
    }

    /**
     * Only a LinearLayoutManager is handled; with any other layout manager no impressions are
     * reported.
     */
    fun notifyVisibleItems() {
        when (val lm = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                // Both ends are inclusive; with no visible items the positions are -1 and no
                // holder is found, so nothing is notified.
                for (position in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()) {
                    (binding.recyclerView.findViewHolderForAdapterPosition(position) as? ViewBindListener)
                        ?.onViewBound(binding.recyclerView)
                }
            }
        }
    }

    /**
     * Every scroll re-reports visible items so newly revealed holders get their bind callback.
     */
    val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            notifyVisibleItems()

            // Only noticeable vertical scrolls are reported
            if (abs(dy) > 2) {
                actionViewModel.sendEffect(SearchEffect.ShowLoading)
            }
        }
    }

    fun openLink(link: String) {
        // Without an attached context the link is not opened, but LinkOpened is still sent.
        context?.let { DeepLinkHandler.openUri(it, link) }
        actionViewModel.sendEffect(SearchEffect.LinkOpened)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The layout is inflated without a parent; the fragment attaches the returned root.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_search_home, null, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.item = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-reports visible items on return, since no scroll happens then.
        notifyVisibleItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.recyclerView) {
            adapter = this@SearchHomeFragment.adapter
            addOnScrollListener(scrollListener)
        }

        // Event observation is set up before loading the units so the first results are not
        // missed.
        viewModel.observeEvents()
        viewModel.entityEvents.uiEvent.observe(this, ObserverDispatcher(7, this))
        viewModel.entityEvents.stateEvent.observe(this) { event ->
            (event?.getContentIfNotHandled() as? HomeSectionState.ItemListState)?.let { adapter.clearItems(); adapter.addItems(it.items) }
        }
        viewModel.viewEvents.observe(this, ViewEventObserver(10, this))

        viewModel.loadHomeUnits()
    }
}
