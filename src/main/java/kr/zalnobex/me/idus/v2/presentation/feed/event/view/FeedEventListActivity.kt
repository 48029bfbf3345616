/*
 * Shows a paged list of feed events driven by FeedEventViewModel. onCreate binds the layout,
 * initializes the view model, and sets up the list with its adapter, impression logging and an
 * endless scroll listener. It then registers observers for items, actions and loading state and
 * requests the first load. A refresh request reloads the feed and moves the list back to the
 * start. The view model and log service are created lazily, so the injected fields must be set
 * before their first use.
 */
package kr.zalnobex.me.idus.v2.presentation.feed.event.view

import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.lifecycle.ViewModelProvider
import baseactivity.BaseActivity
import common.ActivityEvents
import databinding.ActivityFeedEventBinding
import decoration.SpacingItemDecoration
import empathyguide.EmpathyGuideManager
import app.ui.handlers.EmpathyGuideDialog
import app.feed.FeedEventAdapter
import factory.ViewModelFactories
import feedobserver.FeedEventItemsObserver
import feedobserver.FeedEventLoadingObserver
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.jalveren.iduscommon.v2.util.CustomToast
import kr.zalnobex.me.idus.v2.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import kr.zalnobex.me.idus.v2.presentation.feed.event.viewmodel.FeedEventViewModel
import kr.zalnobex.me.idus.v2.presentation.feed.event.viewmodel.FeedEventViewModelFactoryImpl
import kr.zalnobex.me.idus.v2.presentation.feed.log.FeedHomeLogService
import app.ui.magazine.DimensionUtils

class FeedEventListActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: FeedEventViewModel.Factory

    @Inject
    lateinit var logServiceFactory: FeedHomeLogService.Marker

    @Inject
    lateinit var empathyGuideManager: EmpathyGuideManager

    /**
     * Created on first use; the same log service goes to the view model and the list impression
     * logger.
     */
    private val logService by lazy {
        // fails fast when the factory was not injected
        logServiceFactory
        FeedHomeLogService(this, PageName.event_feed)
    }

    private lateinit var binding: ActivityFeedEventBinding
    /**
     * Uses LazyThreadSafetyMode.NONE, so it must only be read from the main thread. A new
     * FeedEventViewModel is built when this first runs, but ViewModelProvider returns the one
     * already in the activity's store if there is one.
     */
    val viewModel: FeedEventViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory = viewModelFactory
        val service = logService
        // The injected factory must be a FeedEventViewModelFactoryImpl; any other implementation
        // makes this cast throw ClassCastException.
        val factoryImpl = factory as FeedEventViewModelFactoryImpl
        ViewModelProvider(
            this,
            ViewModelFactories.of(
                FeedEventViewModel(
                    service,
                    this,
                    factoryImpl.repositoryProvider.get(),
                    factoryImpl.useCaseProvider.get(),
                    factoryImpl.schedulerProvider.get()
                )
            )
        ).get(FeedEventViewModel::class.java)
    }
    /**
     * Added to the list in onCreate and reset by scrollToTop.
     */
    private val endlessRecyclerOnScrollListener by lazy {
        EndlessRecyclerOnScrollListener(this)
    }
    private var tagProductSheet: TagLinkedProductBottomSheet? = null

    private val customToast by lazy {
        CustomToast(this, this)
    }
    private val adapter = FeedEventAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityFeedEventBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FeedEventListActivity
            // Reading viewModel here creates it, so injection must have run by this point.
            viewModel = this@FeedEventListActivity.viewModel
        }

        this.window?.decorView?.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, 2)
        setContentView(binding.root)

        // initialize runs before the observers are registered and before the first loadFeedEvents
        // call at the end of onCreate.
        viewModel.initialize()

        binding.recyclerView.apply {
            adapter = this@FeedEventListActivity.adapter
            logService.listImpressionLogger.containerView = binding.containerLayout
            logService.listImpressionLogger.attach(this, null)
            addOnScrollListener(endlessRecyclerOnScrollListener)

            // Added only when absent so spacing is not applied twice; 10dp and 0dp are converted
            // to pixels, and 0 is used when the list has no context.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    SpacingItemDecoration(
                        context?.let { DimensionUtils.dpToPx(it, 10) } ?: 0,
                        context?.let { DimensionUtils.dpToPx(it, 0) } ?: 0
                    )
                )
            }
        }

        // The guide dialog is shown only when the manager reports it should be, before the first
        // load is requested.
        if (empathyGuideManager.shouldShowGuide()) {
            EmpathyGuideDialog(this).show()
        }

        viewModel.liveEvents.itemsEvent.observe(this, FeedEventItemsObserver(this))
        viewModel.liveEvents.actionEvent().observe(this, FeedEventActionObserver(this))
        viewModel.liveEvents.loadingEvent.observe(this, FeedEventLoadingObserver(this))
        // On a refresh request, the feed is reloaded first and then the list is moved to
        // DEFAULT_POSITION.
        ActivityEvents.observeRefreshRequest(this) {
            scrollToTop { viewModel.loadFeedEvents() }
        }

        viewModel.loadFeedEvents()
    }

    /**
     * Calls function first, then makes the list call with DEFAULT_POSITION.
     */
    private fun scrollToTop(function: () -> Unit) {
        function()
        binding.recyclerView.apply {
            f0(DEFAULT_POSITION)
            // The listener is reset in a posted task, so the reset runs on a later main-thread
            // pass after the position change.
            post {
                endlessRecyclerOnScrollListener.reset()
            }
        }
    }

    companion object {
        private const val DEFAULT_POSITION = 0
    }
}
