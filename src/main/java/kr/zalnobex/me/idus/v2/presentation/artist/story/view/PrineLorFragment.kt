/*
 * Shows an artist's stories in a RecyclerView and wires analytics for them. The artist uuid from
 * the fragment arguments feeds both the log service and the view model, each created lazily from
 * Hilt-injected factories, and the view model also receives the log service. onCreateView inflates
 * the binding and, by touching viewModel, creates both objects. onViewCreated then configures the
 * list, hands it to the impression logger, observes the view model state and requests data, while
 * onResume logs a VIEW event.
 */
package kr.zalnobex.me.idus.v2.presentation.artist.story.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentArtistStoryV2Binding
import decoration.ItemSpaceDecoration
import javax.inject.Inject
import kotlin.LazyThreadSafetyMode
import kr.jalveren.iduscommon.v2.kinesis.KinesisLogger
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.v2.presentation.artist.story.log.PrineLorLogService
import kr.zalnobex.me.idus.v2.presentation.artist.story.viewmodel.PrineLorViewModel
import kr.zalnobex.me.idus.presentation.feed.bottomsheet.view.TagLinkedProductBottomSheet
import observer.ActionObserver
import observer.ItemsObserver
import observer.LoadStateObserver
import factory.viewModelFactoryOf
import storyadapter.ArtistStoryAdapter

@AndroidEntryPoint
class PrineLorFragment : BaseFragment() {

    lateinit var binding: FragmentArtistStoryV2Binding

    /**
     * Missing arguments or a missing key give an empty string rather than null.
     */
    private val artistUuid: String by lazy {
        arguments?.getString("artistUuid").orEmpty()
    }

    @Inject
    lateinit var logServiceFactory: PrineLorLogService.LogServiceFactory

    @Inject
    lateinit var viewModelFactory: PrineLorViewModel.Marker

    /**
     * Built with viewLifecycleOwner on first access, which happens in onCreateView through the
     * viewModel property; the Fragment getter throws if no view lifecycle exists at that moment.
     */
    private val logService: PrineLorLogService by lazy {
        logServiceFactory.create(viewLifecycleOwner, artistUuid)
    }

    /**
     * NONE skips locking, which holds while access stays on the lifecycle callbacks;
     * ViewModelProvider reuses an instance already stored for this fragment, so the assisted
     * factory only matters when none exists.
     */
    private val viewModel: PrineLorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(
                viewModelFactory.create(
                    artistUuid = artistUuid,
                    logService = logService,
                    lifecycleOwner = viewLifecycleOwner
                )
            )
        ).get(PrineLorViewModel::class.java)
    }

    private val adapter = ArtistStoryAdapter()
    private var tagLinkedProductBottomSheet: TagLinkedProductBottomSheet? = null

    private val endlessRecyclerOnScrollListener by lazy {
        EndlessScrollListener(this)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Setting lifecycleOwner lets LiveData used in the layout expressions follow the view's
        // lifecycle.
        binding = FragmentArtistStoryV2Binding.inflate(layoutInflater).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@PrineLorFragment.viewModel
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        launchWhenResumedAttached {
            KinesisLogger.log(
                pageName = PageName.artist_story,
                eventName = EventName.VIEW,
                stringProps = mapOf(PropertyKey.artist_uuid to logService.artistUuid)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.onCleared()
        binding.recyclerView.apply {
            adapter = this@PrineLorFragment.adapter
            addOnScrollListener(endlessRecyclerOnScrollListener)
            addItemDecoration(
                ItemSpaceDecoration(
                    widthPadding = dp(10),
                    heightPadding = dp(0)
                )
            )
            // Inside apply, this is the RecyclerView, so bind receives the same list that was just
            // assigned to the logger.
            logService.listImpressionLogger.recyclerView = binding.recyclerView
            logService.listImpressionLogger.bind(this, null)
        }
        viewModel.apply {
            state.items.observe(this@PrineLorFragment, ItemsObserver(this@PrineLorFragment))
            state.action.observe(this@PrineLorFragment, ActionObserver(this@PrineLorFragment))
            state.loadState.observe(this@PrineLorFragment, LoadStateObserver(this@PrineLorFragment))
            // Runs only after the three observers on state are registered.
            requestData()
        }

    }
}
