/*
 * Shows the search home screen as a RecyclerView whose SearchHomeUnitViewHolderFactory adapter is
 * refilled from the view model's ItemListState events, with units that have no type dropped. Row
 * clicks reach onSearchHomeEvent, which turns row items into SearchHomeEvent values and routes
 * them to deep links, activity launches, or the activity-scoped SearchSharedViewModel, whose
 * search text, channel and selections are reset before a keyword search. Scrolls and resumes
 * re-announce the visible rows to holders that implement ViewBindListener, and scrolls and opened
 * links also send effects to the activity-scoped SearchEmptyViewModel. The injected factories must
 * be set before viewModel is first read, in onCreateView.
 */
package app.search.home2

import android.os.Bundle
import kr.zalnobex.me.idus.api.model.search.main.RecentKeyword
import ui.home.items.HomeItem
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity
import app.dispatch.TaggedAction
import app.dialog3.CommonDialog
import kr.zalnobex.me.idus.api.model.main.SearchReferenceType
import kr.zalnobex.me.idus.api.model.search.main.TrendKeywordConfigureType
import kr.zalnobex.me.idus.presentation.recent.view.RecentlyViewedProductListActivity
import kr.zalnobex.me.idus.presentation.search.main.model.KeywordChannel
import searchhomeevents.SearchHomeEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.binding2.RecyclerBinding3
import ui.home.items.HomeSectionState
import app.util3.ConsumableEvent as Event
import app.util3.ConsumableEvent
import app.result5.UiEvent
import ui.UiEventHandler
import app.impression.ViewBindListener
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

    /**
     * Set in onCreateView; onViewCreated, onResume and the scroll listener all read it, so none of
     * them may run before the view exists.
     */
    lateinit var binding: RecyclerBinding3

    @Inject
    lateinit var viewModelFactory: SearchHomeViewModel.SearchHomeViewModelFactory

    @Inject
    lateinit var adapterFactory: SearchLogTracker.SearchLogTrackerFactory

    /**
     * Held by the fragment rather than the view, so it outlives view recreation; each
     * ItemListState replaces its whole content.
     */
    val adapter = SearchHomeUnitViewHolderFactory()

    /**
     * Built on first read from the injected factory with this fragment; the view model's factory
     * reads it, so adapterFactory must already be injected by then.
     */
    val argsLazy by lazy { adapterFactory.create(this) }
    /**
     * Scoped to the activity, so it is shared with anything else that asks the activity's
     * ViewModelProvider for it; LazyThreadSafetyMode.NONE does no locking, so reads belong on the
     * main thread.
     */
    val stateViewModel: SearchSharedViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SearchSharedViewModel::class]
    }
    /**
     * Also activity-scoped; this fragment only sends effects to it, ShowLoading on scrolls and
     * LinkOpened after links.
     */
    val actionViewModel: SearchEmptyViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireActivity())[SearchEmptyViewModel::class]
    }
    /**
     * Created through viewModelWithFactory with the shared view model and the log tracker; the
     * cast expects argsLazy to be a SearchLogTracker.
     */
    val viewModel: SearchHomeViewModel by viewModelWithFactory {
        viewModelFactory.create(stateViewModel, argsLazy as SearchLogTracker)
    }

    /**
     * Calls onViewBound on each visible holder that implements ViewBindListener; for example,
     * visible positions 3..5 give up to three calls, while other holders and non-linear layout
     * managers are skipped.
     */
    fun notifyVisibleItems() {
        when (val lm = binding.recyclerView.layoutManager) {
            is LinearLayoutManager -> {
                // When nothing is visible, both ends are RecyclerView.NO_POSITION (-1), the lookup
                // returns null, and the safe cast turns the pass into a no-op.
                for (position in lm.findFirstVisibleItemPosition()..lm.findLastVisibleItemPosition()) {
                    (binding.recyclerView.findViewHolderForAdapterPosition(position) as? ViewBindListener)
                        ?.onViewBound(binding.recyclerView)
                }
            }
        }
    }

    val scrollListener = object : RecyclerView.OnScrollListener() {
        // Runs on every scroll step, so visible holders can see onViewBound many times while the
        // list moves.
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            notifyVisibleItems()

            // Only noticeable vertical scrolls are reported
            if (abs(dy) > 2) {
                // A dy of 2 sends nothing while a dy of -3 sends ShowLoading, since the check
                // ignores direction.
                actionViewModel.sendEffect(SearchEffect.ShowLoading)
            }
        }
    }

    /**
     * The deep link opens only while attached to a context, but LinkOpened is sent either way.
     */
    fun openLink(link: String) {
        context?.let { DeepLinkHandler.openUri(it, link) }
        actionViewModel.sendEffect(SearchEffect.LinkOpened)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_search_home, null, false)
        // The binding follows the view's lifecycle, so it stops updating when the view is
        // destroyed even though the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        // This is the first read of viewModel, which creates it, and argsLazy with it, from the
        // injected factories.
        binding.item = viewModel
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Re-announces the visible rows on return to the screen, since no scroll happens then.
        notifyVisibleItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The adapter and scroll listener are attached before any observer, so the first
        // ItemListState lands in a connected list.
        with(binding.recyclerView) {
            adapter = this@SearchHomeFragment.adapter
            addOnScrollListener(scrollListener)
        }

        viewModel.observeEvents()
        // Click events from the unit rows, each routed by onSearchHomeEvent.
        viewModel.entityEvents.uiEvent.observe(viewLifecycleOwner) { onSearchHomeEvent(it) }
        // Only ItemListState content is used; any other state, or content already taken, leaves
        // the list unchanged. For example, five units with one null unitType show four rows.
        viewModel.entityEvents.stateEvent.observe(viewLifecycleOwner) { event ->
            // Placeholders (units still loading or settled without data) have no type and no holder.
            (event?.getContentIfNotHandled() as? HomeSectionState.ItemListState)?.let { adapter.clearItems(); adapter.addItems(it.items.filter { unit -> unit.unitType != null }) }
        }
        // Route events for UiEventHandler; see onHomeUiEvent.
        viewModel.viewEvents.observe(viewLifecycleOwner) { onHomeUiEvent(it) }

        // Runs last, so all three observers are registered when the view model starts producing
        // events.
        viewModel.loadHomeUnits()
    }

    /** The view model's UI events (was app/dispatch/ViewEventObserver kind 10). */
    private fun onHomeUiEvent(value: Any?) {
        // Only routes are handled here; the units' impressions (SpacingItem) are left to the log tracker.
        if ((value as Event<*>?)?.content !is UiEvent) return
        // The check above read content without taking it, so only UiEvent content is taken here,
        // and other content stays untaken for other observers.
        val content = (value as Event<*>?)?.getContentIfNotHandled()
        if (content != null) {
            // requireContext throws when detached, but LiveData delivers only while the view
            // lifecycle is at least started.
            val context = this.requireContext()
            UiEventHandler.handle(context, content as UiEvent)
        }
    }

    // ObserverDispatcher's kind 7 (moved here): the search home's click events.
    private fun onSearchHomeEvent(t: Any?) {
        // An event whose content was already taken returns here without being routed.
        val sent = (t as ConsumableEvent<*>?)?.getContentIfNotHandled() as UiEvent? ?: return
        // The units' bindings send their rows' HomeItem events: "Delete all" (the recent keywords' title), a recent
        // keyword chip and a trend rank are the clicks below (the view model only records the chip's artist searches).
        val event = when (sent) {
            is HomeItem.DividerItem -> SearchHomeEvent.DeleteAllClick
            is HomeItem.ThumbnailItem -> with(sent.itemViewModel) {
                // The row's reference type goes into RecentKeyword by its enum name, and the
                // RecentSearchClick branch below routes on referenceType.
                SearchHomeEvent.RecentSearchClick(RecentKeyword(id, keyword, description, imageUrl, searchReferenceType.name))
            }
            is HomeItem.TrendRankItem -> SearchHomeEvent.TrendKeywordClick(sent.trendRankItemViewModel)
            else -> sent
        }
        with(this) {
            // Events that match no branch, including HomeItem rows other than the three converted
            // above, are ignored.
            when (event) {
                is SearchHomeEvent.RecommendArtistClick -> {
                    stateViewModel
                    // the artist id is always missing here, so this branch always fails
                    SearchEffect.ShowArtistDetail(null!!)
                    throw NullPointerException()
                }
                is SearchHomeEvent.ArtistClick -> {
                    val viewModel = stateViewModel
                    // A missing artist uuid is sent as an empty string rather than skipped.
                    viewModel.emit(SearchEffect.ShowArtistDetail(event.item.uuid.orEmpty()))
                }
                is SearchHomeEvent.BannerClick -> openLink(event.item.link)
                is SearchHomeEvent.EventBannerClick -> openLink(event.item.link)
                is SearchHomeEvent.CurationClick -> openLink(event.item.link)
                is SearchHomeEvent.CollectionClick -> openLink(event.item.link)
                is SearchHomeEvent.ProductClick -> {
                    // The product's uuid is what ProductDetailActivity.start receives here; every
                    // other option is passed as null or false.
                    val link = event.item.product.productInfo.uuid

                    // Both the launch and the Close effect happen only while attached, so a
                    // detached click does nothing.
                    context?.let {
                        ProductDetailActivity.start(
                            it,
                            link,
                            null,
                            null,
                            false,
                            null,
                            null,
                            null
                        )
                        stateViewModel.emit(
                            SearchEffect.Close
                        )
                    }
                }
                is SearchHomeEvent.RecentlyViewedClick -> {
                    // The same rule as the product click applies: the launch and Close happen only
                    // while attached.
                    context?.let {
                        RecentlyViewedProductListActivity.RecentlyViewedLauncher.start(it)
                        stateViewModel.emit(
                            SearchEffect.Close
                        )
                    }
                }
                is SearchHomeEvent.RecommendKeywordClick -> {
                    val keyword = event.item.keyword
                    val channel = KeywordChannel.search_keywordrecommend
                    val shared = stateViewModel
                    // Clearing the text before writing the keyword makes the later set a change
                    // even when that keyword is already in the field. In between, the channel
                    // becomes user and the reference, filter and sort are cleared, and the click's
                    // channel replaces user only after the keyword is set.
                    shared.searchTextField.set("")
                    shared.keywordChannel = KeywordChannel.user
                    shared.selectedReference = null
                    shared.selectedFilter = null
                    shared.selectedSort = null
                    shared.searchTextField.set(keyword)
                    shared.keywordChannel = channel
                    stateViewModel.emit(SearchEffect.ShowProductList)
                }
                is SearchHomeEvent.TrendKeywordClick -> {
                    val trendKeyword = event.item
                    // POPULAR maps to hot, and every other configure type maps to live_hot.
                    val channel = when (trendKeyword.trendKeywordConfigureType) {
                        TrendKeywordConfigureType.POPULAR -> KeywordChannel.hot
                        else -> KeywordChannel.live_hot
                    }
                    val keyword = trendKeyword.keyword
                    val shared = stateViewModel
                    // This follows the same reset-then-set order as the recommend keyword branch,
                    // with the trend channel.
                    shared.searchTextField.set("")
                    shared.keywordChannel = KeywordChannel.user
                    shared.selectedReference = null
                    shared.selectedFilter = null
                    shared.selectedSort = null
                    shared.searchTextField.set(keyword)
                    shared.keywordChannel = channel
                    stateViewModel.emit(SearchEffect.ShowProductList)
                }
                is SearchHomeEvent.RecentSearchClick -> {
                    val recentSearch = event.item

                    // ARTIST opens the artist detail, with a missing uuid sent as empty; KEYWORD
                    // runs a product search on the recent channel; and any other reference type
                    // throws NoWhenBranchMatchedException.
                    when (recentSearch.referenceType) {
                        SearchReferenceType.ARTIST -> {
                            val viewModel = stateViewModel
                            val key = recentSearch.artistUuid
                            viewModel.emit(
                                SearchEffect.ShowArtistDetail(key.orEmpty())
                            )
                        }
                        SearchReferenceType.KEYWORD -> {
                            val keyword = recentSearch.keyword
                            val channel = KeywordChannel.recent
                            val shared = stateViewModel
                            // This follows the same reset-then-set order as above, with the recent
                            // channel.
                            shared.searchTextField.set("")
                            shared.keywordChannel = KeywordChannel.user
                            shared.selectedReference = null
                            shared.selectedFilter = null
                            shared.selectedSort = null
                            shared.searchTextField.set(keyword)
                            shared.keywordChannel = channel
                            stateViewModel.emit(SearchEffect.ShowProductList)
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                is SearchHomeEvent.DeleteAllClick -> {
                    // The dialog is built only while attached, since getString and the dialog both
                    // need the context.
                    context?.let {
                        val title = getString(R.string.delete_all_search_history)
                        val cancelText = getString(R.string.do_not_delete)
                        val deleteText = getString(R.string.str_delete)
                        val onDelete = TaggedAction(25, this)
                        // The two labels are the keep and delete texts from resources, and
                        // onDelete runs only through the dialog's thirdAction.
                        CommonDialog(
                            it,
                            cancelable = false,
                            contentTitle = title,
                            showFirstFlag = true,
                            fourthLabel = cancelText,
                            fifthLabel = deleteText,
                            thirdAction = { onDelete.invoke(); Unit }
                        ).show()
                    }
                }
                else -> Unit
            }
        }
    }
}
