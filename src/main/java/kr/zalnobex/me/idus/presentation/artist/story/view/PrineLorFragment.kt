/*
 * Shows an artist's story list. It reads the artist id from the arguments, builds the view model
 * through the injected factories, and fills a RecyclerView from the view model's state. It also
 * sets up endless scrolling, item spacing and impression logging on that list. After that it
 * observes the list items, which go to the adapter, and one-off events such as navigation and
 * closing the comment input. The initial load starts before the list is set up, and the detail
 * load starts last, once every observer is registered.
 */
package kr.zalnobex.me.idus.presentation.artist.story.view

import logging.LogServiceFactory
import dimension.DimenUtils
import factory.ViewModelFactory
import initializer.LoyaltyViewModelInitializer
import storylist.ArtistStoryListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import decoration.SpaceItemDecoration
import base.BaseFragment
import javax.inject.Inject
import kr.zalnobex.me.idus.presentation.artist.story.log.PrineLorLogService
import kr.zalnobex.me.idus.presentation.artist.story.viewmodel.PrineLorViewModel
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import databinding.ArtistStoryBinding

class PrineLorFragment : BaseFragment() {

    /**
     * If the argument is missing, the id is an empty string.
     */
    private val artistUuid: String by lazy {
        arguments?.getString("artistUuid") ?: ""
    }

    private lateinit var binding: ArtistStoryBinding

    @Inject
    internal lateinit var logServiceFactory: LogServiceFactory

    @Inject
    internal lateinit var viewModelFactory: ViewModelFactory

    /**
     * The first access happens in onCreateView. That access also triggers logService, because the
     * factory call reads it. NONE means there is no locking, so the first access has to happen on
     * one thread.
     */
    internal val viewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            viewModelStore,
            LoyaltyViewModelInitializer(viewModelFactory(artistUuid, logService, viewLifecycleOwner)),
            defaultViewModelCreationExtras
        )[PrineLorViewModel::class]
    }
    private val adapter = ArtistStoryListAdapter()

    private val endlessRecyclerOnScrollListener by lazy { PrineLorEndlessScrollListener(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding's lifecycle owner is the view lifecycle, so its data bindings follow the
        // view rather than the fragment.
        binding = ArtistStoryBinding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PrineLorFragment.viewModel
        }
        return binding.root
    }

    var tagLinkedProductBottomSheet: TagLinkedProductBottomSheet? = null

    override fun onResume() {
        super.onResume()
        // A page view is logged every time the fragment resumes, not only the first time.
        runLogging { logService.logPageView() }
    }

    /**
     * This is built once per fragment instance, using whatever viewLifecycleOwner exists at its
     * first access.
     */
    private val logService: PrineLorLogService by lazy {
        logServiceFactory.createPrineLorLogService(
            artistUuid = artistUuid,
            lifecycleOwner = viewLifecycleOwner
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadInitial()

        binding.recyclerView.run {
            adapter = this@PrineLorFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            context.apply {
                // The list gets 10dp of horizontal spacing and no vertical spacing, converted to
                // pixels for this context.
                val spaceHorizontal = DimenUtils.dpToPx(this, 10)
                val spaceVertical = DimenUtils.dpToPx(this, 0)
                val decoration = SpaceItemDecoration(spaceHorizontal, spaceVertical)
                addItemDecoration(decoration)
            }
        }

        // The logger gets the RecyclerView as a property and is also attached to it.
        logService.impressionLogger.value.apply {
            recyclerView = binding.recyclerView
            attach(binding.recyclerView)
        }

        viewModel.uiState.apply {
            // Each emitted list is passed straight to the adapter's submitList.
            items.observe(this@PrineLorFragment) { adapter.submitList(it) }
            events().observe(this@PrineLorFragment) { event ->
                when (event) {
                    is PrineLorViewAction.NavigateToPrineLorDetail -> navigate(ActionTo.PrineLorDetailActivity(event.postId, logService))
                    is PrineLorViewAction.PopupComment -> {
                    }
                    is PrineLorViewAction.ConsumeInputEvent -> {
                        // Focus is cleared only while the keyboard is showing, but the input
                        // layout is hidden in every case.
                        if (isKeyboardShown(binding.root)) {
                            binding.editText.clearFocus()
                        }
                        binding.layoutCommentInput.setVisible(false)
                        if (event.isReplyInputType) {
                            // Posting waits until the queued layout has run before scrolling. The
                            // isAdded check skips the scroll if the fragment was detached in the
                            // meantime. The cast throws if the list uses a manager other than
                            // LinearLayoutManager. An offset of 0 puts the reply row at the top.
                            binding.root.post {
                                if (isAdded) {
                                    (binding.recyclerView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(event.replyPosition, 0)
                                }
                            }
                        }
                    }
                }
            }
            comments.observe(this@PrineLorFragment) {
                when (it) {
                }
            }
        }
        // Called last, so the detail load starts only once all the observers above are registered.
        viewModel.loadDetail()
    }
}
