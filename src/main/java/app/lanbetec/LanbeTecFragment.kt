/*
 * Shows an artist's purchase reviews in a paged RecyclerView. The view model is built through
 * viewModelFactory from a TalsaTraService made with the host ArtistMainActivity's artist uuid. Its
 * rows come back as OrderDetailState.Loaded events, and each one replaces the adapter's contents.
 * ReviewLoadMoreListener asks for the next page on scroll while pagination reports pages left.
 * onCreateView inflates and binds the layout, then onViewCreated wires the adapter, scroll
 * listener and impression logger and starts the first load; a page VIEW event is logged on the
 * first resume.
 */
package app.lanbetec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import kotlin.LazyThreadSafetyMode
import kr.zalnobex.me.idus.common.log.kinesis.model.EventName
import kr.zalnobex.me.idus.common.log.kinesis.model.PageName
import kr.zalnobex.me.idus.common.log.kinesis.model.PropertyKey
import kr.zalnobex.me.idus.presentation.artist.main.view.ArtistMainActivity
import analytics.logEvent
import kr.zalnobex.me.idus.v2.presentation.artist.reivew.log.TalsaTraService
import app.util3.ConsumableEvent as Event
import app.result5.BaseState
import order.detail.state.OrderDetailState
import app.ui.list2.ViewTypedItem
import kr.zalnobex.me.idus.presentation.artist.reivew.view.LanbeTecViewType
import app.swipe.EndlessScrollListener
import app.util3.getInverted
import factory.createViewModelFactory
import lanbetec.LanbeTecViewModel
import base.BaseFragment
import app.binding2.RecyclerBinding7
import talsatra.LanbeTecItem

/**
 * 작가 > 리뷰
 */
internal class LanbeTecFragment : BaseFragment() {
    lateinit var binding: RecyclerBinding7
    lateinit var viewModelFactory: LanbeTecViewModel.Factory
    lateinit var logServiceFactory: LanbeTecItem.LanbeTecItemFactory
    /**
     * Casts the host activity, so the fragment must sit in ArtistMainActivity; any other host
     * throws ClassCastException on first read. The uuid is read once and then cached.
     */
    val artistId by lazy { (requireActivity() as ArtistMainActivity).artistUuid }
    private val sharedViewModel by lazy {
        // Created on first use with the view lifecycle owner, so it must not be touched before the
        // view exists. The page's log service is the one the view model's factory takes
        // (TalsaTraService: the artist uuid and the list impression logger); LanbeTecItem, which
        // logServiceFactory builds, is not one.
        TalsaTraService(viewLifecycleOwner, artistId)
    }
    /**
     * A NONE lazy skips locking, so this must only be read on the main thread. ViewModelProvider
     * keeps the instance in this fragment's viewModelStore, so the factory, and
     * viewModelFactory.create, only run when the store has no LanbeTecViewModel yet. First access
     * also forces sharedViewModel and artistId.
     */
    val viewModel: LanbeTecViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
                viewModelStore,
                createViewModelFactory(viewModelFactory.create(sharedViewModel, artistId)),
                defaultViewModelCreationExtras
        ).get(LanbeTecViewModel::class)
    }

    val reviewAdapter = LanbeTecAdapter()
    /**
     * Lazy, so the listener is only built when onViewCreated first adds it; it keeps the fragment
     * to reach viewModel on each scroll.
     */
    val scrollListener by lazy {
        ReviewLoadMoreListener(this@LanbeTecFragment)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no container, so the returned root
        // is not attached here. Setting lifecycleOwner lets bound LiveData refresh the view, and
        // setItem is the first read of viewModel.
        binding = RecyclerBinding7
                .inflate(layoutInflater)
                .apply {
                    lifecycleOwner = viewLifecycleOwner
                    setItem(this@LanbeTecFragment.viewModel)
                }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // hasResumed limits the VIEW log to the first resume; later resumes, such as returning
        // from another screen, log nothing while it stays true.
        if (!hasResumed) {
            logEvent(
                    pageName = PageName.artist_purchase_review,
                    eventName = EventName.VIEW,
                    stringProps = mapOf(PropertyKey.artist_uuid to sharedViewModel.artistUuid)
            )
            hasResumed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.run {
            adapter = reviewAdapter
            addOnScrollListener(scrollListener)
            // The safe cast leaves anchorView null if the host is not ArtistMainActivity; attach
            // then hooks the logger to this list.
            sharedViewModel.listImpressionLogger.apply {
                anchorView = (activity as? ArtistMainActivity)?.binding?.coordinatorLayout
                attach(this@run, null)
            }
        }

        // initialize runs first, and the event observer is registered before loadReviews requests
        // the first page, so the Loaded result has a listener bound to the view lifecycle.
        with(viewModel) {
            initialize()
            // The view model posts OrderDetailState.Loaded with sendEvent (SwitchingCallback kind 14); onReviewEvent handles it.
            viewEvents.event().observe(viewLifecycleOwner) { onReviewEvent(it) }
            // The view model has no separate review state stream: its rows arrive as OrderDetailState.Loaded
            // above.
            loadReviews()
        }
    }

    class ReviewLoadMoreListener(private val fragment: LanbeTecFragment) : EndlessScrollListener(5) {
        override fun onLoadMore() {
            fragment.run {
                viewModel.run {
                    // Missing pagination counts as page 0 of 0, so nothing loads. Example:
                    // totalPage 3 and page 1 pass the page test, and isLoading is set true before
                    // loadReviews runs. At page 3 of 3 the test fails and loading stops.
                    val totalPage = pagination?.totalPage ?: 0
                    val currentPage = pagination?.page ?: 0
                    if (totalPage > currentPage && loadingState.isLoading.getInverted()) {
                        loadingState.isLoading.set(true)
                        loadReviews()
                    }
                }
            }
        }
    }

    /**
     * The view model's review list: OrderDetailState.Loaded replaces the adapter's rows.
     */
    private fun onReviewEvent(value: Any?) {
        // A null value returns quietly. A non-null value that is not an Event, or content that is
        // not a BaseState, throws ClassCastException. A null from getContentIfNotHandled also ends
        // handling.
        val event = value as Event<*>? ?: return
        val value = event.getContentIfNotHandled() ?: return
        val action = value as BaseState

        val adapter = this.reviewAdapter

        // Only Loaded is acted on, and other states are ignored. Rows are cleared and then
        // re-added, so each Loaded must carry the full list so far, not a single page. The
        // unchecked cast relies on items holding LanbeTecViewType rows.
        when (action) {
            is OrderDetailState.Loaded -> {
                adapter.clearItems()
                @Suppress("UNCHECKED_CAST")
                adapter.addItems(action.items as List<ViewTypedItem<LanbeTecViewType>>)
            }
        }
    }
}
