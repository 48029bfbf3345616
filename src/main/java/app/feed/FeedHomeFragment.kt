/*
 * Hosts the home feed list. The view is built once and bound to an ArtistFeedViewModel, and the
 * list gets the feed adapter, the trackers, a spacing decoration and a scroll listener. Rows reach
 * the screen through the view model's state stream, and each success replaces the adapter's items;
 * the first resume starts the load. The nested scroll listener asks for further pages and, while a
 * preference flag allows it, shows the follow-artist tooltip when a recommended-artist section
 * sits near the middle of the window. A bottom-navigation reselect scrolls the list back to the
 * top.
 */
package app.feed

import android.graphics.Rect
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import artist.ArtistMainLauncher
import app.base.BaseFragment
import app.binding2.AbstractSwipeListBinding
import app.event4.GoToWorksFragment
import app.event4.OnReSelectedBottomNavigation
import app.feed.recommend.section.RecommendArtistSection
import app.feed.tracking.ArtistFeedTracker
import app.model.RecyclerViewScrollUtils
import app.swipe.EndlessScrollListener
import app.ui.magazine.DimensionUtils
import app.ui.spacing.SpacingItemDecoration
import app.util3.isMostlyVisible
import app.util3.setTrue
import app.visibility2.ArtistFeedViewModel
import app.visibility2.TimedVisibilityController
import com.google.android.gms.internal.measurement.k4_2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainTabs
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import sale.bus.EventBus
import app.result3.ResultState
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.presentation.login.view.LogInActivity

class FeedHomeFragment : BaseFragment() {

    lateinit var binding: AbstractSwipeListBinding
    /**
     * Created on first use with the story_all page name; onCreateView and the view model factory
     * share this one tracker.
     */
    private val feedComponentLazy = lazy { feedTrackerFactory.create(this, PageName.story_all) }
    val feedAdapter = FeedAdapter()
    /**
     * Unsynchronized, so it must first be read from a single thread. Reading it also creates the
     * tracker, which the factory receives along with the tooltip visibility and this fragment. The
     * model is kept in this fragment's view model store, so it outlives a recreated view.
     */
    private val homeViewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory.create(getFeedComponent(), feedHomeFollowTooltipManager.visibility, this)
        return@lazy ViewModelProvider(
            viewModelStore, RecyclerViewScrollUtils.createViewModelFactory(factory), defaultViewModelCreationExtras
        ).get(ArtistFeedViewModel::class.java)
    }
    val scrollListenerLazy = lazy { FeedHomeScrollListener(this) }
    val decorationLazy = lazy {
        SpacingItemDecoration(
            DimensionUtils.dpToPx(requireContext(), 10),
            DimensionUtils.dpToPx(requireContext(), 0)
        )
    }
    /**
     * Subscribed as soon as the fragment object is constructed and disposed in onDestroy. Each
     * reselect of the bottom navigation smoothly scrolls the feed to row 0 on the main thread.
     */
    private val productSubscription: Disposable = EventBus.observe(OnReSelectedBottomNavigation::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe {
            binding.list.smoothScrollToPosition(0)
        }

    /**
     * This field and the next two must be assigned before getFeedComponent or getHomeViewModel
     * first runs; otherwise reading them throws UninitializedPropertyAccessException.
     */
    lateinit var feedTrackerFactory: ArtistFeedTracker.Factory

    lateinit var viewModelFactory: ArtistFeedViewModel.Factory

    lateinit var feedHomeFollowTooltipManager: TimedVisibilityController



    var tagLinkedProductSheet: TagLinkedProductBottomSheet? = null

    /** Set on the first onResume, which loads the feed; later resumes keep the loaded data. */
    private var resumedOnce = false

    private fun getFeedComponent(): ArtistFeedTracker {
        return feedComponentLazy.value
    }

    fun getHomeViewModel(): ArtistFeedViewModel {
        return (homeViewModelLazy.value)
    }

    fun openArtistProduct(artistId: String) {
        ArtistMainLauncher.launchArtistMain(requireContext(), artistId, ArtistMainTabs.PRODUCT)
    }

    fun openStoryDetail(storyUuid: String, openComment: Boolean) {
        // The story detail reads its target and comment flag under these keys.
        startActivity(
            Intent(requireContext(), PrineLorDetailActivity::class.java)
                .putExtra("key_target_id", storyUuid)
                .putExtra("key_show_comment", openComment)
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept after the view is destroyed, so a recreated view reuses the same
        // root. The setup below, including the observer and the view model's initialize call,
        // therefore runs once per fragment object.
        if (this::binding.isInitialized) {
            return binding.root
        }
        binding = DataBindingUtil.inflate<AbstractSwipeListBinding>(
            inflater,
            R.layout.fragment_feed_home,
            container,
            false
        ).also {
            it.setLifecycleOwner(this)
            it.setItem(getHomeViewModel())
        }
        binding.also {
            getHomeViewModel().initialize()
        }
        binding.list.also {
            it.adapter = feedAdapter
            val feedTracker = getFeedComponent().tracker
            // The feed tracker, and the magazine, event and recommend trackers below, all use the
            // refresh layout as their anchor view.
            feedTracker.anchorView = binding.refresh
            feedTracker.attach(it, null)

            it.addOnScrollListener(scrollListenerLazy.value)

            // Guards against stacking a second spacing decoration. With no context both spacings
            // fall back to 0; otherwise 10 dp and 0 dp are converted to pixels.
            if (it.itemDecorationCount == 0) {
                it.addItemDecoration(
                    SpacingItemDecoration(
                        it.context?.let { context -> DimensionUtils.dpToPx(context, 10) } ?: 0,
                        it.context?.let { context -> DimensionUtils.dpToPx(context, 0) } ?: 0
                    )
                )
            }

            getFeedComponent().magazineTracker.anchorView = binding.refresh
            getFeedComponent().eventFeedTracker.anchorView = binding.refresh
            getFeedComponent().recommendTracker.anchorView = binding.refresh
        }
        // What the view model posts on its state stream: the rows, a toast message, a login request for a
        // guest's follow. ResultState.Response (the follow coupon ad) has no branch: there is no dialog for it.
        getHomeViewModel().entityEvents.stateEvent.observe(this, Observer { event ->
            when (val state = event?.getContentIfNotHandled()) {
                is ResultState.Success -> {
                    // Clearing before adding makes the list equal to state.items, so each success
                    // must carry every row, not just a new page.
                    feedAdapter.clearItems()
                    feedAdapter.addItems(state.items)
                }
                is ResultState.Error -> Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                is ResultState.LoginRequired -> LogInActivity.Starter.start(requireContext(), null)
                else -> Unit
            }
        })
        return binding.root
    }

    override fun onDestroy() {
        // Ends the reselect subscription before the fragment goes away, so a later event no longer
        // reaches the binding.
        productSubscription.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        if (!resumedOnce) {
            getHomeViewModel().loadFeed()
            // Haptic feedback comes with the first load only. FLAG_IGNORE_GLOBAL_SETTING makes it
            // play even when the user's system setting would suppress it.
            activity?.window?.decorView?.performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
            resumedOnce = true
        }
    }

    /**
     * Pages the feed through EndlessScrollListener and, while scrolling, decides when to show the
     * follow-artist tooltip.
     */
    class FeedHomeScrollListener(
        private val fragment: FeedHomeFragment
    ) : EndlessScrollListener(5) {

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val tooltipManager = fragment.feedHomeFollowTooltipManager
            val sharedPrefs = tooltipManager.preference
            // The flag defaults to true and is written false once the tooltip shows, so the
            // visibility scan below stops running after the first display.
            if (sharedPrefs.getBoolean("pref_key_feed_follow_artist_tooltip", true)) {
                // Assumes a LinearLayoutManager; the cast throws for any other layout manager.
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                val items = fragment.feedAdapter.items
                // Clamps the scan to existing items: lastVisible 7 with 5 items gives 4. An empty
                // list gives -1, and the loop is skipped.
                val visibleLastIndex = Math.min(lastVisible, items.size - 1)
                var show = false
                if (firstVisible >= 0 && visibleLastIndex >= 0 && firstVisible <= visibleLastIndex) {
                    for (index in firstVisible..visibleLastIndex) {
                        if (index >= items.size) {
                            continue
                        }
                        // Only RecommendArtistSection rows that have a laid-out view are checked;
                        // all other rows are passed over.
                        val headerItem = items[index] as? RecommendArtistSection
                        val itemView = recyclerView.layoutManager?.findViewByPosition(index)
                        if (itemView == null || headerItem == null) {
                            continue
                        }
                        // Band around the middle of the window, sized by the space left beside the item
                        val visibleRect = fragment.activity?.let { activity ->
                            val rootView = activity.window.decorView
                            val viewHeight = itemView.measuredHeight
                            val windowLocation = IntArray(2).also { v -> rootView.getLocationInWindow(v) }
                            // Example: a 2000 px window and an 800 px item give visibleHeight 600,
                            // so the band spans from window top + 300 to window top + 900.
                            val visibleHeight = (rootView.measuredHeight - viewHeight) / 2
                            Rect(
                                /* left = */ windowLocation[0],
                                /* top = */ windowLocation[1] + visibleHeight / 2,
                                /* right = */ windowLocation[0] + rootView.measuredWidth,
                                /* bottom = */ windowLocation[1] + visibleHeight + visibleHeight / 2
                            )
                        }
                        // With no activity the rect is null and the item counts as not shown. The
                        // first section found mostly inside the band ends the scan.
                        show = visibleRect?.let { itemView.isMostlyVisible(0.5f, 0.5f, it) } ?: false
                        if (show) {
                            break
                        }
                    }
                }
                if (show) {
                    val tooltipManager = fragment.feedHomeFollowTooltipManager
                    val sharedPrefs = tooltipManager.preference
                    if (sharedPrefs.getBoolean("pref_key_feed_follow_artist_tooltip", true)) {
                        // Raises isConnectedFollow on the controller's visibility, which the view
                        // model factory is also given, and starts the controller's
                        // HideCountdownTimer.
                        tooltipManager.visibility.isConnectedFollow.set(true)
                        (tooltipManager.timer.value as TimedVisibilityController.HideCountdownTimer).start()
                        sharedPrefs.putBoolean("pref_key_feed_follow_artist_tooltip", false)
                    }
                }
            }
        }

        override fun onLoadMore() {
            val viewModel = fragment.getHomeViewModel()
            val disposable = viewModel.loadDisposables
            val cursor = viewModel.paginationCursor.value
            // Loads only when the cursor has a next page. A null cursor or a null next means the
            // end of the feed, and nothing happens.
            if (cursor?.next != null) {
                // loadDisposables is cleared first. The footer loading flag is then raised before
                // the request, so the footer shows while the page loads.
                disposable.clear()
                viewModel.uiState.isFooterLoading.setTrue()
                // The view model's load of the next NORMAL page (ArtistFeedLoader over its artist API, appended by onFeedLoaded).
                viewModel.loadMoreFeeds()
            }
        }
    }
}
