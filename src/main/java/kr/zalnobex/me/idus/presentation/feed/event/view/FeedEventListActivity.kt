/*
 * Shows a refreshable, paged feed list backed by ArtistFeedViewModel. onCreate inflates the
 * binding, then sets up the adapter, tracker, pagination listener and spacing on the RecyclerView.
 * Next it observes the view model's state events and calls reload. Each event goes to handle,
 * which replaces the adapter's rows with a ResultState.Success and shows an ArtistFollowAction
 * error dialog just once. PaginationScrollListener asks the view model's loader for the next page
 * while the cursor has a next value, and passes the result on to ActionHandler as a Result2.
 */
package kr.zalnobex.me.idus.presentation.feed.event.view

import app.order.web.ActionHandler
import app.util.Result2
import feed.content.ArtistFeedLoader
import result.ApiResult
import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.lifecycle.ViewModelProvider
import app.feed.artist.ArtistFeedViewModel
import base.BaseActivity
import com.google.android.gms.internal.measurement.k4_2
import app.binding2.RefreshListBinding
import decoration.SpacingItemDecoration
import app.ui.magazine.DimensionUtils
import app.ui.handlers.EmpathyGuideDialog
import app.feed.FeedAdapter
import guide.GuideWatchStore
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import app.navigation.activity.ActivityLazyProvider
import app.dialog3.ErrorDialogs
import app.result5.ArtistFollowAction
import app.result3.ResultState
import app.util3.ConsumableEvent
import app.review2.ReviewActionHandler
import app.context.ScreenProvider
import app.swipe.EndlessScrollListener
import app.feed.tracking.ArtistFeedTracker
import app.util3.setTrue
import factory.ViewModelFactories
import app.model.ViewModelFactory

class FeedEventListActivity : BaseActivity() {

    lateinit var binding: RefreshListBinding

    @Inject
    lateinit var argsFactory: ArtistFeedTracker.Factory

    @Inject
    lateinit var viewModelFactory: ArtistFeedViewModel.Factory

    @Inject
    lateinit var empathyGuideManager: GuideWatchStore

    var productBottomSheet: TagLinkedProductBottomSheet? = null

    /**
     * Each use below casts this value to ArtistFeedTracker, and the cast throws if the provider
     * returns some other type.
     */
    val eventArgs by lazy(ActivityLazyProvider(21, this))

    /**
     * The view model is created on first access, on the main thread, and belongs to this
     * activity's viewModelStore. Its factory is built from the injected factory, eventArgs and the
     * activity.
     */
    val viewModel: ArtistFeedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        val factory: ViewModelProvider.Factory =
            ViewModelFactories.create(viewModelFactory.create(eventArgs as ArtistFeedTracker, this))
        ViewModelProvider(viewModelStore, factory, defaultViewModelCreationExtras)[ArtistFeedViewModel::class]
    }

    val scrollListener by lazy { PaginationScrollListener(this) }

    val analyticsTracker by lazy(ScreenProvider(0, this))

    private val adapter = FeedAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Setting the lifecycle owner lets LiveData-backed bindings update while the activity is
        // active.
        binding = RefreshListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@FeedEventListActivity
            setViewModel(this@FeedEventListActivity.viewModel)
        }
        // With FLAG_IGNORE_GLOBAL_SETTING, the haptic tick plays even when the user has turned
        // haptics off.
        window?.decorView?.apply {
            performHapticFeedback(
                HapticFeedbackConstants.VIRTUAL_KEY,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
            )
        }
        setContentView(binding.root)
        viewModel.observeEvents()

        binding.recyclerView.apply {
            adapter = this@FeedEventListActivity.adapter
            (eventArgs as ArtistFeedTracker).tracker.anchorView =
                binding.refreshLayout
            (eventArgs as ArtistFeedTracker).tracker.attach(this, null)
            addOnScrollListener(scrollListener)
            // This guard avoids stacking a second spacing decoration.
            if (itemDecorationCount == 0) {
                // The spacing is 10dp and 0dp, and it falls back to 0 when there is no context. At
                // a density of 2, the first value comes to 20px.
                addItemDecoration(
                    SpacingItemDecoration(
                        context?.let { DimensionUtils.dpToPx(it, 10) } ?: 0,
                        context?.let { DimensionUtils.dpToPx(it, 0) } ?: 0
                    )
                )
            }
        }

        // The guide dialog opens only when markWatching returns true.
        if (empathyGuideManager.markWatching()) {
            EmpathyGuideDialog(this).show()
        }

        viewModel.entityEvents.stateEvent.observe(this, ::handle)

        k4_2.z(this, ReviewActionHandler(10, this))
        // The first load starts after the observers are registered.
        viewModel.reload()
    }

    /** Added entities and errors of the feed view model: an error (ArtistFollowAction) is shown once. */
    private fun handle(event: ConsumableEvent<Any>?) {
        // The feed's pages (ActionHandler kind 8 posts the rows so far as ResultState.Success) fill the list.
        (event?.content as? ResultState.Success)?.let { adapter.run { clearItems(); addItems(it.items) } }
        // Any event that is not an ArtistFollowAction stops here once the success branch has run.
        val action = event?.content as? ArtistFollowAction ?: return
        // getContentIfNotHandled returns null for content already consumed, so a re-delivered
        // event does not open the dialog again.
        event.getContentIfNotHandled() ?: return
        ErrorDialogs.showError(this, action)
    }

    class PaginationScrollListener(
        private val activity: FeedEventListActivity,
    ) : EndlessScrollListener(5) {
        /**
         * Loading depends on the paginationCursor value: a null cursor, or one with no next,
         * starts no request.
         */
        override fun onLoadMore() {
            val viewModel = activity.viewModel
            val disposables = viewModel.loadDisposables
            val paginationCursor = viewModel.paginationCursor
            val cursor = paginationCursor.value
            // Only load further pages while the server reports a next cursor
            if (cursor != null && cursor.next != null) {
                // Clearing the disposables cancels any page request still running, so only the
                // newest one can deliver rows.
                disposables.clear()
                // The loading flag is set before the request starts.
                viewModel.loadingStates.loading.setTrue()
                // The loader is the generated graph's UseCaseGroup target (as the VM's own first page loads it); its
                // ApiResult goes to ActionHandler kind 8 as the Result2 it takes.
                (viewModel.useCaseGroup.target as ArtistFeedLoader).loadFeeds(
                    viewModel.eventTypes,
                    paginationCursor.value?.next,
                    disposables
                ) { newResult ->
                    ActionHandler(8, viewModel).invoke(when (newResult) {
                        is ApiResult.Success -> Result2.Success(newResult.data)
                        is ApiResult.Failure -> Result2.Failure<Any?>(newResult.error)
                        else -> Result2.Empty<Any?>()
                    })
                }
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }
}
