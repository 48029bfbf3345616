/*
 * Runs the gift shop screen: a list fed by the view model's items, a top section that moves up as
 * the list scrolls, a keyword bar that appears once the keyword section reaches it, and a
 * scroll-to-top button. The view model is built lazily from injected factories and takes the
 * chatbot view model and the tracker, so all three factories must be injected before it is first
 * read. Favorite, item, action and bottom-nav reselection events arrive on the event bus and are
 * forwarded to the view model. The binding is kept across view recreation. onResume chooses
 * between first-time setup, a full reload, or a partial refresh followed by a fresh impression
 * pass.
 */
package kr.zalnobex.me.idus.presentation.gift.shop.view

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.text.BasicText
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import base.BaseFragment

import sale.bus.EventBus

import com.google.android.gms.internal.measurement.k4_2

import kr.jalveren.iduscommon.v2.util.setOnDebounceClickListener as setOnSingleClickListener
import factory.viewModelFactoryOf

import databinding.GiftShopBinding

import app.result5.BaseState as ActionEvent
import app.event4.FavoriteStatusChanged
import app.event4.ItemEvent
import app.event4.OnReSelectedBottomNavigation

import app.util3.getBoundsInWindow
import app.util3.setFalse

import header.HeaderAdapter

import holder.ScrollAwareViewHolder

import input.AdapterInput

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.Date

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import kr.zalnobex.me.idus.R
import kr.zalnobex.me.idus.api.model.gift.shop.ZalnoTraTemplateType
import kr.zalnobex.me.idus.presentation.common.chatbot.ChatbotViewModel
import kr.zalnobex.me.idus.presentation.gift.shop.viewmodel.ZalnoTraViewModel
import kr.zalnobex.me.idus.presentation.product.detail.view.ProductDetailActivity

import listitem.ImpressionViewHolder

import main.MainViewModel

import app.prefs.PreferenceStorage

import section.KeywordItem

import shop.GiftShopAdapter
import kr.zalnobex.me.idus.presentation.gift.customengraving.view.CustomEngravingListActivity

import app.zalnotra.ZalnoTraTracker

import app.ui.list2.BindingViewHolder

// 기념일 선물샵 전시
class ZalnoTraFragment : BaseFragment() {
    @Inject
    lateinit var stateFactory: ZalnoTraTracker.Factory
    /**
     * Kept as a public Lazy rather than hidden behind a delegate; the tracker is created on the
     * first read of shopState, so stateFactory must be injected by then.
     */
    val loggerDelegate = lazy {
        stateFactory.create(this)
    }
    private val shopState: ZalnoTraTracker by loggerDelegate

    @Inject
    lateinit var chatbotViewModelFactory: ChatbotViewModel.ChatbotViewModelFactory
    /**
     * NONE mode does no locking, so the first read must happen on one thread; here every read
     * comes from lifecycle or main-thread callbacks.
     */
    private val chatbotViewModel: ChatbotViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(chatbotViewModelFactory.create())
        )[ChatbotViewModel::class.java]
    }

    @Inject
    lateinit var viewModelFactory: ZalnoTraViewModel.Factory

    /**
     * Scoped to this fragment. The first read also creates chatbotViewModel and shopState, because
     * both are passed to the factory.
     */
    val viewModel: ZalnoTraViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(
            this,
            viewModelFactoryOf(viewModelFactory.create(chatbotViewModel, shopState))
        )[ZalnoTraViewModel::class.java]
    }

    /**
     * Scoped to the activity, so it is shared with other screens; here it is used only for
     * scrollToTopEvent.
     */
    private val sharedViewModel: MainViewModel by activityViewModels()

    lateinit var binding: GiftShopBinding

    /**
     * Only the first onResume runs initial setup and returns early; later resumes take the refresh
     * path.
     */
    private var isFirstResume = true

    /**
     * Holds the last keyword from the view model, so a recreated view can show it again without
     * waiting for a new emission.
     */
    private var keyword: String = ""

    /**
     * Subscribed at construction, before any view exists. The handlers read viewModel, whose lazy
     * creation needs the injected factories, so injection must come before the first delivered
     * event.
     */
    private val itemEventDisposable = EventBus
        .observe(FavoriteStatusChanged::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::handleFavoriteStatus)

    private val dataEventDisposable = EventBus
        .observe(ItemEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::handleItemEvent)


    private val actionEventDisposable = EventBus
        .observe(ActionEvent::class.java)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(::handleActionEvent)

    /**
     * This subscription goes into compositeDisposable; the three field subscriptions above are
     * disposed explicitly in onDestroy.
     */
    init {
        val reSelectedDisposable = EventBus
            .observe(OnReSelectedBottomNavigation::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                handleReSelected(it)
            }
        compositeDisposable.add(reSelectedDisposable)
    }

    private fun handleFavoriteStatus(favoriteStatusChanged: FavoriteStatusChanged) {
        viewModel.onFavoriteStatusChanged(favoriteStatusChanged)
    }

    private fun handleItemEvent(itemEvent: ItemEvent) {
        viewModel.onItemEvent(itemEvent)
    }

    private fun handleActionEvent(actionEvent: ActionEvent) {
        viewModel.onActionEvent(actionEvent)
    }

    private fun handleReSelected(event: OnReSelectedBottomNavigation) {
        viewModel.onReSelected(event)
    }

    /**
     * A threshold of zero means the scroll-to-top button can show as soon as the list is scrolled
     * by any amount.
     */
    private val scrollThreshold by lazy { 0 }
    /**
     * On every scroll this listener checks impressions, notifies scroll-aware rows, toggles the
     * keyword bar, moves the top section and updates the button flag, all over the currently
     * visible range.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = binding.rvZalnoTra.layoutManager
            if (layoutManager is LinearLayoutManager) {
                val visibleFirst = layoutManager.findFirstVisibleItemPosition()
                val visibleLast = layoutManager.findLastVisibleItemPosition()

                (visibleFirst..visibleLast).forEach { position ->
                    val holder = recyclerView.findViewHolderForAdapterPosition(position)
                    if (holder is ImpressionViewHolder) {
                        holder.checkImpression(recyclerView)
                    }
                }

                val layoutBanner = binding.rvZalnoTra.layoutManager
                if (layoutBanner is LinearLayoutManager) {
                    val firstVisible = layoutBanner.findFirstVisibleItemPosition()
                    val lastVisible = layoutBanner.findLastVisibleItemPosition()

                    (firstVisible..lastVisible).forEach {
                        val holder = binding.rvZalnoTra.findViewHolderForAdapterPosition(it)
                        if (holder is ScrollAwareViewHolder) {
                            holder.onParentScrolled()
                        }
                    }
                }

                // 키워드 섹션이 키워드 바 아래까지 올라오면 키워드 바 노출
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

                // Worked example: with KeywordItem at index 3 the header position is 4. A first
                // visible position of 4 or more shows the bar, 3 compares bounds, and anything
                // lower hides it.
                if (firstVisiblePosition >= getHeaderPosition()) {
                    binding.flKeyword.visibility = View.VISIBLE
                } else if (firstVisiblePosition == getHeaderPosition() - 1) {
                    val headerViewHolder = recyclerView.findViewHolderForAdapterPosition(firstVisiblePosition) as? BindingViewHolder<*, *>
                    // If the row has no matching holder, an empty Rect has bottom 0, so the
                    // comparison below passes and the bar shows.
                    val rootItemRect = headerViewHolder?.binding?.root?.getBoundsInWindow() ?: Rect()
                    val flKeywordRect = binding.flKeyword.getBoundsInWindow()
                    val threshold = 50

                    // The bar shows once the row's bottom is no more than 50 below the bar's
                    // bottom. With the bar's bottom at 300, a row bottom of 340 shows it and 360
                    // hides it.
                    if (rootItemRect.bottom <= flKeywordRect.bottom + threshold) {
                        binding.flKeyword.visibility = View.VISIBLE
                    } else {
                        binding.flKeyword.visibility = View.INVISIBLE
                    }
                } else {
                    binding.flKeyword.visibility = View.INVISIBLE
                }
            }

            // Moving the top section by the total scroll offset makes it scroll away with the
            // list, whose top padding is kept equal to the section's height.
            val scrollOffset = recyclerView.computeVerticalScrollOffset()
            binding.topSection.translationY = -scrollOffset.toFloat()

            // fab 버튼 노출 여부
            val fabVisible = viewModel.scrollState.g as ObservableBoolean
            // The button flag is true only when the list has been scrolled and the current
            // movement is upward or zero (dy <= 0).
            fabVisible.set(scrollOffset > scrollThreshold && dy <= 0)
        }
    }

    /**
     * Works at call time from the adapter's current items, so the result follows each submitted
     * list.
     */
    private fun getHeaderPosition(): Int {
        val baseIndex = headerDecoration.items.indexOfFirst { it is KeywordItem }

        // No KeywordItem (-1) and index 0 both give 1; otherwise the result is index plus one, so
        // index 5 gives 6.
        return if (baseIndex <= 0) 1 else (baseIndex + 1)
    }

    /**
     * Despite its name, this is the main list's adapter; it receives the view model's items, and
     * the view model is its listener.
     */
    private val headerDecoration = GiftShopAdapter()
    private val headerAdapterInput = AdapterInput(6)
    private val anniversaryHeaderAdapter = HeaderAdapter(R.layout.layout_gift_shop_occasion_anniversary_header_item)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // On a recreated view the old binding is reused: only the adapter and keyword view are
        // reattached. Observers and listeners from the first call stay registered because they are
        // bound to the fragment's own lifecycle.
        if (this::binding.isInitialized) {
            binding.rvZalnoTra.adapter = headerDecoration
            showKeyword(keyword)
            return binding.root
        }

        binding = GiftShopBinding.inflate(
            inflater,
            container,
            false
        ).apply {
            lifecycleOwner = this@ZalnoTraFragment
            viewModel = this@ZalnoTraFragment.viewModel
        }
        // Runs once per binding creation, not on every view recreation.
        viewModel.refresh()
        binding.rvZalnoTra.apply {
            adapter = headerDecoration
            headerDecoration.listener = viewModel
            addOnScrollListener(scrollListener)
        }
        binding.anniversaryList.apply {
            adapter = anniversaryHeaderAdapter
        }
        // The header row shows the view model's sticky header (the occasion chips); the list starts below the top
        // section that holds it.
        anniversaryHeaderAdapter.variables[kr.zalnobex.me.idus.BR.viewModel] = viewModel
        anniversaryHeaderAdapter.lifecycleOwner = this
        // Keeps the list's top padding equal to the section's height. The inequality check avoids
        // calling setPadding, and the relayout it triggers, when nothing changed.
        binding.topSection.addOnLayoutChangeListener { section, _, _, _, _, _, _, _, _ ->
            binding.rvZalnoTra.run { if (paddingTop != section.height) setPadding(paddingLeft, section.height, paddingRight, paddingBottom) }
        }
        binding.fabScrollToTop.setOnSingleClickListener {
            binding.rvZalnoTra.scrollToPosition(0)
        }
        // The fragment, not its view lifecycle, is the owner, so these observers live as long as
        // the fragment, matching the one-time setup above.
        viewModel.state.keyword.observe(this) {
            keyword = it
            showKeyword(it)
        }
        viewModel.state.items.observe(this) { list ->
            headerDecoration.submitList(list)
        }
        viewModel.state.productClickEvent.observe(this) { uuid ->
            openProductDetail(uuid)
        }
        viewModel.state.showroomSelectEvent.observe(this) { baseModel ->
            val intent = android.content.Intent(requireContext(), CustomEngravingListActivity::class.java)
            intent.putExtra("INTENT_KEY_BASE_MODEL", baseModel)
            startActivity(intent)
        }
        k4_2.z(this) {
            viewModel.refresh()
        }
        sharedViewModel.scrollToTopEvent.observe(this) {
            binding.rvZalnoTra.scrollToPosition(0)
        }
        return binding.root
    }

    /**
     * The reselection subscription is not disposed here, because it sits in compositeDisposable.
     */
    override fun onDestroy() {
        super.onDestroy()
        itemEventDisposable.dispose()
        dataEventDisposable.dispose()
        actionEventDisposable.dispose()
    }

    /**
     * Resets two scrollState flags to false whenever the screen is left.
     */
    override fun onPause() {
        super.onPause()
        viewModel.scrollState.run {
            (e as ObservableBoolean).setFalse()
            (f as ObservableBoolean).setFalse()
        }
    }

    override fun onResume() {
        super.onResume()

        // The first resume clears the tracker and applies the pending reference. The anniversary
        // update runs only in the check's completion callback, and the early return skips the
        // expiry logic.
        if (isFirstResume) {
            isFirstResume = false
            shopState.clear()
            viewModel.applyPendingReference()
            with(viewModel) {
                useCases.checkAnniversary.execute(anniversaryRequest) {
                    updateAnniversaryIfNeeded()
                }
            }
            return
        }

        val model = viewModel
        // The expiry time is in epoch milliseconds, and -1 means none is stored. For example, a
        // stored 1000 with a current time of 2000 counts as expired and clears the occasion prefs.
        val expiredTime = (model.preferenceHolder.b as PreferenceStorage).preferences.value
            .getLong("pref_key_expired_time", -1L)
        val isExpired = expiredTime > 0L && System.currentTimeMillis() > expiredTime
        if (isExpired) {
            model.clearOccasionPrefs()
        }

        val nextRefreshDate = model.nextRefreshDate
        // With no refresh date recorded, a reload is always treated as due.
        val isUpdated = if (nextRefreshDate == null) {
            true
        } else {
            val now = Date()
            String.format("yyyy-MM-dd'T'HH:mm:ssXXX", now)
            now.after(nextRefreshDate)
        }

        // 만료되었거나 갱신 시점이 지나면 다시 불러오고 종료
        if (isUpdated || isExpired) {
            model.applyPendingReference()
            return
        }

        // A selected reference is cleared before the anniversary update, so that update sees a
        // state without a selection.
        if (viewModel.hasSelectedReference()) {
            viewModel.clearOccasionPrefs()
        }
        viewModel.updateAnniversaryIfNeeded()

        with(viewModel) {
            if (!hasSelectedReference()) {
                val pendingOccasionId = (preferenceHolder.b as PreferenceStorage).preferences.value
                    .getLong("pref_key_user_gift_occasion_id", -1L)
                // Example: a stored id of 12 against a current id of 7 resets the state; a stored
                // -1 leaves the decision to pendingAnniversaryUpdate alone. The flag is cleared
                // afterwards in every case.
                if ((pendingOccasionId > 0 && currentOccasionId != pendingOccasionId) || pendingAnniversaryUpdate) {
                    resetState()
                }
            }

            pendingAnniversaryUpdate = false
        }

        with(viewModel) {
            // Only the first sent-gift-box template is refetched; if none is present, nothing is
            // fetched.
            zalnoTraItems
                .firstOrNull { it.template?.type == ZalnoTraTemplateType.SENT_GIFT_BOX }
                ?.template
                ?.let { fetchStickyItems(it, false) }
        }

        // clear ui state
        shopState.run {
            // Emptying the tracker's records lets the impression pass below count the visible rows
            // again.
            trackedItems.clear()
            trackedSections.clear()
            trackedBanners.clear()
            isTracked = false
        }

        (binding.rvZalnoTra.layoutManager as? LinearLayoutManager)?.run {
            val first = findFirstVisibleItemPosition()
            val last = findLastVisibleItemPosition()
            // The count last - first + 1 covers every visible position inclusively, e.g. 2..5
            // gives four checks.
            repeat(last - first + 1) {
                val position = first + it
                val holder = binding.rvZalnoTra.findViewHolderForAdapterPosition(position)
                if (holder is ImpressionViewHolder) {
                    holder.checkImpression(binding.rvZalnoTra)
                }
            }
        }
    }

    /**
     * Each call replaces any earlier view, so the container holds only one keyword view; its
     * composition is disposed when the view tree's lifecycle is destroyed.
     */
    private fun showKeyword(keyword: String) {
        binding.apply {
            keywordContainer.removeAllViews()

            val composeView = ComposeView(requireContext()).apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    BasicText(text = keyword)
                }
            }
            keywordContainer.addView(composeView)
        }
    }

    private fun openProductDetail(uuid: String) {
        ProductDetailActivity.start(requireContext(), uuid)
    }

    /** Opens a shop link (product, banner, theme) through the app's deep link routing; a null link is ignored. */
    fun openLink(link: String?) {
        kr.zalnobex.me.idus.scheme.DeepLinkHandler.openUri(requireContext(), link)
    }
}
