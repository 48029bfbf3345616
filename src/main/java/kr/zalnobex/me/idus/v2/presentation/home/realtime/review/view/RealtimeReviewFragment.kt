package kr.zalnobex.me.idus.v2.presentation.home.realtime.review.view

import adapter.RealtimeReviewAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.datastore.preferences.protobuf.c1_2
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.result5.UiEvent
import contents.ContentEvent
import databinding.FragmentTabRealtimeContentsBinding
import decoration.GridSpacingItemDecoration
import event.RealtimeReviewEvent
import factory.ViewModelFactories
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import com.google.android.gms.internal.measurement.k4_2
import app.ui.magazine.DimensionUtils
import kr.zalnobex.me.idus.v2.presentation.home.realtime.review.log.RealtimeReviewLogService
import kr.zalnobex.me.idus.v2.presentation.home.realtime.review.viewmodel.RealtimeReviewViewModel
import listener.PagingScrollListener
import shared.RealtimeReviewSharedViewModel
import util.DisplayUtil

/**
 * Grid of realtime reviews; the fragment owns one adapter and one scroll listener for its whole
 * lifetime and keeps its binding, so later onCreateView calls reuse the same views.
 */
class RealtimeReviewFragment : BaseFragment() {

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    // 1. Properties
    // Properties: Lateinit ------------------------
    private lateinit var binding: FragmentTabRealtimeContentsBinding

    // Properties: Lazy ----------------------------
    @Inject
    lateinit var logServiceFactory: RealtimeReviewLogService.Factory
    /**
     * Built on first access; the viewModel lazy reads it, so injection must finish before either
     * is used.
     */
    private val logService: RealtimeReviewLogService by lazy {
        logServiceFactory.create(this)
    }

    @Inject
    lateinit var viewModelFactory: RealtimeReviewViewModel.Factory
    /**
     * The fragment is the store, so the view model outlives view recreation; its factory takes
     * logService and sharedViewModel, so those lazies resolve first.
     */
    private val viewModel: RealtimeReviewViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            ViewModelFactories.of(viewModelFactory.create(logService, sharedViewModel))
        ).get(RealtimeReviewViewModel::class.java)
    }
    /**
     * Scoped to the activity, so every fragment of that activity shares this instance;
     * requireActivity throws if the fragment is not attached.
     */
    private val sharedViewModel: RealtimeReviewSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity()).get(RealtimeReviewSharedViewModel::class.java)
    }

    // Half of the screen height; the scroll-to-top button shows past this offset
    private val visibleScrollToTopThreshold: Int by lazy {
        // Computed once; without a context the height is 0 and so is the threshold. Example: a
        // 2400 px tall screen gives 1200.
        val displayMetrics = context?.let { DisplayUtil.getDisplayMetrics(it) }
        val screenHeightPx = displayMetrics?.heightPixels ?: 0
        screenHeightPx / 2
    }
    private val scrollListener = object : PagingScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val scrollTopPosition = recyclerView.computeVerticalScrollOffset()
            // Shown only past the threshold while dy is zero or negative, so scrolling down hides
            // the button again.
            val shouldVisible = scrollTopPosition > visibleScrollToTopThreshold && dy <= 0
            sharedViewModel.scrollToTop.visible.set(shouldVisible)
        }

        // Paging is driven through the view model, whose results come back as events handled
        // below.
        override fun onLoadMore() {
            viewModel.loadMore()
        }
    }

    /**
     * One adapter instance, matching the reused binding.
     */
    private val adapter = RealtimeReviewAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // region Create and Init Views
        if (::binding.isInitialized) {
            // A repeat call returns the existing views and skips setup, initial loading and
            // observer registration, so those run once per fragment instance.
            return binding.root
        }

        binding = FragmentTabRealtimeContentsBinding.inflate(layoutInflater)

        // The lifecycle owner lets binding expressions follow observable fields such as
        // scrollToTop.visible.
        binding.setLifecycleOwner(this)
        binding.setSharedViewModel(sharedViewModel)

        with(binding.recyclerView) {
            this.adapter = this@RealtimeReviewFragment.adapter
            h(this@RealtimeReviewFragment.scrollListener)

            // The cast requires the layout to declare a GridLayoutManager; any other layout
            // manager throws ClassCastException.
            val spanCount = (layoutManager as GridLayoutManager).F
            // 8 dp converted to pixels; with no context the spacing falls back to 0.
            val dividerMarginAdj = context?.let { DimensionUtils.dpToPx(it, 8) } ?: DEFAULT_INDEX
            g(GridSpacingItemDecoration(
                spanCount = spanCount,
                itemMarginAdj = dividerMarginAdj,
                vertical = true,
            ))
        }

        // register list view for impression logging.
        logService.listImpressionLogger.run {
            // Registers the list only while the logger has no root view, so it never registers
            // twice.
            if (this.rootView == null) {
                this.rootView = binding.root
                this.register(binding.recyclerView, null)
            }
        }
        // endregion Create and Init Views

        // region Initial Loading
        viewModel.loadInitial()
        // endregion Initial Loading

        // region Subscribe View Events
        sharedViewModel.events.asLiveData()
            .observe(this, ::handleUiEvent)
        // Both flows feed the same handler, so an event is handled alike whichever view model
        // sends it.
        viewModel.events.asLiveData()
            .observe(this, ::handleUiEvent)
        viewModel.events.sticky.observe(this, ::handleUiEvent)

        k4_2.z(this) { _: Boolean ->
            binding.recyclerView.g0(DEFAULT_INDEX)
            // Same reset sequence as the Refresh events below: scroll position, listener state,
            // then data.
            scrollListener.reset()
            viewModel.refresh()
        }
        // endregion Subscribe View Events

        viewModel.refresh()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        runWhenResumed {
            // Logged on every resume, not just the first.
            logService.logPageView()
        }
    }

    private fun handleUiEvent(event: UiEvent) {
        when (event) {
            is RealtimeReviewEvent.Refresh.Reset, is RealtimeReviewEvent.Refresh.Reload -> {
                // Refresh events act only while this fragment is resumed; otherwise they are
                // dropped.
                if (isResumed) {
                    binding.recyclerView.g0(DEFAULT_INDEX)
                    scrollListener.reset()
                    viewModel.refresh()
                }
            }
            is RealtimeReviewEvent.PhotoOnlyClick -> {
                if (isResumed) {
                    // Every item reads the filter state from the view model rather than
                    // event.checked; map is used only for its side effect.
                    viewModel.items.map { item ->
                        val isWithPhoto = viewModel.state.filter.photoOnly.isChecked
                        item.showPhotoOnly.set(isWithPhoto)
                    }
                    logService.logPhotoOnlyClick(event.checked)
                }
            }
            is ContentEvent.Loaded -> { // when 'content list' loaded.
                // The adapter ends up holding exactly event.items, replacing rather than
                // appending.
                adapter.clearItems()
                adapter.addItems(event.items)
            }
            is ContentEvent.Error -> {
                // Event types not matched here fall through the when with no action.
                c1_2.w(context)
            }
        }
    }
}
