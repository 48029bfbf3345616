/*
 * Runs the feed home screen. The first onCreateView inflates the binding, creates and initializes
 * the view model, and wires the list to the adapter, impression loggers, scroll listener and
 * spacing. It then registers observers and loads the feed. Later calls return the same root. The
 * lateinit fields must be assigned before that first call, because the lazy view model and log
 * service read them on first access.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.view

import android.content.Intent
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.feed.FeedAdapter
import adapter.FeedEventObserver
import adapter.FeedStateObserver
import base.BaseFragment
import bus.EventBus
import common.FilterItemMapper
import databinding.FragmentFeedHomeBinding
import decoration.SpaceItemDecoration
import app.ui.handlers.EmpathyGuideDialog
import event.GoToHomeEvent
import factory.viewModelFactoryOf
import guide.EmpathyGuideManager
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import kr.zalnobex.me.idus.v2.presentation.feed.log.FeedHomeLogService
import kr.zalnobex.me.idus.v2.presentation.feed.viewmodel.FeedHomeFollowTooltipManager
import kr.zalnobex.me.idus.v2.presentation.feed.viewmodel.FeedHomeViewModel
import loading.LoadingIndicator
import app.ui.magazine.dpToPx

class FeedHomeFragment : BaseFragment() {

    /**
     * Inflated once and kept when the view is recreated, so the same layout, adapter and observers
     * are reused.
     */
    private lateinit var binding: FragmentFeedHomeBinding
    lateinit var viewModelFactory: FeedHomeViewModel.FeedHomeViewModelFactory
    /**
     * Built for the story_all page with this fragment. Reading logServiceFactory first fails if
     * that field was never assigned.
     */
    private val logService by lazy { logServiceFactory.let { FeedHomeLogService(this, PageName.story_all) } }
    lateinit var logServiceFactory: FeedHomeLogService.Marker
    /**
     * Keyed to this fragment, so the provider returns the stored instance instead of building a
     * new one. Needs viewModelFactory and feedHomeFollowTooltipManager to be set.
     */
    private val viewModel: FeedHomeViewModel by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.invoke(logService, feedHomeFollowTooltipManager.tooltipState, this))
        ).get(FeedHomeViewModel::class.java)
    }
    lateinit var empathyGuideManager: EmpathyGuideManager
    lateinit var feedHomeFollowTooltipManager: FeedHomeFollowTooltipManager
    private val endlessRecyclerOnScrollListener by lazy { EndlessRecyclerOnScrollListener(this) }
    private val customToast by lazy(
        mode = LazyThreadSafetyMode.SYNCHRONIZED,
        initializer = {
            CustomToast(this.requireContext(), this)
        }
    )
    private var tagLinkedProductBottomSheet: TagLinkedProductBottomSheet? = null
    private val feedAdapter = FeedAdapter()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!::binding.isInitialized) {
            binding = FragmentFeedHomeBinding.inflate(inflater, container, false)
                .apply {
                    lifecycleOwner = this@FeedHomeFragment
                    viewModel = this@FeedHomeFragment.viewModel
                }

            // FLAG_IGNORE_GLOBAL_SETTING plays the haptic even when haptics are turned off
            // system-wide. Nothing happens without an activity.
            activity?.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
            viewModel.initialize()
            binding.feedRecyclerView.also { feedRecyclerView ->
                feedRecyclerView.adapter = feedAdapter
                logService.listImpressionLogger.view = binding.pageView
                logService.listImpressionLogger.attach(feedRecyclerView)
                feedRecyclerView.addOnScrollListener(endlessRecyclerOnScrollListener)
                // Only adds the spacing when no decoration exists yet, so it is not stacked. It
                // uses 10 dp horizontal and 0 dp vertical, or 0 without a context.
                if (feedRecyclerView.itemDecorationCount == 0) {
                    feedRecyclerView.addItemDecoration(
                        SpaceItemDecoration(
                            horizontal = feedRecyclerView.context?.dpToPx(10) ?: 0,
                            vertical = feedRecyclerView.context?.dpToPx(0) ?: 0
                        )
                    )
                }
            }

            logService.magazineListImpressionLogger.view = binding.pageView
            logService.recommendFollowListImpressionLogger.view = binding.pageView
            logService.feedEventListImpressionLogger.view = binding.pageView

            if (empathyGuideManager.shouldShowGuide()) {
                context?.let { context ->
                    EmpathyGuideDialog(context).show()
                }
            }

            // Bound to the fragment's lifecycle rather than the view's, so these observers stay
            // registered until the fragment itself is destroyed.
            viewModel.state.items.observe(this, FeedStateObserver(this))
            viewModel.state.countLiveData.observe(this, FeedCountObserver(this))
            viewModel.state.events.observe(this, FeedEventObserver(this))
            // The visibility flag is ignored. Every filter emission refreshes the feed and then
            // scrolls to the top.
            FilterItemMapper.observeSafely(this) { isVisible ->
                scrollToTopThen { viewModel.refresh() }
            }

            viewModel.refresh()
        }

        return binding.root
    }

    /**
     * A callable that shows the loading indicator for uiState.loading and then refreshes.
     */
    internal inner class RefreshAction: () -> Unit {
        override fun invoke() {
            viewModel.apply {
                LoadingIndicator.show(uiState.loading)
                refresh()
            }
        }
    }

    /**
     * Runs function before scrolling to defaultIndex. The posted ScrollRunnable runs later from
     * the view's message queue, not inside this call.
     */
    internal fun scrollToTopThen(function: () -> Unit) {
        function()
        binding.feedRecyclerView.apply {
            scrollToPosition(defaultIndex)
            post(ScrollRunnable(this@FeedHomeFragment))
        }
    }

    /**
     * Passes the story id and comment flag as the story_uuid and is_show_comment extras.
     * requireContext throws if the fragment is detached.
     */
    internal fun openStoryDetail(storyUuid: String, isShowComment: Boolean) {
        val context = requireContext()
        val intent = Intent(context, PrineLorDetailActivity::class.java)
        intent.putExtra("story_uuid", storyUuid)
        intent.putExtra("is_show_comment", isShowComment)
        context.startActivity(intent)
    }

    companion object {
        const val defaultIndex = 0
    }


    /**
     * Subscribed when the fragment is constructed and delivered on the main thread. Each
     * GoToHomeEvent dismisses a showing sheet and clears the reference either way.
     */
    private val rxSubscription = EventBus.listen(GoToHomeEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe { item ->
            if (tagLinkedProductBottomSheet?.isShowing == true) {
                tagLinkedProductBottomSheet?.dismiss()
            }
            tagLinkedProductBottomSheet = null
        }

    override fun onDestroyView() {
        // Disposed before super, so no GoToHomeEvent reaches this fragment once its view is torn
        // down.
        rxSubscription.dispose()
        super.onDestroyView()
    }


}
