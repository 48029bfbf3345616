/*
 * Shows an artist's story feed in a RecyclerView, with pages loaded by a view model built from the
 * "id" argument and a logger object. loggerFactory creates that logger object lazily and passes it
 * into the view model factory, so both injected factories must be set before viewModel is first
 * read, which happens in onCreateView. onViewCreated wires up the list, the paging listener and
 * the event observers, then asks for the first page. Later pages come from the scroll listener for
 * as long as nextCursor is non-null. Story taps open the detail activity, and the first resume
 * logs one page view.
 */
package app.dialog2

import analytics.logEvent
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.ObservableBoolean
import app.result3.ResultState
import app.result5.ArtistFollowAction
import app.prinelor.PrineLorLogger
import app.binding2.RecyclerViewBinding
import app.feed.FeedAdapter
import base.BaseFragment
import app.swipe.EndlessScrollListener
import dimension.dpToPixels
import app.ui.spacing.SpacingItemDecoration
import app.viewmodel3.viewModelsByFactory
import artist.story.PrineLorViewModel
import javax.inject.Inject
import artistfeed.FeedEvent
import kr.zalnobex.me.idus.presentation.artist.story.detail.view.PrineLorDetailActivity
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet

class ArtistFragment : BaseFragment() {

    lateinit var binding: RecyclerViewBinding

    @Inject
    lateinit var loggerFactory: PrineLorLogger.PrineLorLoggerFactory

    @Inject
    lateinit var viewModelFactory: PrineLorViewModel.Factory

    /**
     * If the arguments or the "id" key are missing, this is an empty string rather than null, so
     * both factories always receive a String.
     */
    private val artistId by lazy { arguments?.getString("id").orEmpty() }
    private val prineLorViewModel by lazy { loggerFactory.create(this, artistId) }

    /**
     * The factory runs on first access and reads viewLifecycleOwner, so viewModel must not be
     * touched before the fragment's view is being created.
     */
    private val viewModel by viewModelsByFactory(
        factory = { viewModelFactory.create(artistId, prineLorViewModel, viewLifecycleOwner) }
    )

    /**
     * Made once per fragment instance and attached to the list in onViewCreated.
     */
    private val adapter = FeedAdapter()

    private val scrollListener by lazy {
        object : EndlessScrollListener(5) {
            override fun onLoadMore() {
                // When nextCursor is null nothing happens, which is what ends paging. Otherwise
                // the flag in bindings.second is set to true before loadStories is called.
                val storyViewModel = viewModel
                // Only request the next page while a cursor is still available.
                if (storyViewModel.nextCursor != null) {
                    (storyViewModel.bindings.second as ObservableBoolean).set(true)
                    storyViewModel.loadStories()
                }
            }
        }
    }

    private var tagBottomSheet: TagLinkedProductBottomSheet? = null

    /** Set after the first resume's view log (app.recycler.BaseFragment's flag; base.BaseFragment has none). */
    private var wasStopped = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // setItem(viewModel) is the first read of viewModel, which in turn creates
        // prineLorViewModel from loggerFactory and artistId.
        binding = RecyclerViewBinding.inflate(layoutInflater).also {
            it.lifecycleOwner = viewLifecycleOwner
            it.setItem(viewModel)
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Logs the artist_story VIEW event only on the first resume. The flag then stays true for
        // this fragment instance, so coming back from the detail screen does not log the event
        // again.
        if (wasStopped.not()) {
            logEvent(
                pageName = PageName.artist_story,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to prineLorViewModel.artistUuid)
            )

            wasStopped = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.observeEvents()

        // Items are spaced 10 dp apart vertically, with no horizontal spacing.
        binding.recyclerView.apply {
            adapter = this@ArtistFragment.adapter
            addOnScrollListener(scrollListener)
            addItemDecoration(
                SpacingItemDecoration(
                    verticalSpace = context.dpToPixels(10),
                    horizontalSpace = context.dpToPixels(0)
                )
            )
        }

        prineLorViewModel.apply {
            helper.anchorView = binding.recyclerView
            helper.attach(binding.recyclerView, null)
        }

        // The story pages (app/dispatch6/CallbackDispatcher kind 3) and the errors (postError) both come on stateEvent.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            (event.content as? ResultState.Success)?.let { adapter.run { clearItems(); addItems(it.items) } }
        }

        // Both stateEvent observers read event.content directly instead of consuming it, so each
        // one sees every event. Success pages replace the adapter's items, and ArtistFollowAction
        // results show their error message as a toast.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            (event.content as? ArtistFollowAction)?.let { Toast.makeText(requireContext(), it.error.message, Toast.LENGTH_SHORT).show() }
        }

        // A story card's taps (ArtistFeedItemBinding2): its text opens the story, its comment button the story with the
        // comment input, as the feed home's story cards do (FeedHomeFragment.openStoryDetail).
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner) { event ->
            when (val content = event.getContentIfNotHandled()) {
                is FeedEvent.CommentEvent.AllCommentsEvent -> openStoryDetail(content.storyUuid, false)
                is FeedEvent.CommentEvent.CommentSubmitEvent -> openStoryDetail(content.storyUuid, true)
                else -> Unit
            }
        }

        // Requests the first page after the list and observers are set up; any further pages come
        // from scrollListener.
        viewModel.loadStories()
    }

    /**
     * openComment is true for a CommentSubmitEvent and false for an AllCommentsEvent, so only the
     * comment button opens the story with the comment input shown.
     */
    fun openStoryDetail(storyUuid: String, openComment: Boolean) {
        // The story detail reads its target and comment flag under these keys.
        startActivity(
            Intent(requireContext(), PrineLorDetailActivity::class.java)
                .putExtra("key_target_id", storyUuid)
                .putExtra("key_show_comment", openComment)
        )
    }

}
